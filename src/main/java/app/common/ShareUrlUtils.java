package app.common;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;

import app.share.AppConfig;

/**
 * The address of the invite-code page for the signed-in account (uid 0, no code and no invites
 * without one).
 */
public class ShareUrlUtils {

    public static String getInviteCodeUrl() {
        Account account = ReaderApplication.getInstace().getAccountInfo();
        int uid = account != null ? account.getUid() : 0;
        String code = account != null && account.inviteCode != null ? account.inviteCode : "";
        int inviteNum = account != null ? account.getInviteNum() : 0;
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        return AppConfig.getInstance().getBaseUrl() + "/invitecode?sid=" + sid + "&uid=" + uid + "&code=" + code
                + "&inviteNum=" + inviteNum;
    }
}
