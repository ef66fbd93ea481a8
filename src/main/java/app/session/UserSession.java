/*
 * Lazily created process-wide singleton that holds user account and real-name models, a ready flag
 * and session fields such as a token, nonce, offset and a refresh timer. It uses the same
 * double-checked creation as DeviceInfoManager. cancelRefresh stops the timer and clears the
 * session fields through reset.
 */
package app.session;

import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.UserAccountInfoModel;

import java.util.Timer;

public class UserSession {



    private RealNameAuthModel realNameAuth;
    private UserAccountInfoModel userAccount;
    private String token;
    private String nonce;
    private String reference;
    private double offset;
    /**
     * Starts true until setReady changes it.
     */
    private boolean ready = true;

    private Boolean loginFlag = false;

    private boolean active = true;

    private boolean polling = false;
    private Timer refreshTimer;
    private static volatile UserSession instance = null;



    private UserSession() {
    }

    public static UserSession getInstance() {
        if (instance == null)
            createInstance();
        return instance;
    }

    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
    }



    public RealNameAuthModel getRealNameAuth() {
        return realNameAuth;
    }

    public Timer getRefreshTimer() {
        return refreshTimer;
    }

    public UserAccountInfoModel getUserAccount() {
        // Never returns null. With no stored account, a new empty model is built on each call, so
        // changes made to it are not kept.
        return userAccount == null ? new UserAccountInfoModel() : userAccount;
    }

    public boolean isReady() {
        return ready;
    }


    /**
     * Clears token, nonce, reference and offset and sets active back to true. The timer reference
     * is dropped without being cancelled, so stopping it goes through cancelRefresh.
     */
    public void reset() {
        this.token = null;
        this.nonce = null;
        this.reference = null;
        this.offset = 0.0D;
        this.setActive(true);
        this.refreshTimer = null;

    }

    public void cancelRefresh() {
        // Does nothing when no timer exists, so polling and the session fields stay unchanged in
        // that case.
        if (this.getRefreshTimer() != null) {
            // A cancelled Timer cannot schedule again, and reset then drops the reference.
            this.getRefreshTimer().cancel();
            this.setPolling(false);
            reset();
        }
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setPolling(boolean polling) {
        this.polling = polling;
    }


    public void setActive(boolean active) {
        this.active = active;
    }


    public void setRealNameAuth(RealNameAuthModel realNameAuth) {
        this.realNameAuth = realNameAuth;
    }

    public void setUserAccount(UserAccountInfoModel userAccount) {
        this.userAccount = userAccount;
    }


    public void setLoginFlag(Boolean loginFlag) {
        this.loginFlag = loginFlag;
    }

}
