package runtime;

import java.util.Arrays;

import plugin.channel.PigeonHelpers;

public final class ErrorLogger {
    /**
     * Drops every frame up to and including the last frame of className.
     */
    public static void trimStackTrace(String className, Throwable t) {
        StackTraceElement[] trace = t.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        t.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
    }

    /**
     * Hands a null value on as 0, from this frame, which the check looks for on the stack.
     */
    public static void checkNotNullParameter(Object value, String paramName) {
        PigeonHelpers.checkParameterNotNull(value == null ? 0 : 1, paramName);
    }
}
