/*
 * Broadcast receiver that reads the "referrer" extra of the incoming intent and decodes it with
 * Api.decode. It then passes the result through the overridable editReferrer hook and reports it
 * to Analytics as a screen view name.
 */
package jp.co.evbelio.android.plushome.lib.v3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import jp.co.evbelio.android.plushome.lib.v3.util.Analyzer;
import jp.co.evbelio.android.plushome.lib.v3.web.Api;

/**
 * インストールリファラー受信クラス。
 */
public class InstallReferrerReceiver extends BroadcastReceiver {

    private static final String EXTRA_REFERRER = "referrer";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored and nothing is sent.
        if (null != intent) {
            String encoded = intent.getStringExtra(EXTRA_REFERRER);
            String referrer = Api.decode(encoded);
            referrer = editReferrer(context, referrer);
            Analyzer.track(context, referrer);
        }
    }

    /**
     * リファラー編集処理。<br/>
     * サブクラスで必要があればoverrideすれば良い。
     *
     * @param context  コンテキスト
     * @param referrer リファラー
     * @return 編集された後のリファラー
     */
    @NonNull
    protected String editReferrer(@NonNull Context context, @NonNull String referrer) {
        // The default keeps the decoded referrer unchanged.
        return referrer;
    }
}
