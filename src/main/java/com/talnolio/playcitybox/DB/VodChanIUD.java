package com.talnolio.playcitybox.DB;

/**
 * A film or series of the Xtream and "002" logins, in the CatIUD categoryId.
 */
public class VodChanIUD extends VodChan {
    public static final Creator<VodChanIUD> CREATOR = ChannelCallback.creator(VodChanIUD.class);
}
