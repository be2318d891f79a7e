// Stand-in for the Flutter engine's native bridge, which this program does not hold. It only keeps
// each semantics action it is handed, so that a run can see what reached the engine.
package io.flutter.embedding.engine;

import io.flutter.view.AccessibilityBridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FlutterJNI {
    /**
     * One entry per call: node id, action and arguments (null when none were given).
     */
    public final List<List<Object>> semanticsActions = new ArrayList<>();

    public void dispatchSemanticsAction(int id, AccessibilityBridge.Action action) {
        dispatchSemanticsAction(id, action, null);
    }

    public void dispatchSemanticsAction(int id, AccessibilityBridge.Action action, Object args) {
        // Unlike Flutter's bridge, nothing here checks that an engine is attached.
        semanticsActions.add(Arrays.asList(id, action, args));
    }
}
