/*
 * A mutable holder for role data: each field has one getter and one setter that store and return
 * the value unchanged, with no checks. Numbers that are never set stay 0, and strings that are
 * never set stay null.
 */
package com.my2.sdk;

/**
 * Role data the game submits. dataType says which event it is (PoolProxyChannel: 2, 3 or 4);
 * channal_result carries the channel's login data as JSON.
 */
public class UserExtraData {
    /**
     * Stays 0 until it is set, and 0 is none of the event values the class comment lists.
     */
    private int dataType;
    private String roleID;
    private String roleName;
    private String roleLevel;
    /**
     * The server ID is an int, while roleID and roleLevel are strings.
     */
    private int serverID;
    private String serverName;
    private String rolePartyName;
    // 创建角色时间，单位秒
    private long createRoleTime;
    /**
     * Kept as raw text; nothing here parses or checks the JSON.
     */
    private String channal_result;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRolePartyName() {
        return rolePartyName;
    }

    public void setRolePartyName(String rolePartyName) {
        this.rolePartyName = rolePartyName;
    }

    public long getCreateRoleTime() {
        return createRoleTime;
    }

    /**
     * Expects seconds, so a millisecond value must be divided by 1000 first; for example, 5000 ms
     * is stored as 5.
     */
    public void setCreateRoleTime(long createRoleTime) {
        this.createRoleTime = createRoleTime;
    }

    public String getChannal_result() {
        return channal_result;
    }

    public void setChannal_result(String channal_result) {
        this.channal_result = channal_result;
    }
}
