/*
 * Takes the answer to one message; the value may be null.
 */
package platform;

public interface Reply {
    void reply(Object reply);
}
