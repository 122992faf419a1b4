/*
 * Plain holder of string role fields with setters only. toString prints them on one line, and
 * unset fields print as null.
 */
package com.quicksdk.entity;

/** Stand-in for QuickSDK's GameRoleInfo: the role the game reports. */
public class GameRoleInfo {
    private String serverID;
    private String serverName;
    private String gameRoleName;
    private String gameRoleID;
    private String roleCreateTime;
    private String gameUserLevel;
    private String vipLevel;
    private String gameBalance;
    private String partyName;
    private String gameRolePower;
    private String partyId;
    private String professionId;
    private String profession;
    private String gameRoleGender;
    private String partyRoleId;
    private String partyRoleName;
    private String friendlist;

    public void setServerID(String serverID) { this.serverID = serverID; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setGameRoleName(String gameRoleName) { this.gameRoleName = gameRoleName; }
    public void setGameRoleID(String gameRoleID) { this.gameRoleID = gameRoleID; }
    public void setRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }
    public void setGameUserLevel(String gameUserLevel) { this.gameUserLevel = gameUserLevel; }
    public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
    public void setGameBalance(String gameBalance) { this.gameBalance = gameBalance; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public void setGameRolePower(String gameRolePower) { this.gameRolePower = gameRolePower; }
    public void setPartyId(String partyId) { this.partyId = partyId; }
    public void setProfessionId(String professionId) { this.professionId = professionId; }
    public void setProfession(String profession) { this.profession = profession; }
    public void setGameRoleGender(String gameRoleGender) { this.gameRoleGender = gameRoleGender; }
    public void setPartyRoleId(String partyRoleId) { this.partyRoleId = partyRoleId; }
    public void setPartyRoleName(String partyRoleName) { this.partyRoleName = partyRoleName; }
    public void setFriendlist(String friendlist) { this.friendlist = friendlist; }

    @Override
    public String toString() {
        // Fields print in a fixed order, and LuaJavaBridgeTest matches the part from serverID to
        // vip as a prefix.
        return "serverID=" + serverID + " serverName=" + serverName + " roleID=" + gameRoleID
                + " roleName=" + gameRoleName + " level=" + gameUserLevel + " vip=" + vipLevel
                + " balance=" + gameBalance + " power=" + gameRolePower + " party=" + partyId + "/" + partyName
                + " profession=" + professionId + "/" + profession + " gender=" + gameRoleGender
                + " partyRole=" + partyRoleId + "/" + partyRoleName + " friends=" + friendlist
                + " createTime=" + roleCreateTime;
    }
}
