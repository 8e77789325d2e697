/*
 * Declares a callback interface with no methods, so implementers take on no obligations.
 */
package app.launcher.callback;

public interface Listener {
}
