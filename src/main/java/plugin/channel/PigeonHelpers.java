/*
 * Registers and unregisters Pigeon message channels on a BinaryMessenger for three host APIs: URL
 * launching, path lookup and shared preferences. Each setUp method builds one MessagingHelper per
 * method name. It then installs a handler that holds the API object plus a fixed integer index
 * naming the method. Passing a null API installs null handlers instead, which is how
 * PathProviderPlugin detaches. answer turns a Callable into the list shape these replies use. The
 * remaining static methods map small 1-based integer codes to longs, names or modes, and build
 * single-provider iterators.
 */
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
     * Yields exactly one new PluginProviderImpl per call. A Throwable thrown while constructing it
     * is rethrown as ServiceConfigurationError with the same message and cause, which is the error
     * type ServiceLoader uses for provider failures.
     */
    public static Iterator pluginIterator() {
        try {
            return Arrays.asList(new PluginProvider[]{new PluginProviderImpl()}).iterator();
        } catch (final Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }

    }

    /**
     * Same pattern as pluginIterator, yielding one new PluginRegistrantImpl per call.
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
            // singletonList accepts a null result, so a call that returns null still replies with
            // the one-element list [null].
            answer = Collections.singletonList(call.call());
        } catch (Exception e) {
            // Only Exception is caught, so an Error thrown by the call propagates and no reply is
            // sent. The three-element list, such as ["IllegalStateException", "no context", null],
            // is told apart from a success by its length, and Arrays.asList permits the null
            // entry.
            answer = Arrays.asList(e.getClass().getSimpleName(), e.getMessage(), null);
        }
        reply.reply(answer);
    }

    // Builds the "non-null parameter is null" exception, naming the first frame after ErrorLogger.
    public static void checkParameterNotNull(int value, String paramName) {
        // Only zero counts as the missing parameter; any non-zero value returns at once.
        if (value == 0) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            String caller = ErrorLogger.class.getName();
            int i;
            // Walks forward to the first ErrorLogger frame, then past every consecutive
            // ErrorLogger frame, so trace[i] lands on the first frame after that run; that frame
            // names the method in the message. An ErrorLogger frame has to be on the current stack
            // for the first loop to stop.
            for (i = 0; !trace[i].getClassName().equals(caller); i++) {
            }

            for (; trace[i].getClassName().equals(caller); i++) {
            }

            StackTraceElement elem = trace[i];
            // For a caller frame Foo.bar and paramName "url", this reads "Parameter specified as
            // non-null is null: method Foo.bar, parameter url".
            String message = "Parameter specified as non-null is null: method " + elem.getClassName() + "." + elem.getMethodName() + ", parameter " + paramName;
            NullPointerException e = new NullPointerException(message);
            ErrorLogger.trimStackTrace(ErrorLogger.class.getName(), e);
            throw e;
        }
    }

    /**
     * Shifts the 1-based codes 1..3 down by one, so 2 gives 1L. Any other code throws
     * NullPointerException, because throw null throws one.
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
     * Same shift by one over 1..5, so 5 gives 4L; other codes throw NullPointerException.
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
     * Stores value under key in capacity, then returns factor boxed to Long; the stored value
     * plays no part in the result. For example, (7, map, 3L, 2) puts 3→7 and returns 2.
     */
    public static Long putAndReturn(long value, LongKeyMap capacity, Long key, long factor) {
        capacity.put(key, value);
        return factor;
    }

    /**
     * Identity over 1..4, so 3 gives 3. Any value outside that range throws NullPointerException,
     * so the only effect beyond returning the input is the range check.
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

    /**
     * Delegates to IntArrays.create with 11, the same count as the codes that directoryName names.
     */
    public static int[] directoryValues() {
        return IntArrays.create(11);
    }

    // Any non-null value fails the cast.
    public static void requireNull(Unit value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Installs on channel a new ApiSetupHandler that pairs api with idx, all three taken straight
     * from the caller.
     */
    public static void setUpHandler(ApiHandler api, int idx, MessagingHelper channel) {
        channel.setMessageHandler(new ApiSetupHandler(api, idx));
    }

    public static void setUpUrlLauncherApi(BinaryMessenger binaryMessenger, UrlLauncherApi api) {
        // These channels use UrlLauncherCodec and pass null in the place where the other APIs pass
        // a task queue.
        MessagingHelper canLaunchUrlChannel = new MessagingHelper(binaryMessenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.canLaunchUrl", UrlLauncherCodec.INSTANCE, null);
        // The index given to each UrlLauncherHandler follows channel order, 0 for canLaunchUrl
        // through 4 for closeWebView, and the same api object serves all five. A null api installs
        // null on every channel.
        if (api != null) {
            canLaunchUrlChannel.setMessageHandler(new UrlLauncherHandler(api, 0));
        } else {
            canLaunchUrlChannel.setMessageHandler(null);
        }

        MessagingHelper launchUrlChannel = new MessagingHelper(binaryMessenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.launchUrl",
                UrlLauncherCodec.INSTANCE, null);
        if (api != null) {
            launchUrlChannel.setMessageHandler(new UrlLauncherHandler(api, 1));
        } else {
            launchUrlChannel.setMessageHandler(null);
        }

        MessagingHelper openUrlInAppChannel = new MessagingHelper(binaryMessenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.openUrlInApp",
                UrlLauncherCodec.INSTANCE, null);
        if (api != null) {
            openUrlInAppChannel.setMessageHandler(new UrlLauncherHandler(api, 2));
        } else {
            openUrlInAppChannel.setMessageHandler(null);
        }

        MessagingHelper supportsCustomTabsChannel = new MessagingHelper(binaryMessenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.supportsCustomTabs",
                UrlLauncherCodec.INSTANCE, null);
        if (api != null) {
            supportsCustomTabsChannel.setMessageHandler(new UrlLauncherHandler(api, 3));
        } else {
            supportsCustomTabsChannel.setMessageHandler(null);
        }

        MessagingHelper closeWebViewChannel = new MessagingHelper(binaryMessenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.closeWebView",
                UrlLauncherCodec.INSTANCE, null);
        if (api != null) {
            closeWebViewChannel.setMessageHandler(new UrlLauncherHandler(api, 4));
        } else {
            closeWebViewChannel.setMessageHandler(null);
        }

    }

    public static void setUpPathProviderApi(BinaryMessenger binaryMessenger, PathProviderPlugin api) {
        // The messenger makes a new task queue for each channel, and each channel is paired with
        // its own new StandardCodec.
        MessageCodec taskQueue = binaryMessenger.makeBackgroundTaskQueue();
        MessagingHelper getTemporaryPathChannel = new MessagingHelper(binaryMessenger, "dev.flutter.pigeon.PathProviderApi.getTemporaryPath", new StandardCodec(),
                taskQueue);
        // Handler indexes run 0 to 6 in the order the channels are set up here, getTemporaryPath
        // through getExternalStoragePaths, all sharing one api. The null api that
        // PathProviderPlugin passes on detach clears all seven.
        if (api != null) {
            getTemporaryPathChannel.setMessageHandler(new PathProviderHandler(api, 0));
        } else {
            getTemporaryPathChannel.setMessageHandler(null);
        }

        // Reassigned before each channel, so every channel is built with a queue made for it
        // alone.
        taskQueue = binaryMessenger.makeBackgroundTaskQueue();
        MessagingHelper getApplicationSupportPathChannel = new MessagingHelper(binaryMessenger, "dev.flutter.pigeon.PathProviderApi.getApplicationSupportPath",
                new StandardCodec(), taskQueue);
        if (api != null) {
            getApplicationSupportPathChannel.setMessageHandler(new PathProviderHandler(api, 1));
        } else {
            getApplicationSupportPathChannel.setMessageHandler(null);
        }

        taskQueue = binaryMessenger.makeBackgroundTaskQueue();
        MessagingHelper getApplicationDocumentsPathChannel = new MessagingHelper(binaryMessenger, "dev.flutter.pigeon.PathProviderApi.getApplicationDocumentsPath",
                new StandardCodec(), taskQueue);
        if (api != null) {
            getApplicationDocumentsPathChannel.setMessageHandler(new PathProviderHandler(api, 2));
        } else {
            getApplicationDocumentsPathChannel.setMessageHandler(null);
        }

        taskQueue = binaryMessenger.makeBackgroundTaskQueue();
        MessagingHelper getApplicationCachePathChannel = new MessagingHelper(binaryMessenger, "dev.flutter.pigeon.PathProviderApi.getApplicationCachePath",
                new StandardCodec(), taskQueue);
        if (api != null) {
            getApplicationCachePathChannel.setMessageHandler(new PathProviderHandler(api, 3));
        } else {
            getApplicationCachePathChannel.setMessageHandler(null);
        }

        taskQueue = binaryMessenger.makeBackgroundTaskQueue();
        MessagingHelper getExternalStoragePathChannel = new MessagingHelper(binaryMessenger, "dev.flutter.pigeon.PathProviderApi.getExternalStoragePath",
                new StandardCodec(), taskQueue);
        if (api != null) {
            getExternalStoragePathChannel.setMessageHandler(new PathProviderHandler(api, 4));
        } else {
            getExternalStoragePathChannel.setMessageHandler(null);
        }

        taskQueue = binaryMessenger.makeBackgroundTaskQueue();
        MessagingHelper getExternalCachePathsChannel = new MessagingHelper(binaryMessenger, "dev.flutter.pigeon.PathProviderApi.getExternalCachePaths",
                new StandardCodec(), taskQueue);
        if (api != null) {
            getExternalCachePathsChannel.setMessageHandler(new PathProviderHandler(api, 5));
        } else {
            getExternalCachePathsChannel.setMessageHandler(null);
        }

        taskQueue = binaryMessenger.makeBackgroundTaskQueue();
        MessagingHelper getExternalStoragePathsChannel = new MessagingHelper(binaryMessenger, "dev.flutter.pigeon.PathProviderApi.getExternalStoragePaths",
                new StandardCodec(), taskQueue);
        if (api != null) {
            getExternalStoragePathsChannel.setMessageHandler(new PathProviderHandler(api, 6));
        } else {
            getExternalStoragePathsChannel.setMessageHandler(null);
        }

    }

    public static void setUpSharedPreferencesApi(BinaryMessenger binaryMessenger, SharedPreferencesApi handler) {
        // Same per-channel queue and StandardCodec pattern as setUpPathProviderApi, here over
        // eight channels.
        MessageCodec taskQueue = binaryMessenger.makeBackgroundTaskQueue();
        MessagingHelper removeChannel = new MessagingHelper(binaryMessenger, "dev.flutter.pigeon.SharedPreferencesApi.remove", new StandardCodec(),
                taskQueue);
        // Indexes 0 to 7 follow setup order, remove through getAll, and a null handler clears all
        // eight channels.
        if (handler != null) {
            removeChannel.setMessageHandler(new SharedPreferencesHandler(handler, 0));
        } else {
            removeChannel.setMessageHandler(null);
        }

        taskQueue = binaryMessenger.makeBackgroundTaskQueue();
        MessagingHelper setBoolChannel = new MessagingHelper(binaryMessenger, "dev.flutter.pigeon.SharedPreferencesApi.setBool",
                new StandardCodec(), taskQueue);
        if (handler != null) {
            setBoolChannel.setMessageHandler(new SharedPreferencesHandler(handler, 1));
        } else {
            setBoolChannel.setMessageHandler(null);
        }

        taskQueue = binaryMessenger.makeBackgroundTaskQueue();
        MessagingHelper setStringChannel = new MessagingHelper(binaryMessenger, "dev.flutter.pigeon.SharedPreferencesApi.setString",
                new StandardCodec(), taskQueue);
        if (handler != null) {
            setStringChannel.setMessageHandler(new SharedPreferencesHandler(handler, 2));
        } else {
            setStringChannel.setMessageHandler(null);
        }

        taskQueue = binaryMessenger.makeBackgroundTaskQueue();
        MessagingHelper setIntChannel = new MessagingHelper(binaryMessenger, "dev.flutter.pigeon.SharedPreferencesApi.setInt",
                new StandardCodec(), taskQueue);
        if (handler != null) {
            setIntChannel.setMessageHandler(new SharedPreferencesHandler(handler, 3));
        } else {
            setIntChannel.setMessageHandler(null);
        }

        taskQueue = binaryMessenger.makeBackgroundTaskQueue();
        MessagingHelper setDoubleChannel = new MessagingHelper(binaryMessenger, "dev.flutter.pigeon.SharedPreferencesApi.setDouble",
                new StandardCodec(), taskQueue);
        if (handler != null) {
            setDoubleChannel.setMessageHandler(new SharedPreferencesHandler(handler, 4));
        } else {
            setDoubleChannel.setMessageHandler(null);
        }

        taskQueue = binaryMessenger.makeBackgroundTaskQueue();
        MessagingHelper setStringListChannel = new MessagingHelper(binaryMessenger, "dev.flutter.pigeon.SharedPreferencesApi.setStringList",
                new StandardCodec(), taskQueue);
        if (handler != null) {
            setStringListChannel.setMessageHandler(new SharedPreferencesHandler(handler, 5));
        } else {
            setStringListChannel.setMessageHandler(null);
        }

        taskQueue = binaryMessenger.makeBackgroundTaskQueue();
        MessagingHelper clearChannel = new MessagingHelper(binaryMessenger, "dev.flutter.pigeon.SharedPreferencesApi.clear",
                new StandardCodec(), taskQueue);
        if (handler != null) {
            clearChannel.setMessageHandler(new SharedPreferencesHandler(handler, 6));
        } else {
            clearChannel.setMessageHandler(null);
        }

        taskQueue = binaryMessenger.makeBackgroundTaskQueue();
        MessagingHelper getAllChannel = new MessagingHelper(binaryMessenger, "dev.flutter.pigeon.SharedPreferencesApi.getAll",
                new StandardCodec(), taskQueue);
        if (handler != null) {
            getAllChannel.setMessageHandler(new SharedPreferencesHandler(handler, 7));
        } else {
            getAllChannel.setMessageHandler(null);
        }

    }

    /**
     * Names the 1-based codes 1..11, so 9 gives "DOWNLOADS". Other values yield the four-letter
     * string "null" rather than a null reference.
     */
    public static String directoryName(int index) {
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
     * Names codes 1..4, so 3 gives "QUEUED". Other values give the string "null", as in
     * directoryName.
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
     * "opaque" gives 1 and "transparent" gives 2, and matching is exact and case-sensitive. So
     * "Opaque" throws IllegalArgumentException with a message ending in the given name, and null
     * throws NullPointerException before any comparison.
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
