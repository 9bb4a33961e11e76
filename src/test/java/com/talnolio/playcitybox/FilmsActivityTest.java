/*
 * Robolectric tests of the films screen. rows() seeds three families of tables before each test.
 * open() logs in with one account type through TestSupport, starts FilmsActivity and waits until
 * its grid has entries. For each login type the tests check the tab count and the first grid
 * entry, the search list that a query shows and a one-letter query hides, and the click that leads
 * to FilmDetailActivity and on to PlayerActivity. The screens are linked only by intent extras
 * such as "vod type" and "vod channel parcelable", so the detail and player screens are tested
 * with the same intents the list screen builds.
 */
package com.talnolio.playcitybox;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.talnolio.playcitybox.DB.VodChan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilmsActivityTest {
    @Before
    public void rows() {
        // Each login type reads its own pair of tables: cat_iud and vod_chan_iud, package and
        // vod_channel, or cat and vod_chan. The category parent ids and the 'movie' or 'series'
        // kind decide which rows a login should show. For example, cat_iud holds three categories
        // but the xtream row below expects only two tabs, and film 8 has kind 'series'.
        TestSupport.sql("INSERT INTO cat_iud VALUES (11, 602, 'Action'), (12, 602, 'Drama'), (21, 302, 'Comedy'), (13, 601, 'Crime')",
                "INSERT INTO vod_chan_iud (channelId, categoryId, channelTitle, channelUrl, kind) VALUES"
                        + " (1, 11, 'Speed Run', 'http://localhost/1.mp4', 'movie'), (2, 12, 'Speed Bay', 'http://localhost/2.mp4', 'movie'),"
                        + " (3, 21, 'Laugh Out', 'http://localhost/3.mp4', 'movie')",
                "INSERT INTO package (id, parentId, type, name) VALUES (1001, 0, '1', 'Cinema'), (1002, 0, '1', 'Classics')",
                "INSERT INTO vod_channel VALUES (4, 1001, 'Star Trail', 'http://localhost/4.mp4'),"
                        + " (5, 1002, 'Star Gate', 'http://localhost/5.mp4'), (6, 1002, 'Moon', 'http://localhost/6.mp4')",
                "INSERT INTO cat (categoryId, parentId, name) VALUES (31, 202, 'Family'), (61, 201, 'Mystery')",
                "INSERT INTO vod_chan (channelId, categoryId, channelTitle, channelUrl, kind) VALUES"
                        + " (7, 31, 'Sun Valley', 'http://localhost/7.mp4', 'movie'), (8, 61, 'Sun Bay', 'http://localhost/8.mp4', 'series')");
    }

    /**
     * Every type logs in with the same code, URL, user and password, so only the type changes
     * between rows. Waiting until the grid count is above zero lets callers click position 0 at
     * once.
     */
    private static FilmsActivity open(String type) throws Exception {
        TestSupport.login(type, "C1", "http://localhost:8080/", "demo", "secret");
        final FilmsActivity films = TestSupport.start(FilmsActivity.class, null);
        TestSupport.waitFor(() -> films.titleBarView.getVodView().getCount() > 0);
        return films;
    }

    /**
     * Reads the title from the VodChan parcel stored under "vod channel parcelable". If that extra
     * is missing, the field access on the null cast throws a NullPointerException.
     */
    private static String title(Intent intent) {
        return ((VodChan) intent.getParcelableExtra("vod channel parcelable")).channelTitle;
    }

    @Test
    public void eachLoginShowsItsTabsAndTheGridOfTheFirstAndAClickOpensTheFilm() throws Exception {
        // Each row is the login type, the expected tab count and the title at grid position 0.
        // Types 003 and 005 both expect 'Sun Valley', the film of category 31 in the cat and
        // vod_chan tables.
        String[][] logins = {{"xtream", "2", "Speed Run"}, {"001", "2", "Star Trail"}, {"002", "1", "Laugh Out"},
                {"003", "1", "Sun Valley"}, {"005", "1", "Sun Valley"}};
        for (String[] login : logins) {
            FilmsActivity films = open(login[0]);
            assertEquals("Films", ((TextView) films.findViewById(R.id.title_text)).getText().toString());
            assertEquals(Integer.parseInt(login[1]), ((LinearLayout) films.findViewById(R.id.title_tabs)).getChildCount());
            TestSupport.click(films.titleBarView.getVodView(), 0);
            // The click must start FilmDetailActivity, and the intent must carry the login type
            // forward unchanged.
            Intent intent = TestSupport.next(films);
            assertEquals(FilmDetailActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(login[0], intent.getStringExtra("vod type"));
            assertEquals(login[2], title(intent));
        }
        // On a fresh xtream screen, clicking the second tab must replace the grid. Position 0 then
        // becomes 'Speed Bay' from category 12 instead of 'Speed Run' from category 11.
        FilmsActivity films = open("xtream");
        ((LinearLayout) films.findViewById(R.id.title_tabs)).getChildAt(1).performClick();
        TestSupport.click(films.titleBarView.getVodView(), 0);
        assertEquals("Speed Bay", title(TestSupport.next(films)));
    }

    @Test
    public void twoOrMoreCharactersShowTheMatchesOfEveryPackageAndFewerHideThem() throws Exception {
        // Each row is the login type, the query, the match count and the title of the last match.
        // With 001, 'Star' matches 'Star Trail' in package 1001 and 'Star Gate' in package 1002,
        // so the search covers a package other than the one first shown.
        String[][] searches = {{"001", "Star", "2", "Star Gate"}, {"xtream", "Speed", "2", "Speed Bay"}, {"003", "Sun", "1", "Sun Valley"}};
        for (String[] search : searches) {
            final FilmsActivity films = open(search[0]);
            // The list is held in a final local so that the waitFor lambdas can read its
            // visibility.
            final View list = films.titleBarView.getSearchList();
            ((EditText) films.findViewById(R.id.title_search)).setText(search[1]);
            // The test polls until the list is shown before it counts the matches.
            TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE);
            assertEquals(Integer.parseInt(search[2]), films.titleBarView.getSearchList().getCount());
            // Clicking the last match must open its detail screen and hide the list.
            TestSupport.click(films.titleBarView.getSearchList(), films.titleBarView.getSearchList().getCount() - 1);
            Intent intent = TestSupport.next(films);
            assertEquals(FilmDetailActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(search[3], title(intent));
            assertEquals(View.GONE, list.getVisibility());

            ((EditText) films.findViewById(R.id.title_search)).setText(search[1]);
            TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE);
            ((EditText) films.findViewById(R.id.title_search)).setText("S");
            assertEquals(View.GONE, list.getVisibility());
        }
    }

    @Test
    public void theFilmPlaysThroughThePlayer() {
        // The intent is built by hand in the shape the list screen sends, so the detail and player
        // screens run without any seeded rows.
        VodChan film = new VodChan();
        film.channelTitle = "Star Trail";
        film.channelUrl = "http://localhost/4.mp4";
        Intent intent = new Intent().putExtra("vod type", "001").putExtra("vod channel parcelable", film);
        FilmDetailActivity detail = Robolectric.buildActivity(FilmDetailActivity.class, intent).setup().get();
        assertEquals("Star Trail", ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
        detail.findViewById(R.id.detail_play).performClick();

        // The player is built from the intent that the play click started. It must receive the
        // login type as "current type to player" and load the film URL into its VideoView.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, TestSupport.next(detail)).setup().get();
        assertEquals("001", player.getIntent().getStringExtra("current type to player"));
        assertEquals("Star Trail", ((TextView) player.findViewById(R.id.player_name)).getText().toString());
        assertEquals("http://localhost/4.mp4",
                shadowOf((VideoView) player.findViewById(R.id.player_video)).getVideoURIString());
    }
}
