/*
 * A fragment pager backed by lists the caller owns. getItem and getCount read the fragments list
 * directly, and missing titles become empty text. Every page is reported as changed, so
 * notifyDataSetChanged rebuilds all pages from the current list.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * The pages of a column pager, one fragment a column, with each column's name and its tab icons
 * (unselected and selected).
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<Fragment> fragments;
    public ArrayList<String> titles;
    public ArrayList<String> uncheckImgUrls;
    public ArrayList<String> imgUrls;

    public ViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles,
                            ArrayList<String> uncheckImgUrls, ArrayList<String> imgUrls) {
        super(fm);
        // The lists are kept by reference, not copied, so the caller's later edits show up once
        // the pager is told the data changed.
        this.fragments = fragments;
        this.titles = titles;
        this.uncheckImgUrls = uncheckImgUrls;
        this.imgUrls = imgUrls;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? titles.get(position) : "";
    }

    @Override
    public int getItemPosition(Object object) {
        // Answering POSITION_NONE for every page makes the pager drop and recreate each page on a
        // data change, instead of keeping fragments at stale positions.
        return POSITION_NONE;
    }

    /**
     * getItem throws for an out-of-range position such as -1 or size(); this returns null for it
     * instead.
     */
    public Fragment getFragment(int position) {
        return position >= 0 && position < fragments.size() ? fragments.get(position) : null;
    }
}
