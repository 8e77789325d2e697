/*
 * Extends BaseView with one callback that receives a phone number string.
 */
package app.membercenter.callback;

import app.base.BaseView;

public interface VerifyListener extends BaseView {
    void verifyResult(String phone);
}
