/*
 * Reads and writes strings in the app's default shared preferences; each call fetches the
 * preferences from the context, so the two methods keep no state of their own.
 */
package jp.co.evbelio.android.plushome.lib.v3.util;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * デフォルトの共有プリファレンスへのアクセスヘルパークラス。
 */
public final class Pref {

    /**
     * プライベートコンストラクタ。
     */
    private Pref() {}

    /**
     * 文字列を取得する。
     *
     * @param context  コンテキスト
     * @param key      キー
     * @param defValue 未保存の場合の値
     * @return 保存されている文字列
     */
    @Nullable
    public static String s(@NonNull Context context, @NonNull String key, @Nullable String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    /**
     * 文字列を保存する。
     *
     * @param context コンテキスト
     * @param key     キー
     * @param value   値
     */
    public static void set(@NonNull Context context, @NonNull String key, @Nullable String value) {
        // apply() writes to disk in the background but updates memory first, so an s call right
        // after sees the value; storing null removes the key, so s then returns defValue.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
