/*
 * Shows a series browser whose tabs, grid and search list are filled from the local database
 * according to a login entry stored as JSON. Item clicks open the series detail screens. After the
 * window first gains focus, init reads that entry and picks one tab loader: the xtream path, or
 * checkEnterCode for coded logins, chosen by type code. Every loader hands its tab list to the
 * title bar through setPackages. Selecting a tab comes back through onTabSelect, which fills the
 * grid by the same type code. Typing rereads the login and runs a type-specific search, and most
 * queries reach the UI on the main thread through Rx chains that all store into the subscription
 * field.
 */
package com.talnolio.playcitybox;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.talnolio.playcitybox.DB.Package;
import com.talnolio.playcitybox.DB.PackageSeries;
import com.talnolio.playcitybox.DB.PackageUtil;
import com.talnolio.playcitybox.DB.VodChan;
import com.talnolio.playcitybox.DB.VodChanIUD;
import com.talnolio.playcitybox.Utils.L;
import com.talnolio.playcitybox.Utils.SP;
import com.talnolio.playcitybox.widget.TitleBarView;
import com.talnolio.playcitybox.widget.VodChannelsView;
import com.talnolio.playcitybox.widget.VodGridView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Activity for series browsing; the tab strip, the grid reached through getVodView and the search
 * list reached through getSearchList are all driven through titleBarView.
 */
public class SeriesActivity extends BaseActivity {
    @BindView(R.id.series_layout_vod)
    TitleBarView titleBarView;

    /**
     * Holds the Disposable of the most recently started Rx chain; every loader and search
     * reassigns it, so onDestroy disposes only the latest one.
     */
    private Disposable subscription;

    /**
     * Set in onCreate and cleared on the first focus gain, so init runs once per activity instance
     * even though window focus can toggle many times.
     */
    private boolean isCreate = false;

    /**
     * Shared error consumer for every chain in this class; a failed query ends its stream and
     * leaves the tabs, grid and search list as they were.
     */
    Consumer<Throwable> errorHandler = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            // Only the throwable's text is passed on; there is no retry and no message to the
            // user.
            L.i(throwable.toString());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);
        // Binding has to happen before anything touches titleBarView, since init and every
        // callback read it.
        ButterKnife.bind(this);
        // Loading is not started here but deferred to the first onWindowFocusChanged.
        isCreate=true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the pending main-thread callbacks of the latest chain after the activity
        // is gone; earlier chains were only replaced in the field.
        if(subscription!=null){
            subscription.dispose();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the first focus gain after creation runs init. Clearing the flag first keeps a
        // later refocus, such as coming back from a detail screen, from reloading the tabs.
        if(hasFocus&&isCreate){
            isCreate=false;
            init();
        }
    }

    /**
     * Sets the title, picks a tab loader from the stored login entry and installs the title bar
     * callbacks. Nothing loads when the JSON is empty, parses to null or has no type, and for
     * non-xtream types an empty code also skips loading.
     */
    private void init(){
        titleBarView.setTitle(getString(R.string.vod_series));

        // The login entry is stored as JSON under this key; the empty default means a missing
        // entry skips all loading.
        String loginJson = SP.get("login server type select","");
        if(!TextUtils.isEmpty(loginJson)){
            Type loginType = new TypeToken<LXtreamLoginEntry>() {
            }.getType();
            Gson gson = new Gson();
            LXtreamLoginEntry loginEntry = gson.fromJson(loginJson,loginType);
            if(loginEntry!=null&&loginEntry.getType()!=null){
                // "xtream" logins skip the code check and load the category 601 tabs directly;
                // every other type needs a non-empty code before checkEnterCode dispatches on it.
                if(loginEntry.getType().equals("xtream")){
                    getXtreamSeriesChanData(loginEntry,0);
                }else{
                    if(!TextUtils.isEmpty(loginEntry.getCode())){
                        checkEnterCode(loginEntry);
                    }
                }
            }
        }

        // Listeners are attached even when no tabs were loaded, so back and search still respond.
        setClickListener();
    }

    /**
     * 初始化搜索的数据
     */
    private void  initSearchSeriesView(final String searchContent,String type){
        // Search for types "001" and "004". It loads the packages for "101", drops ids 103 to 105,
        // then asks getPackageSeriesLike for matches within each remaining package. All matches
        // gather into packageList, which doFinally turns into the search list once the stream
        // ends.
        final List<PackageSeries> packageList = new ArrayList<>();
        // Seeding with the fixed id keeps every database call inside the chain, so all of them run
        // on the io scheduler set below.
        subscription = Observable.just("101")
                .flatMap(new Function<String, Observable<List<PackageSeries>>>() {
                    @Override
                    public Observable<List<PackageSeries>> apply(String mainId) throws Exception {
                        List<PackageSeries> packageSeriesList = DBManager.getPackageSeriesByParentId(mainId,"103","104","105");

                        return Observable.just(packageSeriesList);
                    }
                })
                .flatMap(new Function<List<PackageSeries>, Observable<List<PackageSeries>>>() {
                    @Override
                    public Observable<List<PackageSeries>> apply(List<PackageSeries> packageSeries) throws Exception {
                        //去掉 103 104 105 的数据,留下别的
                        List<PackageSeries> packageSeriesList = new ArrayList<>();
                        for(int i=0;i<packageSeries.size();i++){
                            PackageSeries ps = packageSeries.get(i);
                            long pID = ps.getId();
                            // Worked example: ids [102, 103, 106] from the query leave [102, 106];
                            // getPackageData applies the same filter to its tabs.
                            if(!(pID==105L||pID==104L||pID==103L)){
                                packageSeriesList.add(ps);
                            }
                        }
                        return Observable.just(packageSeriesList);
                    }
                })
                .flatMap(new Function<List<PackageSeries>, Observable<PackageSeries>>() {
                    @Override
                    public Observable<PackageSeries> apply(List<PackageSeries> packageSeries) throws Exception {
                        // Splits the list so each package gets its own match query below; an empty
                        // list completes at once, and doFinally then shows an empty search list.
                        return Observable.fromIterable(packageSeries);
                    }
                })
                .flatMap(new Function<PackageSeries, Observable<List<PackageSeries>>>() {
                    @Override
                    public Observable<List<PackageSeries>> apply(PackageSeries packageSeries) throws Exception {
                        // Emits one list per package, possibly empty; the subscriber appends only
                        // non-empty ones.
                        List<PackageSeries> matches = DBManager.getPackageSeriesLike(packageSeries.getId(),searchContent);
                        return Observable.just(matches);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        final List<Package> packages = PackageUtil.ListToPackage(packageList);
                        titleBarView.getSearchList().setVodPackage(packages);
                        if(titleBarView.getSearchList().getVisibility()==View.GONE){
                            titleBarView.getSearchList().setVisibility(View.VISIBLE);
                        }
                        // The listener captures this packages list, so a click position indexes
                        // the exact list just shown; choosing an item hides the search list and
                        // clears the search text before opening it.
                        titleBarView.getSearchList().setOnAction(new VodChannelsView.OnAction() {
                            @Override
                            public void onItemClick(int position) {
                                if(titleBarView.getSearchList().getVisibility()==View.VISIBLE){
                                    titleBarView.getSearchList().setVisibility(View.GONE);
                                    titleBarView.setSearchContent("");
                                }
                                dealSearchItemClick(packages,position,type);
                            }

                            @Override
                            public void onItemLongClick(int position) {

                            }
                        });
                    }
                })
                .subscribe(new Consumer<List<PackageSeries>>() {
                    @Override
                    public void accept(List<PackageSeries> packageSeries) throws Exception {
                        L.i("current search series :"+packageSeries.size());
                        // Appends happen on the main thread, the same thread that later reads
                        // packageList in doFinally.
                        if(packageSeries.size()>0){
                            packageList.addAll(packageSeries);
                        }
                    }
                },errorHandler);
    }

    /**
     * A position past the end of the list is ignored; only "001" and "004" target
     * SeriesDetailActivity with the Package as the parcelable extra.
     */
    private void dealSearchItemClick(List<Package> listPackage,int position,String type){
        if(listPackage.size()>position){
            Intent intent = new Intent();
            intent.putExtra("vod type",type);
            if(type.equals("001")||type.equals("004")){
                Package packageData = listPackage.get(position);
                intent.setClass(this,SeriesDetailActivity.class);
                intent.putExtra("vod channel parcelable",packageData);
            }
            startActivity(intent);
        }
    }

    /**
     * 搜索的数据
     * @param searchContent
     * @param type
     */
    private void initSearchSeriesSUBView(final String searchContent,String type){
        // Search for type "003": getSearchCats is called with 201 and the text, and the matching
        // Cats fill the search list; clicks go through dealSUBSeriesClick.
        subscription = Observable.just(201L)
                .flatMap(new Function<Long, Observable<List<Cat>>>() {
                    @Override
                    public Observable<List<Cat>> apply(Long aLong) throws Exception {
                        return Observable.just(DBManager.getSearchCats(aLong,searchContent));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Cat>>() {
                    @Override
                    public void accept(final List<Cat> cats) throws Exception {
                        // Results replace the search list contents on every completed query,
                        // including an empty list.
                        titleBarView.getSearchList().setVodCat(cats);
                        if(titleBarView.getSearchList().getVisibility()==View.GONE){
                            titleBarView.getSearchList().setVisibility(View.VISIBLE);
                        }

                        // Each query installs a listener that captures its own cats list, so a
                        // click always indexes the list that query produced.
                        titleBarView.getSearchList().setOnAction(new VodChannelsView.OnAction() {
                            @Override
                            public void onItemClick(int position) {
                                if(titleBarView.getSearchList().getVisibility()==View.VISIBLE){
                                    titleBarView.getSearchList().setVisibility(View.GONE);
                                    titleBarView.setSearchContent("");
                                }
                                dealSUBSeriesClick(cats,position,type);
                            }

                            @Override
                            public void onItemLongClick(int position) {

                            }
                        });
                    }
                },errorHandler);
    }

    /**
     * Search for types "005" and "007": the seed 201 only triggers the chain, and the query is
     * getSUBSearchContent with "series" and the text. Results are VodChan rows opened through
     * dealDatooSeriesClick.
     */
    private void initSearchSeriesDatooView(final String searchContent,String type){
        subscription = Observable.just(201L)
                .flatMap(new Function<Long, Observable<List<VodChan>>>() {
                    @Override
                    public Observable<List<VodChan>> apply(Long aLong) throws Exception {
                        return Observable.just(DBManager.getSUBSearchContent("series",searchContent));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VodChan>>() {
                    @Override
                    public void accept(final List<VodChan> vodChans) throws Exception {
                        titleBarView.getSearchList().setVodChans(vodChans);
                        if(titleBarView.getSearchList().getVisibility()==View.GONE){
                            titleBarView.getSearchList().setVisibility(View.VISIBLE);
                        }
                        titleBarView.getSearchList().setOnAction(new VodChannelsView.OnAction() {
                            @Override
                            public void onItemClick(int position) {
                                if(titleBarView.getSearchList().getVisibility()==View.VISIBLE){
                                    titleBarView.getSearchList().setVisibility(View.GONE);
                                    titleBarView.setSearchContent("");
                                }
                                dealDatooSeriesClick(vodChans,position,type);
                            }

                            @Override
                            public void onItemLongClick(int position) {

                            }
                        });
                    }
                },errorHandler);
    }

    /**
     * Search for "002" and for xtream logins: both query getVodChanIUDLike with "series"; the type
     * passed in ("002" or "xtream") travels on into the click's "vod type" extra.
     */
    private void initSearchSeriesIUDView(final String searchContent,String type){

        subscription = Observable.just("series")
                .flatMap(new Function<String, Observable<List<VodChanIUD>>>() {
                    @Override
                    public Observable<List<VodChanIUD>> apply(String s) throws Exception {
                        List<VodChanIUD> listSeries = DBManager.getVodChanIUDLike(s,searchContent);
                        return Observable.just(listSeries);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VodChanIUD>>() {
                    @Override
                    public void accept(final List<VodChanIUD> vodChanIUDList) throws Exception {

                        // The list shown here is the same one the click listener below indexes by
                        // position.
                        titleBarView.getSearchList().setVodChanIUD(vodChanIUDList);
                        if(titleBarView.getSearchList().getVisibility()==View.GONE){
                            titleBarView.getSearchList().setVisibility(View.VISIBLE);
                        }
                        titleBarView.getSearchList().setOnAction(new VodChannelsView.OnAction() {
                            @Override
                            public void onItemClick(int position) {
                                if(titleBarView.getSearchList().getVisibility()==View.VISIBLE){
                                    titleBarView.getSearchList().setVisibility(View.GONE);
                                    titleBarView.setSearchContent("");
                                }
                                dealIUDSeriesClick(vodChanIUDList,position,type);
                            }

                            @Override
                            public void onItemLongClick(int position) {

                            }
                        });
                    }
                },errorHandler);
    }

    /**
     * Maps a non-xtream login type to its search. "003", "005"/"007" and "002" start their own
     * search and return early. "001" and "004" fall through to the package search with vodType
     * set, and any other type does nothing.
     */
    private void checkEnterVodSearch(String type,String searchContent){
        String vodType = "";
        if(type.equals("001")){
            vodType ="001";
        }else if(type.equals("004")){
            vodType ="004";
        }else if(type.equals("003")){
            initSearchSeriesSUBView(searchContent,type);

            return;
        }else if(type.equals("005")||type.equals("007")){
            initSearchSeriesDatooView(searchContent,type);

            return;
        }else if(type.equals("002")){
            initSearchSeriesIUDView(searchContent,"002");

            return;
        }else{
            return;
        }
        initSearchSeriesView(searchContent,vodType);
    }


    private void setClickListener(){
        titleBarView.setLeftMenuViewClick(new TitleBarView.TitleBarViewClick() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onSearchInput(String text) {
                // Queries start at two characters: "a" only hides the search list and returns,
                // while "ab" searches; an empty string also only hides.
                if(text.length()<=1){
                    //将Visibal隐藏
                    if(titleBarView.getSearchList().getVisibility()==View.VISIBLE){
                        titleBarView.getSearchList().setVisibility(View.GONE);
                    }
                    return;
                }
                L.i("current series search :"+text);

                // The login entry is reread on each qualifying keystroke, so a newly stored login
                // is used without reopening the screen.
                String loginJson = SP.get("login server type select","");
                if(!TextUtils.isEmpty(loginJson)){
                    Type loginType = new TypeToken<LXtreamLoginEntry>() {
                    }.getType();
                    Gson gson = new Gson();
                    LXtreamLoginEntry loginEntry = gson.fromJson(loginJson,loginType);
                    if(loginEntry!=null&&loginEntry.getType()!=null){
                        if(loginEntry.getType().equals("xtream")){
                            // Xtream logins reuse the IUD search with type "xtream", and
                            // dealIUDSeriesClick passes that type on as the "vod type" extra.
                            initSearchSeriesIUDView(text,"xtream");
                        }else{
                            if(!TextUtils.isEmpty(loginEntry.getCode())){
                                checkEnterVodSearch(loginEntry.getType(),text);
                            }
                        }
                    }
                }
            }

            @Override
            public void onTabSelect(ChannelCallback tab, String vodType) {
                // The tab is cast to the class its loader put in the list: Package for
                // "001"/"004", Cat for "003"/"005"/"007", CatIUD for "002"/"xtream". A type code
                // and tab class that disagree throw ClassCastException, and an unmatched type code
                // does nothing.
                if(vodType.equals("004")||vodType.equals("001")){
                    Package packageEntry = (Package) tab;
                    addSeriesPackageData(packageEntry.id,vodType);
                }else if(vodType.equals("003")){
                    Cat cat = (Cat) tab;
                    addVodChanSUBsData(cat.categoryId,vodType);
                }else if(vodType.equals("005")||vodType.equals("007")){
                    Cat cat = (Cat) tab;
                    addVodChanDatooData(cat.categoryId,vodType);
                }else if(vodType.equals("002")){
                    CatIUD cat = (CatIUD) tab;
                    addVodChansData(cat.categoryId,vodType);
                }else if(vodType.equals("xtream")){
                    CatIUD cat = (CatIUD) tab;
                    addVodChansDataXtream(cat.categoryId,vodType);
                }
            }
        });
    }


    //IUD　　设置series的数据
    private  void getCatIUDData(String code,int index){
        // Loads the CatIUD rows for 301 as tabs tagged "002"; a null or empty result leaves the
        // tab strip as it was.
        subscription = Observable.just(301L)
                .flatMap(new Function<Long, Observable<List<ChannelCallback>>>() {
                    @Override
                    public Observable<List<ChannelCallback>> apply(Long categoryID) throws Exception {
                        List<CatIUD> cats = DBManager.getCatIUDs(categoryID);
                        // Copying into a List<ChannelCallback> lets setPackages take Cat, CatIUD
                        // and Package tabs alike.
                        return Observable.just(new ArrayList<ChannelCallback>(cats));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ChannelCallback>>() {
                    @Override
                    public void accept(final List<ChannelCallback> vodCats) throws Exception {
                        // Only a non-empty result reaches setPackages.
                        if(vodCats!=null&&vodCats.size()>0) {
                            titleBarView.setPackages(vodCats, "002",0L);
                        }
                    }
                },errorHandler);
    }

    //datoo的数据
    private void getCatSUBDataDatoo(String code,String type){
        // Loads the Cats for 201 as tabs tagged with the login's own type, "005" or "007", so
        // onTabSelect routes them to addVodChanDatooData.
        subscription = Observable.just(201L)
                .flatMap(new Function<Long, Observable<List<ChannelCallback>>>() {
                    @Override
                    public Observable<List<ChannelCallback>> apply(Long categoryID) throws Exception {
                        List<Cat> cats = DBManager.getCats(categoryID);
                        return Observable.just(new ArrayList<ChannelCallback>(cats));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ChannelCallback>>() {
                    @Override
                    public void accept(final List<ChannelCallback> listCat) throws Exception {
                        if(listCat!=null&&listCat.size()>0) {
                            titleBarView.setPackages(listCat, type,0L);
                        }
                    }
                },errorHandler);
    }


    //sub  的series数据
    private void getCatSUBData(final String code,final String type){
        final List<ChannelCallback> list = new ArrayList<>();
        // "003" gets a single tab built locally, with no database query; onTabSelect later reads
        // this Cat's categoryId to fill the grid.
        Cat cat = new Cat("series","null",201L,0L,false,false);
        list.add(cat);
        titleBarView.setPackages(list,type,0L);
    }

    /**
     * Dispatches a coded login to its tab loader by type code, and an unrecognised code loads
     * nothing. "001" and "004" share getPackageData, which tags the tabs with that code.
     */
    private void checkEnterCode(LXtreamLoginEntry entry) {
        if(entry.getType().equals("001")){
            getPackageData("001",0);
        }else if(entry.getType().equals("004")){
            getPackageData("004",0);
        }else if(entry.getType().equals("003")){
            getCatSUBData(entry.getCode(),entry.getType());
        }else if(entry.getType().equals("005")||entry.getType().equals("007")){
            getCatSUBDataDatoo(entry.getCode(),entry.getType());
        }else if(entry.getType().equals("002")){
            getCatIUDData(entry.getCode(),0);
        }
    }

    private void getXtreamSeriesChanData(final LXtreamLoginEntry entry,int index){
        // Xtream tabs are the CatIUD rows for 601, tagged "xtream" so onTabSelect routes them to
        // addVodChansDataXtream.
        subscription = Observable.just(601L)
                .flatMap(new Function<Long, Observable<List<ChannelCallback>>>() {
                    @Override
                    public Observable<List<ChannelCallback>> apply(Long series) throws Exception {
                        List<CatIUD> listSeries = DBManager.getCatIUDs(series);
                        return Observable.just(new ArrayList<ChannelCallback>(listSeries));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ChannelCallback>>() {
                    @Override
                    public void accept(final List<ChannelCallback> listSeries) throws Exception {
                        // Empty or null results keep the current tabs.
                        if(listSeries!=null&&listSeries.size()>0) {
                            titleBarView.setPackages(listSeries,"xtream", 0L);
                        }
                    }
                },errorHandler);
    }

    /**
     * 获取series list page数据
     */
    private  void getPackageData(String code,int index){
        // This chain has no subscribeOn or observeOn, so the database read, the filtering and
        // setPackages all run synchronously on the calling thread, which is the main thread when
        // called from init.
        subscription = Observable.just("101")
                .flatMap(new Function<String, Observable<List<PackageSeries>>>() {
                    @Override
                    public Observable<List<PackageSeries>> apply(String s) throws Exception {
                        List<PackageSeries> packageSeries = DBManager.getPackageSeriesByParentId(s,"103","104","105");
                        return Observable.just(packageSeries);
                    }
                })
                .flatMap(new Function<List<PackageSeries>, Observable<List<PackageSeries>>>() {
                    @Override
                    public Observable<List<PackageSeries>> apply(List<PackageSeries> packageSeriesList) throws Exception {
                        //去掉 103 104 105 的数据,留下别的
                        List<PackageSeries> packageSeries = new ArrayList<>();
                        for(int i=0;i<packageSeriesList.size();i++){
                            PackageSeries ps = packageSeriesList.get(i);
                            long pID = ps.getId();
                            if(!(pID==105L||pID==104L||pID==103L)){
                                packageSeries.add(ps);
                            }
                        }
                        return Observable.just(packageSeries);
                    }
                })
                .subscribe(new Consumer<List<PackageSeries>>() {
                    @Override
                    public void accept(List<PackageSeries> packageSeriesList) throws Exception {
                        final List<Package> packages = PackageUtil.ListToPackage(packageSeriesList);
                        // Orders tabs by ascending id: ids 110, 102, 107 become 102, 107, 110.
                        Collections.sort(packages, new Comparator<Package>() {
                            @Override
                            public int compare(Package o1, Package o2) {
                                if(o1.id>o2.id){
                                    return 1;
                                }else{
                                    return -1;
                                }
                            }
                        });
                        final List<ChannelCallback> vodPack = new ArrayList<ChannelCallback>(packages);
                        // The login code becomes the tab type that onTabSelect compares with "001"
                        // and "004"; index is passed as the third argument.
                        titleBarView.setPackages(vodPack,code,index);
                    }
                },errorHandler);
    }

    /**
     * 获取series  包含下级菜单的数据
     */
    private void addVodChansData(Long categoryId,String type){
        // Reads the category's VodChanIUD rows on the calling thread and fills the grid with them.
        List<VodChanIUD> vodChanIUDList = DBManager.getVodChanIUD(categoryId);
        titleBarView.getVodView().setVodChanIUDs(vodChanIUDList,type);
        titleBarView.getVodView().setOnAction(new VodGridView.OnAction() {
            @Override
            public void onItemClick(int position, String type, ChannelCallback channel) {
                L.i("current film item click "+position);
                Intent intent = new Intent();
                intent.putExtra("vod type",type);
                // The grid reports the type of the clicked item, and for "002" or "xtream" that
                // item is a VodChanIUD opened in SeriesDetailSUBActivity.
                if(type.equals("002")||type.equals("xtream")){
                    VodChanIUD vodChanIUD = (VodChanIUD) channel;
                    intent.setClass(SeriesActivity.this,SeriesDetailSUBActivity.class);
                    intent.putExtra("vod channel parcelable",vodChanIUD);
                }
                startActivity(intent);
            }
            @Override
            public void onItemLongClick(int position) {

            }
            @Override
            public void onItemChange(int position) {

            }
        });
    }

    /**
     * 获取xtream series 包含下级菜单的数据,点击进入SUB详情
     */
    private void addVodChansDataXtream(Long categoryId,String type){
        // Mirrors addVodChansData for xtream tabs, reading on the calling thread; the
        // grid-reported type decides the cast, so "xtream" rows also open SeriesDetailSUBActivity.
        List<VodChanIUD> vodChanIUDList = DBManager.getVodChanIUD(categoryId);
        titleBarView.getVodView().setVodChanIUDs(vodChanIUDList,type);
        titleBarView.getVodView().setOnAction(new VodGridView.OnAction() {
            @Override
            public void onItemClick(int position, String type, ChannelCallback channel) {
                L.i("current film item click "+position);
                Intent intent = new Intent();
                intent.putExtra("vod type",type);
                if(type.equals("002")||type.equals("xtream")){
                    VodChanIUD vodChanIUD = (VodChanIUD) channel;
                    intent.setClass(SeriesActivity.this,SeriesDetailSUBActivity.class);
                    intent.putExtra("vod channel parcelable",vodChanIUD);
                }
                startActivity(intent);
            }
            @Override
            public void onItemLongClick(int position) {

            }
            @Override
            public void onItemChange(int position) {

            }
        });
    }

    /**
     * 获取包含下级菜单的数据
     */
    private void addVodChanSUBsData(Long categoryId,final String type){

        // For "003": loads the child Cats of the chosen tab's categoryId off the main thread and
        // hands a non-empty result to addVodView; an empty result leaves the previous grid in
        // place.
        subscription = Observable.just(categoryId)
                .flatMap(new Function<Long, Observable<List<Cat>>>() {
                    @Override
                    public Observable<List<Cat>> apply(Long aLong) throws Exception {
                        List<Cat> list = DBManager.getCats(aLong);
                        return Observable.just(list);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Cat>>() {
                    @Override
                    public void accept(List<Cat> cats) throws Exception {
                        if(cats!=null&&cats.size()>0) {
                            addVodView(cats,type);
                        }
                    }
                },errorHandler);
    }


    /**
     * Fills the grid with Cats. The click handler uses the type reported by the grid, not the
     * type passed in.
     */
    private void addVodView(List<Cat> cats,String type){
        titleBarView.getVodView().setCatData(cats,type);
        titleBarView.getVodView().setOnAction(new VodGridView.OnAction() {
            @Override
            public void onItemClick(int position, String type, ChannelCallback channel) {
                L.i("current film item click "+position);
                Intent intent = new Intent();
                intent.putExtra("vod type",type);
                // Each of these types is filled through addVodView with Cat items, so the cast
                // matches what the grid was given.
                if(type.equals("003")||type.equals("005")||type.equals("007")){
                    Cat vodCat = (Cat) channel;
                    intent.setClass(SeriesActivity.this,SeriesDetailSUBActivity.class);
                    intent.putExtra("vod channel parcelable",vodCat);
                }
                startActivity(intent);
            }
            @Override
            public void onItemLongClick(int position) {

            }
            @Override
            public void onItemChange(int position) {

            }
        });
    }

    private void addVodViewDatoo(List<VodChan> vodChanList,String type){
        // Grid of VodChan rows for "005" and "007"; clicks reporting those types pass the VodChan
        // to SeriesDetailSUBActivity.
        titleBarView.getVodView().setVodChans(vodChanList,type);

        titleBarView.getVodView().setOnAction(new VodGridView.OnAction() {
            @Override
            public void onItemClick(int position, String type, ChannelCallback channel) {
                L.i("current film item click "+position);
                Intent intent = new Intent();
                intent.putExtra("vod type",type);
                if(type.equals("005")||type.equals("007")){
                    VodChan vodChan = (VodChan) channel;
                    intent.setClass(SeriesActivity.this,SeriesDetailSUBActivity.class);
                    intent.putExtra("vod channel parcelable",vodChan);
                }
                startActivity(intent);
            }
            @Override
            public void onItemLongClick(int position) {

            }
            @Override
            public void onItemChange(int position) {

            }
        });
    }

    private void addVodChanDatooData(Long categoryId,String type){
        // Loads the tab's VodChan series rows on the io scheduler; only a non-empty list reaches
        // addVodViewDatoo and replaces the grid.
        subscription = Observable.just(categoryId)
                .flatMap(new Function<Long, Observable<List<VodChan>>>() {
                    @Override
                    public Observable<List<VodChan>> apply(Long categoryId) throws Exception {
                        List<VodChan> vodChanList = DBManager.getVodChanSeries(categoryId);
                        return Observable.just(vodChanList);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VodChan>>() {
                    @Override
                    public void accept(List<VodChan> vodChanList) throws Exception {
                        if(vodChanList!=null&&vodChanList.size()>0) {
                            addVodViewDatoo(vodChanList,type);
                        }
                    }
                },errorHandler);
    }

    /**
     * 获取series Packages数据
     */
    private void  addSeriesPackageData(Long parentId,String type){
        // Synchronous: reads the child packages of parentId on the calling thread, converts them
        // with PackageUtil.ListToPackage and shows them in the grid.
        List<PackageSeries> packageSeriesList = DBManager.getPackagesSeries(parentId);
        final List<Package> listAllPackage = PackageUtil.ListToPackage(packageSeriesList);
        titleBarView.getVodView().setPackage(listAllPackage,type);
        titleBarView.getVodView().setOnAction(new VodGridView.OnAction() {
            @Override
            public void onItemClick(int position, String type, ChannelCallback channel) {
                L.i("current film item click "+position);
                Intent intent = new Intent();
                intent.putExtra("vod type",type);
                // Clicks reporting "001" or "004" open SeriesDetailActivity with the Package,
                // unlike the other grids, which open SeriesDetailSUBActivity.
                if(type.equals("001")||type.equals("004")){
                    Package vodPackage = (Package) channel;
                    intent.setClass(SeriesActivity.this,SeriesDetailActivity.class);
                    intent.putExtra("vod channel parcelable",vodPackage);
                }
                startActivity(intent);
            }
            @Override
            public void onItemLongClick(int position) {

            }
            @Override
            public void onItemChange(int position) {

            }
        });
    }




    /**
     * Search-list click for "005" and "007": opens SeriesDetailSUBActivity with the VodChan at
     * that position, ignoring positions past the end.
     */
    private void dealDatooSeriesClick(List<VodChan> listChan,int position,String type){
        if(listChan.size()>position){
            Intent intent = new Intent();
            intent.putExtra("vod type",type);
            VodChan vodChan = listChan.get(position);
            intent.setClass(SeriesActivity.this,SeriesDetailSUBActivity.class);
            intent.putExtra("vod channel parcelable",vodChan);
            startActivity(intent);
        }
    }

    /**
     * Search-list click for "002" and xtream. It reads listChan.get(position) directly, so
     * position must lie within the list just displayed.
     */
    private void dealIUDSeriesClick(List<VodChanIUD> listChan,int position,String type){
        Intent intent = new Intent();
        intent.putExtra("vod type",type);
        VodChanIUD vodChan = listChan.get(position);
        intent.setClass(SeriesActivity.this,SeriesDetailSUBActivity.class);
        intent.putExtra("vod channel parcelable",vodChan);
        startActivity(intent);
    }

    /**
     * Search-list click for "003": opens SeriesDetailSUBActivity with the Cat as the parcelable
     * extra, ignoring positions past the end of the list.
     */
    private void dealSUBSeriesClick(List<Cat> listCat,int position,String type){
        if(listCat.size()>position){
            Intent intent = new Intent();
            intent.putExtra("vod type",type);
            Cat vodChan = listCat.get(position);
            intent.setClass(SeriesActivity.this,SeriesDetailSUBActivity.class);
            intent.putExtra("vod channel parcelable",vodChan);
            startActivity(intent);
        }
    }

}
