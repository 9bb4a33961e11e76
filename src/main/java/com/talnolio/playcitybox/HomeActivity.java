/*
 * Opens the home layout and wires each entry view to start its screen with a plain intent.
 */
package com.talnolio.playcitybox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher: one entry for each screen that the app starts from.
 */
public class HomeActivity extends BaseActivity {
    private static final int[] ENTRIES = {R.id.home_films, R.id.home_series, R.id.home_playback,
            R.id.home_epg, R.id.home_settings, R.id.home_renew};
    /**
     * Runs parallel to ENTRIES: the view at index i opens the screen at index i. The loop walks
     * ENTRIES, so an extra screen is never reached and a missing one throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final Class<?>[] SCREENS = {FilmsActivity.class, SeriesActivity.class, RegularActivity.class,
            RequestEpgActivity.class, ServerSettingsActivity.class, RenewProductActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        for (int i = 0; i < ENTRIES.length; i++) {
            // Copied into a final local so that each listener keeps its own screen.
            final Class<?> screen = SCREENS[i];
            findViewById(ENTRIES[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(HomeActivity.this, screen));
                }
            });
        }
    }
}
