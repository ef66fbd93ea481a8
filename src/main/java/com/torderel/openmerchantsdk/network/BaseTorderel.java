/*
 * Gives OmegaClient a Retrofit builder that converts bodies with Gson, returns RxJava 2 types and
 * sends requests through whatever okHttpClient() builds.
 */
package com.torderel.openmerchantsdk.network;

import com.torderel.omega.http.GsonFactory;
import com.torderel.omega.http.OmegaClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

class BaseTorderel extends OmegaClient {

    @Override
    protected Retrofit.Builder retrofitBuilder() {
        // Retrofit rejects a base URL whose path lacks a trailing slash, and service paths resolve
        // relative to it.
        return new Retrofit.Builder()
                .baseUrl(getApiUrl())
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.gsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient());
    }
}
