/*
 * Extends BaseView with one callback that delivers a result string.
 */
package app.membercenter.callback;

import app.base.BaseView;

public interface ModifyInfoListener extends BaseView {
    void modifyInfo(String result);
}
