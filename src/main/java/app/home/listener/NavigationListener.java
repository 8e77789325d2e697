package app.home.listener;

import com.galvovex.changchunjiazhihui.home.model.HomeWxResponse;

/**
 * The view that WxSubMsgPresenter hands the WeChat activity list to (null when it failed).
 */
public interface NavigationListener {

    void getWxActivityData(HomeWxResponse response);
}
