/*
 * Bank card page view that joins the progress, page and error contracts, with setters for each
 * card form field and getters for the branch, SMS code and phone number that a presenter reads
 * back.
 */
package mvp;

import android.text.TextWatcher;

/**
 * 银行卡信息页面
 */
public interface BankInfoView extends BaseView, ActivityView, ErrorView {

    void setBankNumberWatcher(TextWatcher watcher);

    /**
     * 卡号输入框按 type 分组显示（0 为银行卡号）
     */
    void setBankNumFormatWatcher(int type);

    void setBankNumTipsShowState(boolean isShow, String tips);

    void setBankName(String bankName);

    void setBankBranch(String bankBranch);

    void setBankAddr(String bankAddr);

    void setName(String name);

    void setIdCard(String idCard);

    void setBankNum(String bankNum);

    void setPhoneNum(String phoneNum);

    void setBankPrephotoTip(String tip);

    void showErrorTips(String tips);

    String getBankBranch();

    String getSmsCode();

    String getPhoneNum();
}
