/*
 * Attaches the views of an InnerBrowserActivity to its fields by resource id and detaches them
 * again. The constructor looks up each id in the given source view and checks the view's type.
 * unbind sets every field back to null and can run only once per binding.
 */
package com.torderel.platform.inner.browser;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.AdvancedWebView;

public class InnerBrowserActivity_ViewBinding implements Unbinder {
  private InnerBrowserActivity target;

  public InnerBrowserActivity_ViewBinding(InnerBrowserActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the field name
    // is included in the message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", AdvancedWebView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mRlRootContainer = Utils.findRequiredViewAsType(source, R.id.rl_root_container, "field 'mRlRootContainer'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    InnerBrowserActivity target = this.target;
    // A second unbind throws, because target was cleared to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once the binding is
    // released.
    target.mWebView = null;
    target.back = null;
    target.close = null;
    target.tvClose = null;
    target.mTvTitle = null;
    target.mRlRootContainer = null;
    target.mToolbar = null;
  }
}
