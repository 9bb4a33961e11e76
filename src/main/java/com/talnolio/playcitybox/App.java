/*
 * Sets up the settings store and then the local database once per process, before any screen can
 * read them.
 */
package com.talnolio.playcitybox;

import android.app.Application;

import com.talnolio.playcitybox.DB.DBManager;
import com.talnolio.playcitybox.Utils.SP;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SP.init(this);
        DBManager.init(this);
    }
}
