package com.talnolio.playcitybox.DB;

/**
 * A film or episode of the package logins; categoryId is the id of its package.
 */
public class VodChannel extends VodChan {
    public static final Creator<VodChannel> CREATOR = ChannelCallback.creator(VodChannel.class);
}
