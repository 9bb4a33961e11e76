package com.talnolio.playcitybox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talnolio.playcitybox.DB.VodChan;

/**
 * Shows the film handed under "vod channel parcelable" and plays it through PlayerActivity. The
 * other screens that show items and play them extend this one and override {@link #show()}.
 */
public class FilmDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        show();
    }

    protected void show() {
        final VodChan film = getIntent().getParcelableExtra("vod channel parcelable");
        setDetailTitle(film.channelTitle);
        findViewById(R.id.detail_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(film.channelTitle, film.channelUrl);
            }
        });
    }

    protected void setDetailTitle(String title) {
        ((TextView) findViewById(R.id.detail_title)).setText(title);
    }

    protected void play(String name, String url) {
        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra("current channel name", name);
        intent.putExtra("current url to player", url);
        intent.putExtra("current type to player", getIntent().getStringExtra("vod type"));
        startActivity(intent);
    }
}
