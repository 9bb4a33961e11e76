/*
 * Robolectric tests of the series screen, which mirrors the films screen for packages, categories
 * and items of kind 'series'. For each login type the tests check the tab count, the grid size and
 * the first item, which detail screen a click opens, and the search list. A last test checks that
 * SeriesDetailActivity lists a package's episodes and starts the player. The clicked item is read
 * through ChannelCallback.getName(). That name can be a package's ('Night Shift'), a category's
 * ('Mystery') or a channel's ('Dark Bay'), depending on the login.
 */
package com.talnolio.playcitybox;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnolio.playcitybox.DB.ChannelCallback;
import com.talnolio.playcitybox.DB.Package;
import com.talnolio.playcitybox.widget.VodChannelsView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SeriesActivityTest {
    @Before
    public void rows() {
        // Harbour Lights is stored with a NULL URL, and package 103 'Hidden' has no child
        // packages. Category 11 is a film category, and item 10 has kind 'movie'. With 001 the
        // test expects two tabs from the three packages under 101, and only 102 and 107 of those
        // have children.
        TestSupport.sql("INSERT INTO cat_iud VALUES (41, 601, 'Crime'), (51, 301, 'Sitcoms'), (11, 602, 'Action')",
                "INSERT INTO vod_chan_iud (channelId, categoryId, channelTitle, channelUrl, kind) VALUES"
                        + " (7, 41, 'Harbour Lights', NULL, 'series'), (8, 51, 'Office Days', 'http://localhost/8.mp4', 'series')",
                "INSERT INTO package (id, parentId, type, name) VALUES (102, 101, NULL, 'Drama series'),"
                        + " (103, 101, NULL, 'Hidden'), (107, 101, NULL, 'Kids series'), (5001, 102, NULL, 'Night Shift'),"
                        + " (5002, 107, NULL, 'Night Owls')",
                "INSERT INTO vod_channel VALUES (1, 5001, 'Night Shift 1', 'http://localhost/ns1.mp4')",
                "INSERT INTO cat (categoryId, parentId, name) VALUES (61, 201, 'Mystery'), (62, 201, 'Thriller')",
                "INSERT INTO vod_chan (channelId, categoryId, channelTitle, channelUrl, kind) VALUES"
                        + " (9, 61, 'Dark Bay', 'http://localhost/9.mp4', 'series'), (10, 61, 'Dark Film', 'http://localhost/10.mp4', 'movie')");
    }

    /**
     * Uses the same login values as the films tests and waits until the grid is filled before
     * returning.
     */
    private static SeriesActivity open(String type) throws Exception {
        TestSupport.login(type, "C1", "http://localhost:8080/", "demo", "secret");
        final SeriesActivity series = TestSupport.start(SeriesActivity.class, null);
        TestSupport.waitFor(() -> series.titleBarView.getVodView().getCount() > 0);
        return series;
    }

    @Test
    public void eachLoginShowsItsTabsAndTheGridOfTheFirstAndAClickOpensItsDetail() throws Exception {
        // Each row is the login type, the tab count, the grid size, the first item's name and the
        // detail class its click must start. Only 001 leads to SeriesDetailActivity. With 003 the
        // grid holds categories 61 and 62 under parent 201, so its size is 2 and position 0 is
        // 'Mystery'.
        Object[][] logins = {{"xtream", 1, 1, "Harbour Lights", SeriesDetailSUBActivity.class},
                {"001", 2, 1, "Night Shift", SeriesDetailActivity.class}, {"002", 1, 1, "Office Days", SeriesDetailSUBActivity.class},
                {"003", 1, 2, "Mystery", SeriesDetailSUBActivity.class}, {"005", 2, 1, "Dark Bay", SeriesDetailSUBActivity.class}};
        for (Object[] login : logins) {
            SeriesActivity series = open((String) login[0]);
            assertEquals("Series", ((TextView) series.findViewById(R.id.title_text)).getText().toString());
            // login[1] and login[2] are boxed Integers, so assertEquals compares them as objects
            // against the autoboxed int counts. A Long in the table would fail even with the same
            // number.
            assertEquals(login[1], ((LinearLayout) series.findViewById(R.id.title_tabs)).getChildCount());
            assertEquals(login[2], series.titleBarView.getVodView().getCount());
            TestSupport.click(series.titleBarView.getVodView(), 0);
            Intent intent = TestSupport.next(series);
            assertEquals(((Class<?>) login[4]).getName(), intent.getComponent().getClassName());
            assertEquals(login[0], intent.getStringExtra("vod type"));
            assertEquals(login[3], ((ChannelCallback) intent.getParcelableExtra("vod channel parcelable")).getName());
        }
    }

    @Test
    public void twoOrMoreCharactersShowTheMatchesAndAClickOpensTheirDetail() throws Exception {
        // Each row is the login type, the query, the match count and the last match's name. With
        // 001, 'Night' matches 'Night Shift' under package 102 and 'Night Owls' under 107, and the
        // last match is 'Night Owls'.
        String[][] searches = {{"001", "Night", "2", "Night Owls"}, {"003", "Myst", "1", "Mystery"},
                {"005", "Dark", "1", "Dark Bay"}, {"xtream", "Harb", "1", "Harbour Lights"}};
        for (String[] search : searches) {
            final SeriesActivity series = open(search[0]);
            final VodChannelsView list = series.titleBarView.getSearchList();
            ((EditText) series.findViewById(R.id.title_search)).setText(search[1]);
            TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE);
            assertEquals(Integer.parseInt(search[2]), list.getCount());
            TestSupport.click(list, list.getCount() - 1);
            Intent intent = TestSupport.next(series);
            assertEquals(search[3], ((ChannelCallback) intent.getParcelableExtra("vod channel parcelable")).getName());
            assertEquals(View.GONE, list.getVisibility());
            ((EditText) series.findViewById(R.id.title_search)).setText("N");
            assertEquals(View.GONE, list.getVisibility());
        }
    }

    @Test
    public void aSeriesPackageListsItsEpisodesAndPlaysOne() {
        // Package 5001 has exactly one vod_channel row, so the episode list must have one entry.
        // Clicking it must pass that row's name and URL to PlayerActivity.
        Intent intent = new Intent().putExtra("vod type", "001").putExtra("vod channel parcelable", new Package(5001, "Night Shift"));
        SeriesDetailActivity detail = Robolectric.buildActivity(SeriesDetailActivity.class, intent).setup().get();
        assertEquals("Night Shift", ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
        VodChannelsView episodes = detail.findViewById(R.id.detail_list);
        assertEquals(1, episodes.getCount());
        TestSupport.click(episodes, 0);
        Intent play = TestSupport.next(detail);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Night Shift 1", play.getStringExtra("current channel name"));
        assertEquals("http://localhost/ns1.mp4", play.getStringExtra("current url to player"));
    }
}
