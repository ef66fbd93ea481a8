/*
 * One method that receives the host Application together with the AbsSupportModuleStore of modules
 * the host provides.
 */
package com.torderel.openmerchantsdk.application;

import android.app.Application;

import com.torderel.openmerchantsdk.handler.supporthandler.AbsSupportModuleStore;

/**
 * SDK的入口, 由宿主Application在onCreate中调用, 传入宿主实现的支持模块
 */
public interface IApplication {
    void onCreate(Application application, AbsSupportModuleStore store);
}
