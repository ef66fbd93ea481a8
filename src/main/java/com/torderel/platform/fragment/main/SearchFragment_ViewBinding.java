/*
 * Binds the search fragment's title bar, title text and list, and sends clicks on its transaction,
 * merchant and terminal rows to the fragment's single onClick. The constructor runs on the
 * inflated layout. unbind clears the fragment's view fields and detaches the three listeners, and
 * it may run only once.
 */
package com.torderel.platform.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torderel.platform.R;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    /**
     * The three click targets are kept so that unbind can remove their listeners and drop the
     * references.
     */
    private View transactionLayout;
    private View merchantLayout;
    private View terminalLayout;

    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;

        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.bg_title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.centerTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'centerTitle'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        View view;
        // Throws if the layout lacks this id; the quoted text names the binding in that error.
        view = Utils.findRequiredView(source, R.id.rl_transaction, "method 'onClick'");
        transactionLayout = view;
        // The debouncing listener drops a click that arrives while another bound click is still
        // pending, so a fast double tap calls onClick once. onClick must tell the three rows apart
        // by v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_merchant_layout, "method 'onClick'");
        merchantLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_terminal_layout, "method 'onClick'");
        terminalLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.centerTitle = null;
        target.recycler = null;

        transactionLayout.setOnClickListener(null);
        transactionLayout = null;
        merchantLayout.setOnClickListener(null);
        merchantLayout = null;
        terminalLayout.setOnClickListener(null);
        terminalLayout = null;
    }
}
