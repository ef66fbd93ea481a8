/*
 * Shows and edits the bank account part of a merchant application: account name, card number,
 * bank, bank region, branch and an account-opening permit photo. Every edit goes into a
 * MerchantDetailInfoModel held by the application object, and onPause writes that model back to
 * the application and to a cache. Bank, region, branch and photo are picked in other activities,
 * and their results come back through onActivityResult by request code. Typing a card number looks
 * up the bank from card bin prefixes and, after a one-second pause, asks the server whether the
 * account is already in use. The finish menu item runs checkSuccess before closing the screen.
 */
package com.torderel.openmerchantsdk.activity.merchantaccountinfo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.CameraActivity;
import com.torderel.openmerchantsdk.activity.PreviewAndResetPhotoActivity;
import com.torderel.openmerchantsdk.activity.bankbranch.OpenBankBranchActivity;
import com.torderel.openmerchantsdk.activity.choosebank.ChooseBankActivity;
import com.torderel.openmerchantsdk.activity.merchantcustomlist.OpenMerchantProvinceActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityMerchantPublicAccountInfoBinding;
import com.torderel.openmerchantsdk.handler.weakhandler.IHandleMessage;
import com.torderel.openmerchantsdk.handler.weakhandler.WeakHandler;
import com.torderel.openmerchantsdk.helper.BankDataHelper;
import com.torderel.openmerchantsdk.helper.CardBinHelper;
import com.torderel.openmerchantsdk.helper.MerchantInfoAutoSaveHelper;
import com.torderel.openmerchantsdk.manager.OpenMerchantLocationManager;
import com.torderel.openmerchantsdk.manager.PhotoManager;
import com.torderel.openmerchantsdk.model.BankBranchModel;
import com.torderel.platform.model.BankModel;
import com.torderel.openmerchantsdk.model.CardbinListModel;
import com.torderel.openmerchantsdk.model.CardbinModel;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.openmerchantsdk.model.LocationModel;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.CustomUtil;
import com.torderel.openmerchantsdk.base.BaseTextWatcher;
import com.torderel.openmerchantsdk.viewmodel.MerchantAccountInfoViewModel;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import debug.DebugLog;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import logging.AppLogger;

/**
 * Implements IHandleMessage so that the WeakHandler can deliver the delayed card-number
 * verification message to handleMessage.
 */
public class MerchantPublicAccountInfoActivity extends OpenMerchantBaseActivity implements IHandleMessage
{
    /**
     * Level argument passed to ChooseBankActivity by toBankName.
     */
    private static final String LEVEL_OTHER = "0";
    /**
     * Request code for PreviewAndResetPhotoActivity. A RESULT_OK with this code empties the permit
     * photo and restarts capture. The other request codes (1000 camera, 1001 branch, 1005 region,
     * 1007 bank) are written as literals.
     */
    private static final int REQUEST_CODE_PREV_PHOTO = 0x00000002;
    /**
     * Message code that triggers requestVerifyAcctNo. Every change to the card number removes any
     * pending copy and posts it again.
     */
    private static final int MESSAGE_CODE_VERIFY_ACCTNO = 0x00000003;

    /**
     * Holds the verification subscriptions so that onDestroy can dispose of them together.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Gray tip color given back to the branch field when clearBankBranchData empties it.
     */
    private ColorStateList mGrayTipColorStateList;

    private MerchantSDKRepository mRepository;
    /**
     * Bound flag for the enlarged picture view; toBigPic sets it to true and cancle sets it to
     * false.
     */
    public ObservableField<Boolean> mIsBigPic = new ObservableField<>(false);

    private ActivityMerchantPublicAccountInfoBinding mBinding;
    private MerchantAccountInfoViewModel mViewModel;

    /**
     * Application-wide model that every field on this screen reads from and writes to.
     */
    private MerchantDetailInfoModel mMerchantDetailInfoModel;
    private LocationCallBack mLocationCallBack;
    private OpenMerchantLocationManager mLocationManager;
    private List<CardbinModel> mCardbinModels;
    /**
     * Carries the delayed verification message. initData creates it before serCardbinName
     * registers the watcher that posts to it.
     */
    private WeakHandler<MerchantPublicAccountInfoActivity> mWeakHandler;

    private PhotoManager mPhotoManager;
    /**
     * 记录选择的图片名称
     */
    private String mCurrentPhotoName;
    /**
     * Permit photo model. updateOpenPermitLicenesePhoto rebuilds it, while savePhotoModel and the
     * preview-reset branch of onActivityResult write to it.
     */
    private PhotoModel mPermitModel;

    /**
     * 检验数据是否已经全部输入成功
     */
    private boolean checkSuccess()
    {
        // Validation requires a permit photo in the model whose path PhotoManager recognises;
        // without one, the outer else shows the permit toast. The checks then run in a fixed order
        // and stop at the first failure, showing one toast.
        PhotoModel photoOfPermitLicense = (PhotoModel) mMerchantDetailInfoModel.getPhotoModels().get("OPENPERMITLICENCE");
        if (photoOfPermitLicense != null && mPhotoManager.isContainPhotoPath(photoOfPermitLicense))
        {
            // The field checks come first, in this order: an empty card number, a card number
            // rejected by CustomUtil.checkBankCard, a missing bank name, a missing region and a
            // missing branch.
            if (TextUtils.isEmpty(mBinding.cardNumberEt.getText().toString().trim()))
            {
                displayToast(R.string.open_merchant_bank_account);
                return false;
            }
            else if (!CustomUtil.checkBankCard(mBinding.cardNumberEt.getText().toString().trim()))
            {
                displayToast(R.string.error_merchant_bank_account);
                return false;

            }
            else if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankName()))
            {
                displayToast(R.string.open_merchant_input_bank_name);
                return false;
            }
            else if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankRegionName()))
            {
                displayToast(R.string.open_merchant_input_local_location);
                return false;
            }
            else if (TextUtils.isEmpty(mMerchantDetailInfoModel.getUnionName()))
            {
                displayToast(R.string.open_merchant_bank_branch);
                return false;
            }
            else if (1 == photoOfPermitLicense.status)
            {
                // A permit photo whose status is 1 blocks finishing until a photo is chosen again.
                displayToast(R.string.open_merchant_please_repeat_choose_photo);
                return false;
            }
            else if (mViewModel.mRedColorStateList == mBinding.accountNameTtv.getTxColorStateList())
            {
                // Colors are compared by reference with the view model's red list. A field still
                // showing the red that initInfo set for a failed remark therefore blocks finishing
                // until an edit or a new choice resets its color.
                displayToast(R.string.open_merchant_change_input_name);
                return false;
            }
            else if (mViewModel.mRedColorStateList == mBinding.cardNumberEt.getTextColors())
            {
                displayToast(R.string.open_merchant_repeat_bank_account);
                return false;
            }
            else if (mViewModel.mRedColorStateList == mViewModel.textColorBankName.get())
            {
                displayToast(R.string.open_merchant_change_bank_name);
                return false;
            }
            else if (mViewModel.mRedColorStateList == mViewModel.textColorBankAddr.get())
            {
                displayToast(R.string.open_merchant_change_local_location);
                return false;
            }
            else if (mViewModel.mRedColorStateList == mViewModel.textColorBankBranch.get())
            {
                displayToast(R.string.open_merchant_change_bank_branch);
                return false;
            }
            // Once every check passes, the remarks for the five bank fields are dropped. These are
            // the keys that initInfo tests with isRemarkPass to color fields red.
            mMerchantDetailInfoModel.remarkMap.remove("bankAccName");
            mMerchantDetailInfoModel.remarkMap.remove("bankAccout");
            mMerchantDetailInfoModel.remarkMap.remove("bankName");
            mMerchantDetailInfoModel.remarkMap.remove("bankRegionCode");
            mMerchantDetailInfoModel.remarkMap.remove("unionNo");
        }
        else
        {
            displayToast(R.string.open_merchant_permit_license);
            return false;
        }
        return true;
    }

    /**
     * The branch depends on both the bank and the region, so choosing either one again resets the
     * branch text, its color and the model's union name and number. toBankBranch then works from
     * the new values.
     */
    private void clearBankBranchData()
    {
        mViewModel.textBankBranch.set("");
        mViewModel.textColorBankBranch.set(mGrayTipColorStateList);
        mMerchantDetailInfoModel.setUnionName("");
        mMerchantDetailInfoModel.setUnionNo("");
    }

    private void compressBitmap(final String saveAbsolutePath, final String source)
    {
        // Both outcomes save and redisplay the photo. On success the uncompressed file is deleted
        // and the compressed path is kept; on failure the original file path is kept.
        mPhotoManager.compressPhotoModel(mContext, saveAbsolutePath, new PhotoManager.ICompressPhotoListener()
        {

            @Override
            public void onCompressSuccess(String newPath)
            {
                DebugLog.deleteFile(saveAbsolutePath);
                savePhotoModel(newPath, source);
                setPhoto();
            }

            @Override
            public void onCompressFailed()
            {
                savePhotoModel(saveAbsolutePath, source);
                setPhoto();
            }
        });
    }

    private void initCardbin()
    {
        // Uses the bin list parsed by CardBinHelper and falls back to BankDataHelper when that
        // list is null.
        CardbinListModel cardbinListModel = CardBinHelper.getInstance().parseCardBinJson(mContext, "open_merchant_card.json");
        if (cardbinListModel != null)
        {
            mCardbinModels = cardbinListModel.getBinList();
        } else
        {
            mCardbinModels = BankDataHelper.parseCardBinJson("open_merchant_card.json", this);
        }
    }

    private void initData()
    {
        // The disposables, the handler, the color and the shared model must exist before initInfo
        // and the text watchers run below.
        mCompositeDisposable = new CompositeDisposable();
        mWeakHandler = new WeakHandler<>(this);
        mGrayTipColorStateList = getResources().getColorStateList(R.color.gray_tip_text);
        MerchantSdkTorderel merchantSdkTorderel = MerchantSdkTorderel.getInstance();
        mRepository = new MerchantSDKRepository(merchantSdkTorderel.getMerchantListService());
        IGetOpenMerchantSdkApplication merchantSdkApplication = (IGetOpenMerchantSdkApplication) getApplication();
        mMerchantDetailInfoModel = merchantSdkApplication.getOpenMerchantSdkApplication()
                .getMerchantDetailInfoModel();

        mViewModel = new MerchantAccountInfoViewModel(this);
        mBinding.setModel(mViewModel);

        mLocationManager = OpenMerchantLocationManager.getInstance();
        mPhotoManager = PhotoManager.getInstance();

        // initInfo fills the card number before serCardbinName and setListener add their watchers.
        // Loading saved data therefore triggers no bank lookup or verification and does not clear
        // red remark colors.
        initCardbin();
        initInfo();
        serCardbinName();
        setListener();
    }

    private void initInfo()
    {
        Resources resources = getResources();
        ColorStateList deepColorStateList = resources.getColorStateList(R.color.gray_deep_text);
        ColorStateList hintColorStateList = resources.getColorStateList(R.color.gray_edit_text_hint);
        // The account name shows the merchant name and cannot be edited here.
        mBinding.accountNameTtv.setFocusable(false);
        mBinding.accountNameTtv.setEtContentEnable(false);
        mViewModel.textAccountName.set(mMerchantDetailInfoModel.getMerchantName());
        String bankAccout = mMerchantDetailInfoModel.getBankAccout();
        mBinding.cardNumberEt.setText(bankAccout);
        // The repeat icon reflects the last verification result stored in the model.
        if (mMerchantDetailInfoModel.isBankAccoutRepeat())
        {
            mBinding.cardNumberRepeatIconTv.setVisibility(View.VISIBLE);
        } else
        {
            mBinding.cardNumberRepeatIconTv.setVisibility(View.GONE);
        }
        String bankRegionName = mMerchantDetailInfoModel.getBankRegionName();
        mViewModel.textBankAddr.set(bankRegionName);
        // Color rule used throughout: red when a field's remark has not passed, otherwise dark
        // text for a filled value and hint color for an empty one. The address gets its fill color
        // here and is overridden with red below if the bankRegionCode remark failed.
        mViewModel.textColorBankAddr.set(CustomUtil.checkString(bankRegionName) ? deepColorStateList : hintColorStateList);
        if (!mMerchantDetailInfoModel.isRemarkPass("bankAccName"))
        {
            mBinding.accountNameTtv.setEtTxColorContent(mViewModel.mRedColorStateList);
        }
        if (!mMerchantDetailInfoModel.isRemarkPass("bankAccout"))
        {
            mBinding.cardNumberEt.setTextColor(mViewModel.mRedColorStateList);
        }
        String bankName = mMerchantDetailInfoModel.getBankName();
        // An empty bank name shows the choose-bank prompt instead, but the color below is still
        // chosen from the real name, not from the prompt.
        if (!TextUtils.isEmpty(bankName))
        {
            mViewModel.textBankName.set(bankName);
        } else
        {
            String chooseBankName = resources.getString(R.string.choose_bank_name);
            mViewModel.textBankName.set(chooseBankName);
        }
        if (!mMerchantDetailInfoModel.isRemarkPass("bankName"))
        {
            mViewModel.textColorBankName.set(mViewModel.mRedColorStateList);
        } else
        {
            mViewModel.textColorBankName.set(CustomUtil.checkString(bankName) ? deepColorStateList : hintColorStateList);
        }
        if (!mMerchantDetailInfoModel.isRemarkPass("bankRegionCode"))
        {
            mViewModel.textColorBankAddr.set(mViewModel.mRedColorStateList);
        }
        String unionName = mMerchantDetailInfoModel.getUnionName();
        if (!TextUtils.isEmpty(unionName))
        {
            mViewModel.textBankBranch.set(unionName);
        } else
        {
            String chooseBranchName = resources.getString(R.string.choose_bank_branch);
            mViewModel.textBankBranch.set(chooseBranchName);
        }
        if (!mMerchantDetailInfoModel.isRemarkPass("unionNo"))
        {
            mViewModel.textColorBankBranch.set(mViewModel.mRedColorStateList);
        } else
        {
            mViewModel.textColorBankBranch.set(!CustomUtil.checkString(unionName) ? hintColorStateList : deepColorStateList);
        }

        // Also builds mPermitModel, which toTakeCamera, savePhotoModel and onActivityResult depend
        // on.
        updateOpenPermitLicenesePhoto();
    }

    private void initLocation()
    {
        mLocationCallBack = new LocationCallBack();
        // Location is requested only when no bank region is saved yet, so the callback can fill
        // the region from the device position.
        if (TextUtils.isEmpty(mMerchantDetailInfoModel.getBankRegionName()))
        {
            mLocationManager.requestLocation(this, mLocationCallBack);
        }
    }

    private void initToolbar()
    {
        mBinding.tb.toolbarTitle.setText(R.string.title_account_info);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
    }

    /**
     * Starts the screen with no extras; all data comes from the shared model.
     */
    public static void navigate(Context context)
    {
        Intent i = new Intent(context, MerchantPublicAccountInfoActivity.class);
        context.startActivity(i);
    }


    /**
     * Bound to the enlarged picture view and hides it.
     */
    public void cancle(View v)
    {
        mIsBigPic.set(false);
    }

    /**
     * 请求验证卡号是否已经开通过的网络请求。
     */
    private void requestVerifyAcctNo()
    {
        // With an empty card number no request is made, and the repeat flag keeps its previous
        // value.
        String acctno = mBinding.cardNumberEt.getText().toString().trim();
        if (TextUtils.isEmpty(acctno))
        {
            return;
        }
        Disposable disposable = mRepository.verifyAcctNo(mMerchantDetailInfoModel.getMerchantId(), acctno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<Boolean>>()
                {
                    @Override
                    public void accept(ApiResponse<Boolean> response) throws Exception
                    {
                        // Null data means the server gave no verdict, so its message and code are
                        // shown instead; for example, returnMsg "fail" with returnCode "99" gives
                        // "fail[99]".
                        if (response.data == null)
                        {
                            String data = String.format(Locale.CHINA, "%s[%s]",
                                    response.returnMsg,
                                    response.returnCode);
                            displayToast(data);
                        } else
                        {
                            // A false result marks the account as a repeat by showing the icon and
                            // setting the model flag. A true result clears both.
                            if (!response.data)
                            {
                                mBinding.cardNumberRepeatIconTv.setVisibility(View.VISIBLE);
                                mMerchantDetailInfoModel.setBankAccoutRepeat(true);
                            } else
                            {
                                mBinding.cardNumberRepeatIconTv.setVisibility(View.GONE);
                                mMerchantDetailInfoModel.setBankAccoutRepeat(false);
                            }
                        }
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        // A request failure only shows the generic network toast and leaves the
                        // repeat flag unchanged.
                        displayToastByNetworkError();
                    }
                });
        // Tracked so that onDestroy can dispose of it if the screen closes first.
        mCompositeDisposable.add(disposable);
    }

    private void saveMerchantDetailModelToCache()
    {
        // Saves to the cache helper under the merchant mobile, then hands the same model back to
        // the application object.
        MerchantInfoAutoSaveHelper.saveMaterialModelToCache(mMerchantDetailInfoModel.getMchtMobile(), mMerchantDetailInfoModel, this);
        IGetOpenMerchantSdkApplication merchantSdkApplication = (IGetOpenMerchantSdkApplication) getApplication();
        merchantSdkApplication.getOpenMerchantSdkApplication().setDetailInfoModel(mMerchantDetailInfoModel);
    }

    private void serCardbinName()
    {
        mBinding.cardNumberEt.addTextChangedListener(new BaseTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                // Each change cancels the pending verification and schedules a new one 1000 ms
                // later, so the request goes out only after typing pauses for a second. Clearing
                // the field still schedules one, which requestVerifyAcctNo then skips.
                mWeakHandler.removeMessage(MESSAGE_CODE_VERIFY_ACCTNO);
                if (s.toString().length() > 0)
                {
                    // The bank lookup runs on every non-empty change. Deleting every digit leaves
                    // the last bank found in place.
                    setBankName(s.toString());
                }
                mWeakHandler.sendEmptyMessageDelay(MESSAGE_CODE_VERIFY_ACCTNO, 1000L);
            }
        });
    }

    private void setBankName(String currentText)
    {
        // Parses the bin file on every call and falls back to BankDataHelper's full list when
        // CardBinHelper returns null.
        CardbinListModel cardbinListModel = CardBinHelper.getInstance().parseCardBinJson(this, "open_merchant_card.json");
        if (cardbinListModel == null)
        {
            cardbinListModel = new CardbinListModel();
            List<CardbinModel> cardbinModels = BankDataHelper.parseFullCardBinJson(this);
            cardbinListModel.setBinList(cardbinModels);
        }
        if (cardbinListModel.getBinList() != null && cardbinListModel.getBinList().size() != 0)
        {
            for (CardbinModel model : cardbinListModel.getBinList())
            {
                // Each bin model holds prefixes separated by semicolons, so "111;222" matches text
                // starting with 111 or with 222. The break leaves only the prefix loop, so the
                // outer loop continues and the last matching model sets the bank.
                String[] numbers = model.getBinNum().split(";");
                for (String number : numbers)
                {
                    if (currentText.startsWith(number))
                    {
                        // A match writes the bank code, which toBankBranch needs later, and the
                        // bank name, and shows the name in dark text.
                        mMerchantDetailInfoModel.setCollectBankCode(model.getBankCode());
                        mMerchantDetailInfoModel.setBankName(model.getBankName());
                        mViewModel.textBankName.set(model.getBankName());
                        mViewModel.textColorBankName.set(getResources().getColorStateList(R.color.gray_deep_text));
                        break;
                    }
                }
            }
        }
    }

    private void setListener()
    {
        mBinding.accountNameTtv.setTextChangeListener(new BaseTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                // An edit resets the name to the normal font color and drops its remark, which
                // lets checkSuccess pass its red-color test.
                mBinding.accountNameTtv.setEtTxColorContent(mViewModel.mFirstFontColorStateList);
                mMerchantDetailInfoModel.remarkMap.remove("bankAccName");
            }
        });
        // Second watcher on the card field, alongside the one from serCardbinName. Any edit
        // removes the red color and the bankAccout remark.
        mBinding.cardNumberEt.addTextChangedListener(new BaseTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                mBinding.cardNumberEt.setTextColor(mViewModel.mFirstFontColorStateList);
                mMerchantDetailInfoModel.remarkMap.remove("bankAccout");
            }
        });
    }

    private void takePhoto(String originPhoto, String onlyKey)
    {
        try
        {
            // The camera result returns with request code 1000. The target path comes from
            // MerchantInfoAutoSaveHelper, built from the merchant mobile and the photo name.
            CameraActivity.navigateForResult(this, 1000,
                    MerchantInfoAutoSaveHelper.getSaveSinglePhotoPath(
                            this,
                            mMerchantDetailInfoModel.getMchtMobile(),
                            originPhoto),
                    onlyKey);
        } catch (IOException e)
        {
            // If the target file cannot be created, the error is logged and a storage toast is
            // shown instead of opening the camera.
            AppLogger.error(e.getMessage());
            Toast.makeText(mContext, "无法创建照片文件，请检查存储空间", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * EasyPermissions calls this method again through request code 123 once both permissions are
     * granted, so capture resumes without another tap. mCurrentPhotoName must already be set.
     */
    @AfterPermissionGranted(123)
    private void takePhotoPermission()
    {
        String[] perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms))
        {
            String title = PhotoModel.TITLE_MAP.get(mCurrentPhotoName);
            takePhoto(mCurrentPhotoName, title);
        } else
        {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), 123,
                    perms);
        }
    }

    /**
     * 更新开户许可证照片控件数据
     */
    private void updateOpenPermitLicenesePhoto()
    {
        // Reuses the stored permit photo or a blank one, then resets its icon, key and description
        // before loading it into the view.
        mPermitModel = (PhotoModel) mMerchantDetailInfoModel.getPhotoModels().get("OPENPERMITLICENCE");
        if (mPermitModel == null)
        {
            mPermitModel = new PhotoModel();
        }
        mPermitModel.resId = R.drawable.icn_add_bank_card_positive;
        mPermitModel.photoNameKey = "OPENPERMITLICENCE";
        mPermitModel.description = mContext.getResources().getString(R.string.tip_opening_certificate_photo);
        mBinding.ivBankCardPositive.loadImage(mPermitModel);
        mBinding.ivBankCardPositive.setText(PhotoModel.TITLE_MAP.get("OPENPERMITLICENCE"));
    }

    public void getBitmapFromCamera(Intent data)
    {
        // Reads the file path and the source tag from the camera result, and compresses before
        // saving.
        String saveAbsolutePath = data.getStringExtra("key_path_photo_file");
        String source = data.getStringExtra("source_photo");
        compressBitmap(saveAbsolutePath, source);
    }

    @Override
    public void handleMessage(Message message)
    {
        // Only the verification message is handled; other codes are ignored.
        switch (message.what)
        {
            case MESSAGE_CODE_VERIFY_ACCTNO:
                requestVerifyAcctNo();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled.
        if (resultCode != RESULT_OK)
        {
            return;
        }
        switch (requestCode)
        {
            case 1000:
                getBitmapFromCamera(data);
                break;
            case 1007:
                // Choosing a bank replaces the name and code, drops the bankName remark and resets
                // the branch, which belonged to the old bank.
                BankModel bankModel = (BankModel) data.getSerializableExtra("bank_model");
                mViewModel.textBankName.set(bankModel.getBankName());
                mViewModel.textColorBankName.set(getResources().getColorStateList(R.color.gray_deep_text));
                mMerchantDetailInfoModel.setBankName(bankModel.getBankName());
                mMerchantDetailInfoModel.setCollectBankCode(bankModel.getBankCode());
                mMerchantDetailInfoModel.remarkMap.remove("bankName");
                clearBankBranchData();
                break;
            case 1001:
                // Stores the branch's union name and number; unionNo is the remark key for the
                // branch.
                BankBranchModel model = (BankBranchModel) data.getSerializableExtra("bank_model");
                mViewModel.textBankBranch.set(model.getUnionName());
                mViewModel.textColorBankBranch.set(getResources().getColorStateList(R.color.gray_deep_text));
                mMerchantDetailInfoModel.setUnionName(model.getUnionName());
                mMerchantDetailInfoModel.setUnionNo(model.getUnionNo());
                mMerchantDetailInfoModel.remarkMap.remove("unionNo");
                break;
            case 1005:
                // Stores the district code and full name as the bank region, drops its remark and
                // resets the branch.
                DetailAreaModel areaIdData = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
                mViewModel.textBankAddr.set(areaIdData.getFullName());
                mViewModel.textColorBankAddr.set(getResources().getColorStateList(R.color.gray_deep_text));
                mMerchantDetailInfoModel.setBankRegionCode(areaIdData.getDistrictCode());
                mMerchantDetailInfoModel.setBankRegionName(areaIdData.getFullName());
                mMerchantDetailInfoModel.remarkMap.remove("bankRegionCode");
                clearBankBranchData();
                break;
            case REQUEST_CODE_PREV_PHOTO:
                // The user chose to reset from the preview, so the permit model is emptied and
                // redisplayed before capture restarts through the permission check.
                mPermitModel.isPathFromNet = false;
                mPermitModel.setBmpPath("");
                mPermitModel.networkPath = "";
                mPermitModel.status = 0;
                mBinding.ivBankCardPositive.loadImage(mPermitModel);
                takePhotoPermission();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Restores the photo name so that a camera result arriving after recreation is saved under
        // the right key.
        if (savedInstanceState != null)
        {
            mCurrentPhotoName = savedInstanceState.getString("current_photo_name");
        }
        // The binding must exist before initToolbar and initData use it, and initLocation needs
        // the model that initData loads.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_merchant_public_account_info);
        mBinding.setAct(this);
        mBinding.bankAddrTcv.setTextLines(2);
        mBinding.infoBankBranchTiv.setTextLines(2);
        initToolbar();
        initData();
        initLocation();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("current_photo_name", mCurrentPhotoName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.next, menu);
        MenuItem nextItem = menu.findItem(R.id.next);
        if (nextItem != null)
        {
            // The shared next menu item is retitled as finish on this screen.
            nextItem.setTitle(R.string.finish);
        }
        return true;
    }

    @Override
    protected void onDestroy()
    {
        // Disposes of any verification request still in flight so its callbacks do not touch a
        // destroyed screen.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Always returns true. The screen closes only when checkSuccess passes, and onPause then
        // saves the edited model.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.next)
        {
            boolean isInputOver = checkSuccess();
            if (!isInputOver)
            {
                return true;
            }
            finish();
        }
        return true;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The card number and the account name are copied into the model only here, on every
        // pause, before the model is cached.
        mMerchantDetailInfoModel.setBankAccout(mBinding.cardNumberEt.getText().toString().trim());
        mMerchantDetailInfoModel.setBankAccName(mBinding.accountNameTtv.getText());
        saveMerchantDetailModelToCache();
    }

    /**
     * 保存图片信息到商户资料中
     */
    public void savePhotoModel(String compressPhotoPath, String source)
    {
        // Marks the photo as local with status 0 and stores it under mCurrentPhotoName, which
        // toTakeCamera set.
        mPermitModel.setBmpPath(compressPhotoPath);
        mPermitModel.isPathFromNet = false;
        mPermitModel.status = 0;
        mPermitModel.setPicSource(source);
        mMerchantDetailInfoModel.getPhotoModels().put(mCurrentPhotoName, mPermitModel);
    }

    public void setPhoto()
    {
        // Only the permit photo name refreshes the view; any other name leaves the view unchanged.
        switch (mCurrentPhotoName)
        {
            case "OPENPERMITLICENCE":
                updateOpenPermitLicenesePhoto();
                break;
        }

    }

    public void toBankAddr(View v)
    {
        // The region result comes back with request code 1005.
        OpenMerchantProvinceActivity.showForResult(this, 1005);
    }

    public void toBankBranch(View v)
    {
        // The branch list needs both the region code and the bank code; a missing region is
        // reported first.
        String bankAreaId = mMerchantDetailInfoModel.getBankRegionCode();
        String bankCode = mMerchantDetailInfoModel.getCollectBankCode();
        if (TextUtils.isEmpty(bankAreaId))
        {
            displayToast(R.string.open_merchant_input_local_location);
            return;
        } else if (TextUtils.isEmpty(bankCode))
        {
            displayToast(R.string.open_merchant_input_bank_name);
            return;
        }
        OpenBankBranchActivity.navigateForResult(this, 1001, bankAreaId, bankCode);
    }

    public void toBankName(View v)
    {
        // The bank result comes back with request code 1007.
        ChooseBankActivity.navigateForResult(this, 1007, LEVEL_OTHER);
    }

    public void toBigPic(Drawable pic)
    {
        // Shows the given drawable in the enlarged picture view.
        mIsBigPic.set(true);
        mViewModel.pic.set(pic);
    }

    public void toTakeCamera(String photoName)
    {
        // The name is stored first because capture, saving and the permission retry all read it.
        // PhotoManager decides whether the existing photo is shown for preview and reset instead
        // of going straight to capture.
        mCurrentPhotoName = photoName;
        if (!mPhotoManager.checkNeedShowPrevPhoto(mPermitModel))
        {
            takePhotoPermission();
        } else
        {
            PreviewAndResetPhotoActivity.navigate(this, mPermitModel, REQUEST_CODE_PREV_PHOTO);
        }
    }

    /**
     * Two-step callback: coordinates arrive first and start an address lookup that reports back to
     * this same object, and the address method then fills the bank region.
     */
    private class LocationCallBack implements OpenMerchantLocationManager.ILocationCallback
    {
        @Override
        public void showAddressByLatitudeAndLongtitude(LocationModel model, String errorMsg)
        {
            // When no address came back, any error message is shown and the region stays empty.
            if (model == null)
            {
                if (!TextUtils.isEmpty(errorMsg))
                {
                    displayToast(errorMsg);
                }
                return;
            }
            // A region the user chose while the lookup was running is kept.
            if (!TextUtils.isEmpty(mMerchantDetailInfoModel.getBankRegionName()))
            {
                return;
            }
            String address;
            String adCode;
            // Joins the parts with no separator, so province "P", city "C" and district "D" give
            // "PCD". The district code becomes the region code.
            address = String.format(Locale.CHINA, "%s%s%s",
                    model.getProvName(),
                    model.getCityName(),
                    model.getDistrictName());
            adCode = model.getDistrictCode();
            mMerchantDetailInfoModel.setBankRegionCode(adCode);
            mMerchantDetailInfoModel.setBankRegionName(address);
            mViewModel.textBankAddr.set(address);
            mViewModel.textColorBankAddr.set(getResources().getColorStateList(R.color.gray_deep_text));
        }

        @Override
        public void showLatitudeAndLongtitude(String latitude, String longitude)
        {
            // Coordinates are stored in the model before the address lookup starts.
            if (mMerchantDetailInfoModel != null)
            {
                mMerchantDetailInfoModel.setLatitude(latitude);
                mMerchantDetailInfoModel.setLongitude(longitude);
            }
            mLocationManager.requestAddressByLatitudeAndLongtitude(mRepository, latitude, longitude, mLocationCallBack);
        }
    }
}
