package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.memberCenter.beans.Account;

import butterknife.ButterKnife;

/**
 * A fragment built from hooks: initArguments gets its arguments, getLayoutId names its layout,
 * which is bound with ButterKnife before initViews. loadData runs once, the first time the
 * fragment is shown to the user; onLazyResume and onLazyPause follow each time it is shown or
 * hidden (resumed and visible, as a ViewPager page or on its own).
 */
public class LazyFragment extends Fragment {

    public static String TAG = "LazyFragment";

    public Context context;
    public Activity activity;
    public View rootView;
    public boolean isVisibleToUser = true;
    private boolean dataLoaded;
    private boolean shown;

    public void initArguments(Bundle arguments) {
    }

    public int getLayoutId() {
        return 0;
    }

    public void initViews() {
    }

    public void loadData() {
    }

    public void onLazyResume() {
    }

    public void onLazyPause() {
    }

    /** The signed-in account, or null. */
    public Account loadAccount() {
        return ReaderApplication.getInstace().getAccountInfo();
    }

    public Account getAccountInfo() {
        return loadAccount();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            initArguments(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        updateShown();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateShown();
    }

    private void updateShown() {
        boolean nowShown = isResumed() && isVisibleToUser && rootView != null;
        if (nowShown == shown) {
            return;
        }
        shown = nowShown;
        if (shown) {
            if (!dataLoaded) {
                dataLoaded = true;
                loadData();
            }
            onLazyResume();
        } else {
            onLazyPause();
        }
    }
}
