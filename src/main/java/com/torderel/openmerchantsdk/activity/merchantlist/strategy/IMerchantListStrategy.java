/*
 * Contract a merchant list screen delegates to. It covers setting up the title, extra text and
 * list, and wiring listeners. It also receives forwarded options-menu events, menu-text taps and
 * local broadcast intents.
 */
package com.torderel.openmerchantsdk.activity.merchantlist.strategy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public interface IMerchantListStrategy {

    void initData(Activity activity, TextView toolbarTitleTv, TextView extraTv, RecyclerView recyclerView);

    boolean onOptionsItemSelected(MenuItem item);

    boolean onCreateOptionsMenu(Menu menu);

    void onMenuTextClick();

    void onLocalReceive(Intent intent);

    void setListener();
}
