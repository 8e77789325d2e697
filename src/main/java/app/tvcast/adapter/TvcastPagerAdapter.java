package app.tvcast.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import c.k.a.e_2;
import c.k.a.i_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are the given fragments in order. The list is held by reference, not copied.
 */
public class TvcastPagerAdapter extends i_2 {

    private List<Fragment> fragments = new ArrayList<>();

    public TvcastPagerAdapter(e_2 fm, List<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }

    @Override
    public int a() {
        // A null list counts as zero pages.
        return fragments ==null ? 0 :fragments.size();
    }

    @Override
    public Fragment c(int position) {
        // An out-of-range position yields null instead of throwing.
        if (fragments!=null && position<fragments.size()){
            return fragments.get(position);
        }
        return null;
    }

    //返回 POSITION_NONE，刷新时重建页面
    @Override
    public int a(Object object) {
        return -2;
    }

    @Override
    public CharSequence a(int position) {
        return "";
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {

    }

}
