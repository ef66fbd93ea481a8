/*
 * Stores and loads one user record per system id through the app's content provider. queryUser
 * reads the first matching row into a UserModel, saveUser inserts a row built from a model, and
 * updateUser overwrites the row whose systemId matches the model's. All three resolve the same
 * table URI, and the keys written by the two save paths mirror the columns readModel reads back.
 * Provider and cursor errors inside their try blocks are logged rather than thrown, so a failed
 * read shows up as null and a failed write as no change.
 */
package app.userstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.torderel.platform.db.provider.impl.MarketBoxContentProvider;
import com.torderel.platform.model.UserModel;

import app.log.LogUtil2;
import providerutil.ProviderUris;
import tables.UserTable;

public class UserInfoStore {
    private static final String TAG = "a";
    /**
     * Created on the first getInstance call and then reused; the class keeps no per-instance
     * state, so every caller shares this one helper.
     */
    private static UserInfoStore instance;

    private UserInfoStore() {
    }

    public static UserInfoStore getInstance() {
        if (instance == null) {
            synchronized (UserInfoStore.class) {
                instance = new UserInfoStore();
            }
        }
        return instance;
    }

    /**
     * Copies the sixteen columns of the cursor's current row into model. getColumnIndexOrThrow
     * throws IllegalArgumentException when a column is absent from the projection, and queryUser
     * turns that into a null result. The caller must have positioned the cursor on a row first.
     */
    private void readModel(Cursor cursor, UserModel model) throws Exception {
        // 所属系统id
        model.setSystemId(cursor.getInt(cursor.getColumnIndexOrThrow("systemId")));
        // 所属系统名称
        model.setSystemName(cursor.getString(cursor.getColumnIndexOrThrow("systemName")));
        // 登录名称
        model.setUserName(cursor.getString(cursor.getColumnIndexOrThrow("userName")));
        // 所属代理id
        model.setProxyId(cursor.getInt(cursor.getColumnIndexOrThrow("proxyId")));
        // 是否为代理管理员
        model.setAdminFlag(cursor.getString(cursor.getColumnIndexOrThrow("adminFlag")));
        // 用户的代理商管理员标志
        model.setProxyAdminFlag(cursor.getString(cursor.getColumnIndexOrThrow("proxyAdminFlag")));
        // 所属地区代理id
        model.setProxyAreaId(cursor.getString(cursor.getColumnIndexOrThrow("proxyAreaId")));
        // 登录手机号码
        model.setMobile(cursor.getString(cursor.getColumnIndexOrThrow("mobile")));
        // 身份证号码
        model.setCardId(cursor.getString(cursor.getColumnIndexOrThrow("cardId")));
        // 是否认证
        model.setAuthStatus(cursor.getString(cursor.getColumnIndexOrThrow("authStatus")));
        // 用户状态
        model.setUserStatus(cursor.getInt(cursor.getColumnIndexOrThrow("userStatus")));
        // 数据状态
        model.setDataStatus(cursor.getString(cursor.getColumnIndexOrThrow("dataStatus")));
        // 账户权限
        model.setProxyLevel(cursor.getInt(cursor.getColumnIndexOrThrow("proxyLevel")));
        // 用户token
        model.setAccessToken(cursor.getString(cursor.getColumnIndexOrThrow("access_token")));
        // 系统类型
        model.setSystemType(cursor.getInt(cursor.getColumnIndexOrThrow("systemType")));
        // 业务邀请码
        model.setOprInviteCode(cursor.getString(cursor.getColumnIndexOrThrow("oprInviteCode")));
    }

    /**
     * 根据system id查询用户信息
     */
    public UserModel queryUser(Context context, String systemId) {
        UserModel model = new UserModel();
        Uri uri = ProviderUris.getUri(MarketBoxContentProvider.class, UserTable.class);
        // The systemId is bound as a selection argument rather than joined into the where clause.
        Cursor cursor = context.getContentResolver().query(uri, UserTable.projection, "systemId = ?", new String[]{systemId}, null);
        // The resolver can return null instead of a cursor, and that case is reported the same way
        // as a missing user.
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first matching row is read, so any further rows with the same systemId are
            // ignored. An empty result yields null.
            if (cursor.moveToFirst()) {
                readModel(cursor, model);
            } else {
                model = null;
            }
        } catch (Exception e) {
            LogUtil2.logException(TAG, e);
            // Reset to null because readModel may already have filled some fields before it
            // failed.
            model = null;
        } finally {
            // Closing in finally releases the cursor on every path. Its own try keeps a close
            // failure from replacing the result already chosen.
            try {
                cursor.close();
            } catch (Exception ex) {
                LogUtil2.logError(TAG, ex.toString());
            }
        }

        return model;
    }

    public void saveUser(final Context context, UserModel model) {
        // A null model is ignored silently, with nothing inserted or logged.
        if (model == null) {
            return;
        }

        Uri uri = ProviderUris.getUri(MarketBoxContentProvider.class, UserTable.class);
        ContentValues cv = new ContentValues();

        // 所属系统id
        cv.put("systemId", model.getSystemId());
        // 所属系统名称
        cv.put("systemName", model.getSystemName());
        // 登录名称
        cv.put("userName", model.getUserName());
        // 所属代理id
        cv.put("proxyId", model.getProxyId());
        // 是否为代理管理员
        cv.put("adminFlag", model.getAdminFlag());
        // 用户的代理商管理员标志
        cv.put("proxyAdminFlag", model.getProxyAdminFlag());
        // 所属地区代理id
        cv.put("proxyAreaId", model.getProxyAreaId());
        // 登录手机号码
        cv.put("mobile", model.getMobile());
        // 身份证号码
        cv.put("cardId", model.getCardId());
        // 是否认证
        cv.put("authStatus", model.getAuthStatus());
        // 用户状态
        cv.put("userStatus", model.getUserStatus());
        // 数据状态
        cv.put("dataStatus", model.getDataStatus());
        // 账户权限
        cv.put("proxyLevel", model.getProxyLevel());
        // 用户token
        cv.put("access_token", model.getAccessToken());
        // 系统类型
        cv.put("systemType", model.getSystemType());
        // 业务邀请码
        cv.put("oprInviteCode", model.getOprInviteCode());


        try {
            // The returned URI names the new row and can be null if the provider does not insert
            // it; either way it is only logged.
            Uri insertUri = context.getContentResolver().insert(uri, cv);
            LogUtil2.logInfo(TAG, "save user info insert : " + insertUri);
        } catch (Exception e) {
            Log.e("Exception", "error", e);
        }
    }

    public void updateUser(Context context, UserModel model) {
        if (model == null) {
            return;
        }

        Uri uri = ProviderUris.getUri(MarketBoxContentProvider.class, UserTable.class);
        ContentValues cv = new ContentValues();

        // 所属系统id
        cv.put("systemId", model.getSystemId());
        // 所属系统名称
        cv.put("systemName", model.getSystemName());
        // 登录名称
        cv.put("userName", model.getUserName());
        // 所属代理id
        cv.put("proxyId", model.getProxyId());
        // 是否为代理管理员
        cv.put("adminFlag", model.getAdminFlag());
        // 用户的代理商管理员标志
        cv.put("proxyAdminFlag", model.getProxyAdminFlag());
        // 所属地区代理id
        cv.put("proxyAreaId", model.getProxyAreaId());
        // 登录手机号码
        cv.put("mobile", model.getMobile());
        // 身份证号码
        cv.put("cardId", model.getCardId());
        // 是否认证
        cv.put("authStatus", model.getAuthStatus());
        // 用户状态
        cv.put("userStatus", model.getUserStatus());
        // 数据状态
        cv.put("dataStatus", model.getDataStatus());
        // 账户权限
        cv.put("proxyLevel", model.getProxyLevel());
        // 用户token
        cv.put("access_token", model.getAccessToken());
        // 系统类型
        cv.put("systemType", model.getSystemType());
        // 业务邀请码
        cv.put("oprInviteCode", model.getOprInviteCode());


        try {
            // The int id is turned into text by concatenation, so systemId 42 becomes the argument
            // "42". Every column is overwritten, systemId included. When no row matches, zero is
            // logged and no row is inserted.
            int updateRow = context.getContentResolver().update(uri, cv, "systemId = ?", new String[]{model.getSystemId() + ""});
            LogUtil2.logInfo(TAG, "update user info row : " + updateRow);
        } catch (Exception e) {
            Log.e("Exception", "error", e);
        }
    }
}
