/*
 * Extends BaseView with five callbacks: four carry a result string, and one carries an Account
 * together with a JSON string.
 */
package app.membercenter.callback;

import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;

import app.base.BaseView;

public interface RegisterListener extends BaseView {
    void loadvalidateCode(String result);
    void loadVoiceCode(String result);
    void registComplete(Account account,String json);
    void registInvitedCode(String result);
    void forgetPwd(String result);
}
