package plugin.channel;

import android.content.Context;
import android.os.Environment;

import app.messaging.MessagingHelper;

import engine.EngineMessenger;
import engine.FlutterPluginBinding;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import launcher.UrlLauncherApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import platform.ChannelCodec;

import prefs.SharedPreferencesApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static platform.ChannelsTest.send;

@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
    private static final String PATHS = "dev.flutter.pigeon.PathProviderApi.";
    private static final String PREFS = "dev.flutter.pigeon.SharedPreferencesApi.";
    private static final String URLS = "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.";

    private final EngineMessenger messenger = new EngineMessenger();
    private final List<String> calls = new ArrayList<>();

    /**
     * An api that records each call, answers true (or an empty map), and throws on clear.
     */
    private <T> T recordingApi(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            calls.add(method.getName() + (args == null ? "[]" : Arrays.toString(args)));
            if (method.getName().equals("clear")) {
                throw new IllegalStateException("read-only");
            }
            return method.getReturnType() == Map.class ? Collections.emptyMap() : method.getReturnType() == Boolean.class ? true : null;
        }));
    }

    private static List<String> paths(File... dirs) {
        List<String> paths = new ArrayList<>();
        for (File dir : dirs) {
            paths.add(dir.getPath());
        }
        return paths;
    }

    @Test
    public void pathProviderAnswersFromContextUntilDetached() {
        Context context = RuntimeEnvironment.getApplication();
        FlutterPluginBinding binding = new FlutterPluginBinding(context, messenger);
        PathProviderPlugin plugin = new PathProviderPlugin();
        plugin.onAttachedToEngine(binding);
        String cache = context.getCacheDir().getPath();
        assertEquals(Collections.singletonList(cache), send(messenger, PATHS + "getTemporaryPath", null));
        assertEquals(Collections.singletonList(context.getFilesDir().getPath()), send(messenger, PATHS + "getApplicationSupportPath", null));
        assertEquals(Collections.singletonList(context.getDir("flutter", Context.MODE_PRIVATE).getPath()), send(messenger, PATHS + "getApplicationDocumentsPath", null));
        assertEquals(Collections.singletonList(cache), send(messenger, PATHS + "getApplicationCachePath", null));
        String root = context.getExternalFilesDir(null).getPath();
        assertEquals(Collections.singletonList(root), send(messenger, PATHS + "getExternalStoragePath", null));
        assertEquals(Collections.singletonList(paths(context.getExternalCacheDirs())), send(messenger, PATHS + "getExternalCachePaths", null));
        assertEquals(Collections.singletonList(Collections.singletonList(root)), send(messenger, PATHS + "getExternalStoragePaths", Arrays.asList(0)));
        assertEquals(Collections.singletonList(paths(context.getExternalFilesDirs(Environment.DIRECTORY_MUSIC))),
                send(messenger, PATHS + "getExternalStoragePaths", Arrays.asList(1)));

        plugin.onDetachedFromEngine(binding);
        assertEquals(0, messenger.handlers.size());
        assertNull(send(messenger, PATHS + "getTemporaryPath", null));
    }

    @Test
    public void sharedPreferencesCallTheApiInOrder() {
        PigeonHelpers.setUpSharedPreferencesApi(messenger, recordingApi(SharedPreferencesApi.class));
        assertEquals(Collections.singletonList(true), send(messenger, PREFS + "remove", Arrays.asList("k")));
        send(messenger, PREFS + "setBool", Arrays.asList("k", true));
        send(messenger, PREFS + "setString", Arrays.asList("k", "v"));
        send(messenger, PREFS + "setInt", Arrays.asList("k", 3L));
        send(messenger, PREFS + "setDouble", Arrays.asList("k", 1.5));
        send(messenger, PREFS + "setStringList", Arrays.asList("k", Arrays.asList("a", "b")));
        assertEquals(Arrays.asList("IllegalStateException", "read-only", null), send(messenger, PREFS + "clear", null));
        assertEquals(Collections.singletonList(Collections.emptyMap()), send(messenger, PREFS + "getAll", null));
        assertEquals(Arrays.asList("remove[k]", "setBool[k, true]", "setString[k, v]", "setInt[k, 3]", "setDouble[k, 1.5]",
                "setStringList[k, [a, b]]", "clear[]", "getAll[]"), calls);

        PigeonHelpers.setUpSharedPreferencesApi(messenger, null);
        assertEquals(0, messenger.handlers.size());
    }

    @Test
    public void urlLauncherCallsTheApiInOrder() {
        PigeonHelpers.setUpUrlLauncherApi(messenger, recordingApi(UrlLauncherApi.class));
        Map<String, String> headers = Collections.singletonMap("h", "v");
        assertEquals(Collections.singletonList(true), send(messenger, URLS + "canLaunchUrl", Arrays.asList("u")));
        send(messenger, URLS + "launchUrl", Arrays.asList("u", headers));
        send(messenger, URLS + "openUrlInApp", Arrays.asList("u", false, headers));
        send(messenger, URLS + "supportsCustomTabs", null);
        assertEquals(Collections.singletonList(null), send(messenger, URLS + "closeWebView", null));
        assertEquals(Arrays.asList("canLaunchUrl[u]", "launchUrl[u, {h=v}]", "openUrlInApp[u, false, {h=v}]",
                "supportsCustomTabs[]", "closeWebView[]"), calls);

        PigeonHelpers.setUpUrlLauncherApi(messenger, null);
        assertEquals(0, messenger.handlers.size());
    }

    @Test
    public void setUpHandlerHandsArgumentsToTheApi() {
        PigeonHelpers.setUpHandler((index, args) -> index + " " + args, 3, new MessagingHelper(messenger, "api", ChannelCodec.INSTANCE, null));
        assertEquals(Collections.singletonList("3 [a, 1]"), send(messenger, "api", Arrays.asList("a", 1)));
    }
}
