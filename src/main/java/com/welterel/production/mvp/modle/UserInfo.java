/*
 * Profile of the signed-in user; deptId is the value DeptInfo.getDeptInfo takes to pick modules,
 * and only the icon path has a setter.
 */
package com.welterel.production.mvp.modle;

/**
 * 登录用户信息，iconUrl 是文件服务器上的路径（如 files/abc.png）
 */
public class UserInfo {
    private String userId;
    private String realName;
    private String nickName;
    private String deptName;
    private int deptId;
    private String iconUrl;

    public String getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getDeptName() {
        return deptName;
    }

    public int getDeptId() {
        return deptId;
    }

    /**
     * A relative path; pass it through BaseApplication.getEfsBaseUrl to get a loadable address.
     */
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
