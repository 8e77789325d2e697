package app.feedback.view;

/**
 * The WeChat activity page: its presenter hands it the answer to a subscription it sent.
 */
public interface WxSubMsgView {

    void sendWxSubMsgResult(String result);
}
