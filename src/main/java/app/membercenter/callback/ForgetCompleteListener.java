/*
 * Extends BaseView with one callback that hands an Account to the implementer.
 */
package app.membercenter.callback;

import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;

import app.base.BaseView;

public interface ForgetCompleteListener extends BaseView {
    void  forgetComplete(Account account);
}
