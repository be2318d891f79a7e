// Stand-in for the Flutter engine's accessibility bridge: only its semantics actions, a few of them.
package io.flutter.view;

public final class AccessibilityBridge {
    /**
     * These constants carry no int value, unlike Flutter's, where each action has one.
     */
    public enum Action {
        TAP,
        LONG_PRESS,
        SET_TEXT
    }
}
