/*
 * Registers this plugin as the handler for the path provider channels when attached to an engine,
 * and clears those channels on detach by passing null. Setup failures are logged rather than
 * rethrown, and the binding's context is stored afterwards in either case.
 */
package plugin.channel;

import android.content.Context;
import android.util.Log;

import engine.FlutterPlugin;
import engine.FlutterPluginBinding;

import messages.BinaryMessenger;

public class PathProviderPlugin implements FlutterPlugin {
    public Context context;

    @Override
    public final void onAttachedToEngine(final FlutterPluginBinding binding) {
        final BinaryMessenger messenger = binding.messenger;
        try {
            PigeonHelpers.setUpPathProviderApi(messenger, this);
        } catch (Exception ex) {
            Log.e("PathProviderPlugin", "Received exception while setting up PathProviderPlugin", ex);
        }
        this.context = binding.context;
    }

    @Override
    public final void onDetachedFromEngine(final FlutterPluginBinding binding) {
        PigeonHelpers.setUpPathProviderApi(binding.messenger, null);
    }
}
