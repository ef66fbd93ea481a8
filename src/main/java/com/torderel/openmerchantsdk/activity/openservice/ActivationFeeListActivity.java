/*
 * Shows a list of five generated activation-fee entries and returns the one the user taps to the
 * calling screen. onCreate sets the layout, then initView finds and configures the views, and then
 * initData builds the list and attaches the adapter. Tapping a row puts the chosen model into the
 * result intent, sets result code 101 and closes the screen.
 */
package com.torderel.openmerchantsdk.activity.openservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.openservice.adapter.ActivationFeeListAdapter;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.model.ActivationFeeModel;

import java.util.ArrayList;
import java.util.List;

public class ActivationFeeListActivity extends OpenMerchantBaseActivity {
    List<ActivationFeeModel> list;

    TextView next;

    TextView titleBar;

    ImageView back;

    RecyclerView recyclerView;

    ActivationFeeListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_fee);
        // initView must run first because initData calls recyclerView.setAdapter, and recyclerView
        // is only assigned in initView.
        initView();
        initData();
    }

    private void initData() {
        list = new ArrayList<>();
        // Each model is built from the loop index and the index with ".00" appended, so i = 3
        // gives "3" and "3.00".
        for (int i = 0; i < 5; i++) {
            list.add(new ActivationFeeModel(String.valueOf(i), i + ".00"));
        }
        adapter = new ActivationFeeListAdapter(this, list, (position, activationFeeModel) -> {
            Intent intent = new Intent();
            intent.putExtra("activationFee", activationFeeModel);
            // The result code is the literal 101, not RESULT_OK, so the caller has to compare
            // against 101 before reading the "activationFee" extra.
            setResult(101, intent);
            this.finish();
        });
        recyclerView.setAdapter(adapter);
    }

    private void initView() {
        back = findViewById(R.id.open_merchant_back);
        // Finishing here never calls setResult, so the caller gets RESULT_CANCELED and no extra.
        back.setOnClickListener(v -> finish());

        titleBar = findViewById(R.id.open_merchant_title_center_text);
        titleBar.setText("开通完成");

        next = findViewById(R.id.open_merchant_title_right_text);
        // The right-hand title action is hidden, so tapping a row is the only way this screen
        // returns a value.
        next.setVisibility(View.GONE);

        recyclerView = findViewById(R.id.activation_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_item_decoration));
        recyclerView.addItemDecoration(divider);
    }
}
