/*
 * Login reply pairing the access token with the signed-in user's profile.
 */
package com.welterel.production.mvp.modle;

/**
 * 登录应答：token 和用户信息
 */
public class UserEntity {
    private String access_token;
    private UserInfo user;

    public String getAccess_token() {
        return access_token;
    }

    public UserInfo getUser() {
        return user;
    }
}
