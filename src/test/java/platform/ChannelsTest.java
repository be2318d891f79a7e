package platform;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.messaging.MessagingHelper;

import engine.EngineMessenger;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.view.AccessibilityBridge.Action;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    /**
     * Sends message on channel as the Dart side would, and returns the decoded reply.
     */
    public static Object send(BinaryMessenger messenger, String channel, Object message) {
        List<Object> replies = new ArrayList<>();
        new MessagingHelper(messenger, channel, ChannelCodec.INSTANCE, null).send(message, replies::add);
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    @Test
    public void messageChannelAnswersUntilCleared() {
        EngineMessenger messenger = new EngineMessenger();
        MessagingHelper channel = new MessagingHelper(messenger, "c", ChannelCodec.INSTANCE, null);
        channel.setMessageHandler((message, reply) -> reply.reply(Arrays.asList("got", message)));
        assertEquals(Arrays.asList("got", 7L), send(messenger, "c", 7L));
        channel.setMessageHandler(null);
        assertNull(send(messenger, "c", 7L));
    }

    @Test
    public void taskQueueIsPassedOn() {
        List<String> calls = new ArrayList<>();
        BinaryMessenger messenger = new BinaryMessenger() {
            public void setMessageHandler(String channel, MessageCallback handler) {
                calls.add("plain " + channel + " " + (handler != null));
            }

            public void setMessageHandler(String channel, MessageCallback handler, tasks.MessageCodec taskQueue) {
                calls.add("queued " + channel + " " + (handler != null));
            }

            public void send(String channel, ByteBuffer message, Reply callback) {
            }
        };
        MessagingHelper queued = new MessagingHelper(messenger, "q", ChannelCodec.INSTANCE, new codecs.MessageCodec());
        queued.setMessageHandler((message, reply) -> { });
        queued.setMethodCallHandler(null);
        new MessagingHelper(messenger, "m").setMethodCallHandler((call, result) -> { });
        assertEquals(Arrays.asList("queued q true", "queued q false", "plain m true"), calls);
    }

    @Test
    public void methodChannelAnswersEnvelopes() {
        EngineMessenger messenger = new EngineMessenger();
        new MessagingHelper(messenger, "m").setMethodCallHandler((call, result) -> {
            if (call.method.equals("ok")) {
                result.success(call.argument("x"));
            } else if (call.method.equals("bad")) {
                result.error("E", "failed", 5);
            } else {
                result.notImplemented();
            }
        });
        assertEquals(Collections.singletonList(1), send(messenger, "m", Arrays.asList("ok", Collections.singletonMap("x", 1))));
        assertEquals(Arrays.asList("E", "failed", 5), send(messenger, "m", Arrays.asList("bad", null)));
        assertNull(send(messenger, "m", Arrays.asList("other", null)));
    }

    @Test
    public void accessibilityReachesFlutterJNI() {
        EngineMessenger messenger = new EngineMessenger();
        FlutterJNI jni = new FlutterJNI();
        MessagingHelper accessibility = new MessagingHelper(messenger, jni);
        assertEquals(1, messenger.handlers.size());
        assertNull(send(messenger, "flutter/accessibility", "announce"));
        accessibility.dispatchSemanticsAction(1, Action.TAP);
        accessibility.dispatchSemanticsActionWithData(2, Action.SET_TEXT, "text");
        assertEquals(Arrays.asList(Arrays.asList(1, Action.TAP, null), Arrays.asList(2, Action.SET_TEXT, "text")), jni.semanticsActions);
    }

    @Test
    public void deferredComponentsAreNotImplemented() {
        EngineMessenger messenger = new EngineMessenger();
        new MessagingHelper(messenger);
        assertNull(send(messenger, "flutter/deferredcomponent", Arrays.asList("installDeferredComponent", null)));
    }

    @Test
    public void processTextListsTextActivities() {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "app.Translate";
        info.activityInfo.packageName = "app";
        info.nonLocalizedLabel = "Translate";
        shadowOf(packageManager).addResolveInfoForIntent(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), info);
        EngineMessenger messenger = new EngineMessenger();
        new MessagingHelper(messenger, packageManager);
        assertEquals(Collections.singletonList(Collections.singletonMap("app.Translate", "Translate")),
                send(messenger, "flutter/processtext", Arrays.asList("ProcessText.queryTextActions", null)));
        assertNull(send(messenger, "flutter/processtext", Arrays.asList("ProcessText.processTextAction", null)));
    }
}
