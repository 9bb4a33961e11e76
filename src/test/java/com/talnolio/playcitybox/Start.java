package com.talnolio.playcitybox;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here: opens the launcher screen and prints each of
 * its entries with the screen that it opens. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        LinearLayout entries = (LinearLayout) home.findViewById(R.id.home_films).getParent();
        System.out.println(home.getString(R.string.app_name));
        for (int i = 0; i < entries.getChildCount(); i++) {
            Button entry = (Button) entries.getChildAt(i);
            entry.performClick();
            Intent opened = TestSupport.next(home);
            System.out.println("  [" + entry.getText() + "] opens " + opened.getComponent().getShortClassName());
        }
    }
}
