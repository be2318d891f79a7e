/*
 * Receives the binding when a plugin joins an engine and again when it leaves.
 */
package engine;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);
}
