/*
 * Inflates view_series_sub and shows either a plain channel list or one series with seasons and
 * episodes. The two series setData variants differ only in the server, user and password they give
 * showSeries. The Datoo one uses ApiManager.datooUrl, the login's code and the given password. The
 * Xtream one uses the login's URL, user name and password. showSeries lists the seasons in rv_menu
 * and opens the first one, and showSeason builds an episode's VodChan when it is clicked.
 * setAction must be called before any button or item is used.
 */
package com.talnolio.playcitybox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnolio.playcitybox.DB.ChannelCallback;
import com.talnolio.playcitybox.DB.LXtreamLoginEntry;
import com.talnolio.playcitybox.DB.SeriesEpisodes;
import com.talnolio.playcitybox.DB.VodChan;
import com.talnolio.playcitybox.DB.VodChanIUD;
import com.talnolio.playcitybox.DB.VodChans;
import com.talnolio.playcitybox.Net.ApiManager;
import com.talnolio.playcitybox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One series: its details, its seasons in rv_menu and the chosen season's episodes in gv_item.
 * Choosing an episode hands on a VodChan with the episode's name and stream URL.
 */
public class VodSeriesSUBView extends LinearLayout {
    public interface Action {
        void onBack();

        void onItemChoose(VodChan cc);

        void onFavorite();

        void onLock();
    }

    TextView tvTitle;
    TextView tvDirector;
    TextView lead;
    TextView releaseDate;
    TextView tvDesc;
    ScrollView infoScroll;
    ImageView backDrop;
    ImageView seriesLogo;
    ImageView favoriteButton;
    ImageView lockButton;
    GridView rvMenu;
    GridView gvItem;

    /**
     * Read by every item click path and by onHeadLayoutClick.
     */
    private Action action;

    public VodSeriesSUBView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_series_sub, this);
        ButterKnife.bind(this);
    }

    public void setAction(final Action action) {
        this.action = action;
        // Both buttons are rewired on every call, so the latest action handles them.
        favoriteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.onFavorite();
            }
        });
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.onLock();
            }
        });
    }

    void onHeadLayoutClick() {
        action.onBack();
    }

    /**
     * The channels of a category, each played as it is.
     */
    public void setData(final VodChans chans) {
        // Clears the season menu so seasons left from an earlier series don't sit beside a plain
        // channel list.
        rvMenu.setAdapter(null);
        showItems(ChannelCallback.names(chans.channels), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hands on the stored channel itself with its own URL, unlike the series path,
                // which builds a new VodChan.
                action.onItemChoose(chans.channels.get(position));
            }
        });
    }

    /**
     * A series of the Datoo panel, whose streams take the code and its password.
     */
    public void setData(VodChan cc, String pwd, SeriesEpisodes se, LXtreamLoginEntry loginEntry) {
        showSeries(se, ApiManager.datooUrl(), loginEntry.getCode(), pwd);
    }

    /**
     * A series of the Xtream server of the login.
     */
    public void setData(VodChanIUD cc, SeriesEpisodes se, LXtreamLoginEntry loginEntry) {
        showSeries(se, loginEntry.getUrl(), loginEntry.getUserName(), loginEntry.getUserPwd());
    }

    private void showSeries(final SeriesEpisodes se, final String server, final String user, final String pwd) {
        // Without info the text fields keep whatever they showed before, but the seasons are still
        // listed.
        if (se.info != null) {
            tvTitle.setText(se.info.name);
            tvDirector.setText(se.info.director);
            lead.setText(se.info.cast);
            releaseDate.setText(se.info.releaseDate);
            tvDesc.setText(se.info.plot);
        }
        // Seasons appear in whatever order the episodes map's key set gives, and a row position in
        // rv_menu indexes this list.
        final List<String> seasons = new ArrayList<>(se.episodes.keySet());
        rvMenu.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, seasons));
        rvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showSeason(se.episodes.get(seasons.get(position)), server, user, pwd);
            }
        });
        // With no seasons, showItems is not called and gv_item keeps its previous items.
        if (!seasons.isEmpty()) {
            showSeason(se.episodes.get(seasons.get(0)), server, user, pwd);
        }
    }

    private void showSeason(final List<SeriesEpisodes.Episode> episodes, final String server, final String user,
                            final String pwd) {
        List<String> titles = new ArrayList<>();
        for (SeriesEpisodes.Episode episode : episodes) {
            titles.add(episode.title);
        }
        showItems(titles, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SeriesEpisodes.Episode episode = episodes.get(position);
                VodChan chan = new VodChan();
                chan.channelTitle = episode.title;
                // Example: user "u", password "p", episode id 12 and extension mkv give the path
                // series/u/p/12.mkv, which is passed to ApiManager.url together with the server.
                chan.channelUrl = ApiManager.url(server, "series/" + user + "/" + pwd + "/" + episode.id + "."
                        + episode.container_extension);
                action.onItemChoose(chan);
            }
        });
    }

    /**
     * Replaces the adapter and the listener together, so a click maps to the list just shown.
     */
    private void showItems(List<String> names, AdapterView.OnItemClickListener choose) {
        gvItem.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        gvItem.setOnItemClickListener(choose);
    }

    /**
     * These two setters only swap the icons; the favourite and lock state is kept by the caller.
     */
    public void setFavoriteState(boolean isFavorite) {
        favoriteButton.setImageResource(isFavorite ? R.drawable.favorite_on : R.drawable.favorite_off);
    }

    public void setLockIcon(boolean isLock) {
        lockButton.setImageResource(isLock ? R.drawable.lock_on : R.drawable.lock_off);
    }
}
