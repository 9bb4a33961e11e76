/*
 * Tests the server settings screen: checking a server button, filling the fields and pressing
 * confirm saves a login that AccountUtil.getLXtreamEntry reads back, and the screen closes. A
 * freshly started screen then shows that server's button checked. A confirm with an empty field
 * shows a toast naming that field and saves nothing.
 */
package com.talnolio.playcitybox;

import android.widget.EditText;
import android.widget.RadioButton;

import com.talnolio.playcitybox.DB.LXtreamLoginEntry;
import com.talnolio.playcitybox.Utils.AccountUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServerSettingsActivityTest {
    private static void type(ServerSettingsActivity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void eachServerButtonSavesItsLoginAndReopeningShowsIt() {
        int[] buttons = {R.id.server_1, R.id.server_2, R.id.server_3, R.id.server_4, R.id.server_5};
        // Paired by index with buttons: server_5 saves type "005".
        String[] types = {"xtream", "001", "002", "003", "005"};
        for (int i = 0; i < buttons.length; i++) {
            ServerSettingsActivity screen = Robolectric.setupActivity(ServerSettingsActivity.class);
            ((RadioButton) screen.findViewById(buttons[i])).setChecked(true);
            // The code differs per round, "C0" to "C4", so each save can be told apart from the
            // one before.
            type(screen, R.id.login_code, "C" + i);
            type(screen, R.id.login_url, "http://localhost:8080/");
            type(screen, R.id.login_user, "demo");
            type(screen, R.id.login_pwd, "secret");
            screen.findViewById(R.id.login_confirm).performClick();
            assertTrue(screen.isFinishing());

            LXtreamLoginEntry entry = AccountUtil.getLXtreamEntry();
            assertEquals(types[i], entry.getType());
            // The Xtream button (i == 0) is checked by its user name, the code buttons by their
            // code; for i = 2 the code must be "C2".
            assertEquals(i == 0 ? "demo" : "C" + i, i == 0 ? entry.getUserName() : entry.getCode());
            // A second, new screen shows that the choice is read back from the saved login.
            assertTrue(((RadioButton) Robolectric.setupActivity(ServerSettingsActivity.class).findViewById(buttons[i])).isChecked());
        }
    }

    @Test
    public void anEmptyFieldIsNamedAndNothingIsSaved() {
        ServerSettingsActivity screen = Robolectric.setupActivity(ServerSettingsActivity.class);
        type(screen, R.id.login_url, "http://localhost:8080/");
        type(screen, R.id.login_user, "demo");
        screen.findViewById(R.id.login_confirm).performClick();
        // Only the password is left empty here, so its toast is the one shown.
        assertEquals("Password is empty", ShadowToast.getTextOfLatestToast());
        assertNull(AccountUtil.getLXtreamEntry());
        assertFalse(screen.isFinishing());

        // server4 saves type "003", and the still-empty code is now the field its toast names.
        screen.server4.setChecked(true);
        screen.findViewById(R.id.login_confirm).performClick();
        assertEquals("Code is empty", ShadowToast.getTextOfLatestToast());
        assertNull(AccountUtil.getLXtreamEntry());

        // With code and password filled, clearing the URL makes it the only empty field.
        screen.server3.setChecked(true);
        type(screen, R.id.login_code, "C2");
        type(screen, R.id.login_url, "");
        type(screen, R.id.login_pwd, "secret");
        screen.findViewById(R.id.login_confirm).performClick();
        assertEquals("Server URL is empty", ShadowToast.getTextOfLatestToast());
        assertNull(AccountUtil.getLXtreamEntry());
    }
}
