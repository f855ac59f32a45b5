/*
 * Static helper that sends Google Analytics screen views and events. Daily events pass two gates
 * in order: a random sampling check, then a preference keyed by category and action that holds the
 * date of the last send. That date is written before the event goes out. The tracker comes from
 * the shared Application instance when possible; otherwise a new one is built on each call.
 */
package jp.co.evbelio.android.plushome.lib.v3.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Size;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import jp.co.evbelio.android.plushome.lib.v3.Application;
import jp.co.evbelio.android.plushome.lib.v3.R;

/**
 *
 * <p>
 *     画面トラッキングとイベントトラッキングを行う。
 * </p>
 */
public final class Analyzer {

    /**
     * プライベートコンストラクタ。
     */
    private Analyzer() {}

    /**
     * 画面トラック
     * @param context コンテキスト
     * @param screenName スクリーン表示文字列
     */
    public static void track(@NonNull Context context, @NonNull String screenName) {
        Tracker tracker = getTracker(context);
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * イベントトラック
     * @param context コンテキスト
     * @param category カテゴリ
     * @param action アクション
     * @param label ラベル
     */
    private static void track(@NonNull Context context, @NonNull String category, @NonNull String action, @NonNull String label) {
        // Every event carries the fixed value 1.
        Tracker tracker = getTracker(context);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(1)
                .build());
    }

    /**
     * トラッカー取得
     * @param context コンテキスト
     * @return ロード済みトラッカー
     */
    @NonNull
    private static Tracker getTracker(@NonNull Context context) {
        Tracker tracker;
        // Only an Application context reuses the shared tracker. Any other context builds and
        // configures a new tracker on each call.
        if (context instanceof Application) {
            tracker = ((Application) context).getTracker();
        } else {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
            tracker = analytics.newTracker(R.xml.analytics);
            tracker.enableAdvertisingIdCollection(true);
        }
        return tracker;
    }

    /**
     * 一日に一回しか送信しないイベントトラック
     * @param context コンテキスト
     * @param category カテゴリ
     * @param action アクション
     * @param label ラベル
     */
    public static void trackOfDaily(@NonNull Context context,
                                    @NonNull String category,
                                    @NonNull String action,
                                    @NonNull String label) {
        trackOfDaily(context, category, action, label, 1d);
    }

    /**
     * 一日に一回しか送信しないイベントトラック
     * @param context コンテキスト
     * @param category カテゴリ
     * @param action アクション
     * @param label ラベル
     * @param sampling 送信する確率(0〜1)
     */
    public static void trackOfDaily(@NonNull Context context,
                                    @NonNull String category,
                                    @NonNull String action,
                                    @NonNull String label,
                                    @Size(min = 0, max = 1) double sampling) {
        // Math.random() returns a value in [0,1), so a call goes on with a probability equal to
        // sampling: 0.25 lets about a quarter through and 1 lets all through. A skipped sample
        // returns before the preference is touched, so it does not use up the day.
        if (Math.random() > sampling) {
            return;
        }
        // isSavedTrack returns true only when this category and action have not yet been sent
        // today.
        if (isSavedTrack(context, category, action, "yyyyMMdd")) {
            track(context, category, action, label);
        }
    }

    /**
     * 本日のイベント送信記録があるか検索し、
     * なければ送信記録をコミットしてtrueを返す
     * @param context コンテキスト
     * @param category カテゴリ
     * @param action アクション
     * @param pattern 日付のフォーマット
     * @return 送信しても良い場合true(送信記録を作成する)
     */
    private static boolean isSavedTrack(@NonNull Context context,
                                        @NonNull String category,
                                        @NonNull String action,
                                        @NonNull String pattern) {
        String prefix = "analytics.";
        // The key is "analytics." followed by category, a dot and action. The label is not part of
        // the key, so events that differ only by label share one daily slot.
        String name = category + "." + action;
        String lastTrackDay = Pref.s(context, prefix + name, null);
        // The date uses the device's default time zone with US formatting, so "today" changes at
        // local midnight. With the pattern yyyyMMdd, any two calls on the same local day give the
        // same string.
        SimpleDateFormat df = new SimpleDateFormat(pattern, Locale.US);
        String date = df.format(Calendar.getInstance().getTime());
        boolean result = true;
        if (null != lastTrackDay) {
            if (lastTrackDay.equals(date)) {
                result = false;
            }
        }
        // The date is stored whenever sending is allowed, including the first send when nothing
        // had been stored yet.
        if (result) {
            Pref.set(context, prefix + name, date);
        }
        return result;
    }
}
