/*
 * Fills a PackageCacheUpView with playback entries chosen from the saved login, and opens the
 * matching screen when an entry is clicked. init parses the login JSON kept in SP into an
 * LXtreamLoginEntry. The "xtream" type shows the categories of locally cached Chan rows. Other
 * types with a code go through checkEnterCode, which by type code shows Channel rows, ChanSUB
 * categories or Chan rows. Each path hands a list to the view and then installs an OnAction over
 * that same list, so a clicked position indexes straight into it. D-pad up and down move focus
 * between the list and the title.
 */
package com.talnolio.playcitybox;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnolio.playcitybox.DB.Cat;
import com.talnolio.playcitybox.DB.Chan;
import com.talnolio.playcitybox.DB.ChanSUB;
import com.talnolio.playcitybox.DB.Channel;
import com.talnolio.playcitybox.DB.DBManager;
import com.talnolio.playcitybox.DB.LXtreamLoginEntry;
import com.talnolio.playcitybox.Utils.SP;
import com.talnolio.playcitybox.widget.PackageCacheUpView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RegularActivity extends BaseActivity {
    @BindView(R.id.regular_view)
    PackageCacheUpView regularView;
    @BindView(R.id.title_layout)
    TextView titleLayout;

    @OnClick(R.id.back_icon)
    public void onBackClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regular);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleLayout.setText(getString(R.string.play_back));
        // An empty string is the default, so with no saved login no list is loaded and only the
        // title focus listener below is set.
        String loginJson = SP.get("login server type select", "");
        if (!TextUtils.isEmpty(loginJson)) {
            Type type = new TypeToken<LXtreamLoginEntry>() {
            }.getType();
            Gson gson = new Gson();
            LXtreamLoginEntry lXtreamLoginEntry = gson.fromJson(loginJson, type);
            // fromJson yields null for a JSON null, and getType is null when the field is absent;
            // either way nothing is shown.
            if (lXtreamLoginEntry != null && lXtreamLoginEntry.getType() != null) {

                if (lXtreamLoginEntry.getType().equals("xtream")) {
                    getXtreamChanData(lXtreamLoginEntry);
                } else {
                    // Non-"xtream" types show nothing unless a code is saved.
                    if (!TextUtils.isEmpty(lXtreamLoginEntry.getCode())) {
                        checkEnterCode(lXtreamLoginEntry.getType());
                    }
                }
            }

        }

        // The title gets a highlight background only while focused; setBackground with null
        // removes it again.
        titleLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    v.setBackgroundResource(R.drawable.item_xtream_bg_s);

                } else {
                    ViewCompat.setBackground(v, null);

                }
            }
        });
    }

    /**
     * Type strings are compared exactly; a type outside the six listed leaves the view empty and
     * without a listener.
     */
    private void checkEnterCode(String type) {
        if (type.equals("001") || type.equals("004")) {

            List<Channel> channels = DBManager.loadRegularChannels();
            regularView.setChannel(channels);
            setListener(channels);


        } else if (type.equals("003") || type.equals("005") || type.equals("007")) {

            List<ChanSUB> chanSUBS = DBManager.loadCacheUpDataSUB(0, -1L);
            List<Cat> catSUB = getCacheUpPackageSUB(chanSUBS);
            // Null means no ChanSUB rows were loaded; the view and listener are then left
            // untouched.
            if (catSUB != null) {
                regularView.setPackages(catSUB);
                setCatListener(catSUB);
            }

        } else if (type.equals("002")) {

            List<Chan> chans = DBManager.loadRegularChan();
            regularView.setChans(chans);
            setChanListener(chans);
        }

    }

    /**
     * Returns null for a null or empty input but an empty list when no channel has tv_archive ==
     * 1, so callers see the two cases differently. A category is looked up for each archived
     * channel and kept in first-seen order, with duplicates dropped by Cat.equals; for catIds 5,
     * 5, 7 with tv_archive 1, 1, 0 the result holds only category 5.
     */
    private List<Cat> getCacheUpPackage(List<Chan> cacheUpChannels) {
        List<Cat> cats = new ArrayList<>();

        if (cacheUpChannels == null || cacheUpChannels.size() <= 0) {
            return null;
        }

        for (Chan obj : cacheUpChannels) {
            if (obj.tv_archive == 1) {
                Cat cat = DBManager.loadCatByCatId(obj.catId, 600);
                if (cat != null && !cats.contains(cat)) {
                    cats.add(cat);
                }
            }
        }

        return cats;
    }

    /**
     * Same reduction as getCacheUpPackage, applied to ChanSUB rows and passing 200 instead of 600
     * to loadCatByCatId.
     */
    private List<Cat> getCacheUpPackageSUB(List<ChanSUB> cacheUpChannels) {
        List<Cat> cats = new ArrayList<>();

        if (cacheUpChannels == null || cacheUpChannels.size() <= 0) {
            return null;
        }

        for (ChanSUB obj : cacheUpChannels) {
            if (obj.tv_archive == 1) {
                Cat cat = DBManager.loadCatByCatId(obj.catId, 200);
                if (cat != null && !cats.contains(cat)) {
                    cats.add(cat);
                }
            }
        }

        return cats;
    }

    /**
     * Loads every cached Chan row and shows only the categories of its archived channels.
     */
    private void getXtreamChanData(LXtreamLoginEntry lXtreamLoginEntry) {
        List<Chan> chans = DBManager.loadCacheUpData(0, -1L);
        List<Cat> cats = getCacheUpPackage(chans);

        if (cats != null) {
            regularView.setPackages(cats);
            setCatListener(cats);
        }
    }

    /**
     * The listener keeps the list it was given, so pos must index the same list that was passed to
     * setChannel.
     */
    private void setListener(List<Channel> channels) {
        regularView.setOnAction(new PackageCacheUpView.OnAction() {

            @Override
            public void onItemClick(int pos) {
                // The name reaches the next screen only through SP, since the intent carries no
                // extras.
                SP.put("last_channel", channels.get(pos).name);
                Intent intent = new Intent(RegularActivity.this, LiveChannelActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int pos) {
            }
        });
    }

    private void setChanListener(List<Chan> chans) {
        regularView.setOnAction(new PackageCacheUpView.OnAction() {

            @Override
            public void onItemClick(int pos) {
                SP.put("last_channel", chans.get(pos).channelTitle);
                Intent intent = new Intent(RegularActivity.this, LiveChannelActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int pos) {
            }
        });
    }

    /**
     * Clicking a category opens CacheUpActivity with that category's categoryId as an extra.
     */
    private void setCatListener(List<Cat> cats) {
        regularView.setOnAction(new PackageCacheUpView.OnAction() {

            @Override
            public void onItemClick(int pos) {
                Cat cat = cats.get(pos);
                Intent intent = new Intent(RegularActivity.this, CacheUpActivity.class);
                intent.putExtra("cache up data from sp", cat.categoryId);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int pos) {
            }
        });
    }

    /**
     * Opens CacheUpActivity with no extras, whatever position was clicked.
     */
    private void setChanSUBListener(List<ChanSUB> chans) {
        regularView.setOnAction(new PackageCacheUpView.OnAction() {

            @Override
            public void onItemClick(int pos) {
                Intent intent = new Intent(RegularActivity.this, CacheUpActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int pos) {
            }
        });
    }

    /**
     * Only key-down events are acted on. Up while the list holds focus moves focus to the title
     * and consumes the event. Down while the title is focused asks the view to take focus but
     * still passes the event to super. Left and right fall through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                if (regularView.hasFocus()) {
                    // requestFocus has no effect on a view that is not focusable, so focusability
                    // is set first.
                    titleLayout.setFocusable(true);
                    titleLayout.requestFocus();
                    return true;
                }

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {


                if (titleLayout.isFocused()) {
                    regularView.getCircleFocus();
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clicking the title closes the screen just like the back icon.
     */
    @OnClick(R.id.title_layout)
    public void onTitleClick() {
        finish();
    }
}
