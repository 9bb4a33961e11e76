/*
 * Shows the film on-demand screen: a title bar with category tabs, a grid of items for the
 * selected tab, and a search list. After the first window focus, init parses the saved login JSON
 * from SP, and its type string picks the DBManager loader that fills the tabs. That same type
 * string travels with each tab, and onTabSelect uses it to cast the tab and to choose which item
 * list goes into the grid. Tapping an item in the grid or in the search list opens
 * FilmDetailActivity with the item and its type. Search input goes through the same type routing
 * to a DBManager query. Each stream stores its Disposable in one field, which onDestroy disposes.
 */
package com.talnolio.playcitybox;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnolio.playcitybox.DB.Cat;
import com.talnolio.playcitybox.DB.CatIUD;
import com.talnolio.playcitybox.DB.ChannelCallback;
import com.talnolio.playcitybox.DB.DBManager;
import com.talnolio.playcitybox.DB.LXtreamLoginEntry;
import com.talnolio.playcitybox.DB.PackageFilm;
import com.talnolio.playcitybox.DB.PackageUtil;
import com.talnolio.playcitybox.DB.VodChan;
import com.talnolio.playcitybox.DB.VodChanIUD;
import com.talnolio.playcitybox.DB.VodChannel;
import com.talnolio.playcitybox.Utils.L;
import com.talnolio.playcitybox.Utils.SP;
import com.talnolio.playcitybox.widget.TitleBarView;
import com.talnolio.playcitybox.widget.VodChannelsView;
import com.talnolio.playcitybox.widget.VodGridView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FilmsActivity extends BaseActivity {

    @BindView(R.id.film_layout_vod)
    TitleBarView titleBarView;
    /**
     * Set in onCreate and cleared on the first focus gain, so init runs once per creation, and
     * only after the window has focus.
     */
    private boolean isCreate = false;
    /**
     * Holds the Disposable of the most recently started stream. Every loader and search replaces
     * it, so onDestroy disposes whichever one was started last.
     */
    private Disposable subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_films);
        // Must run before anything touches titleBarView. FilmsActivity_ViewBinding assigns it from
        // R.id.film_layout_vod.
        ButterKnife.bind(this);
        // Loading waits for onWindowFocusChanged instead of running here.
        isCreate = true;
    }

    /**
     * Sets the title and listeners, then picks a tab loader from the saved login. Example: saved
     * type "xtream" goes to getXtreamVodChanData whatever the code is. Type "003" with a non-empty
     * code goes to checkEnterCode and then getCatSUBData. No tabs are loaded if the JSON is empty,
     * the entry or its type is null, or a non-"xtream" type has an empty code.
     */
    private void init(){
        String title = getString(R.string.vod_film);
        titleBarView.setTitle(title);
        setClickListener();
        // The empty default stands for no saved login, which skips all loading below.
        String loginJson =  SP.get("login server type select","");
        if(!TextUtils.isEmpty(loginJson)) {
            // The anonymous TypeToken subclass supplies the target Type that Gson needs to build
            // the entry.
            Type type = new TypeToken<LXtreamLoginEntry>() {
            }.getType();
            LXtreamLoginEntry loginEntry = new Gson().fromJson(loginJson, type);
            if(loginEntry != null){
                if (loginEntry.getType() != null) {
                    if (loginEntry.getType().equals("xtream")) {
                        getXtreamVodChanData(loginEntry, 0);
                    } else {
                        if (!TextUtils.isEmpty(loginEntry.getCode())) {
                            checkEnterCode(loginEntry);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared error handler for every stream in this activity. It only logs, so a failed query
     * leaves the tabs or the search list as they were.
     */
    Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            L.i(throwable.toString());
        }
    };

    /**
     * Reads the CatIUD rows for the fixed value 302 on an io thread, then on the main thread sets
     * them as tabs labelled "002". An empty result leaves the current tabs in place.
     */
    private void getCatIUDData(String code,int index){
        subscription = Observable.just(302L).flatMap(new Function<Long, ObservableSource<List<ChannelCallback>>>() {
            @Override
            public ObservableSource<List<ChannelCallback>> apply(Long aLong) throws Exception {
                List<CatIUD> cats = DBManager.getCatIUDs(aLong);
                // The copy compiles because the ArrayList constructor accepts any collection of
                // ChannelCallback subtypes, which CatIUD must be.
                List<ChannelCallback> channelCallbacks = new ArrayList<>(cats);
                return Observable.just(channelCallbacks);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ChannelCallback>>() {
            @Override
            public void accept(List<ChannelCallback> channelCallbacks) throws Exception {
                if(channelCallbacks != null && channelCallbacks.size() > 0) {
                    // "002" comes back to onTabSelect, which uses it to cast each tab to CatIUD.
                    titleBarView.setPackages(channelCallbacks, "002",0);
                }
            }
        },errorConsumer);
    }

    /**
     * Works like getCatIUDData but reads Cat rows for 202. The tabs carry the caller's type
     * ("003", "005" or "007"), so onTabSelect casts them to Cat.
     */
    private void getCatSUBData(String code,String type){
        subscription = Observable.just(202L).flatMap(new Function<Long, ObservableSource<List<ChannelCallback>>>() {
            @Override
            public ObservableSource<List<ChannelCallback>> apply(Long aLong) throws Exception {
                List<Cat> cats = DBManager.getCats(aLong);
                List<ChannelCallback> channelCallbacks = new ArrayList<>(cats);
                return Observable.just(channelCallbacks);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ChannelCallback>>() {
            @Override
            public void accept(List<ChannelCallback> channelCallbacks) throws Exception {
                if(channelCallbacks != null && channelCallbacks.size() > 0) {
                    titleBarView.setPackages(channelCallbacks, type,0);
                }
            }
        },errorConsumer);
    }

    /**
     * Same shape as getCatIUDData with the value 602. The tabs are labelled "xtream", which
     * onTabSelect also casts to CatIUD.
     */
    private void getXtreamVodChanData(LXtreamLoginEntry loginEntry,int index){
        subscription = Observable.just(602L).flatMap(new Function<Long, ObservableSource<List<ChannelCallback>>>() {
            @Override
            public ObservableSource<List<ChannelCallback>> apply(Long aLong) throws Exception {
                List<CatIUD> cats = DBManager.getCatIUDs(aLong);
                List<ChannelCallback> channelCallbacks = new ArrayList<>(cats);
                return Observable.just(channelCallbacks);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ChannelCallback>>() {
            @Override
            public void accept(List<ChannelCallback> channelCallbacks) throws Exception {
                if(channelCallbacks != null && channelCallbacks.size() > 0) {
                    titleBarView.setPackages(channelCallbacks,"xtream",0);
                }
            }
        },errorConsumer);
    }

    /**
     * Queries film packages with the string "1", converts each one with
     * PackageUtil.FilmsToPackage, and labels the tabs "001". Unlike the other loaders, it sets the
     * tabs even when the list is empty.
     */
    private void getPackageData(String type,int index){
        subscription =  Observable.just("1").flatMap(new Function<String, ObservableSource<List<ChannelCallback>>>() {
            @Override
            public ObservableSource<List<ChannelCallback>> apply(String s) throws Exception {
                List<PackageFilm> packages = DBManager.getPackagesFilmByType(s);
                List<ChannelCallback> packagesConverted = new ArrayList<>();
                for (int i = 0; i < packages.size(); i++) {
                    // onTabSelect later casts these entries to Package for tab type "001".
                    packagesConverted.add(PackageUtil.FilmsToPackage(packages.get(i)));
                }
                return Observable.just(packagesConverted);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ChannelCallback>>() {
                    @Override
                    public void accept(List<ChannelCallback> packages) throws Exception {
                        titleBarView.setPackages(packages, "001",0);
                    }
                },errorConsumer);
    }

    /**
     * One listener object handles the back button, search typing and tab selection.
     */
    private void setClickListener(){
        titleBarView.setLeftMenuViewClick(new TitleBarView.TitleBarViewClick() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onSearchInput(String content) {
                // Zero or one character hides an open search list and runs no query. For example,
                // "a" only hides the list, while "ab" starts a search.
                if(content.length() <= 1){
                    if (titleBarView.getSearchList().getVisibility() == View.VISIBLE) {
                        titleBarView.getSearchList().setVisibility(View.GONE);
                    }
                    return;
                }
                L.i("current search content :" + content);
                // The saved login is parsed again on each search, so searches follow the same type
                // routing that init used.
                String loginJson =  SP.get("login server type select","");
                if(!TextUtils.isEmpty(loginJson)) {
                    Type type = new TypeToken<LXtreamLoginEntry>() {
                    }.getType();
                    LXtreamLoginEntry loginEntry = new Gson().fromJson(loginJson, type);
                    if (loginEntry != null) {
                        if (loginEntry.getType() != null) {
                            if (loginEntry.getType().equals("xtream")) {
                                initSearchVodChanView(content,"xtream");
                            } else {
                                if (!TextUtils.isEmpty(loginEntry.getCode())) {
                                    checkEnterVodSearch(loginEntry.getType(),content);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onTabSelect(ChannelCallback callback,String type) {
                // The tab type picks both the cast and the loader. The type strings here must
                // match the labels given to setPackages, or the cast throws ClassCastException.
                // Types not listed do nothing.
                if(type.equals("004") || type.equals("001")){
                    com.talnolio.playcitybox.DB.Package pack = (com.talnolio.playcitybox.DB.Package)callback;
                    addVodChannelsData(pack.id,type);
                }else if(type.equals("003") || type.equals("005") || type.equals("007")){
                    Cat cat = (Cat) callback;
                    addVodChanSUBsData(cat.categoryId,type);
                }else if(type.equals("002") || type.equals("xtream")){
                    CatIUD cat = (CatIUD) callback;
                    addVodChansData(cat.categoryId,type);
                }
            }
        });
    }

    /**
     * Reads the channels of one package synchronously and shows them in the grid. It then replaces
     * the grid's action listener, so clicks are read as VodChannel items.
     */
    private void addVodChannelsData(Long id,final String type){
        List<VodChannel> channels = DBManager.getVodChannels(id);
        titleBarView.getVodView().setVodChannels(channels,type);
        titleBarView.getVodView().setOnAction(new VodGridView.OnAction() {
            @Override
            public void onItemClick(int pos, String vodType, ChannelCallback channel) {
                L.i("current film item click " + pos);
                Intent intent = new Intent();
                intent.putExtra("vod type", vodType);
                if(vodType.equals("001") || vodType.equals("004")){
                    // The cast holds because the grid was just filled with VodChannel items for
                    // these types.
                    VodChannel vodChannel = (VodChannel) channel;
                    intent.setClass(FilmsActivity.this, FilmDetailActivity.class);
                    intent.putExtra("vod channel parcelable", vodChannel);
                }
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int pos) {

            }

            @Override
            public void onItemChange(int pos) {

            }
        });
    }

    /**
     * Same pattern for a Cat tab: loads VodChan items by category id and routes clicks of types
     * "003", "005" and "007" to the detail screen.
     */
    private void addVodChanSUBsData(Long id,String type){
        List<VodChan> chans = DBManager.getVodChan(id);
        titleBarView.getVodView().setVodChans(chans,type);
        titleBarView.getVodView().setOnAction(new VodGridView.OnAction() {
            @Override
            public void onItemClick(int pos, String vodType, ChannelCallback channel) {
                L.i("current film item click " + pos);
                Intent intent = new Intent();
                intent.putExtra("vod type", vodType);
                if(vodType.equals("003") || vodType.equals("005") || vodType.equals("007")){
                    VodChan chan = (VodChan) channel;
                    intent.setClass(FilmsActivity.this, FilmDetailActivity.class);
                    intent.putExtra("vod channel parcelable", chan);
                }
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int pos) {

            }

            @Override
            public void onItemChange(int pos) {

            }
        });
    }

    /**
     * Same pattern for a CatIUD tab: loads VodChanIUD items by category id, and clicks of "002" or
     * "xtream" open the detail screen.
     */
    private void addVodChansData(Long id,String type){
        List<VodChanIUD> chans = DBManager.getVodChanIUD(id);
        titleBarView.getVodView().setVodChanIUDs(chans,type);
        titleBarView.getVodView().setOnAction(new VodGridView.OnAction() {
            @Override
            public void onItemClick(int pos, String vodType, ChannelCallback channel) {
                L.i("current film item click " + pos);
                Intent intent = new Intent();
                intent.putExtra("vod type", vodType);
                if(vodType.equals("002") || vodType.equals("xtream")){
                    VodChanIUD chan = (VodChanIUD) channel;
                    intent.setClass(FilmsActivity.this, FilmDetailActivity.class);
                    intent.putExtra("vod channel parcelable", chan);
                }
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int pos) {

            }

            @Override
            public void onItemChange(int pos) {

            }
        });
    }

    /**
     * Every key event goes on to BaseActivity's handling unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction()== KeyEvent.ACTION_DOWN && event.getKeyCode() != KeyEvent.KEYCODE_DPAD_UP
                && event.getKeyCode() != KeyEvent.KEYCODE_DPAD_DOWN && event.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT){
            event.getKeyCode();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs init on the first focus gain after onCreate. The flag is cleared before init, so
        // later focus changes, such as returning from FilmDetailActivity, do not reload.
        if(hasFocus && isCreate){
            isCreate = false;
            init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when nothing was started, for example when there is no saved login.
        if(subscription != null){
            subscription.dispose();
        }
    }

    /**
     * Maps the login type to a tab loader. "001" and "004" go to getPackageData, "003", "005" and
     * "007" go to getCatSUBData with the code, and "002" goes to getCatIUDData. Any other type
     * loads nothing.
     */
    private void checkEnterCode(LXtreamLoginEntry loginEntry){
        if (loginEntry.getType().equals("001")){
            getPackageData("001",0);
        }else if (loginEntry.getType().equals("004")){
            getPackageData("004",0);
        }else if (loginEntry.getType().equals("003") || loginEntry.getType().equals("005") || loginEntry.getType().equals("007")){
            getCatSUBData(loginEntry.getCode(),loginEntry.getType());
        }else if (loginEntry.getType().equals("002")){
            getCatIUDData(loginEntry.getCode(),0);
        }
    }

    /**
     * The search counterpart of checkEnterCode, split along the same type groups. The "xtream"
     * type is routed earlier, in onSearchInput.
     */
    private void checkEnterVodSearch(String type,String content){
        if(type.equals("001")){
            //搜索点播频道数据
            initSearchVodChannelView(content,"001");
        }else if(type.equals("004")){
            // Shares the package-based search with "001". Only the type that later reaches the
            // detail intent differs.
            initSearchVodChannelView(content,"004");
        }else if(type.equals("003") || type.equals("005") || type.equals("007")){
            //点播搜索视频
            initSearchVodChanSUBView(content);
        }else if(type.equals("002")){
            //点播搜索视频
            initSearchVodChanView(content,"002");
        }
    }

    private void initSearchVodChannelView(final String content,final String type){
        // Three steps: fetch the packages, emit each package separately, then query that package
        // for channels matching the search text. The matches of every package are gathered into
        // one list, which the search list shows. There is no subscribeOn, so the queries run on
        // the calling thread.
        subscription = Observable.just("1").flatMap(new Function<String, ObservableSource<List<PackageFilm>>>() {
            @Override
            public ObservableSource<List<PackageFilm>> apply(String s) throws Exception {
                List<PackageFilm> packages = DBManager.getPackagesFilmByType(s);
                return Observable.just(packages);
            }
        }).flatMap(new Function<List<PackageFilm>, ObservableSource<PackageFilm>>() {
            @Override
            public ObservableSource<PackageFilm> apply(List<PackageFilm> packages) throws Exception {
                return Observable.fromIterable(packages);
            }
        }).flatMap(new Function<PackageFilm, ObservableSource<List<VodChannel>>>() {
            @Override
            public ObservableSource<List<VodChannel>> apply(PackageFilm p) throws Exception {
                List<VodChannel> channels = DBManager.getVodChannelsLikes(p.getId(),content);
                return Observable.just(channels);
            }
        }).collectInto(new ArrayList<VodChannel>(), new BiConsumer<List<VodChannel>, List<VodChannel>>() {
            @Override
            public void accept(List<VodChannel> all, List<VodChannel> channels) throws Exception {
                all.addAll(channels);
            }
        }).subscribe(new Consumer<List<VodChannel>>() {
            @Override
            public void accept(List<VodChannel> channels) throws Exception {
                // The list is set before the list is shown, so it never appears with stale rows.
                titleBarView.getSearchList().setVodChannel(channels);
                if (titleBarView.getSearchList().getVisibility() == View.GONE) {
                    titleBarView.getSearchList().setVisibility(View.VISIBLE);
                }
                titleBarView.getSearchList().setOnAction(new VodChannelsView.OnAction() {
                    @Override
                    public void onItemClick(int pos) {
                        // Uses the gathered list, so the position matches the list that was just
                        // shown.
                        dealVodChannelItemClick(channels,pos,type);
                    }

                    @Override
                    public void onItemLongClick(int pos) {

                    }
                });
            }
        },errorConsumer);
    }

    /**
     * Searches VodChan rows with DBManager.getSUBSearchContent for "movie" and the typed text.
     * There is no subscribeOn, so it runs on the calling thread. Clicks go to dealSUBVODClick.
     */
    private void initSearchVodChanSUBView(final String content){
        subscription = Observable.just("movie").flatMap(new Function<String, ObservableSource<List<VodChan>>>() {
            @Override
            public ObservableSource<List<VodChan>> apply(String type) throws Exception {
                return Observable.just(DBManager.getSUBSearchContent(type,content));
            }
        }).subscribe(new Consumer<List<VodChan>>() {
            @Override
            public void accept(List<VodChan> vodChans) throws Exception {
                // The listener below keeps this exact list, so a click position indexes the rows
                // that were shown.
                titleBarView.getSearchList().setVodChans(vodChans);
                if (titleBarView.getSearchList().getVisibility() == View.GONE) {
                    titleBarView.getSearchList().setVisibility(View.VISIBLE);
                }
                titleBarView.getSearchList().setOnAction(new VodChannelsView.OnAction() {
                    @Override
                    public void onItemClick(int pos) {
                        dealSUBVODClick(vodChans,pos);
                    }

                    @Override
                    public void onItemLongClick(int pos) {

                    }
                });
            }
        },errorConsumer);
    }

    /**
     * Runs the same query as initSearchVodChanSUBView, but clicks go to dealDATOOVODClick, which
     * sends type "005".
     */
    private void initSearchVodChanDATOOView(final String content){
        subscription = Observable.just("movie").flatMap(new Function<String, ObservableSource<List<VodChan>>>() {
            @Override
            public ObservableSource<List<VodChan>> apply(String type) throws Exception {
                return Observable.just(DBManager.getSUBSearchContent(type,content));
            }
        }).subscribe(new Consumer<List<VodChan>>() {
            @Override
            public void accept(List<VodChan> vodChans) throws Exception {
                titleBarView.getSearchList().setVodChans(vodChans);
                if (titleBarView.getSearchList().getVisibility() == View.GONE) {
                    titleBarView.getSearchList().setVisibility(View.VISIBLE);
                }
                titleBarView.getSearchList().setOnAction(new VodChannelsView.OnAction() {
                    @Override
                    public void onItemClick(int pos) {
                        dealDATOOVODClick(vodChans,pos);
                    }

                    @Override
                    public void onItemLongClick(int pos) {

                    }
                });
            }
        },errorConsumer);
    }

    /**
     * Queries getVodChanIUDLike with "movie" and the text on an io thread, then fills the search
     * list on the main thread. The type is kept for the click handler.
     */
    private void initSearchVodChanView(final String content,final String type){
        subscription = Observable.just("movie").flatMap(new Function<String, ObservableSource<List<VodChanIUD>>>() {
            @Override
            public ObservableSource<List<VodChanIUD>> apply(String contentType) throws Exception {
                return Observable.just(DBManager.getVodChanIUDLike(contentType,content));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<VodChanIUD>>() {
            @Override
            public void accept(List<VodChanIUD> vodChanIUDS) throws Exception {
                titleBarView.getSearchList().setVodChanIUD(vodChanIUDS);
                if (titleBarView.getSearchList().getVisibility() == View.GONE) {
                    titleBarView.getSearchList().setVisibility(View.VISIBLE);
                }
                // The listener is replaced on every search, so each click refers to the newest
                // result list.
                titleBarView.getSearchList().setOnAction(new VodChannelsView.OnAction() {
                    @Override
                    public void onItemClick(int pos) {
                        dealIUDVodSearchClick(vodChanIUDS,pos,type);
                    }

                    @Override
                    public void onItemLongClick(int pos) {

                    }
                });
            }
        },errorConsumer);
    }

    /**
     * 点播搜索按确定时调用
     */
    private void dealVodChannelItemClick(List<VodChannel> list,int pos,String type){
        // A position past the end is ignored. For example, with 3 results, pos 3 does nothing.
        if(list.size() > pos) {
            // Closes the search list and clears its text before leaving, so the screen is clean on
            // return.
            if (titleBarView.getSearchList().getVisibility() == View.VISIBLE) {
                titleBarView.getSearchList().setVisibility(View.GONE);
                titleBarView.setSearchContent("");
            }
            Intent intent = new Intent();
            intent.putExtra("vod type", type);
            // The cast matches initSearchVodChannelView, which only passes "001" or "004" here.
            if(type.equals("001") || type.equals("004")){
                VodChannel vodChannel = list.get(pos);
                intent.setClass(FilmsActivity.this, FilmDetailActivity.class);
                intent.putExtra("vod channel parcelable", vodChannel);
            }
            startActivity(intent);
        }
    }

    /**
     * 点播搜索按确定时调用
     */
    private void dealDATOOVODClick(List<VodChan> list,int pos){
        // Same bounds check and cleanup as dealVodChannelItemClick.
        if(list.size() > pos) {
            if (titleBarView.getSearchList().getVisibility() == View.VISIBLE) {
                titleBarView.getSearchList().setVisibility(View.GONE);
                titleBarView.setSearchContent("");
            }
            Intent intent = new Intent();
            // The type sent is always "005", whatever the login type.
            intent.putExtra("vod type", "005");
            VodChan vodChan = list.get(pos);
            intent.setClass(FilmsActivity.this, FilmDetailActivity.class);
            intent.putExtra("vod channel parcelable", vodChan);
            startActivity(intent);
        }
    }

    /**
     * 点播搜索按确定时调用
     */
    private void dealSUBVODClick(List<VodChan> list,int pos){
        // Same bounds check and cleanup as dealVodChannelItemClick.
        if(list.size() > pos) {
            if (titleBarView.getSearchList().getVisibility() == View.VISIBLE) {
                titleBarView.getSearchList().setVisibility(View.GONE);
                titleBarView.setSearchContent("");
            }
            Intent intent = new Intent();
            // The type sent is always "003", even when the search started from login type "005" or
            // "007".
            intent.putExtra("vod type", "003");
            VodChan vodChan = list.get(pos);
            intent.setClass(FilmsActivity.this, FilmDetailActivity.class);
            intent.putExtra("vod channel parcelable", vodChan);
            startActivity(intent);
        }
    }

    /**
     * 点播搜索按确定时调用
     */
    private void dealIUDVodSearchClick(List<VodChanIUD> list,int pos,String type){
        // Same bounds check and cleanup. The type comes from initSearchVodChanView, either "002"
        // or "xtream".
        if(list.size() > pos) {
            if (titleBarView.getSearchList().getVisibility() == View.VISIBLE) {
                titleBarView.getSearchList().setVisibility(View.GONE);
                titleBarView.setSearchContent("");
            }
            Intent intent = new Intent();
            intent.putExtra("vod type", type);
            if(type.equals("002") || type.equals("xtream")){
                VodChanIUD vodChan = list.get(pos);
                intent.setClass(FilmsActivity.this, FilmDetailActivity.class);
                intent.putExtra("vod channel parcelable", vodChan);
            }
            startActivity(intent);
        }
    }

}
