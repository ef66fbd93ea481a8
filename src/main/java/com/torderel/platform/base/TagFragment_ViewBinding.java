/*
 * ButterKnife binding for TagFragment: the constructor finds the pager and the tab bar in the
 * given root view and assigns them to the fragment's fields, and unbind sets those fields back to
 * null.
 */
package com.torderel.platform.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.CustomViewPager;

public class TagFragment_ViewBinding implements Unbinder {
  private TagFragment target;

  public TagFragment_ViewBinding(TagFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field if the id is missing or the
    // view has the wrong type.
    target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", CustomViewPager.class);
    target.mLlTabBar = Utils.findRequiredViewAsType(source, R.id.ll_tab_bar, "field 'mLlTabBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TagFragment target = this.target;
    // Calling unbind a second time throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpContainer = null;
    target.mLlTabBar = null;
  }
}
