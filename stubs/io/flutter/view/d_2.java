// Stand-in for the Flutter engine's semantics actions: a few of its constants.
package io.flutter.view;

public enum d_2 {
    TAP,
    LONG_PRESS,
    SET_TEXT
}
