/*
 * ListView that shows only the names of ChannelCallback items. Each typed setter passes its list
 * to show, which builds a new single-line ArrayAdapter from ChannelCallback.names. The view keeps
 * no reference to the items, so a listener set through setOnAction gets only a position. It must
 * index into its own copy of the list, as SeriesDetailActivity does with its episodes.
 */
package com.talnolio.playcitybox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talnolio.playcitybox.DB.Cat;
import com.talnolio.playcitybox.DB.ChannelCallback;
import com.talnolio.playcitybox.DB.Package;
import com.talnolio.playcitybox.DB.VodChan;
import com.talnolio.playcitybox.DB.VodChanIUD;
import com.talnolio.playcitybox.DB.VodChannel;

import java.util.List;

/**
 * A list of item names; the search list of TitleBarView. A click reports the position.
 */
public class VodChannelsView extends ListView {
    public interface OnAction {
        void onItemClick(int pos);

        void onItemLongClick(int pos);
    }

    public VodChannelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVodChannel(List<VodChannel> channels) {
        show(channels);
    }

    public void setVodChans(List<VodChan> chans) {
        show(chans);
    }

    public void setVodChanIUD(List<VodChanIUD> chans) {
        show(chans);
    }

    public void setVodPackage(List<Package> packages) {
        show(packages);
    }

    public void setVodCat(List<Cat> cats) {
        show(cats);
    }

    /**
     * Protected so subclasses such as PackageCacheUpView can add setters for other item types.
     * Each call replaces the adapter, so positions refer to the latest list.
     */
    protected void show(List<? extends ChannelCallback> items) {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, ChannelCallback.names(items)));
    }

    public void setOnAction(final OnAction action) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                action.onItemClick(position);
            }
        });
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so no plain click is reported for it.
                action.onItemLongClick(position);
                return true;
            }
        });
    }
}
