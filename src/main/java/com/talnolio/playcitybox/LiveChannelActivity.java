/*
 * Ignores the name and URL from the intent and plays the channel named by the last_channel setting
 * instead.
 */
package com.talnolio.playcitybox;

import com.talnolio.playcitybox.DB.Chan;
import com.talnolio.playcitybox.DB.Channel;
import com.talnolio.playcitybox.DB.DBManager;
import com.talnolio.playcitybox.Utils.SP;

/**
 * Plays the live channel whose name "last_channel" holds.
 */
public class LiveChannelActivity extends PlayerActivity {
    @Override
    protected void play(String name, String url) {
        // With no setting the name is empty. If no table has a match, the URL stays null and the
        // player shows only the name.
        String channelName = SP.get("last_channel", "");
        String channelUrl = null;
        // Both tables are scanned in full and each match overwrites the last. A title in chan
        // therefore wins over a name in channel, and the last duplicate wins within a table.
        for (Channel channel : DBManager.loadRegularChannels()) {
            if (channel.name.equals(channelName)) {
                channelUrl = channel.url;
            }
        }
        for (Chan chan : DBManager.loadRegularChan()) {
            if (chan.channelTitle.equals(channelName)) {
                channelUrl = chan.url;
            }
        }
        super.play(channelName, channelUrl);
    }
}
