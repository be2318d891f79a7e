/*
 * Runs the plugin end to end under Robolectric against an in-process EngineMessenger. It attaches
 * PathProviderPlugin, sends every PathProviderApi method name through that messenger and prints
 * each reply. It then registers a ConnectivityReceiver around a SyncTask, broadcasts a
 * connectivity change and prints what FirebaseMessaging recorded.
 */
import android.content.Context;
import android.content.Intent;

import app.messaging.ConnectivityReceiver;
import app.messaging.MessagingHelper;
import app.messaging.SyncTask;

import com.google.firebase.messaging.FirebaseMessaging;

import engine.EngineMessenger;
import engine.FlutterPluginBinding;

import messages.StandardCodec;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import plugin.channel.PathProviderPlugin;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host (Android and the engine): attaches the path provider, asks each of its channels
 * as the Dart side would, then lets a connectivity change start the sync.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() {
        // Robolectric's application context, so system services such as ConnectivityManager answer
        // as on a device.
        Context context = RuntimeEnvironment.getApplication();
        EngineMessenger messenger = new EngineMessenger();
        // The asks below get path replies only if this attach has put handlers on messenger;
        // EngineMessenger answers a channel with no handler with null.
        new PathProviderPlugin().onAttachedToEngine(new FlutterPluginBinding(context, messenger));
        for (String method : new String[]{"getTemporaryPath", "getApplicationSupportPath", "getApplicationDocumentsPath",
                "getApplicationCachePath", "getExternalStoragePath", "getExternalCachePaths"}) {
            ask(messenger, method, null);
        }
        // This method takes a directory index, sent as a one-element list: 1 here, then 0.
        ask(messenger, "getExternalStoragePaths", 1);
        ask(messenger, "getExternalStoragePaths", 0);

        new ConnectivityReceiver(new SyncTask(new FirebaseMessaging(context))).registerReceiver();
        context.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        // sendBroadcast only queues the intent on the main looper; idling it lets the receiver run
        // before the static fields are printed.
        shadowOf(context.getMainLooper()).idle();
        System.out.println("scheduled sync " + FirebaseMessaging.scheduledTask + " with delay " + FirebaseMessaging.scheduledDelaySeconds);
    }

    private static void ask(EngineMessenger messenger, String method, Integer directory) {
        // Each ask builds its own helper for one channel name, with a null task queue; a null
        // directory sends a null message instead of a list.
        new MessagingHelper(messenger, "dev.flutter.pigeon.PathProviderApi." + method, new StandardCodec(), null)
                .send(directory == null ? null : Arrays.asList(directory),
                        reply -> System.out.println(method + (directory == null ? "" : "(" + directory + ")") + " -> " + reply));
    }
}
