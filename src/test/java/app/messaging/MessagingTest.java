package app.messaging;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.firebase.messaging.FirebaseMessaging;

import encoding.EncoderContext;

import io.flutter.plugins.urllauncher.WebViewActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import proto.IntEncoding;
import proto.ProtoField;
import proto.ProtoFieldImpl;

import reporting.ClientEvent;
import reporting.ClientEventWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    private final Application context = RuntimeEnvironment.getApplication();

    private ConnectivityReceiver broadcastConnectivityChange() {
        FirebaseMessaging.scheduledTask = null;
        FirebaseMessaging.scheduledDelaySeconds = -1;
        ConnectivityReceiver receiver = new ConnectivityReceiver(new SyncTask(new FirebaseMessaging(context)));
        receiver.registerReceiver();
        context.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(context.getMainLooper()).idle();
        return receiver;
    }

    private boolean registered(ConnectivityReceiver receiver) {
        return shadowOf(context).getRegisteredReceivers().stream().anyMatch(wrapper -> wrapper.broadcastReceiver == receiver);
    }

    @Test
    public void connectivityChangeWhileConnectedSchedulesSyncOnce() {
        ConnectivityReceiver receiver = broadcastConnectivityChange();
        assertTrue(FirebaseMessaging.scheduledTask != null);
        assertEquals(0L, FirebaseMessaging.scheduledDelaySeconds);
        assertNull(receiver.owner);
        assertFalse(registered(receiver));
    }

    @Test
    public void connectivityChangeWhileDisconnectedKeepsListening() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ConnectivityReceiver receiver = broadcastConnectivityChange();
        assertNull(FirebaseMessaging.scheduledTask);
        assertTrue(receiver.owner instanceof SyncTask);
        assertTrue(registered(receiver));
    }

    @Test
    public void onlyCloseActionFinishesWebView() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).create().get();
        ConnectivityReceiver receiver = new ConnectivityReceiver(activity);
        receiver.onReceive(context, new Intent("other action"));
        assertFalse(activity.isFinishing());
        receiver.onReceive(context, new Intent("close action"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionChecksAnswerOnceFromContext() {
        MessagingHelper.instance = null;
        MessagingHelper checks = MessagingHelper.getInstance();
        assertSame(checks, MessagingHelper.getInstance());
        assertFalse(checks.hasNetworkStatePermission(context));
        shadowOf(context).grantPermissions("android.permission.ACCESS_NETWORK_STATE", "android.permission.WAKE_LOCK");
        assertFalse(checks.hasNetworkStatePermission(context));
        assertTrue(checks.hasWakeLockPermission(context));
    }

    @Test
    public void limitedInputStreamKeepsItsBudget() throws IOException {
        int limit = 1048577;
        byte[] data = new byte[2 * limit];
        LimitedInputStream in = new LimitedInputStream(new ByteArrayInputStream(data));
        assertThrows(IOException.class, in::reset);
        assertEquals(limit, in.available());
        in.mark(data.length);
        assertEquals(100, in.skip(100));
        int total = 0;
        for (int n; (n = in.read(new byte[4096], 0, 4096)) != -1; ) {
            total += n;
        }
        assertEquals(limit - 100, total);
        assertEquals(-1, in.read());
        assertEquals(0, in.available());
        in.reset();
        assertEquals(limit, in.skip(data.length));
    }

    @Test
    public void encodersPutTheEventUnderItsField() throws IOException {
        ClientEvent event = new ClientEvent();
        EncoderContext context = new EncoderContext();
        MessagingClientEventEncoder.INSTANCE.encode(new ClientEventWrapper(event), context);
        assertEquals(Collections.singletonMap("messagingClientEvent", event), context.fields);
        ProtoFieldImpl field = (ProtoFieldImpl) MessagingClientEventEncoder.DESCRIPTOR.properties.get(ProtoField.class);
        assertEquals(1, field.tag);
        assertSame(IntEncoding.DEFAULT, field.intEncoding);
        assertThrows(NullPointerException.class, () -> MessagingClientEventExtensionEncoder.INSTANCE.encode(event, context));
    }
}
