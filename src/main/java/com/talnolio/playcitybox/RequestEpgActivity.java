/*
 * Fetches the EPG for the saved login, stores it through DBManager.syncSUBEpg and closes itself.
 * getAllEpg() picks a path by login type. Type "003" and the "005"/"007" pair each need a code
 * password, which is read from its own SP key or, if that is empty, requested from the server by
 * code and cached before the EPG request. The "xtream" type requests the EPG with the URL, user
 * name and password. A non-null result is synced and the activity finishes; any error is logged
 * and also finishes. The latest request is held in subscription and disposed in onDestroy.
 */
package com.talnolio.playcitybox;

import android.os.Bundle;
import android.text.TextUtils;

import com.talnolio.playcitybox.DB.DBManager;
import com.talnolio.playcitybox.DB.EpgResult;
import com.talnolio.playcitybox.DB.LXtreamLoginEntry;
import com.talnolio.playcitybox.DB.PwdInfo;
import com.talnolio.playcitybox.Net.ApiManager;
import com.talnolio.playcitybox.Utils.AccountUtil;
import com.talnolio.playcitybox.Utils.L;
import com.talnolio.playcitybox.Utils.SP;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RequestEpgActivity extends BaseActivity {
    /**
     * Only the most recent request is kept; the nested EPG call overwrites the password request's
     * Disposable.
     */
    private Disposable subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_epg);
        getAllEpg();
    }

    /**
     * Login types other than "003", "005", "007" and "xtream" start no request, and the activity
     * then stays open.
     */
    private void getAllEpg() {
        LXtreamLoginEntry lXtreamEntry = AccountUtil.getLXtreamEntry();
        if (lXtreamEntry.getType().equals("003")) {
            getEpgData(lXtreamEntry);
        } else {
            if (lXtreamEntry.getType().equals("005") || lXtreamEntry.getType().equals("007")) {
                getEpgDataDatoo(lXtreamEntry);
            } else {
                if (lXtreamEntry.getType().equals("xtream")) {
                    getEpgXtreamData(lXtreamEntry);

                }
            }
        }
    }

    /**
     * Overload taking the code and its password; it performs the EPG request for the "003" path.
     */
    private void getAllEpg(final String code, String codepass) {
        L.e("************ 开始获取epg ***********code：" + code);
        subscription = ApiManager.
                getAllEpgXtream(code, codepass)
                .subscribe(new Consumer<EpgResult>() {
                    @Override
                    public void accept(EpgResult results) throws Exception {

                        // With a null result the activity is not finished and stays open.
                        if (results != null) {
                            DBManager.syncSUBEpg(results);
                            finish();

                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        L.i(e + "");
                        finish();
                    }
                });
    }

    /**
     * Same flow as getAllEpg(code, codepass), but it requests through getAllEpgXtreamDatoo for the
     * "005" and "007" types.
     */
    private void getAllEpgDatoo(final String code, String codepass) {

        subscription = ApiManager.
                getAllEpgXtreamDatoo(code, codepass)
                .subscribe(new Consumer<EpgResult>() {
                    @Override
                    public void accept(EpgResult results) throws Exception {


                        if (results != null) {
                            DBManager.syncSUBEpg(results);
                            finish();

                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        L.i(e + "");
                        finish();
                    }
                });
    }


    private void getEpgData(final LXtreamLoginEntry loginEntry) {
        final String codepass = SP.get("ah3&234N314V%$MW1", "");
        final String code = loginEntry.getCode();
        // A cached password skips the extra password request.
        if (!TextUtils.isEmpty(codepass)) {
            getAllEpg(code, codepass);
        } else {
            subscription = ApiManager.getPwdFromCode(code)
                    .subscribe(new Consumer<PwdInfo>() {
                        @Override
                        public void accept(PwdInfo pwdInfo) throws Exception {
                            L.e("获取CodePwd PwdInfo：" + pwdInfo);
                            // A null PwdInfo ends the chain without an EPG request or a finish.
                            if (pwdInfo != null) {
                                L.e("获取CodePwd PwdInfo.codename：" + pwdInfo.codename);
                                // Cached so later runs go straight to the EPG request.
                                SP.put("ah3&234N314V%$MW1", pwdInfo.codepass);
                                getAllEpg(code, pwdInfo.getCodepass());
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            L.e("获取CodePwd throwable：" + throwable);
                            finish();
                        }
                    });
        }


    }

    private void getEpgDataDatoo(final LXtreamLoginEntry loginEntry) {
        // A separate key keeps this password apart from the one used by the "003" path.
        final String codepass = SP.get("saah3&234N314V%$MW134", "");
        final String code = loginEntry.getCode();

        if (!TextUtils.isEmpty(codepass)) {
            getAllEpgDatoo(code, codepass);
        } else {
            subscription = ApiManager.getPwdFromCodeDatoo(code)
                    .subscribe(new Consumer<PwdInfo>() {
                        @Override
                        public void accept(PwdInfo pwdInfo) throws Exception {

                            if (pwdInfo != null) {

                                SP.put("saah3&234N314V%$MW134", pwdInfo.codepass);
                                getAllEpgDatoo(code, pwdInfo.getCodepass());
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            L.i(throwable + "");
                            finish();
                        }
                    });
        }


    }

    /**
     * The "xtream" path needs no code password; the server URL and credentials come straight from
     * the login entry.
     */
    private void getEpgXtreamData(LXtreamLoginEntry loginEntry) {

        subscription = ApiManager.
                getAllEpgData(loginEntry.getUrl(), loginEntry.getUserName(), loginEntry.getUserPwd())
                .subscribe(new Consumer<EpgResult>() {
                    @Override
                    public void accept(EpgResult results) throws Exception {

                        if (results != null) {
                            DBManager.syncSUBEpg(results);
                            finish();

                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        L.i(e + "");
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending callback from syncing data or calling finish on a destroyed
        // activity.
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
