/*
 * One instance per channel, all sharing the same api. onMessage hands the decoded argument list to
 * call, which picks the api method by index and casts the arguments by position.
 * PigeonHelpers.answer then sends the result.
 */
package launcher;

import platform.MessageCallback;
import platform.Reply;

import plugin.channel.PigeonHelpers;

import java.util.List;
import java.util.Map;

/**
 * Calls the api method of one UrlLauncherApi channel with the sent arguments. index follows the
 * order in which PigeonHelpers.setUpUrlLauncherApi registers the channels.
 */
public final class UrlLauncherHandler implements MessageCallback {
    public final UrlLauncherApi api;
    public final int index;

    public UrlLauncherHandler(UrlLauncherApi api, int index) {
        this.api = api;
        this.index = index;
    }

    @Override
    public final void onMessage(Object message, Reply reply) {
        PigeonHelpers.answer(reply, () -> call((List<Object>) message));
    }

    /**
     * closeWebView has no result, so it is answered [null].
     */
    private Object call(List<Object> args) {
        // Each case reads arguments by position: index 2 expects [url, allowCustomTab, headers],
        // so args.get(1) must be a Boolean or null.
        switch (index) {
            case 0:
                return api.canLaunchUrl((String) args.get(0));
            case 1:
                return api.launchUrl((String) args.get(0), (Map<String, String>) args.get(1));
            case 2:
                return api.openUrlInApp((String) args.get(0), (Boolean) args.get(1), (Map<String, String>) args.get(2));
            case 3:
                // Index 3 and the default never read args, so an empty or null list still works
                // for them.
                return api.supportsCustomTabs();
            // Every index outside 0 to 3 ends up here.
            default:
                api.closeWebView();
                return null;
        }
    }
}
