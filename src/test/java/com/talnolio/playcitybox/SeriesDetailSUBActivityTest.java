/*
 * Robolectric tests of SeriesDetailSUBActivity, the detail screen for a series or a category, run
 * against a StubServer. Which source the episodes come from depends on the login type and the
 * parcel passed in. It can be the database, the server using the code and the password stored for
 * it, or the xtream server's get_series_info action. choose() waits for the episode grid, clicks a
 * position and returns the player intent. Other tests cover a login saved through
 * ServerSettingsActivity and reached through a search, and the favourite and lock buttons, whose
 * state carries over to a new screen for the same item.
 */
package com.talnolio.playcitybox;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnolio.playcitybox.DB.Cat;
import com.talnolio.playcitybox.DB.DBManager;
import com.talnolio.playcitybox.Utils.SP;
import com.talnolio.playcitybox.widget.VodChannelsView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SeriesDetailSUBActivityTest {
    private StubServer server;

    @Before
    public void serverAndRows() throws Exception {
        // Each test gets a fresh server. The rows give Harbour Lights, id 7, in both vod_chan_iud
        // and vod_chan without a URL. They also give category 62 'Dark Bay' under parent 201, with
        // one channel 'Dark Bay 1'.
        server = TestSupport.server();
        TestSupport.sql("INSERT INTO vod_chan_iud (channelId, categoryId, channelTitle, kind) VALUES (7, 41, 'Harbour Lights', 'series')",
                "INSERT INTO vod_chan (channelId, categoryId, channelTitle, channelUrl, kind) VALUES"
                        + " (7, 61, 'Harbour Lights', NULL, 'series'), (9, 62, 'Dark Bay 1', 'http://localhost/9.mp4', 'series')",
                "INSERT INTO cat (categoryId, parentId, name) VALUES (62, 201, 'Dark Bay')");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Sends the same two extras the list screens send: the login type and the clicked item as a
     * Parcelable.
     */
    private static SeriesDetailSUBActivity open(String type, Parcelable item) {
        Intent intent = new Intent().putExtra("vod type", type).putExtra("vod channel parcelable", item);
        return TestSupport.start(SeriesDetailSUBActivity.class, intent);
    }

    /**
     * Looks up the xtream series by its title in vod_chan_iud, so it relies on the row seeded
     * above.
     */
    private static SeriesDetailSUBActivity openXtream() {
        return open("xtream", DBManager.getVodChanIUD("Harbour Lights"));
    }

    /**
     * The wait is needed before clicking, since the test only clicks once gv_item holds entries.
     * The click must start PlayerActivity, and the intent is returned so callers can check its
     * extras.
     */
    private static Intent choose(final SeriesDetailSUBActivity detail, int position) throws Exception {
        final GridView items = detail.findViewById(R.id.gv_item);
        TestSupport.waitFor(() -> items.getCount() > 0);
        TestSupport.click(items, position);
        Intent play = TestSupport.next(detail);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        return play;
    }

    /**
     * Reads the resource id the button's drawable was created from. This is how the favourite and
     * lock states are checked.
     */
    private static int icon(SeriesDetailSUBActivity detail, int button) {
        return shadowOf(((ImageView) detail.findViewById(button)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aCategoryListsItsChannelsFromTheDatabase() throws Exception {
        TestSupport.login("003", "C003", null, null, null);
        // With login 003 and category 62 of parent 201, the grid lists that category's vod_chan
        // rows. The player receives the channel's name and URL and the login type.
        Intent play = choose(open("003", DBManager.getCat(62, "201")), 0);
        assertEquals("Dark Bay 1", play.getStringExtra("current channel name"));
        assertEquals("http://localhost/9.mp4", play.getStringExtra("current url to player"));
        assertEquals("003", play.getStringExtra("current type to player"));
    }

    @Test
    public void aDatooSeriesComesFromThePanelWithTheCodePassword() throws Exception {
        TestSupport.login("005", "C005", null, null, null);
        // With login 005 and the vod_chan row of Harbour Lights, the title and the other detail
        // fields come from the server's reply. rv_menu has two entries, and episode position 1 is
        // 'Storm'.
        SeriesDetailSUBActivity detail = open("005", DBManager.getVodChan("Harbour Lights"));
        Intent play = choose(detail, 1);
        assertEquals("Harbour Lights", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Ann Reed", ((TextView) detail.findViewById(R.id.tv_director)).getText().toString());
        assertEquals(2, ((GridView) detail.findViewById(R.id.rv_menu)).getCount());
        assertEquals("Storm", play.getStringExtra("current channel name"));
        // The episode URL joins the server URL, the code C005, p005 and episode id 702. p005 must
        // also be stored under the preference key checked on the next line.
        assertEquals(server.url() + "series/C005/p005/702.mp4", play.getStringExtra("current url to player"));
        assertEquals("p005", SP.get("saah3&234N314V%$MW134", ""));
    }

    @Test
    public void anXtreamSeriesComesFromTheLoginsServer() throws Exception {
        TestSupport.login("xtream", null, server.url(), "demo", "secret");
        SeriesDetailSUBActivity detail = openXtream();
        // The first choose plays from the menu entry shown first. Clicking rv_menu position 1
        // switches the episode list, after which position 0 is 'Return'. Its URL is built from the
        // user, the password, id 711 and the mkv extension.
        choose(detail, 0);
        TestSupport.click(detail.findViewById(R.id.rv_menu), 1);
        Intent play = choose(detail, 0);
        assertEquals("Return", play.getStringExtra("current channel name"));
        assertEquals(server.url() + "series/demo/secret/711.mkv", play.getStringExtra("current url to player"));
        // The first request logged by the stub must be get_series_info for series 7, the channelId
        // of the seeded row.
        assertTrue(server.requests.get(0).contains("action=get_series_info&series_id=7"));

        // The parcel is read before vod_chan_iud is emptied, so the second screen gets a series
        // that is no longer stored. Its episodes must still come from the server, with position 1
        // being 'Storm'.
        Parcelable unstored = DBManager.getVodChanIUD("Harbour Lights");
        TestSupport.sql("DELETE FROM vod_chan_iud");
        assertEquals("Storm", choose(open("xtream", unstored), 1).getStringExtra("current channel name"));
    }

    @Test
    public void anIUDLoginSavedInServerSettingsListsTheSeriesOfItsServer() throws Exception {
        // Checks server3 and saves code C002 with the stub's URL, user and password. A fresh
        // settings screen must show the URL again in a visible field.
        ServerSettingsActivity settings = Robolectric.setupActivity(ServerSettingsActivity.class);
        settings.server3.setChecked(true);
        ((EditText) settings.findViewById(R.id.login_code)).setText("C002");
        ((EditText) settings.findViewById(R.id.login_url)).setText(server.url());
        ((EditText) settings.findViewById(R.id.login_user)).setText("demo");
        ((EditText) settings.findViewById(R.id.login_pwd)).setText("secret");
        settings.findViewById(R.id.login_confirm).performClick();
        settings = Robolectric.setupActivity(ServerSettingsActivity.class);
        assertEquals(server.url(), ((EditText) settings.findViewById(R.id.login_url)).getText().toString());
        assertTrue(settings.findViewById(R.id.login_url).isShown());

        // This test never calls TestSupport.login, so the series screen has to run on the saved
        // login. Its search for 'Harb' must find Harbour Lights, and clicking it leads to a detail
        // screen with two menu entries. There, 'Storm' plays from a URL built from the user, the
        // password and id 702.
        SeriesActivity series = TestSupport.start(SeriesActivity.class, null);
        final VodChannelsView found = series.titleBarView.getSearchList();
        ((EditText) series.findViewById(R.id.title_search)).setText("Harb");
        TestSupport.waitFor(() -> found.getVisibility() == View.VISIBLE);
        TestSupport.click(found, 0);
        SeriesDetailSUBActivity detail = TestSupport.start(SeriesDetailSUBActivity.class, TestSupport.next(series));
        Intent play = choose(detail, 1);
        assertEquals(2, ((GridView) detail.findViewById(R.id.rv_menu)).getCount());
        assertEquals("Storm", play.getStringExtra("current channel name"));
        assertEquals(server.url() + "series/demo/secret/702.mp4", play.getStringExtra("current url to player"));
    }

    @Test
    public void favouriteAndLockStayToggledAndALockedSeriesAsksForThePassword() {
        TestSupport.login("xtream", null, server.url(), "demo", "secret");
        SeriesDetailSUBActivity detail = openXtream();
        // Favourite starts off. Clicking favourite and then lock must turn the lock icon on.
        assertEquals(R.drawable.favorite_off, icon(detail, R.id.favorite_button));
        detail.findViewById(R.id.favorite_button).performClick();
        detail.findViewById(R.id.lock_button).performClick();
        assertEquals(R.drawable.lock_on, icon(detail, R.id.lock_button));

        // A new screen for the same series must show both icons on and open the lock dialog at
        // once. '1234' must leave the dialog open. '0000' must close it and keep the screen
        // running.
        detail = openXtream();
        assertEquals(R.drawable.favorite_on, icon(detail, R.id.favorite_button));
        assertEquals(R.drawable.lock_on, icon(detail, R.id.lock_button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.lock_input)).setText("1234");
        dialog.findViewById(R.id.lock_ok).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.lock_input)).setText("0000");
        dialog.findViewById(R.id.lock_ok).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(detail.isFinishing());

        // Pressing back in the lock dialog of a third screen must finish the screen itself, not
        // only the dialog.
        detail = openXtream();
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aLockedCategoryUnlocksOnlyWithThePassword() {
        TestSupport.login("003", "C003", null, null, null);
        // With login 003 and category 62, the first lock click must store isLock in the category
        // row, read back through DBManager.getCat. The second click opens the dialog, and '0000'
        // must clear the stored lock.
        SeriesDetailSUBActivity detail = open("003", DBManager.getCat(62, "201"));
        detail.findViewById(R.id.lock_button).performClick();
        assertTrue(DBManager.getCat(62, "201").isLock);
        detail.findViewById(R.id.lock_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.lock_input)).setText("0000");
        dialog.findViewById(R.id.lock_ok).performClick();
        Cat cat = DBManager.getCat(62, "201");
        assertFalse(cat.isLock);
    }
}
