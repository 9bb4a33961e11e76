package com.talnolio.playcitybox.DB;

/**
 * The saved login: its type, and the code or the Xtream server URL, user name and password.
 */
public class LXtreamLoginEntry {
    private String type;
    private String code;
    private String url;
    private String userName;
    private String userPwd;

    public LXtreamLoginEntry(String type, String code, String url, String userName, String userPwd) {
        this.type = type;
        this.code = code;
        this.url = url;
        this.userName = userName;
        this.userPwd = userPwd;
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPwd() {
        return userPwd;
    }
}
