/*
 * Robolectric tests of RegularActivity, the playback screen. With login types 001 and 002 it lists
 * live channels that open LiveChannelActivity. With xtream and 003 it lists catch-up categories
 * that open CacheUpActivity, and from there a player. Each test logs in through open() and follows
 * clicks to a player, checking the shown name and the URI given to the VideoView. The last test
 * checks D-pad focus moves and the two ways the screen closes.
 */
package com.talnolio.playcitybox;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.VideoView;

import com.talnolio.playcitybox.Utils.SP;
import com.talnolio.playcitybox.widget.PackageCacheUpView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegularActivityTest {
    @Before
    public void rows() {
        // The channel table holds two rows, chan holds four rows with a category id and a 0 or 1
        // flag, chan_sub holds one row, and cat holds categories under parents 600 and 200.
        // Category 71 appears under both parent 600 and parent 200. Only the Music row in chan has
        // the flag 0.
        TestSupport.sql("INSERT INTO channel VALUES ('News 24', 'http://localhost/news'), ('Sport', 'http://localhost/sport')",
                "INSERT INTO chan VALUES ('World', 'http://localhost/world', 71, 1), ('World 2', 'http://localhost/world2', 71, 1),"
                        + " ('Music', 'http://localhost/music', 72, 0), ('Games', 'http://localhost/games', 73, 1)",
                "INSERT INTO chan_sub VALUES ('Local', 'http://localhost/local', 81, 1)",
                "INSERT INTO cat (categoryId, parentId, name) VALUES (71, 600, 'World news'), (72, 600, 'Music'),"
                        + " (73, 600, 'Games'), (81, 200, 'Local news'), (71, 200, 'SUB world')");
    }

    /**
     * Passes null for the URL, user and password, so these screens work only from the seeded rows.
     * setupActivity drives the activity through create, start and resume before returning it.
     */
    private static RegularActivity open(String type) {
        TestSupport.login(type, "C1", null, null, null);
        return Robolectric.setupActivity(RegularActivity.class);
    }

    /**
     * The bound T extends PlayerActivity lets the same check serve PlayerActivity and
     * LiveChannelActivity. It asserts the name label and the URI string recorded by the VideoView
     * shadow.
     */
    private static <T extends PlayerActivity> void assertPlays(Class<T> screen, Intent intent, String name, String url) {
        T player = Robolectric.buildActivity(screen, intent).setup().get();
        assertEquals(name, ((TextView) player.findViewById(R.id.player_name)).getText().toString());
        assertEquals(url, shadowOf((VideoView) player.findViewById(R.id.player_video)).getVideoURIString());
    }

    @Test
    public void aChannelClickOpensTheLiveScreenPlayingIt() {
        // Each row is the login type, the entry count, and the name and URL at position 1. With
        // 001 the list is the two channel rows, so position 1 is 'Sport'. With 002 it is the four
        // chan rows, so position 1 is 'World 2'.
        String[][] logins = {{"001", "2", "Sport", "http://localhost/sport"}, {"002", "4", "World 2", "http://localhost/world2"}};
        for (String[] login : logins) {
            RegularActivity regular = open(login[0]);
            assertEquals("Playback", regular.titleLayout.getText().toString());
            assertEquals(Integer.parseInt(login[1]), regular.regularView.getCount());
            TestSupport.click(regular.regularView, 1);
            // The click must also store the clicked channel's name under "last_channel".
            assertEquals(login[2], SP.get("last_channel", ""));
            Intent live = TestSupport.next(regular);
            assertEquals(LiveChannelActivity.class.getName(), live.getComponent().getClassName());
            assertPlays(LiveChannelActivity.class, live, login[2], login[3]);
        }
    }

    @Test
    public void aCatchUpCategoryOpensItsArchivedChannelsAndOnePlays() {
        // Each row is the login type, the entry count, the category id the click must pass on, and
        // the name and URL of the category's last channel. xtream opens category 71, whose last
        // chan row is 'World 2'. 003 opens 81, whose only chan_sub row is 'Local'.
        String[][] logins = {{"xtream", "2", "71", "World 2", "http://localhost/world2"},
                {"003", "1", "81", "Local", "http://localhost/local"}};
        for (String[] login : logins) {
            RegularActivity regular = open(login[0]);
            assertEquals(Integer.parseInt(login[1]), regular.regularView.getCount());
            TestSupport.click(regular.regularView, 0);
            Intent intent = TestSupport.next(regular);
            assertEquals(CacheUpActivity.class.getName(), intent.getComponent().getClassName());
            // A missing extra would read as the default 0, and no seeded category uses that id.
            assertEquals(Long.parseLong(login[2]), intent.getLongExtra("cache up data from sp", 0));

            CacheUpActivity cacheUp = Robolectric.buildActivity(CacheUpActivity.class, intent).setup().get();
            PackageCacheUpView list = cacheUp.findViewById(R.id.detail_list);
            TestSupport.click(list, list.getCount() - 1);
            Intent play = TestSupport.next(cacheUp);
            assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
            assertPlays(PlayerActivity.class, play, login[3], login[4]);
        }
    }

    @Test
    public void theDpadMovesFocusBetweenTitleAndListAndBackOrTitleCloses() {
        // getCircleFocus puts focus in the list first. D-pad up must move focus to the title, and
        // D-pad down must return it to the list.
        RegularActivity regular = open("001");
        regular.regularView.getCircleFocus();
        regular.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertTrue(regular.titleLayout.isFocused());
        regular.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(regular.regularView.hasFocus());
        // Pressing the back icon must finish the screen. A second, fresh screen must also finish
        // when its title is pressed.
        TestSupport.press(regular.findViewById(R.id.back_icon));
        assertTrue(regular.isFinishing());
        regular = open("001");
        TestSupport.press(regular.titleLayout);
        assertTrue(regular.isFinishing());
    }
}
