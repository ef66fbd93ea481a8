/*
 * Shows merchant statistics: total and new merchant counts, and a line chart that compares this
 * week's and last week's values by date, optionally filtered by a merchant type chosen in an
 * end-side drawer. onCreate binds the views, initView builds the type grid and its adapter,
 * bindClickListeners wires the drawer buttons, and initData sends three requests: counts, chart
 * data and the type list. Picking a type only changes the drawer label; tvSure reloads the counts
 * and the chart for the adapter's selected product code. lastQueryId remembers the code of the
 * last chart that loaded, and both loads are skipped while the selection still equals it.
 */
package com.torderel.platform.activity.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.torderel.platform.R;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.HqkMerchantTypeModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.model.escrow.MerStatisticsModel;
import com.torderel.platform.model.escrow.MerStatisticsModel2;
import com.torderel.platform.ui.LineChartMarkViewMer;

import callback.ApiCallback;

import app.ui.MerchantTypeAdapter;

import app.market.MarketApi;

import com.torderel.platform.ui.ToastUtils2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.data.LineData;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public class MerchantCountActivity extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.back)
	ImageView back;

	@BindView(R.id.title_center)
	TextView title;

	@BindView(R.id.lineChart)
	LineChart mLineChart;
	/**
	 * These axes are read from mLineChart in setupChart; setupDataSets reads rightAxis again.
	 */
	YAxis rightAxis, leftAxis;
	XAxis xAxis;

	@BindView(R.id.all_count)
	TextView AllCount;

	@BindView(R.id.add_count)
	TextView addCount;

	@BindView(R.id.thisWeek)
	TextView thisWeek;

	@BindView(R.id.lastWeek)
	TextView lastWeek;

	@BindView(R.id.drawer_layout)
	DrawerLayout drawerLayout;

	@BindView(R.id.tv_menu)
	TextView tvMenu;

	@BindView(R.id.tv_content)
	TextView tvContent;

	@BindView(R.id.rv_merchant_type)
	RecyclerView rvMerchantType;

	/**
	 * Created in initView before initData, because both loaders read its selected product code.
	 */
	MerchantTypeAdapter adapter;
	/**
	 * The adapter holds this same list, which is refilled in place so the adapter sees new types
	 * after notifyDataSetChanged.
	 */
	private final List<HqkMerchantTypeModel> merchantTypes = new ArrayList<>();

	/**
	 * Read once when the activity is constructed; loadMerchantTypes uses this token, while the
	 * other two loaders fetch the user info at call time.
	 */
	private UserModel userModel = IApplication.getApplication().getUserInfo();

	@BindView(R.id.tv_reset)
	TextView tvReset;

	@BindView(R.id.tv_sure)
	TextView tvSure;


	/**
	 * Starts as "lastId" so that the first load goes out unless the selected code equals that
	 * string. After each successful chart load it holds the loaded code.
	 */
	String lastQueryId = "lastId";
	/**
	 * This is the code of the latest chart request, and onMenuClick restores the drawer selection
	 * to it.
	 */
	String currentQueryId = null;



	/**
	 * These three lists are replaced, not changed, on success, and the marker and the datasets
	 * read them.
	 */
	private List<String> currentValues = new ArrayList<String>();
	private List<String> lastWeekValues = new ArrayList<String>();
	private List<String> dates = new ArrayList<String>();


	private void initData() {
		loadStatistics();
		loadChartData();
		loadMerchantTypes();
	}

	private void initView() {

		setupTitle();

		adapter = new MerchantTypeAdapter(merchantTypes);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		rvMerchantType.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
		rvMerchantType.setAdapter(adapter);
		adapter.setOnTypeSelectListener((s) -> this.onTypeSelected(s));
	}

	private void loadStatistics() {
		// lastQueryId changes only when the chart loads, so the counts are skipped whenever the
		// chart for this code has already loaded. For example, after code A loads, confirming A
		// again sends no request.
		if (TextUtils.equals(lastQueryId, adapter.getSelectedProductCode())) {
			return;
		}
		// Both failure callbacks are empty, so the counts keep their earlier text.
		MarketApi.getInstance().queryMerStatistics(IApplication.getApplication().getUserInfo().getAccessToken(), adapter.getSelectedProductCode(), new ApiCallback<MerStatisticsModel>() {
			@Override
			public void onSuccess(MerStatisticsModel data) {
				if (data.getMerchantTotal()!=null){
					AllCount.setText(""+data.getMerchantTotal());
				}
				if (data.getNewMerchantTotal()!=null){
					addCount.setText(""+data.getNewMerchantTotal());
				}

			}

			@Override
			public void onNetworkError(VolleyError error) {
			}

			@Override
			public void onFailure(String code, String message) {
			}
		});
	}



	private void loadChartData() {
		if (TextUtils.equals(lastQueryId, adapter.getSelectedProductCode())){
			return;
		}
		if (!TextUtils.equals(currentQueryId,adapter.getSelectedProductCode())){
			currentQueryId = adapter.getSelectedProductCode();
		}
		if (!isFinishing()) {
			// Dismissed either by progressDialogBoxDismiss on success or by the guarded
			// dismissDialog calls in the failure callbacks.
			progressDialog = ToastUtils2.showProgressDialog(this, "正在获取数据..", true);
		}
		MarketApi.getInstance().queryMerStatistics2(IApplication.getApplication().getUserInfo().getAccessToken(),currentQueryId, new ApiCallback<MerStatisticsModel2>() {
			@Override
			public void onNetworkError(VolleyError error) {
				if (!isFinishing()) {
					ToastUtils2.dismissDialog(progressDialog);
				}
				displayToast(R.string.error_network_connection);
			}

			@Override
			public void onFailure(String code, String message) {
				if (!isFinishing()) {
					ToastUtils2.dismissDialog(progressDialog);
				}
				ToastUtils2.showMessage(MerchantCountActivity.this, message+ "[" + code + "]");
			}

			@Override
			public void onSuccess(MerStatisticsModel2 model) {
				progressDialogBoxDismiss();

				// With no merchant data nothing changes and lastQueryId stays as it was, so the
				// same selection can be requested again.
				if (model.getMerchant() != null) {
					if (model.getMerchant().getDate() != null) {
						// A list that the response leaves out keeps its earlier contents.
						dates = model.getMerchant().getDate();
					}

					if (model.getMerchant().getData() != null) {
						currentValues = model.getMerchant().getData();
						thisWeek.setText(""+model.getMerchant().getName());
					}

					if (model.getMerchant().getUpWeek() != null && model.getMerchant().getUpWeek().getData() != null) {
						lastWeekValues = model.getMerchant().getUpWeek().getData();
						lastWeek.setText(""+model.getMerchant().getUpWeek().getName());

					}

					// setupDataSets indexes both value lists by the dates index. A list shorter
					// than dates is drawn only up to its own length.
					setupChart();

					// This is recorded only after the chart has been drawn, so a failed request
					// never blocks a retry.
					lastQueryId = currentQueryId;
				}

			}
		});
	}

	private void loadMerchantTypes() {

		MarketApi.getInstance().queryMerchantTypes(userModel.getAccessToken(), new ApiCallback<List<HqkMerchantTypeModel>>() {
			@Override
			public void onSuccess(List<HqkMerchantTypeModel> data) {
				// A failed request leaves the earlier types in place.
				merchantTypes.clear();
				merchantTypes.addAll(data);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onNetworkError(VolleyError error) {

			}

			@Override
			public void onFailure(String code, String message) {

			}
		});
	}

	/**
	 * Rebuilds the whole chart on each successful load: axes, date labels, legend, then the
	 * marker, with the data set last through setupDataSets.
	 */
	private void setupChart() {
		mLineChart.setNoDataText("暂无数据");
		mLineChart.invalidate();
		rightAxis = mLineChart.getAxisRight();
		leftAxis = mLineChart.getAxisLeft();
		xAxis = mLineChart.getXAxis();

		mLineChart.setScaleEnabled(false);
		mLineChart.animateX(500);
		mLineChart.animateY(500);

		rightAxis.setEnabled(false);
		leftAxis.setEnabled(false);

		xAxis.setTextColor(Color.parseColor("#333333"));
		xAxis.setTextSize(11);
		xAxis.setAxisMinimum(0f);
		xAxis.setDrawAxisLine(true);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawLabels(true);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setGranularity(1f);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setAxisMinimum(0f);
		xAxis.setGranularity(1f);

		leftAxis.setAxisMinimum(0f);
		rightAxis.setAxisMinimum(0f);


		Description description = new Description();
		description.setEnabled(false);
		mLineChart.setDescription(description); // 设置描述


		// Entries use their list index as x, so IndexAxisValueFormatter labels x = i with
		// dates.get(i).
		xAxis.setValueFormatter(new IndexAxisValueFormatter(dates));


		Legend legend = mLineChart.getLegend();
		legend.setForm(Legend.LegendForm.NONE);
		legend.setTextColor(Color.WHITE);

		mLineChart.invalidate();

		setupMarker();

		setupDataSets();
	}

	private void setupTitle(){
		title.setTextColor(getResources().getColor(R.color.white));
		title.setText("商户统计");

		tvMenu.setVisibility(View.VISIBLE);
		tvMenu.setText("筛选");
	}

	private void bindClickListeners(){
		tvMenu.setOnClickListener(this::onMenuClick);
		tvReset.setOnClickListener(this::onResetClick);
		tvSure.setOnClickListener(this::onSureClick);
	}

	/**
	 * onSureClick clears the selection after loading. Opening the drawer therefore re-selects the
	 * code of the last requested chart and shows its name; for example, after querying A, the
	 * drawer opens with A selected.
	 */
	private void onMenuClick(View view){
		if(!TextUtils.equals(adapter.getSelectedProductCode(), currentQueryId)){
			adapter.selectByProductCode(currentQueryId);
			tvContent.setText(adapter.getSelectedProductName());
		}

		drawerLayout.openDrawer(Gravity.END);
	}


	private void onResetClick(View view){
		// Clears only the drawer state; the counts and the chart stay until tvSure is pressed.
		tvContent.setText("");
		adapter.clearSelection();
	}

	public static void showMerchantCountActivity(Context context){
		Intent intent = new Intent(context, MerchantCountActivity.class);
		context.startActivity(intent);
	}

	private void onSureClick(View view){
		// Both loads read the adapter's selection, so they must run before clearSelection below.
		loadStatistics();
		loadChartData();
		drawerLayout.closeDrawer(Gravity.END);
		adapter.clearSelection();
	}

	private void onTypeSelected(String productName) {
		tvContent.setText(productName);
	}

	private void setupMarker() {
		// The marker gets the current list objects; a later load replaces those lists and then
		// builds a new marker through setupChart.
		LineChartMarkViewMer mv = new LineChartMarkViewMer(this, lastWeekValues, currentValues, dates);
		mv.setChartView(mLineChart); // For bounds control
		mLineChart.setMarker(mv);
		mLineChart.invalidate();
	}

	private void setupDataSets() {
		// 上周 折线图
		List<Entry> entries1 = new ArrayList<Entry>();
		// The loop stops at the shorter of dates and the value list; with 7 dates and 5 values it
		// adds x = 0 to 4. Commas are removed before parsing, so "1,234" becomes 1234f, and any
		// other non-numeric text makes BigDecimal throw NumberFormatException.
		for (int i = 0; i < dates.size() && i < lastWeekValues.size(); i++) {
			entries1.add(new Entry(i, new BigDecimal(lastWeekValues.get(i).replaceAll(",","")).floatValue()));
		}
		LineDataSet dataset = new LineDataSet(entries1, "上周");
		dataset.setDrawCircles(false);
		dataset.setColor(getResources().getColor(R.color.line_color2));
		dataset.setLineWidth(1f);
		rightAxis = mLineChart.getAxisRight();
		dataset.setMode(LineDataSet.Mode.CUBIC_BEZIER);
		dataset.setDrawFilled(true);
		dataset.setFillDrawable(getResources().getDrawable(R.drawable.fade_orange));
		// 本周折线图
		List<Entry> entries2 = new ArrayList<Entry>();
		for (int i = 0; i < dates.size() && i < currentValues.size(); i++) {
			entries2.add(new Entry(i, new BigDecimal(currentValues.get(i).replaceAll(",","")).floatValue()));
		}

		LineDataSet dataset2 = new LineDataSet(entries2, "本周");
		dataset2.setDrawCircles(false);
		dataset2.setColor(getResources().getColor(R.color.line_colorMer));
		dataset2.setLineWidth(1f);
		dataset2.setDrawValues(false);
		dataset2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
		dataset2.setDrawFilled(true);
		dataset2.setFillDrawable(getResources().getDrawable(R.drawable.fade_cyan));

		LineData lineData = new LineData(dataset, dataset2);
		// This hides the values on both datasets, including last week's, which does not turn them
		// off itself.
		lineData.setDrawValues(false);
		mLineChart.setData(lineData); // 设置数据到图标
		mLineChart.invalidate(); //刷新图标
	}

	@Override
	@OnClick(R.id.back)
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_count);
		// Binding comes first, then initView, which creates the adapter that initData's loaders
		// read.
		ButterKnife.bind(this);
		initView();
		bindClickListeners();
		initData();

	}

}
