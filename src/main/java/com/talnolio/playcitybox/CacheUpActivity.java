/*
 * Reuses the detail screen as a catch-up list. It hides the play button and loads every channel
 * with catch-up from the table that matches the saved login. It keeps the channels of the category
 * passed in the intent and plays the chosen one through the inherited play method.
 */
package com.talnolio.playcitybox;

import android.view.View;

import com.talnolio.playcitybox.DB.Chan;
import com.talnolio.playcitybox.DB.DBManager;
import com.talnolio.playcitybox.DB.LXtreamLoginEntry;
import com.talnolio.playcitybox.Utils.AccountUtil;
import com.talnolio.playcitybox.widget.PackageCacheUpView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the channels with catch-up of the category handed under "cache up data from sp"; choosing
 * one plays it.
 */
public class CacheUpActivity extends FilmDetailActivity {
    @Override
    protected void show() {
        setDetailTitle(getString(R.string.play_back));
        findViewById(R.id.detail_play).setVisibility(View.GONE);
        // Without the extra this is -1, so only channels stored with catId -1 are kept.
        long categoryId = getIntent().getLongExtra("cache up data from sp", -1L);
        LXtreamLoginEntry entry = AccountUtil.getLXtreamEntry();
        // Offset 0 with a negative limit takes every archived row. An Xtream login reads the chan
        // table; any other login, or no login at all, reads chan_sub.
        List<? extends Chan> archived = entry != null && "xtream".equals(entry.getType())
                ? DBManager.loadCacheUpData(0, -1L) : DBManager.loadCacheUpDataSUB(0, -1L);
        final List<Chan> chans = new ArrayList<>();
        for (Chan chan : archived) {
            if (chan.catId == categoryId) {
                chans.add(chan);
            }
        }
        PackageCacheUpView list = findViewById(R.id.detail_list);
        list.setChans(chans);
        list.setOnAction(new PackageCacheUpView.OnAction() {
            @Override
            public void onItemClick(int pos) {
                // pos indexes the filtered list that was handed to the view, so the same list
                // resolves the click.
                play(chans.get(pos).channelTitle, chans.get(pos).url);
            }

            @Override
            public void onItemLongClick(int pos) {
            }
        });
    }
}
