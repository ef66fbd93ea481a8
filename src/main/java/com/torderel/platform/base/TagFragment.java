/*
 * Fragment that shows a row of tab views above a paging container, with each tab backed by a
 * TagTabFragment page. Subclasses call addTab for each page after onCreateView has bound the
 * views, then call setupViewPager. That installs the adapter, disables swiping and keeps every
 * page loaded. A tab click only moves the pager; the pager's onPageSelected then calls
 * setCurrentTab, which unselects the old tab, updates currentIndex and notifies the new tab. Tab
 * views are found again by their tag, which is the integer index passed to addTab.
 */
package com.torderel.platform.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.TabFragmentPagerAdapter;
import com.torderel.openmerchantsdk.base.BaseFragment;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torderel.platform.R;
import com.torderel.platform.ui.CustomViewPager;
import com.torderel.platform.ui.FadePageTransformer;

import java.util.ArrayList;
import java.util.List;

public class TagFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_container)
    CustomViewPager mVpContainer;
    @BindView(R.id.ll_tab_bar)
    LinearLayout mLlTabBar;

    private List<TagTabFragment> tagFragments;
    private int currentIndex;
    private TabClickListener tabClickListener;
    private Unbinder unbinder;
    private View rootView;

    /**
     * Fallback tab view that shows its index as text, for example "2" for index 2.
     */
    private View createDefaultTabView(Context context, final int index) {
        TextView defaultTabView = new TextView(context);
        defaultTabView.setText(String.valueOf(index));
        return defaultTabView;
    }

    /**
     * 切换 tag tab
     *
     * @param index 要切换的位置
     * @param view  新选中的 tab view
     */
    private void switchTab(int index, View view) {
        // List.get throws IndexOutOfBoundsException for an index outside the list before this
        // check runs; the null check only catches a null entry.
        TagTabFragment tagTabFragment = tagFragments.get(index);
        if (tagTabFragment == null) {
            throw new IllegalAccessError("has no tag in tab group!");
        }
        // This must run before currentIndex changes, because unselectCurrentTab reads the old
        // index to find the tab it notifies.
        unselectCurrentTab();
        if (rootView != null && rootView.getVisibility() != View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
        }
        currentIndex = index;
        // Keeps the pager in step when setCurrentTab is called directly rather than from a page
        // change.
        mVpContainer.setCurrentItem(currentIndex);
        tagTabFragment.onTabSelected(view);
    }

    private void unselectCurrentTab() {
        TagTabFragment currentTabFragment = tagFragments.get(currentIndex);
        if (currentTabFragment == null) {
            return;
        }
        // findViewWithTag compares with equals, so the boxed Integer index set in addTab matches
        // here.
        View view = mLlTabBar.findViewWithTag(currentIndex);
        currentTabFragment.onTabUnselected(view);
    }

    protected void addTab(TagTabFragment tab, Context context, int index, LayoutInflater inflater) {
        if (tagFragments == null) {
            tagFragments = new ArrayList<>();
        }
        // Inserting at an index shifts later entries, but tab views that were already added keep
        // their old tags. Tabs should therefore be added in order 0, 1, 2 so that the list
        // positions and the tags agree.
        tagFragments.add(index, tab);

        View tabView = tab.createTabView(context, inflater, mLlTabBar);
        // A tab that builds no view of its own gets a numbered TextView instead.
        if (tabView == null) {
            tabView = createDefaultTabView(context, index);
        }
        tab.setTagFragment(this);
        tabView.setTag(index);
        mLlTabBar.addView(tabView);
        // A single listener instance is shared by every tab view.
        if (tabClickListener == null) {
            tabClickListener = new TabClickListener();
        }
        tabView.setOnClickListener(tabClickListener);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public TagTabFragment getTagFragment(int index) {
        if (tagFragments == null) {
            return null;
        }
        return tagFragments.get(index);
    }

    /**
     * Call this after all addTab calls, because tagFragments is created in addTab. The adapter
     * gets that list, and the offscreen limit equals its size: with 4 tabs, up to 4 pages on each
     * side stay loaded, so none is ever dropped.
     */
    protected void setupViewPager() {
        mVpContainer.setPagingEnabled(false);
        mVpContainer.setAdapter(new TabFragmentPagerAdapter(getChildFragmentManager(), tagFragments));
        mVpContainer.setPageTransformer(true, new FadePageTransformer());
        mVpContainer.addOnPageChangeListener(this);
        mVpContainer.setOffscreenPageLimit(tagFragments.size());
    }

    public void setCurrentTab(int index) {
        // A negative index is rejected with an exception before any lookup is made.
        if (index < 0) throw new NullPointerException();
        switchTab(index, mLlTabBar.findViewWithTag(index));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so the pager and tab bar must not be used after the view
        // is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        onLowMemoryCleanup();
    }

    private void onLowMemoryCleanup() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class TabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Each tag is the Integer index set in addTab. Clicks on the current tab are ignored,
            // and the actual switch happens later in onPageSelected.
            int position = (int) v.getTag();
            if (position < 0 || position == currentIndex) {
                return;
            }
            mVpContainer.setCurrentItem(position);
        }
    }
}
