package app.topic.view;

import app.base.view.BaseView;

/**
 * Adds nothing to BaseView and serves only as a type.
 */
public interface TopicPublishView extends BaseView{
}
