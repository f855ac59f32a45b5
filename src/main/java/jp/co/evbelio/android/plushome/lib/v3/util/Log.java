/*
 * Wrappers over android.util.Log: d logs only the calling method's name under the tag, and e logs
 * an exception with its stack trace.
 */
package jp.co.evbelio.android.plushome.lib.v3.util;

import android.support.annotation.NonNull;

/**
 * ログ出力ヘルパークラス。
 */
public final class Log {

    /**
     * プライベートコンストラクタ。
     */
    private Log() {}

    /**
     * 呼び出し元のメソッド名をデバッグログに出力する。
     *
     * @param tag タグ
     */
    public static void d(@NonNull String tag) {
        // Element 0 is this method, element 1 its caller.
        android.util.Log.d(tag, new Throwable().getStackTrace()[1].getMethodName());
    }

    /**
     * 例外をエラーログに出力する。
     *
     * @param tag タグ
     * @param e   例外
     */
    public static void e(@NonNull String tag, @NonNull Throwable e) {
        // The message line is the exception's class and message; the third argument appends the
        // stack trace.
        android.util.Log.e(tag, e.toString(), e);
    }
}
