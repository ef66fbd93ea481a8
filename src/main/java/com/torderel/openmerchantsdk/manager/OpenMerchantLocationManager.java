/*
 * Gets the device's coordinates by dispatching a URI request and turns coordinates into an address
 * through the repository, reporting both through ILocationCallback. requestLocation keeps the last
 * latitude and longitude strings in the instance, and the getters return them once its callback
 * has fired. Address lookups run on the io scheduler and deliver on the Android main thread. Their
 * subscriptions are held in a CompositeDisposable that onDestory clears.
 */
package com.torderel.openmerchantsdk.manager;

import android.app.Activity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.torderel.openmerchantsdk.model.LocationModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.wallet.kits.core.exception.BaseException;
import com.torderel.wallet.kits.core.modules.UriCallback;
import com.torderel.wallet.kits.core.modules.UriDispatcher;
import com.torderel.wallet.kits.core.modules.UriRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenMerchantLocationManager {
    /**
     * Holds every address-lookup subscription so onDestory can cancel them together; clear()
     * leaves it usable for later requests.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private String mLatitude;
    private String mLongtitude;

    /**
     * Returns a new instance on each call, so cached coordinates and pending subscriptions belong
     * to that instance only.
     */
    public static OpenMerchantLocationManager getInstance() {
        return new OpenMerchantLocationManager();
    }

    public String getLatitude() {
        return mLatitude;
    }

    public String getLongtitude() {
        return mLongtitude;
    }

    public interface ILocationCallback {
        void showLatitudeAndLongtitude(String latitude, String longtitude);
        void showAddressByLatitudeAndLongtitude(LocationModel locationModel, String errorMessage);
    }

    /**
     * Disposes pending address lookups so their callbacks no longer fire after the caller is torn
     * down.
     */
    public void onDestory() {
        mCompositeDisposable.clear();
    }

    /**
     * The JSON result must carry string values under "latitude" and "longitude"; they are stored
     * before the callback runs, so the getters already return them inside
     * showLatitudeAndLongtitude.
     */
    public void requestLocation(Activity activity, final ILocationCallback callback) {
        UriRequest request = UriRequest.create("torderel://openMerchant.amapLocation", activity);

        UriDispatcher.dispatchWithCallback(request, new UriCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // If either key is absent, getString throws JSONException, the stack trace is
                    // printed and the callback is not called; mLatitude may already hold the new
                    // value by then.
                    mLatitude = jsonObject.getString("latitude");
                    mLongtitude = jsonObject.getString("longitude");

                    callback.showLatitudeAndLongtitude(mLatitude, mLongtitude);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(BaseException e) {

            }
        });
    }

    /**
     * Arguments come longitude first, then latitude, and go to translateLocation in that order. A
     * response without data reports null plus the server's returnMsg, a response with data reports
     * the model and an empty message, and any stream error reports null with a fixed network-error
     * message.
     */
    public void requestAddressByLatitudeAndLongtitude(MerchantSDKRepository merchantSDKRepository, String longtitude, String latitude, final ILocationCallback callback) {
        Disposable disposable = merchantSDKRepository.translateLocation(longtitude, latitude)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<LocationModel>>() {
                    @Override
                    public void accept(ApiResponse<LocationModel> locationModelApiResponse) throws Exception {
                        if (null == locationModelApiResponse.data) {
                            callback.showAddressByLatitudeAndLongtitude(null, locationModelApiResponse.returnMsg);
                        } else {
                            callback.showAddressByLatitudeAndLongtitude(locationModelApiResponse.data, "");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.showAddressByLatitudeAndLongtitude(null,"网络错误");
                    }
                });

        // Registered so onDestory can dispose it; without this the callback could still run after
        // the caller is gone.
        mCompositeDisposable.add(disposable);
    }

    private OpenMerchantLocationManager() {

    }
}
