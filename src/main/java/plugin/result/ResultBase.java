/*
 * An abstract operation that reads its arguments by name and replies through the ResultSink
 * methods that subclasses implement.
 */
package plugin.result;

/**
 * An operation: a method with arguments, whose replies go to a ResultSink.
 */
public abstract class ResultBase implements ResultSink {
    public abstract Object argument(String field);

    public abstract String getMethod();

    public abstract boolean hasTransactionId();

    /**
     * True only when the "enabled" argument is Boolean.TRUE.
     */
    public boolean isEnabled() {
        // A missing or null enabled argument, or the string "true", gives false.
        return Boolean.TRUE.equals(argument("enabled"));
    }
}
