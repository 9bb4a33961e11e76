package com.talnolio.playcitybox.DB;

/**
 * The password of a code, as the code panels send it.
 */
public class PwdInfo {
    public String codename;
    public String codepass;

    public String getCodepass() {
        return codepass;
    }
}
