/*
 * Base for the pages hosted by TagFragment. Each page supplies its own tab view and receives a
 * back reference through setTagFragment. When TagFragment switches pages, it calls onTabSelected
 * and onTabUnselected with the matching tab view.
 */
package com.torderel.platform.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.openmerchantsdk.base.BaseFragment;

public abstract class TagTabFragment extends BaseFragment{

    /**
     * Reset to false in onDestroy; nothing here ever sets it to true.
     */
    protected boolean created = false;
    private TagFragment tagFragment;

    public void setTagFragment(TagFragment tagFragment) {
        this.tagFragment = tagFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        created = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * May return null, in which case TagFragment shows a TextView numbered with the tab's index.
     */
    public abstract View createTabView(Context context, LayoutInflater inflater, View tabBar);

    protected void onTabSelected(View selectedTabView) {

    }

    protected void onTabUnselected(View currentTabView) {

    }
}
