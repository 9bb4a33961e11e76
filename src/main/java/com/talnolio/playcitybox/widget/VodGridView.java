/*
 * GridView of item names that, unlike VodChannelsView, remembers the items and a type string
 * handed in with them. Every setter goes through show, which stores both and builds a new name
 * adapter. A click can therefore give the caller the position, that type and the item itself.
 * setOnAction wires only the click, so onItemLongClick and onItemChange are not called from this
 * class.
 */
package com.talnolio.playcitybox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.talnolio.playcitybox.DB.Cat;
import com.talnolio.playcitybox.DB.ChannelCallback;
import com.talnolio.playcitybox.DB.Package;
import com.talnolio.playcitybox.DB.VodChan;
import com.talnolio.playcitybox.DB.VodChanIUD;
import com.talnolio.playcitybox.DB.VodChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of the selected tab. A click reports the position, the type the items were handed with,
 * and the item.
 */
public class VodGridView extends GridView {
    public interface OnAction {
        void onItemClick(int pos, String type, ChannelCallback item);

        void onItemLongClick(int pos);

        void onItemChange(int pos);
    }

    /**
     * Start as an empty list and a null type until the first setter runs. show replaces both
     * together, so a click reports the item and type from the same call.
     */
    private List<? extends ChannelCallback> items = new ArrayList<>();
    private String type;

    public VodGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVodChannels(List<VodChannel> channels, String type) {
        show(channels, type);
    }

    public void setVodChans(List<VodChan> chans, String type) {
        show(chans, type);
    }

    public void setVodChanIUDs(List<VodChanIUD> chans, String type) {
        show(chans, type);
    }

    public void setCatData(List<Cat> cats, String type) {
        show(cats, type);
    }

    public void setPackage(List<Package> packages, String type) {
        show(packages, type);
    }

    private void show(List<? extends ChannelCallback> items, String type) {
        this.items = items;
        this.type = type;
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, ChannelCallback.names(items)));
    }

    public void setOnAction(final OnAction action) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position lines up with items because the adapter was built from this same
                // list's names.
                action.onItemClick(position, type, items.get(position));
            }
        });
    }
}
