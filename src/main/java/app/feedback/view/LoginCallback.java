package app.feedback.view;

/**
 * Gets the answers of the shop's sign-in requests (the answer's text, or the failure message):
 * the login request, and the token request, which a screen takes as onTokenResult or as
 * onInitTokenResult.
 */
public interface LoginCallback {

    void onLoginResult(String accountInfo);

    default void onTokenResult(String accountInfo) {
        onInitTokenResult(accountInfo);
    }

    default void onInitTokenResult(String accountInfo) {
    }
}
