/*
 * Callback contract with a no-argument completion and an overload that carries a string code.
 */
package app.callback;

public interface Callback2 {
    void onComplete();

    void onComplete(String code);
}
