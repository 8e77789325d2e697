/*
 * Extends BaseView with one callback that receives an Account and an unnamed boolean flag.
 */
package app.membercenter.callback;

import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;

import app.base.BaseView;

public interface LoginCompleteListener extends BaseView {
    void loginComplete(Account account, boolean b);
}
