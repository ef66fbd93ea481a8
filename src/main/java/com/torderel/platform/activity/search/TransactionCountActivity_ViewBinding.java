/*
 * Binds the TransactionCountActivity layout's views into the activity's fields and wires the back
 * button, then clears them all on unbind. The constructor finds each view id under the source view
 * and casts it to the expected widget type. It also routes back-button clicks through a debouncing
 * listener to the activity's onClick. unbind may run only once: it nulls the target reference
 * first, so a second call throws IllegalStateException. It also detaches the back listener so the
 * view stops referencing the activity.
 */
package com.torderel.platform.activity.search;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class TransactionCountActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private TransactionCountActivity target;

  /**
   * Kept apart from target.back so unbind can still remove the click listener after that field has
   * been nulled.
   */
  private View viewBack;

  public TransactionCountActivity_ViewBinding(final TransactionCountActivity target,
      View source) {
    this.target = target;

    View view;
    // If the layout lacks R.id.back, the lookup fails with this description; the same view serves
    // as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing listener filters rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each lookup both finds and casts, so a missing id or a view of the wrong type raises an
    // error that names the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.seekbar_recycler, "field 'recyclerView'", RecyclerView.class);
    target.allCount = Utils.findRequiredViewAsType(source, R.id.all_count, "field 'allCount'", TextView.class);
    target.thisMonthCount = Utils.findRequiredViewAsType(source, R.id.this_month_count, "field 'thisMonthCount'", TextView.class);
    target.dayCount = Utils.findRequiredViewAsType(source, R.id.day_count, "field 'dayCount'", TextView.class);
    target.lineLayout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'lineLayout'", LinearLayout.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.rvMerchantType = Utils.findRequiredViewAsType(source, R.id.rv_merchant_type, "field 'rvMerchantType'", RecyclerView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is nulled before the fields are cleared, so
    // a repeated unbind fails fast instead of touching the activity again.
    TransactionCountActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.back = null;
    target.title = null;
    target.recyclerView = null;
    target.allCount = null;
    target.thisMonthCount = null;
    target.dayCount = null;
    target.lineLayout = null;
    target.tvMenu = null;
    target.drawerLayout = null;
    target.rvMerchantType = null;
    target.tvReset = null;
    target.tvSure = null;
    target.tvContent = null;

    // Removing the listener drops the anonymous listener's reference to the old target.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
