/*
 * Connects SearchActivity to the views of its inflated layout. The constructor finds each required
 * view by resource id, checks its type and assigns it to the matching activity field; for
 * clickable views it also installs a debounced listener. Every one of those listeners calls the
 * same target.onClick(v), so the activity must tell the clicks apart by the view it receives.
 * Clickable views are also kept in this class's own fields, because unbind first nulls the
 * activity's fields and then removes each listener through these copies. The constructor must
 * finish before unbind, and unbind may run only once.
 */
package com.torderel.platform.activity.search;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.platform.R;
import com.torderel.platform.ui.FlexRadioGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its "already cleared" marker.
   */
  private SearchActivity target;

  /**
   * This field and the other view fields below exist so unbind can reach each clickable view and
   * remove its listener. The activity has no field for parent_layout, so viewParentLayout is the
   * only reference to that view.
   */
  private View viewBack;

  private View viewTerminalEnter;

  private View viewSearchTypeLayout;

  private View viewSearchView;

  private View viewScreenLayout;

  private View viewSelectText;

  private View viewSelectText2;

  private View viewSelectText3;

  private View viewSelectText4;

  private View viewStartDate;

  private View viewEndDate;

  private View viewReset;

  private View viewConfirm;

  private View viewBottomView;

  private View viewBottomView2;

  private View viewSearchHistoryBottom;

  private View viewParentLayout;

  /**
   * A missing id or a wrong view type makes the lookup helpers throw IllegalStateException. A
   * layout change therefore fails here, at construction, instead of leaving a null field to fail
   * later.
   */
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The local view is reused for each clickable view. It is found untyped first so the same
    // reference can be cast for the field, saved for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops a click that arrives while the library's debounce flag is
    // off, so a fast double tap reaches onClick once. That flag is shared by all such listeners,
    // so a near-simultaneous tap on another bound view can also be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id terminal_iv_enter is bound to mIvTerminalEnter, so this field name does not follow
    // its id.
    view = Utils.findRequiredView(source, R.id.terminal_iv_enter, "field 'mIvTerminalEnter' and method 'onClick'");
    target.mIvTerminalEnter = Utils.castView(view, R.id.terminal_iv_enter, "field 'mIvTerminalEnter'", ImageView.class);
    viewTerminalEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_type_layout, "field 'searchTypeLayout' and method 'onClick'");
    target.searchTypeLayout = Utils.castView(view, R.id.search_type_layout, "field 'searchTypeLayout'", LinearLayout.class);
    viewSearchTypeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views such as this one are fetched with one typed lookup and get no listener,
    // so unbind needs no copy of them.
    target.searchTypeText = Utils.findRequiredViewAsType(source, R.id.search_type_text, "field 'searchTypeText'", TextView.class);
    target.searchViewLayout = Utils.findRequiredViewAsType(source, R.id.seachView_layout, "field 'searchViewLayout'", RelativeLayout.class);
    // The listener is set on the SearchView itself, so the activity's onClick receives the
    // SearchView as v.
    view = Utils.findRequiredView(source, R.id.searchView, "field 'searchView' and method 'onClick'");
    target.searchView = Utils.castView(view, R.id.searchView, "field 'searchView'", SearchView.class);
    viewSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'title'", TextView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // Two separate RefreshLayout and RecyclerView pairs are bound: transRefreshLayout with
    // transRecycler here, and refreshLayout with recyclerView just below. Only their field names
    // tell the two pairs apart.
    target.transRefreshLayout = Utils.findRequiredViewAsType(source, R.id.transRefreshLayout, "field 'transRefreshLayout'", RefreshLayout.class);
    target.transRecycler = Utils.findRequiredViewAsType(source, R.id.transRecycler, "field 'transRecycler'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.screen_layout, "field 'screenLayout' and method 'onClick'");
    target.screenLayout = Utils.castView(view, R.id.screen_layout, "field 'screenLayout'", LinearLayout.class);
    viewScreenLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.allAmount = Utils.findRequiredViewAsType(source, R.id.all_amount, "field 'allAmount'", TextView.class);
    target.transScreenLayout = Utils.findRequiredViewAsType(source, R.id.trans_screen_layout, "field 'transScreenLayout'", RelativeLayout.class);
    // The five FlexRadioGroup rows are bound without listeners, so any handling of their
    // selections is left to the activity.
    target.rgScreen1 = Utils.findRequiredViewAsType(source, R.id.rg_screen1, "field 'rgScreen1'", FlexRadioGroup.class);
    target.rgScreen2 = Utils.findRequiredViewAsType(source, R.id.rg_screen2, "field 'rgScreen2'", FlexRadioGroup.class);
    target.rgScreen3 = Utils.findRequiredViewAsType(source, R.id.rg_screen3, "field 'rgScreen3'", FlexRadioGroup.class);
    target.rgScreen4 = Utils.findRequiredViewAsType(source, R.id.rg_screen4, "field 'rgScreen4'", FlexRadioGroup.class);
    target.rgScreen5 = Utils.findRequiredViewAsType(source, R.id.rg_screen5, "field 'rgScreen5'", FlexRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.select_text, "field 'selectText' and method 'onClick'");
    target.selectText = Utils.castView(view, R.id.select_text, "field 'selectText'", TextView.class);
    viewSelectText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_text2, "field 'selectText2' and method 'onClick'");
    target.selectText2 = Utils.castView(view, R.id.select_text2, "field 'selectText2'", TextView.class);
    viewSelectText2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_text3, "field 'selectText3' and method 'onClick'");
    target.selectText3 = Utils.castView(view, R.id.select_text3, "field 'selectText3'", TextView.class);
    viewSelectText3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_text4, "field 'selectText4' and method 'onClick'");
    target.selectText4 = Utils.castView(view, R.id.select_text4, "field 'selectText4'", TextView.class);
    viewSelectText4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike selectText through selectText4, selectText5 and selectType5 get no click listener, so
    // taps on them never reach onClick.
    target.selectText5 = Utils.findRequiredViewAsType(source, R.id.select_text5, "field 'selectText5'", TextView.class);
    target.selectType5 = Utils.findRequiredViewAsType(source, R.id.select_type5, "field 'selectType5'", TextView.class);
    // startDate and endDate both route to the same onClick, which must compare v's id to know
    // which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.startDate, "field 'startDate' and method 'onClick'");
    target.startDate = Utils.castView(view, R.id.startDate, "field 'startDate'", TextView.class);
    viewStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endDate, "field 'endDate' and method 'onClick'");
    target.endDate = Utils.castView(view, R.id.endDate, "field 'endDate'", TextView.class);
    viewEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onClick'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", TextView.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // reset and confirm each get both a field and a listener, so the activity can change these
    // views and also receives their clicks through onClick.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // bottomView is stored as a plain View without a cast, so any view type at this id is
    // accepted. The same holds for bottomView2 and searchHistoryBottom below.
    view = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView' and method 'onClick'");
    target.bottomView = view;
    viewBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.merScreenLayout = Utils.findRequiredViewAsType(source, R.id.mer_screen_layout, "field 'merScreenLayout'", LinearLayout.class);
    target.popList = Utils.findRequiredViewAsType(source, R.id.pop_list, "field 'popList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.bottom_view2, "field 'bottomView2' and method 'onClick'");
    target.bottomView2 = view;
    viewBottomView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.screenText = Utils.findRequiredViewAsType(source, R.id.screen_text, "field 'screenText'", TextView.class);
    target.screenTriangle = Utils.findRequiredViewAsType(source, R.id.screen_triangle, "field 'screenTriangle'", TextView.class);
    target.transSearchHistory = Utils.findRequiredViewAsType(source, R.id.trans_search_history, "field 'transSearchHistory'", LinearLayout.class);
    target.historyRecycler = Utils.findRequiredViewAsType(source, R.id.search_history_list, "field 'historyRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_history_bottom, "field 'searchHistoryBottom' and method 'onClick'");
    target.searchHistoryBottom = view;
    viewSearchHistoryBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutRightMenu = Utils.findRequiredViewAsType(source, R.id.layout_right_menu, "field 'layoutRightMenu'", RelativeLayout.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // parent_layout is bound only for its click. The description names just the method, and the
    // view is kept in viewParentLayout with no activity field.
    view = Utils.findRequiredView(source, R.id.parent_layout, "method 'onClick'");
    viewParentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up. After it returns, the activity holds none of this
   * binding's views, and no bound view's listener still refers to the activity.
   */
  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second call finds target already null and throws here, before the listener removal below
    // can dereference view fields that were nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor assigned on the activity is nulled, including the clickable ones,
    // whose views stay reachable through this class's own fields.
    target.back = null;
    target.mIvTerminalEnter = null;
    target.searchTypeLayout = null;
    target.searchTypeText = null;
    target.searchViewLayout = null;
    target.searchView = null;
    target.title = null;
    target.coordinatorLayout = null;
    target.transRefreshLayout = null;
    target.transRecycler = null;
    target.noDataLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.screenLayout = null;
    target.allAmount = null;
    target.transScreenLayout = null;
    target.rgScreen1 = null;
    target.rgScreen2 = null;
    target.rgScreen3 = null;
    target.rgScreen4 = null;
    target.rgScreen5 = null;
    target.selectText = null;
    target.selectText2 = null;
    target.selectText3 = null;
    target.selectText4 = null;
    target.selectText5 = null;
    target.selectType5 = null;
    target.startDate = null;
    target.endDate = null;
    target.reset = null;
    target.confirm = null;
    target.bottomView = null;
    target.merScreenLayout = null;
    target.popList = null;
    target.bottomView2 = null;
    target.screenText = null;
    target.screenTriangle = null;
    target.transSearchHistory = null;
    target.historyRecycler = null;
    target.searchHistoryBottom = null;
    target.layoutRightMenu = null;
    target.tvFilter = null;
    target.drawerLayout = null;

    // Listeners are removed after the activity's fields are cleared, through the copies kept here.
    // Each anonymous listener captured target, so one left attached would keep the activity
    // reachable from its view.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTerminalEnter.setOnClickListener(null);
    viewTerminalEnter = null;
    viewSearchTypeLayout.setOnClickListener(null);
    viewSearchTypeLayout = null;
    viewSearchView.setOnClickListener(null);
    viewSearchView = null;
    viewScreenLayout.setOnClickListener(null);
    viewScreenLayout = null;
    viewSelectText.setOnClickListener(null);
    viewSelectText = null;
    viewSelectText2.setOnClickListener(null);
    viewSelectText2 = null;
    viewSelectText3.setOnClickListener(null);
    viewSelectText3 = null;
    viewSelectText4.setOnClickListener(null);
    viewSelectText4 = null;
    viewStartDate.setOnClickListener(null);
    viewStartDate = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBottomView.setOnClickListener(null);
    viewBottomView = null;
    viewBottomView2.setOnClickListener(null);
    viewBottomView2 = null;
    viewSearchHistoryBottom.setOnClickListener(null);
    viewSearchHistoryBottom = null;
    // parent_layout has no activity field, so this is the only place its listener is removed.
    viewParentLayout.setOnClickListener(null);
    viewParentLayout = null;
  }
}
