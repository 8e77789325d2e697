/*
 * Keeps the avatar, nickname and pay-time views of one payer row, found once when the holder is
 * built, for the adapter to fill.
 */
package app.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.changchunjiazhihui.R;

/**
 * The views of one row of an article's payers.
 */
public class PayUserListHolder {

    public ImageView faceImage;
    public TextView nickNameText;
    public TextView payTimeText;

    public PayUserListHolder(View view) {
        faceImage = view.findViewById(R.id.pay_user_face_iv);
        nickNameText = view.findViewById(R.id.pay_user_nickname_tv);
        payTimeText = view.findViewById(R.id.pay_user_time_tv);
    }
}
