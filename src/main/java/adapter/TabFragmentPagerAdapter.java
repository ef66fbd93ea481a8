/*
 * Pages a fixed list of TagTabFragment instances in a ViewPager; the pager asks getItem only when
 * a page's fragment is not already held by the FragmentManager.
 */
package adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torderel.platform.base.TagTabFragment;

import java.util.List;

/**
 * 主页底部各标签页（首页、查询、我的）的分页适配器。
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<TagTabFragment> fragments;

    public TabFragmentPagerAdapter(FragmentManager fm, List<TagTabFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem is not called.
        return fragments == null ? 0 : fragments.size();
    }
}
