/*
 * Drives the query tab of the main screen. Selecting the tab rebuilds the list from the
 * application's new-add model list; list positions 0 and 1 open the transaction-count and
 * merchant-count screens. Three fixed layouts, wired through ButterKnife's OnClick, open the
 * search screen with "0", "1" or "2", and "2" depends on the user's operator type, proxy level and
 * admin flag. The title bar is styled on every start.
 */
package com.torderel.platform.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import c4.SearchAdapter;

import com.torderel.platform.R;
import com.torderel.platform.activity.MainActivity;
import com.torderel.platform.activity.search.MerchantCountActivity;
import com.torderel.platform.activity.search.SearchActivity;
import com.torderel.platform.activity.search.TransactionCountActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.TagTabFragment;
import com.torderel.platform.ui.BottomTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab fragment that gives the TagTabFragment base its bottom-bar button and handles the three
 * search layouts itself.
 */
public class SearchFragment extends TagTabFragment implements View.OnClickListener {

    @BindView(R.id.bg_title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.title_center)
    TextView centerTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private MainActivity mainActivity;
    /**
     * The one shared fragment returned by getInstance.
     */
    private static SearchFragment instance;
    private Unbinder unbinder;

    private int[] icons = {R.drawable.img_agent_search, R.drawable.img_developer_search};
    private String[] titles = {"代理商查询","拓展员查询"};

    /**
     * Creates the fragment on the first call; every later call returns that same object.
     */
    public static SearchFragment getInstance() {
        if (instance == null) {
            synchronized (SearchFragment.class) {
                instance = new SearchFragment();
            }
        }
        return instance;
    }

    @Override
    public View createTabView(Context context, LayoutInflater inflater, View layout) {
        BottomTabView tabView = (BottomTabView) inflater.inflate(R.layout.layout_bottom_tab_view, (ViewGroup) layout, false);
        tabView.setIconRes(R.drawable.ic_partner_selector);
        tabView.setTypeName(R.string.tab_search);
        return tabView;
    }

    /**
     * Builds a new adapter and layout manager on each selection, so the list shows the current
     * contents of the application's list.
     */
    @Override
    protected void onTabSelected(View view) {
        super.onTabSelected(view);
        view.setSelected(true);
        initRecycler();
    }

    /**
     * The empty ArrayList is replaced at once by the application's list, which the adapter gets
     * directly. MeFragment's logout clears that same list in place. Item taps go to
     * onItemSelected.
     */
    private void initRecycler() {
        List list = new ArrayList<>();
        list = IApplication.getApplication().getNewAddModelList();
        SearchAdapter adapter = new SearchAdapter(mainActivity, list, position -> onItemSelected(position));
        LinearLayoutManager manager = new LinearLayoutManager(mainActivity);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recycler.setNestedScrollingEnabled(false);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
    }

    private View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    /**
     * Only positions 0 and 1 lead anywhere; taps on any other position are ignored.
     */
    private void onItemSelected(int position) {
        switch (position) {
            case 0:
                TransactionCountActivity.showTransactionCountActivity(mainActivity);
                break;
            case 1:
                MerchantCountActivity.showMerchantCountActivity(mainActivity);
                break;
        }
    }

    @Override
    protected void onTabUnselected(View view) {
        super.onTabUnselected(view);
        view.setSelected(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    /**
     * ButterKnife attaches this to the three layouts when onCreateView binds the fragment.
     */
    @OnClick({R.id.rl_transaction, R.id.rl_terminal_layout, R.id.rl_merchant_layout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_transaction:
                SearchActivity.showSearchActivity(mainActivity, "0");
                break;
            case R.id.rl_terminal_layout:
                // The operator type, proxy level and admin flag are turned into strings so they
                // can be compared as text; parseInt throws if the level is not a whole number.
                String type = IApplication.getApplication().getUserInfo().getOprType() + "";//获取自己用户身份
                int level = Integer.parseInt(IApplication.getApplication().getUserInfo().getProxyLevel() + "");
                String FLAG = IApplication.getApplication().getUserInfo().getProxyAdminFlag() + "";
                // Terminal search is allowed for type 1 or 3. At level 2 or below it opens
                // directly; above level 2 it opens only when the flag is 0. For example, type 3
                // with level 4 and flag 1 gets the no-permission toast, while type 1 with level 2
                // opens the search.
                if (type.equals("1") || type.equals("3")) {
                    if (level > 2) {
                        if (FLAG.equals("0")) {
                            SearchActivity.showSearchActivity(mainActivity, "2");
                        } else {
                            mainActivity.displayToast(getResources().getString(R.string.noJurisdiction));
                        }
                    } else {
                        SearchActivity.showSearchActivity(mainActivity, "2");
                    }
                } else {
                    mainActivity.displayToast(getResources().getString(R.string.noJurisdiction));
                }
                break;
            case R.id.rl_merchant_layout:
                SearchActivity.showSearchActivity(mainActivity, "1");
                break;
        }
    }

    /**
     * Inflates fragment_search and binds the fields and click handlers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = createContentView(inflater, container);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    /**
     * mainActivity is set to null after the base class runs, so later taps cannot reach the
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mainActivity = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Styles the title bar on every start: white background and a visible, black centered title.
     */
    @Override
    public void onStart() {
        super.onStart();
        titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("查询");
        centerTitle.setTextColor(getResources().getColor(R.color.black));
    }


}
