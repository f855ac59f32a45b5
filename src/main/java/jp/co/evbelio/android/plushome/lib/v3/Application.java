/*
 * Application subclass that sets up Google Analytics and Firebase Analytics when the process
 * starts and hands them out to the rest of the app. Each getter rebuilds its object when the field
 * is still null, so callers get a non-null instance. Analyzer reuses this shared tracker whenever
 * its context is this Application.
 */
package jp.co.evbelio.android.plushome.lib.v3;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * アプリケーションクラス。
 * <p>
 * ・Analyticsトラッカーの共有など
 * </p>
 */
public class Application extends android.app.Application {

    /**
     * Analyticsトラッカー
     */
    @Nullable
    private Tracker mTracker;

    /**
     * Google Analytics
     */
    @Nullable
    private GoogleAnalytics mAnalytics;

    /**
     * Firebase Analytics
     */
    @Nullable
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * オーバーライド。
     * <p/>
     * Analytics有効化初期化。
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initializeTracker();
        initializeFirebaseAnalytics();
    }

    /**
     * Analyticsトラッカーを返す。
     * <p/>
     * 未作成であれば作成する。
     *
     * @return Google Analytics Tracker
     */
    @NonNull
    public Tracker getTracker() {
        // If either field is null, both are rebuilt, and any tracker that already existed is
        // replaced.
        if ((null == mAnalytics) || (null == mTracker)) {
            initializeTracker();
        }
        return mTracker;
    }

    /**
     * Analyticsトラッカーの作成。
     */
    private void initializeTracker() {
        mAnalytics = GoogleAnalytics.getInstance(getApplicationContext());
        mTracker = mAnalytics.newTracker(R.xml.analytics);
        // Advertising ID collection is switched on for each tracker made here.
        mTracker.enableAdvertisingIdCollection(true);
    }

    /**
     * FirebaseAnalyticsを返す。
     * <p/>
     * 未作成であれば作成する。
     *
     * @return FirebaseAnalytics
     */
    @NonNull
    public FirebaseAnalytics getFirebaseAnalytics() {
        if (null == mFirebaseAnalytics) {
            initializeFirebaseAnalytics();
        }
        return mFirebaseAnalytics;
    }

    /**
     * FirebaseAnalytics作成
     */
    private void initializeFirebaseAnalytics() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
    }
}
