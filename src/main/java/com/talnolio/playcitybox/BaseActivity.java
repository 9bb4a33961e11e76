package com.talnolio.playcitybox;

import android.app.Activity;

/**
 * The screen that every screen of the app extends.
 */
public class BaseActivity extends Activity {
}
