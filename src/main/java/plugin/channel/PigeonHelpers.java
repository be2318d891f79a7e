package plugin.channel;

import app.messaging.MessagingHelper;

import messages.BinaryMessenger;
import messages.StandardCodec;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.concurrent.Callable;

import collections.LongKeyMap;

import prefs.SharedPreferencesApi;
import prefs.SharedPreferencesHandler;

import services.PluginService;

import launcher.UrlLauncherApi;
import launcher.UrlLauncherCodec;
import launcher.UrlLauncherHandler;

import providers.PluginProviderImpl;
import providers.PluginRegistrantImpl;

import api.ApiHandler;
import api.ApiSetupHandler;

import arrays.IntArrays;

import codecs.MessageCodec;

import plugins.PluginProvider;

import runtime.ErrorLogger;
import runtime.Unit;

public abstract class PigeonHelpers {
    /**
     * Always yields exactly one fresh PluginProviderImpl. Any Throwable from constructing it,
     * Errors included, is rethrown as ServiceConfigurationError, the error ServiceLoader reports.
     */
    public static Iterator pluginIterator() {
        try {
            return Arrays.asList(new PluginProvider[]{new PluginProviderImpl()}).iterator();
        } catch (final Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }

    }

    /**
     * Same as pluginIterator, but yields a single fresh PluginRegistrantImpl.
     */
    public static Iterator serviceIterator() {
        try {
            return Arrays.asList(new PluginService[]{new PluginRegistrantImpl()}).iterator();
        } catch (final Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }

    }

    /**
     * Answers a pigeon call with [result], or with [exception class simple name, exception
     * message, null] when the call throws.
     */
    public static void answer(platform.Reply reply, Callable<Object> call) {
        List<Object> answer;
        try {
            answer = Collections.singletonList(call.call());
        } catch (Exception e) {
            answer = Arrays.asList(e.getClass().getSimpleName(), e.getMessage(), null);
        }
        reply.reply(answer);
    }

    // Builds the "non-null parameter is null" exception, naming the first frame after ErrorLogger.
    public static void checkParameterNotNull(int value, String paramName) {
        // Zero stands for a null parameter. Any other value returns without effect.
        if (value == 0) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            String caller = ErrorLogger.class.getName();
            int i;
            // Requires an ErrorLogger frame on the current stack. Without one, the index runs past
            // the trace and throws ArrayIndexOutOfBoundsException. The first loop stops at the
            // first ErrorLogger frame. The second loop then skips every consecutive ErrorLogger
            // frame, which leaves i on the frame that received the null.
            for (i = 0; !trace[i].getClassName().equals(caller); i++) {
            }

            for (; trace[i].getClassName().equals(caller); i++) {
            }

            StackTraceElement elem = trace[i];
            String message = "Parameter specified as non-null is null: method " + elem.getClassName() + "." + elem.getMethodName() + ", parameter " + paramName;
            NullPointerException e = new NullPointerException(message);
            ErrorLogger.trimStackTrace(ErrorLogger.class.getName(), e);
            throw e;
        }
    }

    /**
     * Maps 1..3 to 0..2, so 2 gives 1L. Any other input reaches throw null, which raises
     * NullPointerException.
     */
    public static long levelToLong(int level) {
        switch(level) {
            case 1:
                return 0L;
            case 2:
                return 1L;
            case 3:
                return 2L;
            default:
                throw null;
        }
    }

    /**
     * Maps 1..5 to 0..4, so 5 gives 4L. Any other input raises NullPointerException through throw
     * null.
     */
    public static long indexToLong(int index) {
        switch(index) {
            case 1:
                return 0L;
            case 2:
                return 1L;
            case 3:
                return 2L;
            case 4:
                return 3L;
            case 5:
                return 4L;
            default:
                throw null;
        }
    }

    /**
     * The stored value and the returned value are independent: value goes into capacity under key,
     * and factor is boxed and returned.
     */
    public static Long putAndReturn(long value, LongKeyMap capacity, Long key, long factor) {
        capacity.put(key, value);
        return factor;
    }

    /**
     * Identity on 1..4, so calling it also checks the range. Any other input raises
     * NullPointerException.
     */
    public static int intToMode(int index) {
        switch(index) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                throw null;
        }
    }

    public static int[] _values() {
        return IntArrays.create(11);
    }

    // Any non-null value fails the cast.
    public static void requireNull(Unit idx) {
        if (idx != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Each call builds a new ApiSetupHandler from api and idx and installs it on channel.
     */
    public static void setUpHandler(ApiHandler api, int idx, MessagingHelper channel) {
        channel.setMessageHandler(new ApiSetupHandler(api, idx));
    }

    /**
     * Registers five channels. Each gets a UrlLauncherHandler whose index, 0..4, follows the order
     * below. A null api installs null handlers on all five channels.
     */
    public static void setUpUrlLauncherApi(BinaryMessenger binaryMessenger, UrlLauncherApi api) {
        String basicMessageChannel = "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.canLaunchUrl";

        // These channels use UrlLauncherCodec and pass null in the place where the other APIs pass
        // the messenger's codec.
        MessagingHelper basicMessageChannel1 = new MessagingHelper(binaryMessenger, basicMessageChannel, UrlLauncherCodec.INSTANCE, null);
        if (api != null) {
            basicMessageChannel1.setMessageHandler(new UrlLauncherHandler(api, 0));
        } else {
            basicMessageChannel1.setMessageHandler(null);
        }

        String basicMessageChannel2 = "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.launchUrl";
        MessagingHelper basicMessageChannel3 = new MessagingHelper(binaryMessenger, basicMessageChannel2,
                UrlLauncherCodec.INSTANCE, null);
        if (api != null) {
            basicMessageChannel3.setMessageHandler(new UrlLauncherHandler(api, 1));
        } else {
            basicMessageChannel3.setMessageHandler(null);
        }

        String basicMessageChannel4 = "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.openUrlInApp";
        MessagingHelper basicMessageChannel5 = new MessagingHelper(binaryMessenger, basicMessageChannel4,
                UrlLauncherCodec.INSTANCE, null);
        if (api != null) {
            basicMessageChannel5.setMessageHandler(new UrlLauncherHandler(api, 2));
        } else {
            basicMessageChannel5.setMessageHandler(null);
        }

        String basicMessageChannel6 = "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.supportsCustomTabs";
        MessagingHelper basicMessageChannel7 = new MessagingHelper(binaryMessenger, basicMessageChannel6,
                UrlLauncherCodec.INSTANCE, null);
        if (api != null) {
            basicMessageChannel7.setMessageHandler(new UrlLauncherHandler(api, 3));
        } else {
            basicMessageChannel7.setMessageHandler(null);
        }

        String basicMessageChannel8 = "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.closeWebView";
        MessagingHelper basicMessageChannel9 = new MessagingHelper(binaryMessenger, basicMessageChannel8,
                UrlLauncherCodec.INSTANCE, null);
        if (api != null) {
            basicMessageChannel9.setMessageHandler(new UrlLauncherHandler(api, 4));
        } else {
            basicMessageChannel9.setMessageHandler(null);
        }

    }

    /**
     * Registers seven channels, with handler indices 0..6 in the order below. PathProviderPlugin
     * passes null here on detach, which installs null handlers on every channel.
     */
    public static void setUpPathProviderApi(BinaryMessenger binaryMessenger, PathProviderPlugin plugin_api) {
        // The messenger's codec is read again for each channel, and each channel is paired with
        // its own new StandardCodec.
        MessageCodec codec = binaryMessenger.makeBackgroundTaskQueue();
        String basicMessageChannel = "dev.flutter.pigeon.PathProviderApi.getTemporaryPath";

        MessagingHelper basicMessageChannel1 = new MessagingHelper(binaryMessenger, basicMessageChannel, new StandardCodec(),
                codec);
        if (plugin_api != null) {
            basicMessageChannel1.setMessageHandler(new PathProviderHandler(plugin_api, 0));
        } else {
            basicMessageChannel1.setMessageHandler(null);
        }

        MessageCodec codec_1 = binaryMessenger.makeBackgroundTaskQueue();
        String basicMessageChannel2 = "dev.flutter.pigeon.PathProviderApi.getApplicationSupportPath";
        MessagingHelper basicMessageChannel3 = new MessagingHelper(binaryMessenger, basicMessageChannel2,
                new StandardCodec(), codec_1);
        if (plugin_api != null) {
            basicMessageChannel3.setMessageHandler(new PathProviderHandler(plugin_api, 1));
        } else {
            basicMessageChannel3.setMessageHandler(null);
        }

        MessageCodec codec_2 = binaryMessenger.makeBackgroundTaskQueue();
        String basicMessageChannel4 = "dev.flutter.pigeon.PathProviderApi.getApplicationDocumentsPath";
        MessagingHelper basicMessageChannel5 = new MessagingHelper(binaryMessenger, basicMessageChannel4,
                new StandardCodec(), codec_2);
        if (plugin_api != null) {
            basicMessageChannel5.setMessageHandler(new PathProviderHandler(plugin_api, 2));
        } else {
            basicMessageChannel5.setMessageHandler(null);
        }

        MessageCodec codec_3 = binaryMessenger.makeBackgroundTaskQueue();
        String basicMessageChannel6 = "dev.flutter.pigeon.PathProviderApi.getApplicationCachePath";
        MessagingHelper basicMessageChannel7 = new MessagingHelper(binaryMessenger, basicMessageChannel6,
                new StandardCodec(), codec_3);
        if (plugin_api != null) {
            basicMessageChannel7.setMessageHandler(new PathProviderHandler(plugin_api, 3));
        } else {
            basicMessageChannel7.setMessageHandler(null);
        }

        MessageCodec codec_4 = binaryMessenger.makeBackgroundTaskQueue();
        String basicMessageChannel8 = "dev.flutter.pigeon.PathProviderApi.getExternalStoragePath";
        MessagingHelper basicMessageChannel9 = new MessagingHelper(binaryMessenger, basicMessageChannel8,
                new StandardCodec(), codec_4);
        if (plugin_api != null) {
            basicMessageChannel9.setMessageHandler(new PathProviderHandler(plugin_api, 4));
        } else {
            basicMessageChannel9.setMessageHandler(null);
        }

        MessageCodec codec_5 = binaryMessenger.makeBackgroundTaskQueue();
        String basicMessageChannel10 = "dev.flutter.pigeon.PathProviderApi.getExternalCachePaths";
        MessagingHelper basicMessageChannel11 = new MessagingHelper(binaryMessenger, basicMessageChannel10,
                new StandardCodec(), codec_5);
        if (plugin_api != null) {
            basicMessageChannel11.setMessageHandler(new PathProviderHandler(plugin_api, 5));
        } else {
            basicMessageChannel11.setMessageHandler(null);
        }

        MessageCodec codec_6 = binaryMessenger.makeBackgroundTaskQueue();
        String basicMessageChannel12 = "dev.flutter.pigeon.PathProviderApi.getExternalStoragePaths";
        MessagingHelper basicMessageChannel13 = new MessagingHelper(binaryMessenger, basicMessageChannel12,
                new StandardCodec(), codec_6);
        if (plugin_api != null) {
            basicMessageChannel13.setMessageHandler(new PathProviderHandler(plugin_api, 6));
        } else {
            basicMessageChannel13.setMessageHandler(null);
        }

    }

    /**
     * Registers eight channels, with SharedPreferencesHandler indices 0..7 in the order below. A
     * null handler installs null handlers on all eight channels.
     */
    public static void setUpSharedPreferencesApi(BinaryMessenger binaryMessenger, SharedPreferencesApi handler) {
        MessageCodec codec = binaryMessenger.makeBackgroundTaskQueue();
        String basicMessageChannel = "dev.flutter.pigeon.SharedPreferencesApi.remove";

        MessagingHelper basicMessageChannel1 = new MessagingHelper(binaryMessenger, basicMessageChannel, new StandardCodec(),
                codec);
        if (handler != null) {
            basicMessageChannel1.setMessageHandler(new SharedPreferencesHandler(handler, 0));
        } else {
            basicMessageChannel1.setMessageHandler(null);
        }

        MessageCodec codec_1 = binaryMessenger.makeBackgroundTaskQueue();
        String basicMessageChannel2 = "dev.flutter.pigeon.SharedPreferencesApi.setBool";
        MessagingHelper basicMessageChannel3 = new MessagingHelper(binaryMessenger, basicMessageChannel2,
                new StandardCodec(), codec_1);
        if (handler != null) {
            basicMessageChannel3.setMessageHandler(new SharedPreferencesHandler(handler, 1));
        } else {
            basicMessageChannel3.setMessageHandler(null);
        }

        MessageCodec codec_2 = binaryMessenger.makeBackgroundTaskQueue();
        String basicMessageChannel4 = "dev.flutter.pigeon.SharedPreferencesApi.setString";
        MessagingHelper basicMessageChannel5 = new MessagingHelper(binaryMessenger, basicMessageChannel4,
                new StandardCodec(), codec_2);
        if (handler != null) {
            basicMessageChannel5.setMessageHandler(new SharedPreferencesHandler(handler, 2));
        } else {
            basicMessageChannel5.setMessageHandler(null);
        }

        MessageCodec codec_3 = binaryMessenger.makeBackgroundTaskQueue();
        String basicMessageChannel6 = "dev.flutter.pigeon.SharedPreferencesApi.setInt";
        MessagingHelper basicMessageChannel7 = new MessagingHelper(binaryMessenger, basicMessageChannel6,
                new StandardCodec(), codec_3);
        if (handler != null) {
            basicMessageChannel7.setMessageHandler(new SharedPreferencesHandler(handler, 3));
        } else {
            basicMessageChannel7.setMessageHandler(null);
        }

        MessageCodec codec_4 = binaryMessenger.makeBackgroundTaskQueue();
        String basicMessageChannel8 = "dev.flutter.pigeon.SharedPreferencesApi.setDouble";
        MessagingHelper basicMessageChannel9 = new MessagingHelper(binaryMessenger, basicMessageChannel8,
                new StandardCodec(), codec_4);
        if (handler != null) {
            basicMessageChannel9.setMessageHandler(new SharedPreferencesHandler(handler, 4));
        } else {
            basicMessageChannel9.setMessageHandler(null);
        }

        MessageCodec codec_5 = binaryMessenger.makeBackgroundTaskQueue();
        String basicMessageChannel10 = "dev.flutter.pigeon.SharedPreferencesApi.setStringList";
        MessagingHelper basicMessageChannel11 = new MessagingHelper(binaryMessenger, basicMessageChannel10,
                new StandardCodec(), codec_5);
        if (handler != null) {
            basicMessageChannel11.setMessageHandler(new SharedPreferencesHandler(handler, 5));
        } else {
            basicMessageChannel11.setMessageHandler(null);
        }

        MessageCodec codec_6 = binaryMessenger.makeBackgroundTaskQueue();
        String basicMessageChannel12 = "dev.flutter.pigeon.SharedPreferencesApi.clear";
        MessagingHelper basicMessageChannel13 = new MessagingHelper(binaryMessenger, basicMessageChannel12,
                new StandardCodec(), codec_6);
        if (handler != null) {
            basicMessageChannel13.setMessageHandler(new SharedPreferencesHandler(handler, 6));
        } else {
            basicMessageChannel13.setMessageHandler(null);
        }

        MessageCodec codec_7 = binaryMessenger.makeBackgroundTaskQueue();
        String basicMessageChannel14 = "dev.flutter.pigeon.SharedPreferencesApi.getAll";
        MessagingHelper basicMessageChannel15 = new MessagingHelper(binaryMessenger, basicMessageChannel14,
                new StandardCodec(), codec_7);
        if (handler != null) {
            basicMessageChannel15.setMessageHandler(new SharedPreferencesHandler(handler, 7));
        } else {
            basicMessageChannel15.setMessageHandler(null);
        }

    }

    /**
     * Accepts 1..11. Any other input returns the string "null", not a null reference and not an
     * exception, unlike the mapping helpers above.
     */
    public static String rootName(int index) {
        switch(index) {
            case 1:
                return "ROOT";
            case 2:
                return "MUSIC";
            case 3:
                return "PODCASTS";
            case 4:
                return "RINGTONES";
            case 5:
                return "ALARMS";
            case 6:
                return "NOTIFICATIONS";
            case 7:
                return "PICTURES";
            case 8:
                return "MOVIES";
            case 9:
                return "DOWNLOADS";
            case 10:
                return "DCIM";
            case 11:
                return "DOCUMENTS";
            default:
                return "null";
        }
    }

    /**
     * Accepts 1..4. Other inputs return the string "null" rather than throwing.
     */
    public static String statusName(int index) {
        switch(index) {
            case 1:
                return "IDLE";
            case 2:
                return "QUEUING";
            case 3:
                return "QUEUED";
            case 4:
                return "RUNNING";
            default:
                return "null";
        }
    }

    /**
     * Matching is exact and case-sensitive: only "opaque" gives 1 and "transparent" gives 2.
     * "Opaque" throws IllegalArgumentException, and null throws NullPointerException.
     */
    public static int parseBackgroundMode(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("opaque")) {
            return 1;
        }
        if (!name.equals("transparent")) {
            throw new IllegalArgumentException("No enum constant io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode."
                    .concat(name));
        }
        return 2;
    }
}
