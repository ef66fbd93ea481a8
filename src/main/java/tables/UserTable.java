package tables;

import k4.TableDef;

/**
 * 登录用户表 (userTable), one row per systemId: saving a user whose systemId is already stored
 * replaces that row.
 */
public class UserTable extends TableDef {

    /**
     * Every column UserInfoStore reads back.
     */
    public static String[] projection = new String[]{
            "systemId",
            "systemName",
            "userName",
            "proxyId",
            "adminFlag",
            "proxyAdminFlag",
            "proxyAreaId",
            "mobile",
            "cardId",
            "authStatus",
            "userStatus",
            "dataStatus",
            "proxyLevel",
            "access_token",
            "systemType",
            "oprInviteCode"
    };

    @Override
    public String[] getColumns() {
        return new String[]{
                // 所属系统id
                "systemId INTEGER UNIQUE ON CONFLICT REPLACE",
                // 所属系统名称
                "systemName TEXT",
                // 登录名称
                "userName TEXT",
                // 所属代理id
                "proxyId INTEGER",
                // 是否为代理管理员
                "adminFlag TEXT",
                // 用户的代理商管理员标志
                "proxyAdminFlag TEXT",
                // 所属地区代理id
                "proxyAreaId TEXT",
                // 登录手机号码
                "mobile TEXT",
                // 身份证号码
                "cardId TEXT",
                // 是否认证
                "authStatus TEXT",
                // 用户状态
                "userStatus INTEGER",
                // 数据状态
                "dataStatus TEXT",
                // 账户权限
                "proxyLevel INTEGER",
                // 用户token
                "access_token TEXT",
                // 系统类型
                "systemType INTEGER",
                // 业务邀请码
                "oprInviteCode TEXT"
        };
    }
}
