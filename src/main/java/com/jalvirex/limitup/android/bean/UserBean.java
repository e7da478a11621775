/*
 * Holds the logged-in account: server user id, a unique key, the login id and the password. The
 * tests place it in MyApplication.currentUser, sign requests with its user id, and save its login
 * id and password for the login screen.
 */
package com.jalvirex.limitup.android.bean;

public class UserBean {
    private String userId;
    private String uniqueKey;
    private String loginId;
    private String pwd;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
