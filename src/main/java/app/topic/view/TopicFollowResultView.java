/*
 * Receives follow outcomes; TopicFollowPresenter passes "" on failure, along with the type.
 */
package app.topic.view;

import app.base.BaseView;

public interface TopicFollowResultView extends BaseView {
    void followResult(String result, int type);
}
