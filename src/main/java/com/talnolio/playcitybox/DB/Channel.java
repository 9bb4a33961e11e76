package com.talnolio.playcitybox.DB;

/**
 * A live channel of the package logins.
 */
public class Channel implements ChannelCallback {
    public String name;
    public String url;

    @Override
    public String getName() {
        return name;
    }
}
