/*
 * Reuses the settlement card form of Regist2BankinfoActivity. When the intentType extra is the
 * change-card value, it changes the title after the base has set up the screen.
 */
package com.torderel.platform.mvpview.regist;

import android.os.Bundle;

/**
 * 添加/更换结算银行卡（我的信息、实名认证、H5 进入）。
 * intentType 为 intentType_chageCard（更换）或 intentType_RealAuth（实名认证中添加）。
 */
public class Regist2AdBankInfoActivity extends Regist2BankinfoActivity {

    public static final String INTENT_TYPE_CHANGE_CARD = "intentType_chageCard";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any other intentType, or none, leaves the title as it was.
        if (INTENT_TYPE_CHANGE_CARD.equals(getIntent().getStringExtra("intentType"))) {
            showTitle("更换结算卡");
        }
    }
}
