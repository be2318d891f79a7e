/*
 * Multipurpose holder whose four untyped Object fields take different roles depending on which
 * constructor built it. Each method works only on an instance from the matching constructor;
 * casting a field that holds another role throws ClassCastException. For fragment bookkeeping,
 * primary is the added list, secondary the active map keyed by who, and tertiary the saved
 * bundles. For channels, the fields hold name, messenger, codec and optional task queue, used to
 * register handlers and send messages. Other variants cache permission checks as Booleans, feed an
 * actor's message channel to a single launched consumer, or pick a reflective allocator that
 * creates objects without calling constructors.
 */
package app.messaging;

import common.ContextKeys;
import common.FragmentHolder;
import common.FragmentItem;
import common.FragmentRegistry;
import common.RetainedFragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class MessagingHelper implements reflection.InstanceFactory {
    public Object primary;        // e.g. added fragment list, channel name, instance allocator, task scope or channel
    public Object secondary;      // e.g. active fragment map, messenger, FlutterJNI, PackageManager, raw class or flag
    public Object tertiary;       // e.g. saved bundles, codec, message queue, target type or flag
    public Object quaternary;     // e.g. pending queue, task queue, handler or counter
    /**
     * Set lazily by getInstance.
     */
    public static MessagingHelper instance;

    /**
     * kind 3 builds a fragment store (added list, active map, bundle map). kind 4 sets an
     * empty-string name and a list in tertiary. kind 14 leaves every field null. Any other kind
     * nulls the first three fields and puts an ArrayDeque in quaternary. getInstance uses kind 0,
     * so secondary and tertiary start null, which is what the permission caches need.
     */
    public MessagingHelper(int kind) {
        if (kind != 3) {
            if (kind != 4) {
                if (kind != 14) {
                    this.primary = null;
                    this.secondary = null;
                    this.tertiary = null;
                    this.quaternary = new ArrayDeque();
                }
            } else {
                this.secondary = null;
                this.tertiary = new ArrayList();
                this.quaternary = null;
                this.primary = "";
            }
        } else {
            this.primary = new ArrayList();
            this.secondary = new HashMap();
            this.tertiary = new HashMap();
        }
    }

    /**
     * A fragment already in the added list (by equals) is rejected with IllegalStateException.
     * Otherwise it is appended under the list's lock and flagged as added.
     */
    public final void addFragment(FragmentItem fragment) {
        if (((ArrayList) this.primary).contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        } else {
            synchronized ((ArrayList) this.primary) {
                ((ArrayList) this.primary).add(fragment);
            }
            fragment.added = true;
        }
    }

    /**
     * makeInactive leaves who keys mapped to null; this removes those placeholder entries.
     */
    public final void removeNullEntries() {
        ((HashMap) this.secondary).values().removeAll(Collections.singleton(null));
    }

    /**
     * Both dispatch methods forward to the FlutterJNI stored by the accessibility constructor; the
     * second also passes a payload.
     */
    public final void dispatchSemanticsAction(int id, io.flutter.view.AccessibilityBridge.Action action) {
        ((FlutterJNI) this.secondary).dispatchSemanticsAction(id, action);
    }

    public final void dispatchSemanticsActionWithData(int id, io.flutter.view.AccessibilityBridge.Action action, Serializable value)
    {
        ((FlutterJNI) this.secondary).dispatchSemanticsAction(id, action, value);
    }

    /**
     * Returns null both for an unknown who and for a key that makeInactive left mapped to null.
     */
    public final FragmentItem findActiveFragment(String who) {
        FragmentHolder fm = (FragmentHolder) ((HashMap) this.secondary).get(who);
        if (fm != null) {
            return fm.fragment;
        }
        return null;
    }

    /**
     * Depth-first search. Each active fragment whose who does not match has its child manager's
     * store searched recursively, and the first non-null hit is returned. Null slots are skipped,
     * and the visit order follows the HashMap's iteration order.
     */
    public final FragmentItem findFragmentByWho(String who) {
        for (FragmentHolder fm : ((HashMap<String, FragmentHolder>) this.secondary).values()) {
            if (fm != null) {
                FragmentItem f = fm.fragment;
                if (!who.equals(f.who)) {
                    f = f.childManager.store.findFragmentByWho(who);
                }
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * The slot is cleared only when the map still holds this exact holder (identity compare), so a
     * different holder registered under the same who is left alone. The key stays in the map with
     * a null value.
     */
    public final void makeInactive(FragmentHolder fragmentStateManager) {
        FragmentItem fragment = fragmentStateManager.fragment;
        if (fragment.retained) {
            ((RetainedFragments) this.quaternary).remove(fragment);
        }
        if (((HashMap) this.secondary).get(fragment.who) == fragmentStateManager) {
            if (((HashMap) this.secondary).put(fragment.who, null) != null) {
                if (FragmentRegistry.isLoggable(Log.VERBOSE)) {
                    Log.v("FragmentManager", "Removed fragment from active set " + fragment);
                }
            }
        }
    }

    /**
     * Skips null slots. With the map {a: h1, b: null} this returns [h1], while getActiveFragments
     * returns [h1.fragment, null] (order per HashMap iteration), so the two sizes can differ.
     */
    public final ArrayList getActiveHolders() {
        ArrayList list = new ArrayList();
        for (FragmentHolder fm : ((HashMap<String, FragmentHolder>) this.secondary).values()) {
            if (fm != null) {
                list.add(fm);
            }
        }
        return list;
    }

    public final ArrayList getActiveFragments() {
        ArrayList list = new ArrayList();
        for (FragmentHolder fm : ((HashMap<String, FragmentHolder>) this.secondary).values()) {
            list.add(fm != null ? fm.fragment : null);
        }
        return list;
    }

    /**
     * Returns a fresh copy taken under the list's lock, so later changes to the list do not show
     * up in it. An empty list returns the shared immutable empty list.
     */
    public final List getAddedFragments() {
        if (((ArrayList) this.primary).isEmpty()) {
            return Collections.emptyList();
        }
        synchronized ((ArrayList) this.primary) {
            return new ArrayList((ArrayList) this.primary);
        }
    }

    /**
     * The check runs once and is cached in tertiary. While the permission is missing, every call
     * logs at debug level.
     */
    public final boolean hasNetworkStatePermission(Context context) {
        if (this.tertiary == null) {
            this.tertiary = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED;
        }
        if (!(Boolean) this.tertiary && Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
        }
        return (Boolean) this.tertiary;
    }

    /**
     * Same caching scheme as hasNetworkStatePermission, but kept in secondary. Both caches can
     * live on one instance whose secondary and tertiary start null, such as the kind 0 singleton.
     */
    public final boolean hasWakeLockPermission(Context context) {
        if (this.secondary == null) {
            this.secondary = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
        }
        if (!(Boolean) this.secondary && Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
        }
        return (Boolean) this.secondary;
    }

    /**
     * The first registration wins. A who that already maps to a non-null holder is left unchanged,
     * but a null slot left by makeInactive gets overwritten.
     */
    public final void makeActive(FragmentHolder fragmentStateManager) {
        FragmentItem fragment = fragmentStateManager.fragment;
        if ((((HashMap) this.secondary).get(fragment.who) != null)) {
            return;
        }
        ((HashMap) this.secondary).put(fragment.who, fragmentStateManager);
        if (FragmentRegistry.isLoggable(Log.VERBOSE)) {
            Log.v("FragmentManager", "Added fragment to active set " + fragment);
        }
    }

    @Override
    public final Object create() {
        try {
            // Uses the allocator picked in the reflection constructor on the raw class. Any
            // failure is wrapped, and the message names the full type from tertiary.
            return ((alloc.InstanceAllocator) this.primary).allocate((Class<?>) this.secondary);
        } catch (Exception e) {
            throw new RuntimeException("Unable to invoke no-args constructor for " + (Type) this.tertiary + ". Registering an InstanceCreator with Gson for this type may fix this problem.", e);
        }
    }

    /**
     * Deferred-component channel. A ChannelHandler (variant 1) bound to this instance handles
     * messages on a PluginChannel named flutter/deferredcomponent; tertiary becomes an empty map.
     */
    public MessagingHelper(engine.EngineMessenger messenger) {
        this.quaternary = new plugins.ChannelHandler(1, this);
        this.primary = new platform.PluginChannel(messenger, "flutter/deferredcomponent", platform.StandardCodec.INSTANCE, null);
        ((platform.PluginChannel) this.primary).setHandler((plugins.ChannelHandler) this.quaternary);
        loader.Injector injector = loader.Injector.instance();
        // Throws NullPointerException at construction if no Injector instance is returned.
        Objects.requireNonNull(injector);
        this.secondary = null;
        this.tertiary = new HashMap();
    }

    /**
     * Process-text channel. The PackageManager is kept in secondary for the ChannelHandler
     * (variant 7) that serves flutter/processtext.
     */
    public MessagingHelper(engine.EngineMessenger messenger, PackageManager packageManager) {
        this.quaternary = new plugins.ChannelHandler(7, this);
        this.secondary = packageManager;
        this.primary = new platform.PluginChannel(messenger, "flutter/processtext", platform.StandardCodec.INSTANCE, null);
        ((platform.PluginChannel) this.primary).setHandler((plugins.ChannelHandler) this.quaternary);
    }

    public MessagingHelper(engine.EngineMessenger messenger, FlutterJNI flutterJNI) {
        this.quaternary = new accessibility.AccessibilityMessageHandler(this);
        // primary is itself a channel-style MessagingHelper named flutter/accessibility.
        // Installing the handler through it goes through the non-task-queue branch of
        // setMessageHandler, since no task queue is given.
        this.primary = new MessagingHelper(messenger, "flutter/accessibility", platform.ChannelCodec.INSTANCE, null);
        ((MessagingHelper) this.primary).setMessageHandler((accessibility.AccessibilityMessageHandler) this.quaternary);
        this.secondary = flutterJNI;
    }

    /**
     * Defaults to the standard codec and no task queue.
     */
    public MessagingHelper(platform.BinaryMessenger binaryMessenger, String string) {
        this(binaryMessenger, string, platform.StandardCodec.INSTANCE, null);
    }

    public MessagingHelper(platform.BinaryMessenger binaryMessenger, String name, Object codec, tasks.MessageCodec taskQueue) {
        this.secondary = binaryMessenger;
        this.primary = name;
        this.tertiary = codec;
        this.quaternary = taskQueue;
    }

    /**
     * With a task queue in quaternary, registration passes it on; without one it goes through the
     * two-argument setMessageHandler. A null handler is passed on as null.
     */
    public final void setMessageHandler(platform.MessageCallback handler) {
        tasks.MessageCodec taskQueue = (tasks.MessageCodec) this.quaternary;
        if (taskQueue != null) {
            ((platform.BinaryMessenger) this.secondary).setMessageHandler((String) this.primary, handler != null ? new dispatch.FlutterDispatcher(this, handler) : null, taskQueue);
            return;
        }
        ((platform.BinaryMessenger) this.secondary).setMessageHandler((String) this.primary, handler != null ? new dispatch.FlutterDispatcher(this, handler) : null);
    }

    /**
     * Same routing as setMessageHandler, but the handler is wrapped in a CallDispatcher instead of
     * a FlutterDispatcher.
     */
    public final void setMethodCallHandler(platform.CallHandler handler) {
        tasks.MessageCodec taskQueue = (tasks.MessageCodec) this.quaternary;
        if (taskQueue != null) {
            ((platform.BinaryMessenger) this.secondary).setMessageHandler((String) this.primary, handler != null ? new handlers.CallDispatcher(this, handler) : null, taskQueue);
            return;
        }
        ((platform.BinaryMessenger) this.secondary).setMessageHandler((String) this.primary, handler != null ? new handlers.CallDispatcher(this, handler) : null);
    }

    public final void send(Object obj, platform.Reply reply) {
        ((platform.BinaryMessenger) this.secondary).send((String) this.primary, ((platform.MessageEncoder) this.tertiary).encodeMessage(obj), reply == null ? null : new platform.ReplyBridge(this, reply));
    }

    /**
     * Lazy creation under the class lock, so concurrent first calls share one kind 0 instance.
     */
    public static synchronized MessagingHelper getInstance() {
        if (instance == null) {
            instance = new MessagingHelper(0);
        }
        return instance;
    }

    /**
     * A non-null bundle replaces the one saved under who, and null removes it. Either way the
     * previous bundle, or null, is returned.
     */
    public final Bundle storeBundle(String who, Bundle bundle) {
        return (Bundle) (bundle != null ? ((HashMap) this.tertiary).put(who, bundle) : ((HashMap) this.tertiary).remove(who));
    }

    /**
     * The callback goes into tertiary and the action string into quaternary, crosswise to the
     * parameter order.
     */
    public MessagingHelper(String name, String[] values, String action, plugins.Callback callback) {
        this.primary = name;
        this.secondary = values;
        this.quaternary = action;
        this.tertiary = callback;
    }

    /**
     * Offers the request to the channel in tertiary without waiting. A closed channel rethrows its
     * cause, or a ChannelClosedException if it closed without one. A failed offer throws
     * IllegalStateException. Only the call that finds the counter in quaternary at 0 launches a
     * ConsumeBlock in the task scope; for example, three quick calls starting from 0 launch one
     * consumer and leave the counter at 3.
     */
    public final void dispatchAsync(actor.Message request) {
        Object trySend = ((channels.QueueChannel) tertiary).trySend(request);
        if (trySend instanceof channels.ClosedResult) {
            Throwable cause = ((channels.ClosedResult) trySend).cause;
            if (cause == null) {
                throw sneakyThrow(new errors.ChannelClosedException("Channel was closed normally"));
            }
            throw sneakyThrow(cause);
        } else if (trySend instanceof channels.FailedResult) {
            throw new IllegalStateException("Check failed.");
        } else if (((AtomicInteger) quaternary).getAndIncrement() == 0) {
            async.ErrorLogger.launch((scope.TaskScope) primary, new actor.ConsumeBlock(this, null));
        }
    }

    /**
     * Builds the actor variant. tertiary is a channel with capacity Integer.MAX_VALUE, and the
     * counter starts at 0. If the scope's context carries a job, a CompletionHandler holding
     * onComplete and the default undelivered handler is attached to the job's completion; without
     * a job, nothing is attached.
     */
    public MessagingHelper(scope.TaskScope taskScope, actor.CompletionCallback onComplete, actor.MessageConsumer consumer) {
        actor.UndeliveredHandler undeliveredHandler = actor.UndeliveredHandler.DEFAULT;
        this.primary = taskScope;
        this.secondary = consumer;
        this.tertiary = async.ErrorLogger.channel(Integer.MAX_VALUE, null, 6);
        this.quaternary = new AtomicInteger(0);
        scope.TaskHandle taskHandle = (scope.TaskHandle) ((scope.TaskScope) this.primary).context().get(ContextKeys.JOB);
        if (taskHandle != null) {
            actor.CompletionHandler completionHandler = new actor.CompletionHandler(onComplete, this, undeliveredHandler, 0);
            ((scope.TaskHandleImpl) taskHandle).onCompletion(false, true, completionHandler);
        }
    }

    public MessagingHelper(Object obj, String str, Serializable serializable, Object obj2) {
        this.primary = obj;
        this.secondary = str;
        this.tertiary = serializable;
        this.quaternary = obj2;
    }

    /**
     * Reflection variant for create. It tries three allocators in order, moving on after any
     * exception: sun.misc.Unsafe.allocateInstance, then ObjectStreamClass.newInstance with the
     * constructor id of Object, then ObjectInputStream.newInstance. If all three fail, it uses an
     * UnsupportedAllocator. Whichever allocator is chosen is stored in primary after the chain
     * ends.
     */
    public MessagingHelper(dispatch.FlutterDispatcher dispatcher, Class rawType, Type type) {
        this.quaternary = dispatcher;
        this.secondary = rawType;
        this.tertiary = type;
        alloc.InstanceAllocator allocator;

        try {
            Class unsafeClass = Class.forName("sun.misc.Unsafe");
            Field unsafeField = unsafeClass.getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            Object unsafe = unsafeField.get(null);
            Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            allocator = new reflection.UnsafeInstanceAllocator(allocateInstance, unsafe);
        } catch (Exception e1) {
            try {
                Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                getConstructorId.setAccessible(true);
                int constructorId = (Integer) getConstructorId.invoke(null, Object.class);
                Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, Integer.TYPE);
                newInstance.setAccessible(true);
                allocator = new reflection.ConstructorIdAllocator(constructorId, newInstance);
            } catch (Exception e2) {
                try {
                    Method newInstance = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    newInstance.setAccessible(true);
                    allocator = new reflection.StreamAllocator(newInstance);
                } catch (Exception e3) {
                    allocator = new reflection.UnsupportedAllocator();
                }
            }
        }

        this.primary = allocator;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
