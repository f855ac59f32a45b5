/*
 * Shared animation helpers for views. Two listener adapters give every callback an empty body. The
 * FAB pair animates rotation and both scales together, taking the duration from one integer
 * resource. fadeIn, zoomIn and zoomOut build and start property animators with an optional
 * listener. clear cancels an animator and removes its listeners.
 */
package jp.co.evbelio.android.plushome.lib.v3.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.animation.Animation;

import jp.co.evbelio.android.plushome.lib.v3.R;

/**
 * アニメーションヘルパークラス。
 * <p>
 * 各所で使用する可能性のあるアニメーションを共通として保持する。
 * </p>
 */
public final class Anim {

    public static final String TAG = Anim.class.getName();

    /**
     * Animation用リスナークラス。<br/>
     * 全てabstractではなく空実装になっているのでoverrideする際には注意。
     */
    public static abstract class AnimationListener implements Animation.AnimationListener {

        /**
         * The body is empty, so subclasses override only the callbacks they need.
         */
        @Override
        public void onAnimationStart(Animation animation) {
            // Nothing to do.
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Nothing to do.
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            // Nothing to do.
        }
    }

    /**
     * アニメータリスナークラス。全てabstractではなく空実装になっているのでoverrideする際には注意。
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static abstract class AnimatorListener implements Animator.AnimatorListener {

        /**
         * Animator callbacks default to doing nothing; showFab overrides only onAnimationStart,
         * and its call to super does nothing here.
         */
        @Override
        public void onAnimationStart(Animator animation) {
            // Nothing to do.
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // Nothing to do.
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            // Nothing to do.
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Nothing to do.
        }
    }

    /**
     * FABを表示する。
     * <p>
     * スケールと回転のアニメーションが行われる。
     * </p>
     *
     * @param context       コンテキスト
     * @param button        FAB
     * @param startDelay    始点遅延
     * @param enableAnimate アニメーションを使用するかどうか。
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @MainThread
    public static void showFab(@NonNull final Context context,
                               @NonNull final View button,
                               @Size(min = 0) int startDelay,
                               boolean enableAnimate) {
        // Without animation the button just becomes visible and keeps whatever rotation and scale
        // it already had.
        if (!enableAnimate) {
            button.setVisibility(View.VISIBLE);
        } else {
            Resources r = context.getResources();
            // Rotation 180 to 360 and scale 0 to 1 pick up where hideFab's 0 to 180 and 1 to 0
            // leave off, so a hide followed by a show continues from the same pose.
            PropertyValuesHolder rotationHolder = PropertyValuesHolder.ofFloat("rotation", 180, 360);
            PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
            PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
            // One animator drives all three properties, so they share duration, delay and easing.
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(button, rotationHolder, scaleXHolder, scaleYHolder);
            // Both FAB animations read their length from the same integer resource, so changing it
            // affects show and hide alike.
            objectAnimator.setDuration(r.getInteger(R.integer.animation_duration_fab));
            // FastOutSlowIn starts quickly and eases into the final pose.
            objectAnimator.setInterpolator(new FastOutSlowInInterpolator());
            // Visibility is set from the start callback rather than before start(), so it changes
            // only once the animator reports that it has started.
            objectAnimator.addListener(new AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    button.setVisibility(View.VISIBLE);
                }
            });
            // A delay of 0 or less leaves the animator's own start delay untouched.
            if (startDelay > 0) {
                objectAnimator.setStartDelay(startDelay);
            }
            objectAnimator.start();
        }
    }

    /**
     * FABを隠す。
     * <p>
     * スケールと回転のアニメーションが行われる。
     * </p>
     *
     * @param context       コンテキスト
     * @param button        FAB
     * @param enableAnimate アニメーションを使用するかどうか。
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @MainThread
    public static void hideFab(@NonNull final Context context, @NonNull final View button, boolean enableAnimate) {
        // Without animation the button becomes INVISIBLE. The animated branch only shrinks it to
        // scale 0 and leaves its visibility as it was.
        if (!enableAnimate) {
            button.setVisibility(View.INVISIBLE);
        } else {
            Resources r = context.getResources();
            PropertyValuesHolder rotationHolder = PropertyValuesHolder.ofFloat("rotation", 0, 180);
            PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f);
            PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f);
            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(button, rotationHolder, scaleXHolder, scaleYHolder);
            objectAnimator.setDuration(r.getInteger(R.integer.animation_duration_fab));
            objectAnimator.setInterpolator(new FastOutSlowInInterpolator());
            objectAnimator.start();
        }
    }

    /**
     * 徐々に表示状態にするオブジェクトアニメーターを返す。
     *
     * @param target        アニメーション対象
     * @param duration      アニメーション時間
     * @param startDelay    始点遅延
     * @param animatorListener リスナー(nullable)
     * @return 徐々に表示するアニメーション
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @MainThread
    @NonNull
    private static ObjectAnimator getFadeInObject(
            @NonNull View target,
            @Size(min = 0) long duration,
            @Size(min = 0) long startDelay,
            @Nullable AnimatorListener animatorListener) {
        // Only alpha runs, from 0 to 1. No interpolator is set, so the animator's default easing
        // applies, unlike zoomIn and zoomOut.
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target, alphaHolder);
        // Duration and delay are in milliseconds, as ObjectAnimator expects.
        objectAnimator.setDuration(duration);
        // The delay is set even when it is 0, unlike showFab, which skips a zero delay.
        objectAnimator.setStartDelay(startDelay);
        if (animatorListener != null) {
            objectAnimator.addListener(animatorListener);
        }
        return objectAnimator;
    }

    /**
     * 徐々に表示状態にする。
     *
     * @param target        アニメーション対象
     * @param duration      アニメーション時間
     * @param startDelay    始点遅延
     * @param animatorListener リスナー(nullable)
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @MainThread
    public static void fadeIn(
            @NonNull View target,
            @Size(min = 0) long duration,
            @Size(min = 0) long startDelay,
            @Nullable AnimatorListener animatorListener) {
        // The listener, if any, is attached before start(), so it also receives the start
        // callback.
        getFadeInObject(target, duration, startDelay, animatorListener).start();
    }

    /**
     * ズームイン表示する。
     *
     * @param target        アニメーション対象
     * @param duration      アニメーション時間
     * @param startDelay    始点遅延
     * @param animatorListener リスナー(nullable)
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @MainThread
    public static void zoomIn(
            @NonNull View target,
            @Size(min = 0) long duration,
            @Size(min = 0) long startDelay,
            @Nullable AnimatorListener animatorListener
    ) {
        // Scales from 0 to 1 around the view's pivot, which is its centre unless changed; rotation
        // and alpha are not touched.
        PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target, holderX, holderY);
        objectAnimator.setDuration(duration);
        objectAnimator.setStartDelay(startDelay);
        objectAnimator.setInterpolator(new FastOutSlowInInterpolator());
        if (animatorListener != null) {
            objectAnimator.addListener(animatorListener);
        }
        objectAnimator.start();
    }

    /**
     * ズームアウト表示する。
     *
     * @param target        アニメーション対象
     * @param duration      アニメーション時間
     * @param startDelay    始点遅延
     * @param animatorListener リスナー(nullable)
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @MainThread
    public static void zoomOut(
            @NonNull View target,
            @Size(min = 0) long duration,
            @Size(min = 0) long startDelay,
            @Nullable AnimatorListener animatorListener
    ) {
        // Mirror of zoomIn, from 1 to 0. The view's visibility is not changed, so it stays laid
        // out at scale 0.
        PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f);
        PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target, holderX, holderY);
        objectAnimator.setDuration(duration);
        objectAnimator.setStartDelay(startDelay);
        objectAnimator.setInterpolator(new FastOutSlowInInterpolator());
        if (animatorListener != null) {
            objectAnimator.addListener(animatorListener);
        }
        objectAnimator.start();
    }

    /**
     * オブジェクトアニメータをクリアする。以下の処理を行う
     * <ul>
     *     <li>アニメーションが開始されていた場合、キャンセルにより強制的に終了する</li>
     *     <li>アップデートリスナーのクリア</li>
     *     <li>アニメーションリスナーのクリア</li>
     * </ul>
     * @param objectAnimator ObjectAnimator(nullable)
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void clear(@Nullable ValueAnimator objectAnimator) {
        // A null animator is ignored.
        if (objectAnimator != null) {
            if (objectAnimator.isStarted() || objectAnimator.isRunning()) {
                // Cancelling first lets the listeners still attached receive onAnimationCancel and
                // onAnimationEnd before they are removed; removing them first would silence those
                // callbacks.
                objectAnimator.cancel();
            }
            // Update listeners and lifecycle listeners are kept in separate lists, so both removal
            // calls are needed to detach everything.
            objectAnimator.removeAllUpdateListeners();
            objectAnimator.removeAllListeners();
        }
    }
}
