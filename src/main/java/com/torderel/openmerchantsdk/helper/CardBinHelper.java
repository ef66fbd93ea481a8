/*
 * Downloads the card-bin list for a merchant channel, serializes it to a file under the app's
 * files directory, and reads it back from there. It is a lazily built singleton that holds a
 * repository and a CompositeDisposable. downloadCardbin writes the file and, for the default file
 * name, stores the list's version in SharedPreferences. getCardBinVersion reads that version, and
 * parseCardBinJson deserializes the file. The writer and readers agree only through the same
 * relative file path and the CARDBIN preference key.
 */
package com.torderel.openmerchantsdk.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.torderel.openmerchantsdk.model.CardbinListModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSDKService;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.FileUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 银行卡helper，下载
 */
public class CardBinHelper {
    /**
     * Used both as the default file name and as the SharedPreferences key under which the
     * downloaded version is stored.
     */
    public static final String CARDBIN = "open_merchant_card.json";
    /**
     * Returned by getCardBinVersion until a download to CARDBIN has stored a non-empty version.
     */
    private static final String DEF_VERSION = "0.0";
    private static final String PREFERENCE_NAME = "open_merchant_cardbin";
    private static final String TAG = CardBinHelper.class.getSimpleName();
    private static CardBinHelper sInstance;
    /**
     * Every download subscription is added here.
     */
    private CompositeDisposable mCompositeDisposable;
    private MerchantSDKRepository mSDKRepository;

    /**
     * 讲cardbindomain转换为数组
     */
    private List<String> domainBinNumList(String cardBinDomain) {
        // Splits on ';'. null gives an empty list, "a;b;" gives [a, b] because String.split drops
        // trailing empty parts, and "" gives a single empty string.
        List<String> bins = new ArrayList<>();
        if (cardBinDomain == null) {
            return bins;
        }
        String[] strings = cardBinDomain.split(";");
        Collections.addAll(bins, strings);
        return bins;
    }

    /**
     * Built lazily on first call, taking the service from MerchantSdkTorderel at that moment, so
     * that must be usable before the first call.
     */
    public static CardBinHelper getInstance() {
        if (sInstance == null) {
            synchronized (CardBinHelper.class) {
                if (sInstance == null) {
                    sInstance = new CardBinHelper();
                    sInstance.mCompositeDisposable = new CompositeDisposable();
                    MerchantSDKService merchantListService = MerchantSdkTorderel.getInstance().getMerchantListService();
                    sInstance.mSDKRepository = new MerchantSDKRepository(merchantListService);
                }
            }
        }
        return sInstance;
    }

    private SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    private void updataPrefCardbin(Context context, String preferenceKey, String version) {
        SharedPreferences sp = getSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        // A null or empty version leaves the stored value untouched, so getCardBinVersion keeps
        // returning the previous version or DEF_VERSION.
        if (TextUtils.isEmpty(version)) {
            //无更新
            return;
        }
        editor.putString(preferenceKey, version);
        // apply writes asynchronously. The in-memory preferences see the new value at once.
        editor.apply();
    }

    public void downloadCardbin(Context appContext, final String filePath, String merchantChannelCode) {
        // Only the application context is captured by the callbacks below, so the caller's context
        // is not kept alive by the request.
        final Context applicationContext = appContext.getApplicationContext();
        // The request runs on the io scheduler. The result, including the file write, is handled
        // on the Android main thread.
        Disposable disposable = mSDKRepository.getBankCardBin(merchantChannelCode)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<CardbinListModel>>() {
                               @Override
                               public void accept(ApiResponse<CardbinListModel> cardbinListModelApiResponse) throws Exception {
                                   // Only return code "PN-0001" counts as success. Any other code
                                   // is ignored, and neither the file nor the preferences change.
                                   if ("PN-0001".equals(cardbinListModelApiResponse.returnCode)) {
                                       CardbinListModel cardbins = cardbinListModelApiResponse.data;
                                       File file1 = applicationContext.getFilesDir();
                                       // The file sits under getFilesDir with filePath as a
                                       // relative name, the same rule parseCardBinJson uses to
                                       // find it.
                                       File jsonFile = new File(file1, filePath);
                                       String pathName = jsonFile.getAbsolutePath();
                                       com.orhanobut.logger.Logger.d(pathName);
                                       FileUtil.saveSerializableObjectToPath(cardbins, pathName);
                                       // The version is recorded only for the default file name.
                                       // Downloads saved under other names never touch the
                                       // preferences.
                                       if (CARDBIN.equals(filePath) && cardbins != null) {
                                           updataPrefCardbin(applicationContext, CARDBIN, cardbins.getVersion());
                                       }
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Errors are only logged. The existing file and stored version
                                   // remain as they were.
                                   com.orhanobut.logger.Logger.d("发生异常");
                               }
                           }
                );
        mCompositeDisposable.add(disposable);
    }


    public String getCardBinVersion(Context context) {
        // The version is read from the same preference file that updataPrefCardbin writes to.
        SharedPreferences sp = getSharedPreferences(context.getApplicationContext());
        //下载的cardbincmc
        return sp.getString(CARDBIN, DEF_VERSION);
    }

    public CardbinListModel parseCardBinJson(Context context, String filePath) {
        // This resolves the same path that downloadCardbin builds for the given filePath.
        File file1 = context.getApplicationContext().getFilesDir();
        File jsonFile = new File(file1, filePath);
        String jsonFilePath = jsonFile.getAbsolutePath();
        try {
            CardbinListModel cardbins = (CardbinListModel) FileUtil.getSerializableObjectFromPath(jsonFilePath);
            return cardbins;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
