/*
 * Serves a supplied list of fragments as pages, with FragmentStatePagerAdapter saving and
 * restoring page state. Because every item reports POSITION_NONE, a data refresh rebuilds each
 * page rather than keeping the old fragment.
 */
package app.tvcast.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TvcastPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public TvcastPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return fragments ==null ? 0 :fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // An out-of-range position or a null list returns null rather than throwing.
        if (fragments!=null && position<fragments.size()){
            return fragments.get(position);
        }
        return null;
    }

    //返回 POSITION_NONE，刷新时重建页面
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page gets an empty title.
        return "";
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}
