/*
 * Hosts the TV-cast content of one column. handleExtras takes the column from the launching
 * bundle; initViews then colours the toolbar from the application theme and places a
 * TvCastParentFragment in the frame container, passing the column's id, name and converted column
 * data as arguments, so handleExtras has to run before initViews. Rotating to landscape hides the
 * toolbar row and goes fullscreen. In landscape, both the hardware back key and the toolbar back
 * button only request portrait instead of leaving the screen.
 */
package com.galvovex.changchunjiazhihui.tvcast.ui;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;
import com.galvovex.changchunjiazhihui.base.BaseActivity;
import com.galvovex.changchunjiazhihui.welcome.beans.ColumnClassifyResponse;
import com.galvovex.changchunjiazhihui.widget.TypefaceTextView;

public class TvCastDetailsActivity extends BaseActivity {

    public FragmentManager fragmentManager;
    @Bind(R.id.tvcast_child_con)
    public FrameLayout tvcast_child_con;
    @Bind(R.id.toorbar_back_lay)
    public RelativeLayout toorbar_back_lay;
    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.img_left_navagation_back)
    public ImageView img_left_navagation_back;
    @Bind(R.id.tv_home_title)
    public TypefaceTextView tv_home_title;
    @Bind(R.id.view_toolbar_bottom_line)
    public View view_toolbar_bottom_line;

    public int toolbarColor;
    public String columnName;
    public ColumnClassifyResponse.ColumnBean column;
    /**
     * Starts as the application context cast to ThemeData and is reassigned from getApplication in
     * initTopView on Lollipop and later.
     */
    public ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @Override
    public void initViews() {
        // Passing true paints the toolbar, back button and bottom line black, whatever the theme
        // colour is.
        initTopView(true);
        addTvCastFragment();
    }

    @Override
    public boolean shouldShowBackButton() {
        return false;
    }

    @Override
    public String getTitleText() {
        return columnName;
    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.img_left_navagation_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                onBackClicked();
                break;
            default:
                break;
        }
    }


    /**
     * Picks toolbarColor from the theme: themeGray 1 gives one_key_grey, 0 parses themeColor, and
     * any other value gives black. The alpha flag then decides the painted colour: true uses
     * black, false uses toolbarColor. Below Lollipop toolbarColor is never set and stays 0, fully
     * transparent, when alpha is false.
     */
    public void initTopView(boolean alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Adding then clearing leaves translucent status off; together with
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS this lets setStatusBarColor take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            theme = ((ThemeData) getApplication());
            if (theme.themeGray == 1) {
                toolbarColor = getResources().getColor(R.color.one_key_grey);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } else if (theme.themeGray == 0) {
                // parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for
                // a themeColor it cannot parse.
                toolbarColor = Color.parseColor(theme.themeColor);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getWindow().setStatusBarColor(alpha ? getResources().getColor(R.color.black) : toolbarColor);
            } else {
                toolbarColor = getResources().getColor(R.color.black);
            }
        }
        toolbar.setBackgroundColor(alpha ? getResources().getColor(R.color.black) : toolbarColor);
        img_left_navagation_back.setBackgroundColor(alpha ? getResources().getColor(R.color.black) : toolbarColor);
        view_toolbar_bottom_line.setBackgroundColor(alpha ? getResources().getColor(R.color.black) : toolbarColor);
        // columnName is null when the bundle carried no column.
        tv_home_title.setText(columnName);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape restores the toolbar row and clears fullscreen.
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    public final void setFullScreen(boolean isFull) {
        if (isFull) {
            toorbar_back_lay.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            toorbar_back_lay.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the back key, so in landscape the first press only rotates to
        // portrait; only a press in portrait reaches the default handling in super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            if(isLand){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Applies the same landscape rule as onKeyDown to the toolbar back button; in portrait it
     * falls through to onBackPressed.
     */
    public final void onBackClicked(){
        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if(isLand){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            onBackPressed();
        }
    }


    /**
     * Requires column to have been set by handleExtras. Without the "column" extra this throws
     * NullPointerException.
     */
    public final void addTvCastFragment(){
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        TvCastParentFragment parentFragment = new TvCastParentFragment();
        Bundle extras = new Bundle();
        extras.putInt("thisAttID", column.getColumnID());
        extras.putString("theParentColumnName", column.getColumnName());
        extras.putSerializable("column", ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(column));
        parentFragment.setArguments(extras);
        // The container's view id is replaced by the column id, and the same number as a string
        // becomes the fragment tag; for a columnID of 42, the container id becomes 42 and the tag
        // "42".
        tvcast_child_con.setId(column.getColumnID());
        transaction.replace(tvcast_child_con.getId(), parentFragment, column.getColumnID() + "");

        // commit is asynchronous, so the fragment is attached on a later main-thread pass, not
        // before this method returns.
        transaction.commit();
    }

    @Override
    public void handleExtras(Bundle bundle) {
        // Without a "column" key, both column and columnName stay null.
        if(bundle.containsKey("column")){
            column = (ColumnClassifyResponse.ColumnBean) bundle.getSerializable("column");
            columnName = column.getColumnName();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.tvcast_details_activity_layout;
    }
}
