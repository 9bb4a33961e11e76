package com.talnolio.playcitybox.Utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talnolio.playcitybox.DB.LXtreamLoginEntry;

public class AccountUtil {
    /**
     * The login saved under "login server type select", or null when nobody has logged in.
     */
    public static LXtreamLoginEntry getLXtreamEntry() {
        String json = SP.get("login server type select", "");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LXtreamLoginEntry.class);
    }

    public static LXtreamLoginEntry getXtreamEntryLXtream() {
        return getLXtreamEntry();
    }
}
