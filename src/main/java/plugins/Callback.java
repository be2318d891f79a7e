/*
 * A marker interface with no methods.
 */
package plugins;

public interface Callback {
}
