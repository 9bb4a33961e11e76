/*
 * Adds setters for live channels, chans and categories on top of VodChannelsView. Each setter
 * hands its list to the inherited show, which lists only the item names. Clicks therefore reach
 * the same OnAction as positions into whatever list the caller passed.
 */
package com.talnolio.playcitybox.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.talnolio.playcitybox.DB.Cat;
import com.talnolio.playcitybox.DB.Chan;
import com.talnolio.playcitybox.DB.Channel;

import java.util.List;

/**
 * The list of live channels or catch-up categories.
 */
public class PackageCacheUpView extends VodChannelsView {
    public PackageCacheUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChannel(List<Channel> channels) {
        show(channels);
    }

    public void setChans(List<Chan> chans) {
        show(chans);
    }

    public void setPackages(List<Cat> cats) {
        show(cats);
    }

    public void getCircleFocus() {
        requestFocus();
    }
}
