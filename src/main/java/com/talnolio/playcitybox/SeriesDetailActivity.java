/*
 * Turns the inherited detail screen into an episode picker. It reads the series package from the
 * intent and titles the screen with its name. It hides the single play button and fills
 * detail_list with the episodes DBManager returns for the package id. A click on a row plays that
 * episode's title and URL through the inherited play method, and long clicks do nothing.
 */
package com.talnolio.playcitybox;

import android.view.View;

import com.talnolio.playcitybox.DB.DBManager;
import com.talnolio.playcitybox.DB.Package;
import com.talnolio.playcitybox.DB.VodChannel;
import com.talnolio.playcitybox.widget.PackageCacheUpView;
import com.talnolio.playcitybox.widget.VodChannelsView;

import java.util.List;

/**
 * Shows the series package handed under "vod channel parcelable" with its episodes; choosing one
 * plays it.
 */
public class SeriesDetailActivity extends FilmDetailActivity {
    @Override
    protected void show() {
        // The activity must be started with this extra, because pack.name is read at once.
        Package pack = getIntent().getParcelableExtra("vod channel parcelable");
        setDetailTitle(pack.name);
        findViewById(R.id.detail_play).setVisibility(View.GONE);
        // Final so the click listener can index it: row pos is episodes.get(pos) because the list
        // is filled from this same list.
        final List<VodChannel> episodes = DBManager.getVodChannels(pack.id);
        PackageCacheUpView list = findViewById(R.id.detail_list);
        list.setVodChannel(episodes);
        list.setOnAction(new VodChannelsView.OnAction() {
            @Override
            public void onItemClick(int pos) {
                play(episodes.get(pos).channelTitle, episodes.get(pos).channelUrl);
            }

            @Override
            public void onItemLongClick(int pos) {
            }
        });
    }
}
