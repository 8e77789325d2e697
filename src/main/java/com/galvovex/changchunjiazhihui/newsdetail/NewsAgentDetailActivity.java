/*
 * Shows a news item's detail page on top of the content activity it extends, adding a themed top
 * bar with a title, a back button and a share button. onCreate inflates the layout, initViews
 * colours the bar, and then the JSON held by the parent goes to onLoaded, which sets the title and
 * wires up sharing. showView runs last. The share handler and the three static URL helpers all
 * read the parent's getUrl(), so sharing needs both a title and that URL.
 */
package com.galvovex.changchunjiazhihui.newsdetail;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.stonesun.newssdk.activity.ContentViewActivity;

import app.common.BitmapUtils;
import app.common.StatusBarUtils;
import app.share.ShareHelper;
import lib.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsAgentDetailActivity extends ContentViewActivity {
    /**
     * Evaluated when the activity object is constructed, before onCreate runs; initViews later
     * reads its themeGray and themeColor.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public ImageView backBtn;
    public TextView titleTv;
    public TextView shareTv;

    /**
     * Android creates activities through the public no-argument constructor, which passes an empty
     * string to the parent.
     */
    public NewsAgentDetailActivity() {
        super("");
    }

    public NewsAgentDetailActivity(String value) {
        super(value);
    }

    /**
     * All three helpers return the same getUrl() value; the share handler uses them as separate
     * checks on that one URL.
     */
    public static String getPageUrl(NewsAgentDetailActivity activity) {
        return activity.getUrl();
    }

    public static String getContentUrl(NewsAgentDetailActivity activity) {
        return activity.getUrl();
    }

    public static String getLinkUrl(NewsAgentDetailActivity activity) {
        return activity.getUrl();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.stonesun_app_content);
        this.initViews();
        this.bindBackClick();
        // Runs after initViews, since onLoaded writes into titleTv and shareTv and needs those
        // views already found.
        this.onLoaded(super.getJson());
        super.showView();
    }

    public void onLoaded(String json) {
        Logger2.log("onLoaded","onLoadedjson==========="+json);
        // Null JSON skips everything, leaving the title blank and the share button with no
        // listener.
        if (json != null) {
            try {
                JSONObject e = new JSONObject(json);
                // optString returns "" for a missing key, so an item with no title still parses,
                // but its share click then does nothing.
                String title = e.optString("title");
                String newsId = e.optString("itemid");
                String shareImgUrl = e.optString("shareimg");
                Logger2.log("TAG","shareImgUrl===="+shareImgUrl);
                this.shareClickListener(title, shareImgUrl,newsId);
                // Rebinding does no harm: setOnClickListener replaces the listener set in onCreate
                // rather than adding a second one.
                this.bindBackClick();
                this.titleTv.setText(title);
            } catch (JSONException ex) {
                // Only the JSONObject constructor throws here, so malformed JSON leaves no title
                // and no share action, as with null input.
                ex.printStackTrace();
            }
        }

    }

    public final void initViews() {
        backBtn =  findViewById(R.id.lldetail_back);
        RelativeLayout topParentLayout = (RelativeLayout) findViewById(R.id.top_parent_layout);
        View viewToolbarBottomLine = (View) findViewById(R.id.view_toolbar_bottom_line);
        titleTv=(TextView)findViewById(R.id.agent_title);
        shareTv = (TextView) findViewById(R.id.img_btn_detail_share);
        shareTv.setText("分享");
        shareTv.setVisibility(View.VISIBLE);
        GradientDrawable drawable_common = new GradientDrawable();
        GradientDrawable drawable_press = new GradientDrawable();
        // themeGray == 1 selects a fixed grey palette from resources. Any other value uses
        // themeColor, which Color.parseColor must accept (for example "#FF0000"); otherwise it
        // throws IllegalArgumentException.
        if (themeData.themeGray == 1) {
            shareTv.setTextColor(getResources().getColor(R.color.one_key_grey));
            drawable_common.setColor(getResources().getColor(R.color.one_key_grey));
            drawable_press.setColor(getResources().getColor(R.color.selector_press));
            // The back button's state list is built from the normal fill plus the shared pressed
            // colour for the remaining three state arguments.
            backBtn.setBackgroundDrawable( BitmapUtils.createStateListDrawable(this,drawable_common,drawable_press,drawable_press,drawable_press));
            topParentLayout.setBackgroundDrawable(this.getResources().getDrawable(R.color.one_key_grey));
            viewToolbarBottomLine.setBackgroundDrawable(this.getResources().getDrawable(R.color.one_key_grey));
            shareTv.setBackgroundDrawable(this.getResources().getDrawable(R.color.one_key_grey));
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.one_key_grey), 0);

        } else {
            shareTv.setTextColor(Color.WHITE);
            drawable_common.setColor(Color.parseColor(themeData.themeColor));
            drawable_press.setColor(getResources().getColor(R.color.selector_press));
            backBtn.setBackgroundDrawable( BitmapUtils.createStateListDrawable(this,drawable_common,drawable_press,drawable_press,drawable_press));
            topParentLayout.setBackgroundColor(Color.parseColor(themeData.themeColor));
            viewToolbarBottomLine.setBackgroundColor(Color.parseColor(themeData.themeColor));
            shareTv.setBackgroundColor(Color.parseColor(themeData.themeColor));
            StatusBarUtils.setStatusBarColor(this, Color.parseColor(themeData.themeColor), 0);
        }
    }

    /**
     * 绑定返回按钮
     */
    public final void bindBackClick() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // finish() closes only this activity and returns to whatever is below it on the
                // back stack.
                NewsAgentDetailActivity.this.finish();
            }
        });
    }

    public void shareClickListener(final String title, final String shareImgUrl, final String newsId) {
        if (this.shareTv != null) {
            this.shareTv.setClickable(true);
            this.shareTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Logger2.log("onLoaded","shareClickListener shareClickListener!!");
                    // getPageUrl is checked for null and getContentUrl for emptiness; both return
                    // getUrl(), so the URL must be non-null and non-empty. Example: title "Flood
                    // warning" with URL "" shares nothing.
                    if (title != null && !title.equals("") && NewsAgentDetailActivity.getPageUrl(NewsAgentDetailActivity.this) != null && !NewsAgentDetailActivity.getContentUrl(NewsAgentDetailActivity.this).equals("")) {
                            // The caption joins three string resources (left text, app name, right
                            // text). The description is passed empty, and the link is the same URL
                            // checked above.
                            ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext()).shareWebPage(NewsAgentDetailActivity.this.getResources().getString(R.string.share_left_text) + NewsAgentDetailActivity.this.getResources().getString(R.string.app_name) + NewsAgentDetailActivity.this.getResources().getString(R.string.share_right_text), title, "", shareImgUrl, NewsAgentDetailActivity.getLinkUrl(NewsAgentDetailActivity.this), null);
                    }
                }
            });
        }

    }

}
