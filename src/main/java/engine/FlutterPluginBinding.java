/*
 * An immutable holder; HostExample builds one from Robolectric's application and an
 * EngineMessenger.
 */
package engine;

import android.content.Context;

/**
 * What a plugin is handed when it is attached: the app's Context and the engine's messenger.
 */
public final class FlutterPluginBinding {
    public final Context context;
    public final messages.BinaryMessenger messenger;

    public FlutterPluginBinding(Context context, messages.BinaryMessenger messenger) {
        this.context = context;
        this.messenger = messenger;
    }
}
