/*
 * Links MerchantCountActivity's fields to the views of its inflated layout, and later releases
 * them. The constructor looks up each view by resource id, checks its type and stores it on the
 * activity. Only the back button also gets a click listener, which forwards to the activity's
 * onClick. unbind may run only once; after it, the activity's view fields are null.
 */
package com.torderel.platform.activity.search;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.torderel.platform.R;

public class MerchantCountActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that call can null the activity's fields; a null here marks the bindings
   * as already cleared.
   */
  private MerchantCountActivity target;

  /**
   * Kept apart from target.back because unbind nulls that field first and still needs this
   * reference to remove the listener.
   */
  private View viewBack;

  public MerchantCountActivity_ViewBinding(final MerchantCountActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, with the description string in the message;
    // castView throws the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The anonymous listener captures target, so this view keeps the activity reachable until
    // unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'title'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'mLineChart'", LineChart.class);
    target.AllCount = Utils.findRequiredViewAsType(source, R.id.all_count, "field 'AllCount'", TextView.class);
    target.addCount = Utils.findRequiredViewAsType(source, R.id.add_count, "field 'addCount'", TextView.class);
    target.thisWeek = Utils.findRequiredViewAsType(source, R.id.thisWeek, "field 'thisWeek'", TextView.class);
    target.lastWeek = Utils.findRequiredViewAsType(source, R.id.lastWeek, "field 'lastWeek'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.rvMerchantType = Utils.findRequiredViewAsType(source, R.id.rv_merchant_type, "field 'rvMerchantType'", RecyclerView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException, because the first call already set target to null.
   */
  @Override
  public void unbind() {
    MerchantCountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.mLineChart = null;
    target.AllCount = null;
    target.addCount = null;
    target.thisWeek = null;
    target.lastWeek = null;
    target.tvMenu = null;
    target.drawerLayout = null;
    target.rvMerchantType = null;
    target.tvReset = null;
    target.tvSure = null;
    target.tvContent = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
