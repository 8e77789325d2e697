package app.content.view;

import com.galvovex.changchunjiazhihui.newsdetail.bean.LivingResponse;

import app.base.BaseView;

/**
 * A live-report list: its presenter hands it each page of the report through showLivingData. A
 * view that takes it as showLiving gets it there.
 */
public interface LivingView extends BaseView {

    default void showLivingData(LivingResponse response) {
        showLiving(response);
    }

    default void showLiving(LivingResponse response) {
    }
}
