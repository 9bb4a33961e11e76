/*
 * Sets the player layout and hands the intent's name and URL to play, which subclasses override to
 * choose another stream.
 */
package com.talnolio.playcitybox;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Plays "current url to player" and shows "current channel name".
 */
public class PlayerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        play(getIntent().getStringExtra("current channel name"), getIntent().getStringExtra("current url to player"));
    }

    protected void play(String name, String url) {
        ((TextView) findViewById(R.id.player_name)).setText(name);
        // Without a URL the name is still shown, but no video is loaded or started.
        if (url != null) {
            VideoView video = findViewById(R.id.player_video);
            video.setVideoURI(Uri.parse(url));
            video.start();
        }
    }
}
