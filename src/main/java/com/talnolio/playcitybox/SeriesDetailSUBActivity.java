/*
 * Shows the seasons and episodes of one series and lets the user play, favourite or lock it.
 * onCreate binds the view and calls init, which reads the parcelled item and a type string from
 * the intent, wires the view's callbacks, then picks a loader by type. Category items are loaded
 * from the local database; the other kinds come from a network request. Each loader ends in one of
 * the showSeries overloads, which hand the data to seriesView. Locked items first show a
 * LockPasswordView dialog through checkLock, and backing out of that dialog closes the screen.
 */
package com.talnolio.playcitybox;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnolio.playcitybox.DB.Cat;
import com.talnolio.playcitybox.DB.ChannelCallback;
import com.talnolio.playcitybox.DB.DBManager;
import com.talnolio.playcitybox.DB.LXtreamLoginEntry;
import com.talnolio.playcitybox.DB.PwdInfo;
import com.talnolio.playcitybox.DB.SeriesEpisodes;
import com.talnolio.playcitybox.DB.VodChan;
import com.talnolio.playcitybox.DB.VodChanIUD;
import com.talnolio.playcitybox.DB.VodChans;
import com.talnolio.playcitybox.Net.ApiManager;
import com.talnolio.playcitybox.Utils.AccountUtil;
import com.talnolio.playcitybox.Utils.L;
import com.talnolio.playcitybox.Utils.SP;
import com.talnolio.playcitybox.widget.LockPasswordView;
import com.talnolio.playcitybox.widget.VodSeriesSUBView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SeriesDetailSUBActivity extends BaseActivity {
    /**
     * Type code from the intent. It chooses the loader in init and the branch in the favourite and
     * lock callbacks, and it is forwarded unchanged to the player.
     */
    private String type = null;
    /**
     * Holds only the subscription assigned last: each loader overwrites it, and onDestroy disposes
     * whatever it holds at that point.
     */
    private Disposable mDisposable;
    /**
     * The parcelled item from the intent. Depending on type it is cast to Cat, VodChan or
     * VodChanIUD, so the type and the object's class must match or the cast throws.
     */
    private ChannelCallback cc = null;
    private Handler handler = new Handler();
    /**
     * Shared error consumer for the Rx loads. It logs the throwable so that a failed query or
     * request ends quietly instead of reaching RxJava's default error handling.
     */
    private Consumer<Throwable> emptyAction = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            L.e(throwable, "");
        }
    };
    @BindView(R.id.sub_series_view)
    VodSeriesSUBView seriesView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_detail_sub);
        // Binding must come before init(), because init() uses seriesView straight away.
        ButterKnife.bind(SeriesDetailSUBActivity.this);
        init();
    }
    /**
     * Loads the series under a category item from the local database. The lock dialog is shown
     * before the query starts, so the load runs behind it.
     */
    private void getSeriesChann() {
        Cat cc = (Cat) this.cc;
        checkLock(cc.isLock);
        L.i("current cat category : " + cc.categoryId);
        // The database call sits inside flatMap so that it runs at subscription on the io
        // scheduler rather than eagerly on the calling thread. The result is delivered on the main
        // thread because it touches the view.
        mDisposable = Observable.just(cc.categoryId)
                .flatMap(new Function<Long, ObservableSource<List<VodChan>>>() {
                    @Override
                    public ObservableSource<List<VodChan>> apply(Long categoryId) throws Exception {
                        return Observable.just(DBManager.getVodChanSeries(categoryId));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VodChan>>() {
                    @Override
                    public void accept(List<VodChan> vcs) throws Exception {
                        // The list is wrapped in a VodChans because the matching setData overload
                        // takes the wrapper.
                        VodChans vchans = new VodChans();
                        vchans.channels = vcs;
                        showSeries(vchans);
                    }
                }, emptyAction);
    }


    /**
     * Loads series info for type 005 accounts and does nothing if there is no login entry or its
     * type differs. A stored code password is reused when present; otherwise it is fetched from
     * the server, saved, and then used.
     */
    private void getSeriesByXtream(final int seriesId, VodChan cc) {
        LXtreamLoginEntry lXtreamLoginEntry = AccountUtil.getXtreamEntryLXtream();
        if (lXtreamLoginEntry == null) {
            return;
        }
        if (lXtreamLoginEntry.getType().equals("005")) {
            // The empty-string default means no password has been cached yet, which sends control
            // to the fetch branch.
            final String codepass = SP.get("saah3&234N314V%$MW134","");
            if (!TextUtils.isEmpty(codepass)) {
                requestSeriesXtreamInfo(lXtreamLoginEntry.getCode(), codepass, cc, lXtreamLoginEntry);
                return;
            } else {
                mDisposable = ApiManager.getPwdFromCodeDatoo(lXtreamLoginEntry.getCode())
                        .subscribe(new Consumer<PwdInfo>() {
                            @Override
                            public void accept(PwdInfo pwdInfo) throws Exception {
                                // A null reply leaves the screen without data: nothing is cached
                                // and no series request is made.
                                if (pwdInfo != null) {
                                    // Caching the password here lets the next opening skip this
                                    // request.
                                    SP.put("saah3&234N314V%$MW134",pwdInfo.codepass);
                                    requestSeriesXtreamInfo(lXtreamLoginEntry.getCode(), pwdInfo.getCodepass(), cc, lXtreamLoginEntry);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Fetch errors are only logged, and the series view stays empty.
                                L.i(""+throwable);
                            }
                        });
            }
        }
    }

    /**
     * Same flow as getSeriesByXtream, but for type 007 entries and with its own preference key, so
     * the two account kinds keep separate cached passwords.
     */
    private void getSeriesByXtreamIthd(final int seriesId, VodChan cc) {
        LXtreamLoginEntry lXtreamLoginEntry = AccountUtil.getXtreamEntryLXtream();
        if (lXtreamLoginEntry == null) {
            return;
        }
        if (lXtreamLoginEntry.getType().equals("007")) {
            final String codepass = SP.get("saah3&234589614V%$MW134","");
            if (!TextUtils.isEmpty(codepass)) {
                requestSeriesXtreamInfo(lXtreamLoginEntry.getCode(), codepass, cc, lXtreamLoginEntry);
                return;
            } else {
                mDisposable = ApiManager.getPwdFromCodeDatoo(lXtreamLoginEntry.getCode())
                        .subscribe(new Consumer<PwdInfo>() {
                            @Override
                            public void accept(PwdInfo pwdInfo) throws Exception {
                                if (pwdInfo != null) {
                                    SP.put("saah3&234589614V%$MW134",pwdInfo.codepass);
                                    requestSeriesXtreamInfo(lXtreamLoginEntry.getCode(), pwdInfo.getCodepass(), cc, lXtreamLoginEntry);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                L.i(""+throwable);
                            }
                        });
            }
        }
    }

    /**
     * Requests series info for the channel's id using the account code and password. It then
     * passes the episodes, the password and the login entry together to the view.
     */
    private void requestSeriesXtreamInfo(final String code, final String pwd, final VodChan cc, final LXtreamLoginEntry loginEntry) {
        mDisposable = ApiManager.getStreamDatooSeriesInfo(code, pwd, "get_series_info", cc.channelId)
                .subscribe(new Consumer<SeriesEpisodes>() {
                    @Override
                    public void accept(SeriesEpisodes se) throws Exception {
                        showSeries(cc, pwd, se, loginEntry);
                    }
                }, emptyAction);
    }

    /**
     * Loads series info for xtream and 002 items using the server URL, user name and password of
     * the login entry, and returns without loading when no entry exists. seriesId is the item's
     * channel id, supplied by init.
     */
    private void getSeriesDataX(final int seriesId, VodChanIUD cc) {
        LXtreamLoginEntry loginEntry = AccountUtil.getLXtreamEntry();
        if (loginEntry == null) {
            return;
        }
        mDisposable = ApiManager.getSeriesInfoX(loginEntry.getUrl(), loginEntry.getUserName(), loginEntry.getUserPwd(), "get_series_info", seriesId)
                .subscribe(new Consumer<SeriesEpisodes>() {
                    @Override
                    public void accept(SeriesEpisodes se) throws Exception {
                        // episodes must be non-null here, or this log line throws and RxJava
                        // routes the error to emptyAction.
                        L.i("current senson size :" + se.episodes.size());
                        showSeries(cc, se, loginEntry);
                    }
                }, emptyAction);
    }


    private void showSeries(VodChan cc, String pwd, final SeriesEpisodes se, LXtreamLoginEntry loginEntry) {
        seriesView.setData(cc, pwd, se, loginEntry);
    }

    private void showSeries(VodChanIUD cc, final SeriesEpisodes se, final LXtreamLoginEntry loginEntry) {
        seriesView.setData(cc, se, loginEntry);
    }

    /**
     * Reads the extras, installs the view callbacks, then starts the load that fits type. The
     * intent must carry a vod type string, since equals is called on it without a null check.
     */
    private void init() {
        Intent intent = getIntent();
        cc = intent.getParcelableExtra("vod channel parcelable");
        type = intent.getStringExtra("vod type");
        seriesView.setAction(new VodSeriesSUBView.Action() {
            @Override
            public void onBack() {
                SeriesDetailSUBActivity.this.finish();
            }

            @Override
            public void onItemChoose(final VodChan cc) {
                Intent intent = new Intent(SeriesDetailSUBActivity.this, PlayerActivity.class);
                intent.putExtra("current channel name", cc.channelTitle);
                intent.putExtra("current url to player", cc.channelUrl);
                intent.putExtra("current type to player", type);
                startActivity(intent);
            }

            // Flips the favourite flag on the stored copy of the item rather than on the parcelled
            // object, saves it and updates the icon. Other types, such as package, do nothing
            // here.
            @Override
            public void onFavorite() {
                if (type.equals("003")) {
                    Cat cat = (Cat) cc;
                    // Categories are looked up by id and by parent id passed as a string; for
                    // example categoryId 12 with parentId 3 reads getCat(12, "3").
                    Cat category = DBManager.getCat(cat.categoryId, String.valueOf(cat.parentId));
                    category.isFavorite = !category.isFavorite;
                    DBManager.saveCat(category);
                    seriesView.setFavoriteState(category.isFavorite);
                } else if (type.equals("005") || type.equals("007")) {
                    VodChan temp = DBManager.getVodChan(((VodChan) cc).channelTitle);
                    temp.isFavorite = !temp.isFavorite;
                    DBManager.saveVodChan(temp);
                    seriesView.setFavoriteState(temp.isFavorite);
                } else if (type.equals("xtream")) {
                    VodChanIUD temp = DBManager.getVodChanIUD(((VodChanIUD) cc).channelTitle);
                    temp.isFavorite = !temp.isFavorite;
                    seriesView.setFavoriteState(temp.isFavorite);
                    DBManager.saveVodChanIUD(temp);
                }
            }

            @Override
            public void onLock() {
                if (type.equals("003")) {
                    Cat cat = (Cat) cc;
                    final Cat category = DBManager.getCat(cat.categoryId, String.valueOf(cat.parentId));
                    if (!category.isLock) {
                        category.isLock = !category.isLock;
                        DBManager.saveCat(category);
                        seriesView.setLockIcon(category.isLock);
                    } else {
                        final Dialog dialog = new Dialog(SeriesDetailSUBActivity.this, R.style.DialogTheme);
                        final LockPasswordView lockView = new LockPasswordView(SeriesDetailSUBActivity.this);
                        // Outside touches are ignored, and closing the dialog any way other than
                        // onEnter leaves the flag as it was.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setContentView(lockView);
                        dialog.show();
                        lockView.setAction(new LockPasswordView.Action() {
                            @Override
                            public void onEnter() {
                                dialog.dismiss();
                                // This branch runs only when the item was locked, so the toggle
                                // here always unlocks it.
                                category.isLock = !category.isLock;
                                DBManager.saveCat(category);
                                seriesView.setLockIcon(category.isLock);
                            }
                        });
                    }
                } else if (type.equals("005") || type.equals("007")) {
                    final VodChan temp = DBManager.getVodChan(((VodChan) cc).channelTitle);
                    if (!temp.isLock) {
                        temp.isLock = !temp.isLock;
                        DBManager.saveVodChan(temp);
                        seriesView.setLockIcon(temp.isLock);
                    } else {
                        final Dialog dialog = new Dialog(SeriesDetailSUBActivity.this, R.style.DialogTheme);
                        LockPasswordView lockView = new LockPasswordView(SeriesDetailSUBActivity.this);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setContentView(lockView);
                        dialog.show();
                        lockView.setAction(new LockPasswordView.Action() {
                            @Override
                            public void onEnter() {
                                dialog.dismiss();
                                temp.isLock = !temp.isLock;
                                DBManager.saveVodChan(temp);
                                seriesView.setLockIcon(temp.isLock);
                            }
                        });
                    }
                } else if (type.equals("xtream")) {
                    final VodChanIUD chanIud = DBManager.getVodChanIUD(((VodChanIUD) cc).channelTitle);
                    if (!chanIud.isLock) {
                        chanIud.isLock = !chanIud.isLock;
                        seriesView.setLockIcon(chanIud.isLock);
                        DBManager.saveVodChanIUD(chanIud);
                    } else {
                        final Dialog dialog = new Dialog(SeriesDetailSUBActivity.this, R.style.DialogTheme);
                        LockPasswordView lockView = new LockPasswordView(SeriesDetailSUBActivity.this);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setContentView(lockView);
                        dialog.show();
                        lockView.setAction(new LockPasswordView.Action() {
                            @Override
                            public void onEnter() {
                                dialog.dismiss();
                                chanIud.isLock = !chanIud.isLock;
                                seriesView.setLockIcon(chanIud.isLock);
                                DBManager.saveVodChanIUD(chanIud);
                            }
                        });
                    }
                }
            }
        });
        if (type.equals("package") || type.equals("vod Channel")) {
            // nothing to load for these types
        } else if (type.equals("003")) {
            getSeriesChann();
        } else if (type.equals("005")) {
            // State comes from the database copy found by title, not from the parcel, so the
            // favourite and lock icons reflect saved changes.
            VodChan temp = DBManager.getVodChan(((VodChan) cc).channelTitle);
            checkLock(temp.isLock);
            seriesView.setFavoriteState(temp.isFavorite);
            seriesView.setLockIcon(temp.isLock);
            getSeriesByXtream(temp.getChannelId(), temp);
        } else if (type.equals("007")) {
            VodChan temp = DBManager.getVodChan(((VodChan) cc).channelTitle);
            checkLock(temp.isLock);
            seriesView.setFavoriteState(temp.isFavorite);
            seriesView.setLockIcon(temp.isLock);
            getSeriesByXtreamIthd(temp.getChannelId(), temp);
        } else if (type.equals("xtream") || type.equals("002")) {
            // Xtream items may be absent from the database. In that case the parcelled item is
            // used, no lock check runs and the icons are not set.
            VodChanIUD temp = DBManager.getVodChanIUD(((VodChanIUD) cc).channelTitle);
            if(temp !=null) {
                checkLock(temp.isLock);
                seriesView.setFavoriteState(temp.isFavorite);
                seriesView.setLockIcon(temp.isLock);
            } else {
                temp = (VodChanIUD) cc;
            }
            getSeriesDataX(temp.getChannelId(), temp);
        }
    }

    /**
     * Shows a modal lock dialog when isLock is true and does nothing otherwise. onEnter only
     * dismisses the dialog, while the back key also finishes the activity, so leaving the dialog
     * with back leaves the screen too.
     */
    private void checkLock(Boolean isLock) {
        if (isLock) {
            final Dialog dialog = new Dialog(SeriesDetailSUBActivity.this, R.style.DialogTheme);
            final LockPasswordView lockView = new LockPasswordView(SeriesDetailSUBActivity.this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(lockView);
            dialog.show();
            lockView.setAction(new LockPasswordView.Action() {
                @Override
                public void onEnter() {
                    dialog.dismiss();
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    // Matching ACTION_DOWN alone makes one back press act once instead of on both
                    // key-down and key-up.
                    if(keyCode==KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                        dialogInterface.dismiss();
                        finish();
                        return true;
                    }else{
                        return false;
                    }
                }
            });
        }
    }

    /**
     * Used by the category path; the other two overloads serve the network paths.
     */
    private void showSeries(VodChans cc) {
        seriesView.setData(cc);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending load from calling into seriesView after the activity is gone.
        if (mDisposable != null)
            mDisposable.dispose();
    }

}
