/*
 * Adds each page the subclass builds to the pager's container and removes it again on destroy. The
 * page view itself is the key object, which isViewFromObject compares by identity.
 */
package e.app.core.widget.rollpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.galvovex.changchunjiazhihui.widget.RollViewPager.RollPagerView;

/**
 * Pages of a RollPagerView, each built by getView.
 */
public abstract class RollPagerAdapter extends PagerAdapter {

    public RollPagerView rollPagerView;

    public RollPagerAdapter(RollPagerView rollPagerView) {
        this.rollPagerView = rollPagerView;
    }

    public abstract View getView(ViewGroup container, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so no
        // page built earlier by getView is kept.
        return POSITION_NONE;
    }
}
