/*
 * Compound view inflated from view_title_bar that sends back, search and tab events to one
 * TitleBarViewClick listener set by setLeftMenuViewClick. setPackages rebuilds the tab strip and
 * selects one tab after a post. selectTab moves the highlight and reports the chosen item along
 * with the type passed to setPackages. The grid and search list are handed out by getters so the
 * screen fills them itself. The listener must be set before the back button or a tab is used,
 * because only the search watcher checks it for null.
 */
package com.talnolio.playcitybox.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnolio.playcitybox.DB.ChannelCallback;
import com.talnolio.playcitybox.R;

import java.util.List;

/**
 * The top of the Films and Series screens: back, title and search box, the tab strip, the grid of
 * the selected tab and the search list over it.
 */
public class TitleBarView extends LinearLayout {
    public interface TitleBarViewClick {
        void onBackClick();

        void onSearchInput(String content);

        void onTabSelect(ChannelCallback callback, String type);
    }

    private final TextView title;
    private final EditText search;
    private final LinearLayout tabs;
    private final VodGridView vodView;
    private final VodChannelsView searchList;
    /**
     * Shared by all three callbacks, and each setLeftMenuViewClick call replaces it.
     */
    private TitleBarViewClick click;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_title_bar, this);
        title = findViewById(R.id.title_text);
        search = findViewById(R.id.title_search);
        tabs = findViewById(R.id.title_tabs);
        vodView = findViewById(R.id.title_grid);
        searchList = findViewById(R.id.title_search_list);
        findViewById(R.id.title_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onBackClick();
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check matters because text can change before a listener is set. Every edit,
                // including setText, reports the whole current text.
                if (click != null) {
                    click.onSearchInput(s.toString());
                }
            }
        });
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setLeftMenuViewClick(TitleBarViewClick click) {
        this.click = click;
    }

    /**
     * Shows one tab for each item and selects the one at index. The selection is reported once the
     * caller has finished, so a listener set right after this call still hears it.
     */
    public void setPackages(final List<ChannelCallback> packages, final String type, final long index) {
        // Old tabs are dropped so repeated calls don't stack up. A tab's child index in the strip
        // then equals its position in packages, which selectTab relies on.
        tabs.removeAllViews();
        for (int i = 0; i < packages.size(); i++) {
            // Copied into a final so each click listener keeps its own position.
            final int position = i;
            TextView tab = (TextView) inflate(getContext(), R.layout.item_tab, null);
            tab.setText(packages.get(i).getName());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(packages, type, position);
                }
            });
            tabs.addView(tab);
        }
        // An index past the end selects and reports nothing; for example, index 5 with 3 packages.
        // The long index is cast to int only after this range check.
        if (index < packages.size()) {
            post(new Runnable() {
                @Override
                public void run() {
                    selectTab(packages, type, (int) index);
                }
            });
        }
    }

    private void selectTab(List<ChannelCallback> packages, String type, int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Only the chosen tab gets the selected background and all others are cleared, so a
            // second selection moves the highlight.
            tabs.getChildAt(i).setBackground(i == position ? getContext().getDrawable(R.drawable.item_xtream_bg_s) : null);
        }
        click.onTabSelect(packages.get(position), type);
    }

    public VodChannelsView getSearchList() {
        return searchList;
    }

    public VodGridView getVodView() {
        return vodView;
    }

    /**
     * Goes through the same text watcher, so it also fires onSearchInput when a listener is set.
     */
    public void setSearchContent(String content) {
        search.setText(content);
    }
}
