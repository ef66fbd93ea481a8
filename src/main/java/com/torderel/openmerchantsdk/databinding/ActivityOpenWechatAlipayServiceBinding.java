/*
 * Gives the screen that opens a WeChat or Alipay service typed access to its quota, rate, cycle
 * and tip texts, its open button and the included toolbar. The layout binds one variable, the
 * OpenWechatAlipayServiceActivity, which is set through setAct and read with getAct. Instances
 * come from inflate or bind, and the seven view fields are final and are set once by the
 * constructor.
 */
package com.torderel.openmerchantsdk.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.openmerchantsdk.R;

/**
 * Binding for activity_open_wechat_alipay_service: quota, rate, settlement cycle and tips of the WeChat or Alipay service, its open button and the included toolbar.
 */
public abstract class ActivityOpenWechatAlipayServiceBinding extends ViewDataBinding {
    public final android.widget.Button openBt;
    /**
     * tb is the included toolbar's binding, so the Toolbar is reached as tb.toolbar.
     */
    public final com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb;
    public final android.widget.TextView tvCycle;
    public final android.widget.TextView tvQuota;
    public final android.widget.TextView tvRate;
    public final android.widget.TextView tvTip;
    public final android.widget.TextView tvTipQuota;
    /**
     * This is the only variable here; there is no view model, and the field starts as null because
     * it has no initializer.
     */
    protected com.torderel.openmerchantsdk.activity.OpenWechatAlipayServiceActivity mAct;

    /**
     * The five TextView arguments share one type and are assigned by position, so swapping two,
     * for example tvQuota and tvTipQuota, compiles but shows text in the wrong view.
     */
    protected ActivityOpenWechatAlipayServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button openBt, com.torderel.openmerchantsdk.databinding.ViewToolbarBinding tb, android.widget.TextView tvCycle, android.widget.TextView tvQuota, android.widget.TextView tvRate, android.widget.TextView tvTip, android.widget.TextView tvTipQuota) {
        super(_bindingComponent, _root, _localFieldCount);
        this.openBt = openBt;
        this.tb = tb;
        this.tvCycle = tvCycle;
        this.tvQuota = tvQuota;
        this.tvRate = tvRate;
        this.tvTip = tvTip;
        this.tvTipQuota = tvTipQuota;
    }
    /**
     * Abstract, so the concrete binding implements storing the activity in mAct.
     */
    public abstract void setAct(com.torderel.openmerchantsdk.activity.OpenWechatAlipayServiceActivity Act);
    public com.torderel.openmerchantsdk.activity.OpenWechatAlipayServiceActivity getAct() {
        return mAct;
    }
    /**
     * Forwards with DataBindingUtil.getDefaultComponent(), which is null unless the app set one;
     * root supplies layout params, and attachToRoot decides whether the view is added to it.
     */
    public static ActivityOpenWechatAlipayServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityOpenWechatAlipayServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityOpenWechatAlipayServiceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_open_wechat_alipay_service, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent and without attaching, so the caller must add the returned root
     * view itself.
     */
    public static ActivityOpenWechatAlipayServiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityOpenWechatAlipayServiceBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ActivityOpenWechatAlipayServiceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_open_wechat_alipay_service, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated activity_open_wechat_alipay_service layout.
     */
    public static ActivityOpenWechatAlipayServiceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * bindingComponent is typed Object; ViewDataBinding.bind expects a DataBindingComponent or
     * null and binds the view that is already inflated against the fixed layout id.
     */
    @Deprecated
    public static ActivityOpenWechatAlipayServiceBinding bind(View view, Object bindingComponent) {
        return (ActivityOpenWechatAlipayServiceBinding)bind(bindingComponent, view, R.layout.activity_open_wechat_alipay_service);
    }
}
