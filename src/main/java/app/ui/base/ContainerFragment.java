/*
 * Extends BaseFragment with a container view, a content layout that can be shown or hidden, and a
 * choice of placeholder picture. showContentLayout looks the content layout up inside container,
 * so container must be set first. hideContentLayout affects only a layout found by an earlier
 * show. onDestroyView empties the container and drops the reference, so a later show needs
 * container to be set again.
 */
package app.ui.base;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;
import com.galvovex.changchunjiazhihui.ThemeData;

import java.io.File;

import app.common.BitmapUtils;
import app.common.StringUtils2;
import app.util.AppPaths;

public class ContainerFragment extends BaseFragment {

	public ViewGroup container;

    public LinearLayout contentLayout;

    @Override
	public void onDestroyView() {
		super.onDestroyView();
		if (container != null) {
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
		// Throws NullPointerException when container is unset or has already been cleared by
		// onDestroyView.
		contentLayout = (LinearLayout) container.findViewById(R.id.content_layout);
		if (contentLayout != null) {
            // Each show resets the background to the paper_layout_bg colour before the layout is
            // made visible.
            contentLayout.setBackgroundDrawable(getResources().getDrawable(R.color.paper_layout_bg));
			contentLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The theme's placeholder picture when it names one that is on disk, else the bundled one.
	 */
	public Drawable getPlaceholderDrawable() {
		// The cast requires the application object to be a ThemeData.
		ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
		File file = new File(AppPaths.bitmapDir + "/bitmap_md43.png");
		// The file checked is always the fixed bitmap_md43.png in the bitmap directory.
		// placeholderImg only has to be non-empty; its value is never used to build the path.
		if (!StringUtils2.isEmpty(theme.placeholderImg) && file.exists()) {
			return new BitmapDrawable(getResources(), BitmapUtils.decodeRotatedFile(file.getPath()));
		}
		return getResources().getDrawable(R.drawable.list_image_default);
	}

}
