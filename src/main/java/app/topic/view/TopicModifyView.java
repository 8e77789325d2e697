/*
 * Extends BaseView without adding methods; TopicDiscussModifyPresenter's constructor takes it.
 */
package app.topic.view;

import app.base.BaseView;

public interface TopicModifyView extends BaseView{
}
