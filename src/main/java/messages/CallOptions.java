/*
 * CallDispatcher turns each of these into a success envelope, an error envelope or a null reply.
 */
package messages;

/**
 * Answers a method call.
 */
public interface CallOptions {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
