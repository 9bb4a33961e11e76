package com.talnolio.playcitybox;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.talnolio.playcitybox.DB.LXtreamLoginEntry;
import com.talnolio.playcitybox.Utils.SP;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: rows in the app's database, a saved login, the stub server, and starting
 * and driving screens.
 */
public class TestSupport {
    /**
     * Runs statements on the app's database, as the sync of the larger program fills it.
     */
    public static void sql(String... statements) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("playcitybox.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        for (String statement : statements) {
            db.execSQL(statement);
        }
        db.close();
    }

    public static long count(String table) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("playcitybox.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try {
            return android.database.DatabaseUtils.queryNumEntries(db, table);
        } finally {
            db.close();
        }
    }

    public static void login(String type, String code, String url, String user, String pwd) {
        SP.put("login server type select", new Gson().toJson(new LXtreamLoginEntry(type, code, url, user, pwd)));
    }

    /**
     * Starts the stub server with the data that ships in stubs/ and points both panel settings at it.
     */
    public static StubServer server() throws Exception {
        StubServer server = new StubServer("stubs/server-data.json", 0);
        SP.put("code panel url", server.url());
        SP.put("datoo panel url", server.url());
        return server;
    }

    /**
     * Runs the main looper until the condition holds, while background work finishes.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Starts a screen as the system does, window focus included.
     */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true).get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Clicks a view and lets the main looper run, which ButterKnife's debounced clicks need before
     * the next click counts.
     */
    public static void press(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void click(AdapterView<?> list, int position) {
        list.performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }

    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
