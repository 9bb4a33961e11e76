/*
 * Robolectric tests that insert rows with TestSupport.sql and check what DBManager returns,
 * comparing name lists built with ChannelCallback.names. They cover categories, packages, VOD
 * items from three tables, live and catch-up channels, and the EPG sync. They also check that
 * saving an item's favourite or lock flag persists it for that one row. The expected lists assume
 * each table holds only the rows the test inserts.
 */
package com.talnolio.playcitybox.DB;

import com.talnolio.playcitybox.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {
    /**
     * The assertions compare name lists, so order counts: expected names follow the insertion
     * order of the matching rows.
     */
    private static List<String> names(List<? extends ChannelCallback> items) {
        return ChannelCallback.names(items);
    }

    private static List<String> list(String... names) {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, names);
        return list;
    }

    @Test
    public void categoriesByParentIdAndNameAndTheirSavedFlags() {
        // Category id 1 appears under parents 201 and 600, so the lookups below can only return
        // the right row by matching both the id and the parent.
        TestSupport.sql("INSERT INTO cat (categoryId, parentId, name) VALUES (1, 201, 'Mystery'), (2, 201, 'Comedy'),"
                        + " (1, 600, 'News'), (3, 202, 'Family')",
                "INSERT INTO cat_iud VALUES (1, 601, 'Crime'), (2, 602, 'Action')");
        assertEquals(list("Mystery", "Comedy"), names(DBManager.getCats(201)));
        assertEquals(list("Crime"), names(DBManager.getCatIUDs(601)));
        assertEquals("News", DBManager.loadCatByCatId(1, 600).name);
        // getCat takes the parent id as a string, and "201" finds the same row that getCats(201)
        // lists first.
        assertEquals("Mystery", DBManager.getCat(1, "201").name);
        // No row has id 3 under parent 200, so null comes back rather than Family, which sits
        // under 202.
        assertNull(DBManager.loadCatByCatId(3, 200));
        // "med" matches Comedy but not Mystery, and only parent 201 is searched.
        assertEquals(list("Comedy"), names(DBManager.getSearchCats(201, "med")));

        Cat mystery = DBManager.getCat(1, "201");
        mystery.isFavorite = true;
        mystery.isLock = true;
        DBManager.saveCat(mystery);
        assertTrue(DBManager.getCat(1, "201").isFavorite);
        assertTrue(DBManager.getCat(1, "201").isLock);
        // The flags stay on the saved row: News shares category id 1 but sits under 600 and stays
        // unlocked.
        assertFalse(DBManager.loadCatByCatId(1, 600).isLock);
    }

    @Test
    public void packagesByTypeParentAndName() {
        TestSupport.sql("INSERT INTO package (id, parentId, type, name) VALUES (1, 0, '1', 'Cinema'), (2, 0, '2', 'Radio'),"
                + " (102, 101, NULL, 'Drama series'), (106, 104, NULL, 'Kids series'), (107, 999, NULL, 'Other'),"
                + " (5001, 102, NULL, 'Night Shift'), (5002, 102, NULL, 'Day Shift'), (5003, 106, NULL, 'Night Owls')");
        assertEquals(list("Cinema"), names(DBManager.getPackagesFilmByType("1")));
        // Parent ids 101 and 104 give Drama series and Kids series. 103 and 105 match nothing, and
        // 999 is not asked for, so Other is left out.
        assertEquals(list("Drama series", "Kids series"),
                names(DBManager.getPackageSeriesByParentId("101", "103", "104", "105")));
        assertEquals(list("Night Shift", "Day Shift"), names(DBManager.getPackagesSeries(102)));
        // Only children of 102 are searched, so Night Owls under 106 is not returned, though its
        // name also contains Night.
        assertEquals(list("Night Shift"), names(DBManager.getPackageSeriesLike(102, "Night")));
    }

    @Test
    public void vodItemsByCategoryKindAndTitleAndTheirSavedFlags() {
        TestSupport.sql("INSERT INTO vod_channel VALUES (1, 1, 'Star Trail', 'u1'), (2, 1, 'Moon', 'u2'), (3, 2, 'Star Gate', 'u3')",
                "INSERT INTO vod_chan (channelId, categoryId, channelTitle, channelUrl, kind) VALUES"
                        + " (4, 31, 'Sun Valley', 'u4', 'movie'), (5, 31, 'Dark Bay', 'u5', 'series'), (6, 32, 'Sunset', 'u6', 'movie')",
                "INSERT INTO vod_chan_iud (channelId, categoryId, channelTitle, channelUrl, kind) VALUES"
                        + " (7, 41, 'Harbour Lights', 'u7', 'series'), (8, 41, 'Harbour Film', 'u8', 'movie')");
        assertEquals(list("Star Trail", "Moon"), names(DBManager.getVodChannels(1)));
        assertEquals(list("Star Trail"), names(DBManager.getVodChannelsLikes(1, "Star")));
        // getVodChan with a long lists a category, while the String overload further down looks up
        // a single item by title.
        assertEquals(list("Sun Valley", "Dark Bay"), names(DBManager.getVodChan(31L)));
        // Within category 31, only the row of kind series comes back.
        assertEquals(list("Dark Bay"), names(DBManager.getVodChanSeries(31)));
        // Kind and title part are matched across all categories: Sunset in 32 joins Sun Valley in
        // 31, and Dark Bay is left out because it is a series.
        assertEquals(list("Sun Valley", "Sunset"), names(DBManager.getSUBSearchContent("movie", "Sun")));
        assertEquals(list("Harbour Film"), names(DBManager.getVodChanIUDLike("movie", "Harbour")));
        assertEquals(list("Harbour Lights", "Harbour Film"), names(DBManager.getVodChanIUD(41L)));
        assertEquals(7, DBManager.getVodChanIUD("Harbour Lights").getChannelId());
        assertEquals("u5", DBManager.getVodChan("Dark Bay").channelUrl);

        VodChan dark = DBManager.getVodChan("Dark Bay");
        dark.isFavorite = true;
        DBManager.saveVodChan(dark);
        VodChanIUD harbour = DBManager.getVodChanIUD("Harbour Lights");
        harbour.isLock = true;
        DBManager.saveVodChanIUD(harbour);
        assertTrue(DBManager.getVodChan("Dark Bay").isFavorite);
        // Saving one item leaves the other rows of the same table untouched, here and for Harbour
        // Film below.
        assertFalse(DBManager.getVodChan("Sun Valley").isFavorite);
        assertTrue(DBManager.getVodChanIUD("Harbour Lights").isLock);
        assertFalse(DBManager.getVodChanIUD("Harbour Film").isLock);
    }

    @Test
    public void liveChannelsAndTheArchivedOnesForCatchUp() {
        TestSupport.sql("INSERT INTO channel VALUES ('News 24', 'n')",
                "INSERT INTO chan VALUES ('A', 'a', 71, 1), ('B', 'b', 72, 0), ('C', 'c', 72, 1), ('D', 'd', 73, 1)",
                "INSERT INTO chan_sub VALUES ('E', 'e', 81, 0), ('F', 'f', 81, 1)");
        assertEquals(list("News 24"), names(DBManager.loadRegularChannels()));
        assertEquals(list("A", "B", "C", "D"), names(DBManager.loadRegularChan()));
        // B, whose last value is 0, is left out. With arguments 0 and -1 every other row comes
        // back in order, and with 1 and 1 only C, the second of them, is returned.
        assertEquals(list("A", "C", "D"), names(DBManager.loadCacheUpData(0, -1L)));
        assertEquals(list("C"), names(DBManager.loadCacheUpData(1, 1L)));
        // The sub table follows the same rule: E with 0 is left out and F with 1 is kept.
        assertEquals(list("F"), names(DBManager.loadCacheUpDataSUB(0, -1L)));
    }

    @Test
    public void epgSyncReplacesTheOldProgrammes() {
        // Inserted before the sync so the counts below show it was removed and only the two new
        // programmes remain.
        TestSupport.sql("INSERT INTO epg VALUES ('old', 'Old show', '1', '2', '')");
        EpgResult result = new EpgResult();
        result.epg_listings = new ArrayList<>();
        for (String title : new String[]{"Morning News", "Evening Film"}) {
            EpgResult.Programme programme = new EpgResult.Programme();
            programme.channel_id = "news";
            programme.title = title;
            result.epg_listings.add(programme);
        }
        // Each programme carries only a channel id and a title; every other field keeps its
        // default.
        DBManager.syncSUBEpg(result);
        assertEquals(2, TestSupport.count("epg"));
        assertEquals(0, TestSupport.count("epg WHERE title = 'Old show'"));
    }
}
