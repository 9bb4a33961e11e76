/*
 * Clicks each entry on the home screen and checks the class name of the screen it starts. The two
 * arrays are paired by index, so a new entry must go into both arrays at the same position.
 */
package com.talnolio.playcitybox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void eachEntryOpensItsScreen() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        int[] entries = {R.id.home_films, R.id.home_series, R.id.home_playback, R.id.home_epg, R.id.home_settings,
                R.id.home_renew};
        Class<?>[] screens = {FilmsActivity.class, SeriesActivity.class, RegularActivity.class,
                RequestEpgActivity.class, ServerSettingsActivity.class, RenewProductActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), TestSupport.next(home).getComponent().getClassName());
        }
    }
}
