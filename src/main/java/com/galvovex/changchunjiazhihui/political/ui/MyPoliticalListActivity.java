/*
 * Shows one fragment in a container, and the extras decide which. handleExtras stores the whole
 * bundle, the column name used as the title, and the ask-mode flag. initViews reads those fields,
 * builds either the ask form or the list, gives it the same bundle as arguments and commits it.
 * The toolbar's right text is shown and wired to submit the form only in ask mode.
 */
package com.galvovex.changchunjiazhihui.political.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.base.BaseActivity;

/**
 * Hosts a political page on its own: the list of a political column or of the user's own
 * questions (AskPoliticalFragment), or, with "isAskQuesPolitical", the ask form
 * (AskQuestionFragment), which the toolbar's submit button sends.
 */
public class MyPoliticalListActivity extends BaseActivity {
    public Bundle extras;
    public String columnName;
    public boolean isAskQuesPolitical;
    public AskQuestionFragment askQuestionFragment;

    @Override
    public void handleExtras(Bundle bundle) {
        extras = bundle;
        columnName = bundle.getString("columnName");
        // A missing flag counts as false, so an intent without it opens the list.
        isAskQuesPolitical = bundle.getBoolean("isAskQuesPolitical", false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_political_list;
    }

    @Override
    public void initViews() {
        Fragment fragment;
        if (isAskQuesPolitical) {
            askQuestionFragment = new AskQuestionFragment();
            fragment = askQuestionFragment;
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field keeps the AskQuestionFragment type, so submit can be called here,
                    // which the local Fragment variable would not allow.
                    askQuestionFragment.submit();
                }
            });
        } else {
            fragment = new AskPoliticalFragment();
        }
        // Both fragments receive the activity's extras unchanged, columnName included.
        fragment.setArguments(extras);
        // replace removes whatever fragment the container already holds before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_political_container, fragment).commit();
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public String getTitleText() {
        return columnName;
    }
}
