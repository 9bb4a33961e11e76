/*
 * Builds one Retrofit client. Each call carries a full URL, made by url from a server address and
 * a PHP path, with the login or code as query parameters. The adapter subscribes each call on the
 * io scheduler, and onMain moves delivery to the main thread, so observers can touch views.
 * Nothing is sent until the returned Observable is subscribed.
 */
package com.talnolio.playcitybox.Net;

import com.talnolio.playcitybox.DB.EpgResult;
import com.talnolio.playcitybox.DB.PwdInfo;
import com.talnolio.playcitybox.DB.SeriesEpisodes;
import com.talnolio.playcitybox.Utils.SP;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The three servers: the "003" code panel and the Datoo panel, whose addresses are settings, and
 * the Xtream server of the login's URL. Each call runs on the io scheduler and delivers its result
 * on the main thread.
 */
public class ApiManager {
    private interface Api {
        @GET
        Observable<PwdInfo> pwd(@Url String url, @Query("code") String code);

        @GET
        Observable<EpgResult> epg(@Url String url, @Query("username") String user, @Query("password") String pwd,
                                  @Query("action") String action);

        @GET
        Observable<SeriesEpisodes> series(@Url String url, @Query("username") String user, @Query("password") String pwd,
                                          @Query("action") String action, @Query("series_id") int id);
    }

    /**
     * Every call names its whole URL, so this base is never asked.
     */
    private static final Api API = new Retrofit.Builder()
            .baseUrl("http://localhost/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(Api.class);

    /**
     * The stored setting wins; the localhost default applies only when none is saved.
     */
    public static String codePanelUrl() {
        return SP.get("code panel url", "http://localhost:8080/");
    }

    public static String datooUrl() {
        return SP.get("datoo panel url", "http://localhost:8080/");
    }

    /**
     * The path under a server address, or null without an address, which fails the call.
     */
    public static String url(String server, String path) {
        if (server == null) {
            return null;
        }
        return (server.endsWith("/") ? server : server + "/") + path;
    }

    /**
     * observeOn only moves where results arrive; the request itself still runs on io, as set by
     * the adapter factory.
     */
    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The two code lookups differ only in which panel address they read.
     */
    public static Observable<PwdInfo> getPwdFromCode(String code) {
        return onMain(API.pwd(url(codePanelUrl(), "code.php"), code));
    }

    public static Observable<PwdInfo> getPwdFromCodeDatoo(String code) {
        return onMain(API.pwd(url(datooUrl(), "code.php"), code));
    }

    /**
     * The code and its password go out as the username and password parameters.
     */
    public static Observable<EpgResult> getAllEpgXtream(String code, String codepass) {
        return onMain(API.epg(url(codePanelUrl(), "player_api.php"), code, codepass, "get_all_epg"));
    }

    public static Observable<EpgResult> getAllEpgXtreamDatoo(String code, String codepass) {
        return onMain(API.epg(url(datooUrl(), "player_api.php"), code, codepass, "get_all_epg"));
    }

    /**
     * Uses the server of the Xtream login, so a null server here gives a null URL.
     */
    public static Observable<EpgResult> getAllEpgData(String server, String userName, String userPwd) {
        return onMain(API.epg(url(server, "player_api.php"), userName, userPwd, "get_all_epg"));
    }

    /**
     * action is sent exactly as given, so the caller picks it, such as get_series_info.
     */
    public static Observable<SeriesEpisodes> getStreamDatooSeriesInfo(String code, String pwd, String action, int id) {
        return onMain(API.series(url(datooUrl(), "player_api.php"), code, pwd, action, id));
    }

    public static Observable<SeriesEpisodes> getSeriesInfoX(String server, String userName, String userPwd, String action, int id) {
        return onMain(API.series(url(server, "player_api.php"), userName, userPwd, action, id));
    }
}
