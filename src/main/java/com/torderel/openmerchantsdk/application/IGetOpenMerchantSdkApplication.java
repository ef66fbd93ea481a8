/*
 * SDK screens cast getApplication() to this type, so a host lacking it throws ClassCastException
 * there.
 */
package com.torderel.openmerchantsdk.application;

/**
 * 由宿主的Application实现, SDK的界面通过它取得OpenMerchantSdkApplication
 */
public interface IGetOpenMerchantSdkApplication {
    OpenMerchantSdkApplication getOpenMerchantSdkApplication();
}
