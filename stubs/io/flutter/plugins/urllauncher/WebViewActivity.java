// Stand-in for the URL launcher's web view activity: an empty Activity that a receiver can finish.
package io.flutter.plugins.urllauncher;

import android.app.Activity;

/**
 * Unlike the plugin's activity, this one loads no page.
 */
public class WebViewActivity extends Activity {
}
