package com.talnolio.playcitybox.DB;

/**
 * A live channel of the Xtream and "002" logins; tv_archive is 1 when it has catch-up.
 */
public class Chan implements ChannelCallback {
    public String channelTitle;
    public String url;
    public long catId;
    public int tv_archive;

    @Override
    public String getName() {
        return channelTitle;
    }
}
