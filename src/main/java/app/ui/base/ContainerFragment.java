package app.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galvovex.changchunjiazhihui.R;

public class ContainerFragment extends BaseFragment {

	public ViewGroup container;

    public LinearLayout contentLayout;

    @Override
	public void U() {
		super.U();
		if (container != null) {
			// Removes the child views and drops the reference so the views are not held after this
			// point.
			container.removeAllViews();
			container = null;
		}
	}

	public void hideContentLayout() {
		if (contentLayout != null) {
			contentLayout.setVisibility(View.GONE);
		}
	}

    public void showContentLayout() {
		// container must already be set, or this call throws NullPointerException.
		contentLayout = (LinearLayout) container.findViewById(R.id.content_layout);
		if (contentLayout != null) {
            contentLayout.setBackgroundDrawable(y().getDrawable(R.color.paper_layout_bg));
			contentLayout.setVisibility(View.VISIBLE);
		}
	}

}
