/*
 * Lets the user move a range of terminal serial numbers either to another agent branch (left tab,
 * scheduleType "2") or to a new pay rate (right tab, scheduleType "3"). Typing the two-digit end
 * suffix sends a pre-check request of type "1" that returns channel kinds. Opening the rate tab
 * then obtains a sign and loads rates one channel kind after another, merging and deduplicating
 * them. Commit sends a preview request ("2" or "3"), whose counts appear in a confirm dialog;
 * confirming sends the final request ("4" or "5") and shows a result dialog. scheduleType,
 * branchCode, rateId, sign, channelKinds and rateList are shared across these steps.
 */
package com.torderel.platform.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.BranchAdapter;
import adapter.RateAdapter;

import app.market.MarketApi;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import callback.ApiCallback;

import com.android.volley.VolleyError;
import com.torderel.openmerchantsdk.model.PayRateBySnModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.platform.R;
import com.torderel.platform.activity.BaseActivity;
import com.torderel.platform.adapter.search.terminal.TerminalRateLinearLayoutManager;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.TerminalBaseResponseModel;
import com.torderel.platform.model.TerminalBranchModel;
import com.torderel.platform.model.TerminalBranchResponseModel;
import com.torderel.platform.ui.ConfirmDialog;
import com.torderel.platform.ui.ThreeButtonDialog;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriCallback;
import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import com.torderel.platform.ui.ToastUtils2;

import io.reactivex.Observer;

/**
 * 终端调配页面
 */

public class TerminalScheduleActivity extends BaseActivity {

	/**
	 * Holds the rate requests and the three text-change subscriptions; onDestroy clears it so
	 * their callbacks stop once the screen is gone.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();
	EditText startSnInput;
	EditText endSnInput;
	EditText branchNameInput;
	Button commitButton;
	TextView leftSwitch;
	TextView rightSwitch;
	TextView titleView;
	View leftLine;
	View rightLine;
	TextView recordLink;
	RecyclerView rateRecycler;
	RecyclerView branchRecycler;
	// 调配后结束SN
	TextView endSnPrefixView;
	// 左边layout
	LinearLayout leftContent;
	// 右边layout
	LinearLayout rightContent;
	// 扫一扫icon
	ImageView scanIcon;
	ImageView backIcon;
	// 扫码结果
	String scannedCode;

	// 费率适配器
	RateAdapter rateAdapter;
	// 费率layoutManager
	TerminalRateLinearLayoutManager rateLayoutManager;
	// 代理商适配器
	BranchAdapter branchAdapter;
	// 代理商layoutManager
	LinearLayoutManager branchLayoutManager;
	// 代理商编码
	String branchCode = "";
	// 代理商名称
	String branchName = "";
	// 选中费率
	String rateId = "";
	//调配类型
	String scheduleType = "2";
	// msg data sign
	String sign = "";
	String cachedSign = "";
	// 费率集合
	List<PayRateBySnModel> rateList = new ArrayList<>();
	// 渠道编号
	String[] channelKinds;
	/**
	 * Set by a type "1" response with no channel kinds and shown again when the rate tab is
	 * opened; an empty value means the last pre-check returned channel kinds.
	 */
	String errorMessage;
	LinearLayout rateEmptyView;
	/**
	 * Shows the terminal count computed by updateEndSn; onCommitClick rejects a numeric value of 0
	 * or less.
	 */
	TextView snNumberView;
	private MerchantSDKRepository merchantRepository;

	/**
	 * Stores code and name together; the branch-name watcher compares the field text with
	 * branchName, so setting the text here neither clears branchCode nor starts another search.
	 */
	private void selectBranch(TerminalBranchModel branch) {
		branchCode = branch.getBrhCode();
		branchName = branch.getBrhName();
		branchNameInput.setText(branch.getBrhName());
		branchRecycler.setVisibility(View.GONE);
	}

	/**
	 * Only rateId changes; the adapter gets the same list again together with the new selected id.
	 */
	private void selectRate(PayRateBySnModel rate) {
		rateId=rate.getRateId();
		rateAdapter.setData(rateList);
		rateAdapter.setSelectedRateId(rateId);
	}

	private void onScanClick(View v) {
		onScanCodeClick();
	}

	private void onBackClick(View v) {
		finish();
	}

	/**
	 * Checks run in order and stop at the first failure with a toast: start SN of 12 to 50
	 * characters ending in two digits, a two-character end suffix, a branch or a rate depending on
	 * the tab, then a positive count.
	 */
	private void onCommitClick(Object v) throws Exception {
		if (TextUtils.isEmpty(startSnInput.getText().toString())
				|| startSnInput.getText().toString().length() < 12
				|| startSnInput.getText().toString().length() > 50) {
			ToastUtils2.showToast(this, "起始SN号格式错误");
			return;
		}
		// The last two characters must be digits because the end SN is built as the start prefix
		// plus a two-digit suffix; for example, "ABCDEF123405" gives "05".
		String lastTwo = startSnInput.getText().toString()
				.substring(startSnInput.getText().toString().length() - 2);
		if (!isNumeric(lastTwo)) {
			ToastUtils2.showToast(TerminalScheduleActivity.this,
					"起始SN号格式错误,后两位必须是数字");
			return;
		}
		if (TextUtils.isEmpty(endSnInput.getText().toString())
				|| endSnInput.getText().toString().length() < 2) {
			ToastUtils2.showToast(this, "请输入终止SN号后两位");
			return;
		}
		// A branch is required only on the branch tab and a rate only on the rate tab.
		if ("2".equals(scheduleType)) {
			if (TextUtils.isEmpty(branchCode)) {
				ToastUtils2.showToast(this, "请选择代理商名称");
				return;
			}
		}
		if ("3".equals(scheduleType)) {
			if (TextUtils.isEmpty(rateId)){
				ToastUtils2.showToast(this, "请选择修改后的费率");
				return;
			}
		}
		// Applies only when the count view holds digits; for example, start ending "10" and end
		// "05" make updateEndSn show "0", which is rejected here.
		if (!TextUtils.isEmpty(snNumberView.getText().toString())
				&& isNumeric(snNumberView.getText().toString())) {
			if (Integer.valueOf(snNumberView.getText().toString()) <= 0) {
				ToastUtils2.showToast(this, "终止SN号后两位需不小于起始SN号");
				return;
			}
		}
		// Sends only the preview request ("2" or "3"); the real transfer is sent later from
		// confirmSchedule.
		submitSchedule(scheduleType);
	}

	private void onLeftSwitchClick(View v) {
		leftSwitch.setTextColor(getResources().getColor(
				R.color.terminal_switch_text_color1));
		rightSwitch.setTextColor(getResources().getColor(
				R.color.terminal_switch_text_color2));
		rightContent.setVisibility(View.GONE);
		leftContent.setVisibility(View.VISIBLE);
		leftLine.setVisibility(View.VISIBLE);
		rightLine.setVisibility(View.INVISIBLE);
		scheduleType = "2";
	}

	private void onRightSwitchClick(View v) {
		rightSwitch.setTextColor(getResources().getColor(
				R.color.terminal_switch_text_color1));
		leftSwitch.setTextColor(getResources().getColor(
				R.color.terminal_switch_text_color2));
		leftContent.setVisibility(View.GONE);
		rightContent.setVisibility(View.VISIBLE);
		leftLine.setVisibility(View.INVISIBLE);
		rightLine.setVisibility(View.VISIBLE);
		// Hides the branch suggestions so they do not stay over the rate tab.
		branchRecycler.setVisibility(View.GONE);
		scheduleType = "3";
		// Repeats the pre-check error, if any, each time the rate tab is opened.
		if (!TextUtils.isEmpty(errorMessage)) {
			ToastUtils2.showToast(this, errorMessage);
		}
		// With an empty cachedSign a new sign is requested; otherwise the cached value goes
		// straight to setSign, which decides whether rates are loaded.
		if (TextUtils.isEmpty(cachedSign)) {
			fetchSign();
		} else {
			setSign(cachedSign);
		}
	}

	private void onRecordClick(Object v) throws Exception {
		Intent toRecord = new Intent(this, TerminalScheduleRecordActivity.class);
		startActivity(toRecord);
	}

	/**
	 * Rates are loaded as a chain: each page is appended to rateList and the next channel kind is
	 * requested. With three channel kinds, position 0 loads 1, 1 loads 2, and 2 deduplicates and
	 * refreshes. A response with null data ends the chain with a toast, without a refresh.
	 */
	private void onRatePageLoaded(int currentPos, ApiResponse<List<PayRateBySnModel>> rateApiResponse)
			throws Exception {
		if (rateApiResponse.data == null) {
			displayToast(String.format(Locale.CHINA, "%s[%s]", rateApiResponse.returnMsg, rateApiResponse.returnCode));
			return;
		}
		List<PayRateBySnModel> rateItems = rateApiResponse.data;
		rateList.addAll(rateItems);
		int nextPos = currentPos + 1;
		if (nextPos < channelKinds.length) {
			loadRatePage(channelKinds[nextPos], nextPos);
			return;
		}
		dedupeRates();
		refreshRates();
	}

	/**
	 * Ends the chain and shows whatever rates have been collected so far, or the empty view.
	 */
	private void onRateError(Throwable ex) throws Exception {
		refreshRates();
	}

	/**
	 * Maps the preview type to the final type: branch "2" becomes "4" and rate "3" becomes "5".
	 */
	private void confirmSchedule() {
		String type = "2".equals(scheduleType) ? "4" : "5";
		submitSchedule(type);
	}

	private void onResultDone() {
		finish();
	}

	/**
	 * Opens the record list and closes this screen.
	 */
	private void onViewRecordClick() {
		Intent toRecord = new Intent(this, TerminalScheduleRecordActivity.class);
		startActivity(toRecord);
		finish();
	}

	/**
	 * Keeps the first item for each rateId and preserves order; for example, rates A, B, A become
	 * A, B.
	 */
	private void dedupeRates() {
		Set<String> seen = new HashSet<>();
		List<PayRateBySnModel> uniqueRates = new ArrayList<>();
		for (PayRateBySnModel item : rateList) {
			if (seen.add(item.getRateId())) {
				uniqueRates.add(item);
			}
		}
		seen.clear();
		rateList.clear();
		rateList.addAll(uniqueRates);
	}

	/**
	 * The suggestion list is shown only when the response has at least one branch; an empty result
	 * hides it.
	 */
	private void queryBranches(String keyword) {
		MarketApi.getInstance().queryTerminalBranches(
				keyword,
				IApplication.getApplication().getUserInfo().getAccessToken(),
				new ApiCallback<TerminalBranchResponseModel>() {

					@Override
					public void onError(VolleyError error) {
						ToastUtils2.showToastRes(
								TerminalScheduleActivity.this,
								R.string.error_network_connection);
					}

					@Override
					public void onFail(String errorCode, String errorMessage) {
						ToastUtils2.showToast(TerminalScheduleActivity.this,
								errorMessage + "[" + errorCode + "]");
					}

					@Override
					public void onSuccess(
							TerminalBranchResponseModel responseModel) {
						if (responseModel.getContent() != null
								&& responseModel.getContent().size() > 0) {
							branchRecycler.setVisibility(View.VISIBLE);
							showBranches(responseModel.getContent());
						} else {
							branchRecycler.setVisibility(View.GONE);
						}
					}
				});
	}

	/**
	 * Always asks for page 1 of the given channel kind with the current sign. The request runs on
	 * the io scheduler and its result on the main thread, and it is added to disposables so
	 * onDestroy cancels it.
	 */
	private void loadRatePage(String channelKind, final int currentPos) {
		Disposable rateRequest = merchantRepository
				.getPayRateBySn(1, channelKind, sign)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(rateApiResponse -> onRatePageLoaded(currentPos, rateApiResponse),
						ex -> onRateError(ex));
		disposables.add(rateRequest);
	}

	/**
	 * Replaces the $x$, $y$ and $z$ placeholders with the total, success and fail counts from the
	 * preview; the sure action ("是") sends the final request.
	 */
	private void showConfirmDialog(String allNum, String successNum, String failNum){
		String format = getString(R.string.terminal_schedule_dialog_confirm_content);
		format = format.replace("$x$" , allNum);
		format = format.replace("$y$" , successNum);
		format = format.replace("$z$" , failNum);
		ConfirmDialog confirmDialog = new ConfirmDialog(this,
				getString(R.string.terminal_schedule_dialog_confirm_title),
				format, "否", "是",
				R.color.blue, R.color.blue);
		confirmDialog.setSureListener(() -> confirmSchedule());
		confirmDialog.show();
	}

	/**
	 * Uses the same placeholders as the confirm dialog; the sure listener closes the screen and
	 * the cancel listener opens the records.
	 */
	private void showResultDialog(String allNum, String successNum, String failNum){
		String format = getString(R.string.terminal_schedule_dialog_result_content);
		format = format.replace("$x$" , allNum);
		format = format.replace("$y$" , successNum);
		format = format.replace("$z$" , failNum);
		ThreeButtonDialog resultDialog = new ThreeButtonDialog(this,
				format,
				"查看记录", "完成");
		resultDialog.setSureListener(() -> onResultDone());
		resultDialog.setCancelListener(() -> onViewRecordClick());
		resultDialog.show();
	}

	/**
	 * The type selects the request: "1" pre-check, "2"/"3" preview, "4"/"5" final. The end SN is
	 * prefix plus suffix; for example, "ABCDEF1234" and "20" give "ABCDEF123420". Rate types send
	 * an empty branch code, branch types send an empty rate id, and type "1" sends both.
	 */
	private void submitSchedule(String type) {
		MarketApi
				.getInstance()
				.terminalSchedule(
						type,
						IApplication.getApplication().getUserInfo()
								.getAccessToken(),
						startSnInput.getText().toString(),
						endSnPrefixView.getText().toString()
								+ endSnInput.getText().toString(),
						"3".equals(type) || "5".equals(type) ? "" : branchCode,
						"2".equals(type) || "4".equals(type) ? "" : rateId,
						new ApiCallback<TerminalBaseResponseModel>() {
							@Override
							public void onError(VolleyError error) {
								ToastUtils2.showToastRes(
										TerminalScheduleActivity.this,
										R.string.error_network_connection);
							}

							@Override
							public void onFail(String errorCode, String errorMessage) {
								ToastUtils2.showToast(TerminalScheduleActivity.this,
										errorMessage + "[" + errorCode + "]");
							}

							@Override
							public void onSuccess(
									TerminalBaseResponseModel responseModel) {
								switch (type) {
								case "1":
									// These channel kinds drive the later rate loading in setSign
									// and onRatePageLoaded.
									channelKinds = responseModel
											.getContent().getChannelKinds();
									if (channelKinds != null
											&& channelKinds.length > 0) {
										errorMessage = "";
										// Emptying the list matters because setSign loads rates
										// only when rateList is empty; this lets rates be reloaded
										// for the new SN range.
										if (rateList != null) {
											rateList.clear();
										}
										// If the rate tab is already showing, its click handler is
										// run again to get a sign and load rates for the new
										// range.
										if (rightContent.getVisibility() == View.VISIBLE) {
											rightSwitch.performClick();
										}
									} else {
										errorMessage = responseModel
												.getContent().getError();
										if (rightContent.getVisibility() == View.VISIBLE) {
											ToastUtils2.showToast(
													TerminalScheduleActivity.this,
													responseModel.getContent()
															.getError());
										}
									}
									break;
								// Final request: code "0" shows the result dialog, and any other
								// code shows the server error.
								case "4":
								case "5":
									if ("0".equals(responseModel.getContent()
											.getCode())) {
										showResultDialog(responseModel.getContent().getAllNum()+"",
												responseModel.getContent().getSuccessNum()+"",
												responseModel.getContent().getFailNum()+"");
									} else {
										ToastUtils2
												.showToast(TerminalScheduleActivity.this,
														responseModel
																.getContent()
																.getError());
									}
									break;
								// Preview request: code "0" shows the confirm dialog with the
								// counts, and any other code shows the server error.
								case "2":
								case "3":
									if ("0".equals(responseModel.getContent()
											.getCode())) {
										showConfirmDialog(responseModel.getContent().getAllNum()+"",
												responseModel.getContent().getSuccessNum()+"",
												responseModel.getContent().getFailNum()+"");
									} else {
										ToastUtils2
												.showToast(TerminalScheduleActivity.this,
														responseModel
																.getContent()
																.getError());
									}
									break;
								}
							}
						});
	}

	/**
	 * Count is end suffix minus the start's last two digits plus one, or "0" when negative or
	 * non-numeric; for example, start "...05" with end "12" gives 8, and end "03" gives 0. Missing
	 * input returns early and leaves the old count.
	 */
	private void updateEndSn() {
		if (TextUtils.isEmpty(startSnInput.getText().toString())
				|| startSnInput.getText().toString().length() < 2
				|| TextUtils.isEmpty(endSnInput.getText().toString())) {
			return;
		}
		String lastTwo = startSnInput.getText().toString()
				.substring(startSnInput.getText().toString().length() - 2);
		if (!isNumeric(lastTwo) || !isNumeric(endSnInput.getText().toString())) {
			snNumberView.setText("0");
			return;
		}
		int minus = Integer.valueOf(endSnInput.getText().toString())
				- Integer.valueOf(lastTwo);
		if (minus < 0) {
			snNumberView.setText("0");
		} else {
			snNumberView.setText(String.valueOf(minus + 1));
		}
		return;
	}

	/**
	 * The first non-empty list creates the adapter, its click handler and the layout manager;
	 * later lists only replace the data. An empty or null list changes nothing here.
	 */
	private void showBranches(List<TerminalBranchModel> list) {
		if (list!=null&&list.size() > 0) {
			if (branchAdapter == null) {
				branchAdapter = new BranchAdapter(this, list);
				branchAdapter.setOnItemClickListener(branch -> selectBranch(branch));
				branchLayoutManager = new LinearLayoutManager(this);
				branchRecycler.setLayoutManager(branchLayoutManager);
				branchRecycler.setAdapter(branchAdapter);
			} else {
				branchAdapter.setData(list);
				branchAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Shows the empty view instead of the list when no rates were collected.
	 */
	private void refreshRates() {
		if (rateList != null && rateList.size() > 0) {
			rateEmptyView.setVisibility(View.GONE);
			rateRecycler.setVisibility(View.VISIBLE);
			if (rateAdapter == null) {
				rateAdapter = new RateAdapter(this, rateList, rateId);
				rateAdapter.setOnItemClickListener(rate -> selectRate(rate));
				rateLayoutManager = new TerminalRateLinearLayoutManager(this);
				rateRecycler.setLayoutManager(rateLayoutManager);
				rateRecycler.setAdapter(rateAdapter);
			} else {
				rateAdapter.setData(rateList);
				rateAdapter.notifyDataSetChanged();
			}
		} else {
			rateEmptyView.setVisibility(View.VISIBLE);
			rateRecycler.setVisibility(View.GONE);
		}
	}

	/**
	 * Rates are loaded only when channel kinds exist and rateList is empty, so reopening the tab
	 * does not append duplicates; loading starts the chain at index 0.
	 */
	private void setSign(String msg) {
		sign = msg;
		if (channelKinds != null && channelKinds.length > 0
				&& rateList.size() <= 0) {
			loadRatePage(channelKinds[0], 0);
		}
	}

	private void fetchSign() {
		// Errors and failures are shown as a toast; without a sign the rate list is not requested.
		MarketApi.getInstance().queryUserMap(new ApiCallback<Map>() {
			@Override
			public void onError(VolleyError error) {
				ToastUtils2.showToastRes(TerminalScheduleActivity.this,
						R.string.error_network_connection);
			}

			@Override
			public void onSuccess(Map map) {
				// The sign is read from the "sign" key of the returned map and cast to String.
				String sign = (String) map.get("sign");
				setSign(sign);
			}

			@Override
			public void onFail(String errorCode, String errorMessage) {
				ToastUtils2.showToast(TerminalScheduleActivity.this,
						errorMessage + "[" + errorCode + "]");
			}
		});

	}

	/**
	 * 判断是否为整数
	 * 
	 * @param str
	 *            传入的字符串
	 * @return 是整数返回true,否则返回false
	 */
	public boolean isNumeric(String str) {
		// "[0-9]*" also matches an empty string, so isNumeric("") returns true; callers check for
		// emptiness first. "05" matches, and "0a" does not.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (!isNum.matches()) {
			return false;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terminal_schedule);
		startSnInput = (EditText) findViewById(R.id.terminal_tv_start_sn);
		endSnInput = (EditText) findViewById(R.id.terminal_et_end_sn);
		branchNameInput = (EditText) findViewById(R.id.terminal_et_branch_name);
		commitButton = (Button) findViewById(R.id.terminal_btn_commit);
		leftSwitch = (TextView) findViewById(R.id.terminal_switch_left);
		rightSwitch = (TextView) findViewById(R.id.terminal_switch_right);
		titleView = (TextView) findViewById(R.id.title_center);
		leftLine = findViewById(R.id.terminal_line_left);
		rightLine = findViewById(R.id.terminal_line_right);
		recordLink = (TextView) findViewById(R.id.terminal_tv_to_record);
		rateRecycler = (RecyclerView) findViewById(R.id.terminal_rv_rate);
		branchRecycler = (RecyclerView) findViewById(R.id.terminal_schedule_rv_brh_name);
		endSnPrefixView = (TextView) findViewById(R.id.terminal_tv_end_sn);
		leftContent = (LinearLayout) findViewById(R.id.terminal_ll_content_left);
		rightContent = (LinearLayout) findViewById(R.id.terminal_ll_content_right);
		scanIcon = (ImageView) findViewById(R.id.terminal_iv_scan);
		backIcon = (ImageView) findViewById(R.id.back);
		rateEmptyView = (LinearLayout) findViewById(R.id.terminal_ll_rate_empty);
		snNumberView = (TextView) findViewById(R.id.terminal_schedule_tv_number);

		scanIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TerminalScheduleActivity.this.onScanClick(v);
			}
		});
		backIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TerminalScheduleActivity.this.onBackClick(v);
			}
		});
		// throttleFirst lets one click through and drops further clicks for the next second, so
		// one tap cannot send several previews.
		RxView.clicks(commitButton).throttleFirst(1, TimeUnit.SECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(o -> TerminalScheduleActivity.this.onCommitClick(o));
		leftSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TerminalScheduleActivity.this.onLeftSwitchClick(v);
			}
		});
		rightSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TerminalScheduleActivity.this.onRightSwitchClick(v);
			}
		});
		RxView.clicks(recordLink).throttleFirst(1, TimeUnit.SECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(o -> TerminalScheduleActivity.this.onRecordClick(o));
		// The repository must exist before rate loading, which uses it in loadRatePage.
		MerchantSdkTorderel sdk = MerchantSdkTorderel.getInstance();
		merchantRepository = new MerchantSDKRepository(sdk.getMerchantListService());
		bindInputs();
	}

	@Override
	protected void onDestroy() {
		// Disposes every request and subscription added to disposables before the activity is torn
		// down.
		disposables.clear();
		super.onDestroy();
	}

	private void bindInputs() {
		// Searches wait until typing pauses for 500 ms; skip(1) drops the value emitted when the
		// subscription starts.
		RxTextView.textChanges( branchNameInput)
				.debounce(500, TimeUnit.MILLISECONDS)
				.skip(1)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<CharSequence>() {
					@Override
					public void onSubscribe(Disposable d) {
						disposables.add(d);
					}
					@Override
					public void onNext(CharSequence value) {
						// Any text other than the chosen name clears branchCode, so the commit
						// check forces the user to pick from the list again.
						if (!value.toString().equals(branchName))
							branchCode = "";
						if (TextUtils.isEmpty(value))
							return;
						// Text equal to the chosen name, as set by selectBranch, does not start
						// another search.
						if (value.toString().equals(branchName))
							return;
						queryBranches(value.toString());
					}
					@Override
					public void onError(Throwable e) {
					}
					@Override
					public void onComplete() {
					}
				});
		RxTextView.textChanges( startSnInput)
				.debounce(10, TimeUnit.MILLISECONDS)
				.skip(1)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<CharSequence>() {
					@Override
					public void onSubscribe(Disposable d) {
						disposables.add(d);
					}

					@Override
					public void onNext(CharSequence value) {
						// With fewer than three characters there is no prefix to show, so it is
						// cleared.
						if (TextUtils.isEmpty(value) || value.length() < 3) {
							endSnPrefixView.setText("");
							return;
						}
						// 更新数量
						updateEndSn();
						// A changed start SN clears the end suffix and shows everything but its
						// last two characters as the prefix; for example, "ABCDEF123405" gives
						// "ABCDEF1234".
						endSnInput.setText("");
						endSnPrefixView.setText(value.toString().substring(0,
								value.toString().length() - 2));
					}
					@Override
					public void onError(Throwable e) {
					}
					@Override
					public void onComplete() {
					}
				});
		RxTextView.textChanges( endSnInput)
				.debounce(100, TimeUnit.MILLISECONDS)
				.skip(1)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<CharSequence>() {
					@Override
					public void onSubscribe(Disposable d) {
						disposables.add(d);
					}
					@Override
					public void onNext(CharSequence value) {
						// Only exactly two characters recompute the count and send the type "1"
						// pre-check.
						if (!TextUtils.isEmpty(value) && value.length() == 2) {
							// 更新数量
							updateEndSn();
							submitSchedule("1");
						}
					}

					@Override
					public void onError(Throwable e) {

					}
					@Override
					public void onComplete() {

					}
				});
		titleView.setText("终端调配");
	}

	/**
	 * Starts the scanner through the URI dispatcher; the scanned "code" fills the start SN, and
	 * any code longer than two characters also fills the prefix.
	 */
	public void onScanCodeClick() {
		final UriRequest request = UriRequest.create(
				"torderel://openMerchant.zxing", this);

		UriDispatcher.dispatchWithCallback(request, new UriCallback() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				try {
					scannedCode = jsonObject.getString("code");
					startSnInput.setText(scannedCode);
					if (!TextUtils.isEmpty(scannedCode)
							&& scannedCode.length() > 2) {
						endSnPrefixView.setText(scannedCode.substring(0,
								scannedCode.length() - 2));
					}
				} catch (JSONException e) {
					displayToast(R.string.open_merchant_request_data_failed);
				}
			}

			@Override
			public void onFailed(BaseException e) {
				// Falls back to a generic failure message when the exception or its message is
				// null.
				if (e != null && e.getMessage() != null) {
					displayToast(e.getMessage());
				} else {
					displayToast(R.string.open_merchant_request_data_failed);
				}
			}
		});
	}
}
