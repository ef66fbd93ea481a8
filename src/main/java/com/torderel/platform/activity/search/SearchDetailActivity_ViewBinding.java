/*
 * Connects SearchDetailActivity's annotated fields to views found under a root view, and routes
 * taps on the back arrow and the unbind button to the activity's onClick. The constructor does all
 * lookups at once, and unbind undoes them, clearing each field and listener so the views no longer
 * hold the activity.
 */
package com.torderel.platform.activity.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class SearchDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; its null state marks the binding as already cleared.
   */
  private SearchDetailActivity target;

  /**
   * The two clickable views are kept apart from the fields so unbind can detach their listeners
   * after the fields are cleared.
   */
  private View backView;

  private View unbindTerminalView;

  /**
   * Each lookup is required: a missing id or a view of the wrong class fails, and the quoted
   * description names the field involved.
   */
  public SearchDetailActivity_ViewBinding(final SearchDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores a tap that comes right after another, which keeps double
    // taps from finishing twice or sending two unbind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", TextView.class);
    target.describe1 = Utils.findRequiredViewAsType(source, R.id.describe1, "field 'describe1'", TextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", TextView.class);
    target.describe2 = Utils.findRequiredViewAsType(source, R.id.describe2, "field 'describe2'", TextView.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
    target.type3 = Utils.findRequiredViewAsType(source, R.id.type3, "field 'type3'", TextView.class);
    target.describe3 = Utils.findRequiredViewAsType(source, R.id.describe3, "field 'describe3'", TextView.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layout4'", LinearLayout.class);
    target.type4 = Utils.findRequiredViewAsType(source, R.id.type4, "field 'type4'", TextView.class);
    target.describe4 = Utils.findRequiredViewAsType(source, R.id.describe4, "field 'describe4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unbindTerminal, "field 'unbindTerminal' and method 'onClick'");
    target.unbindTerminal = Utils.castView(view, R.id.unbindTerminal, "field 'unbindTerminal'", Button.class);
    unbindTerminalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchDetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.back = null;
    target.title = null;
    target.name = null;
    target.describe = null;
    target.money = null;
    target.layout1 = null;
    target.type1 = null;
    target.describe1 = null;
    target.layout2 = null;
    target.type2 = null;
    target.describe2 = null;
    target.layout3 = null;
    target.type3 = null;
    target.describe3 = null;
    target.layout4 = null;
    target.type4 = null;
    target.describe4 = null;
    target.unbindTerminal = null;

    // Removing the listeners drops the views' last path back to the activity through the click
    // lambdas.
    backView.setOnClickListener(null);
    backView = null;
    unbindTerminalView.setOnClickListener(null);
    unbindTerminalView = null;
  }
}
