/*
 * The Boolean results are boxed, so an implementation may answer null; closeWebView returns
 * nothing.
 */
package launcher;

import java.util.Map;

/**
 * The URL launcher host api, handed in by the caller of setUpUrlLauncherApi.
 */
public interface UrlLauncherApi {
    Boolean canLaunchUrl(String url);

    Boolean launchUrl(String url, Map<String, String> headers);

    Boolean openUrlInApp(String url, Boolean allowCustomTab, Map<String, String> headers);

    Boolean supportsCustomTabs();

    void closeWebView();
}
