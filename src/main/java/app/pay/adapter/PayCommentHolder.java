/*
 * Looks up the five views of one payment row once, in the constructor, so a list adapter can fill
 * them again without searching the row each time. A view whose id is missing from the row's layout
 * stays null.
 */
package app.pay.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.changchunjiazhihui.R;

/**
 * The views of one row of the user's payments.
 */
public class PayCommentHolder {

    public LinearLayout amountLayout;
    public TextView amountText;
    public TextView statusText;
    public TextView timeText;
    public TextView titleText;

    public PayCommentHolder(View view) {
        amountLayout = view.findViewById(R.id.pay_comment_amount_lay);
        amountText = view.findViewById(R.id.pay_comment_amount_tv);
        statusText = view.findViewById(R.id.pay_comment_status_tv);
        timeText = view.findViewById(R.id.pay_comment_time_tv);
        titleText = view.findViewById(R.id.pay_comment_title_tv);
    }
}
