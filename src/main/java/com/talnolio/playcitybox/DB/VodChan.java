package com.talnolio.playcitybox.DB;

/**
 * A film, series or episode of the SUB and Datoo logins, in the category categoryId.
 */
public class VodChan implements ChannelCallback {
    public static final Creator<VodChan> CREATOR = ChannelCallback.creator(VodChan.class);

    public int channelId;
    public long categoryId;
    public String channelTitle;
    public String channelUrl;
    public boolean isFavorite;
    public boolean isLock;

    public int getChannelId() {
        return channelId;
    }

    @Override
    public String getName() {
        return channelTitle;
    }
}
