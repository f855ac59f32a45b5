/*
 * Runs Anim's helpers on a plain view set as an activity's content. The paused main looper is
 * advanced two seconds so animations finish, then the test checks the view's final visibility,
 * scale, rotation or alpha and the listener's end and cancel counts.
 */
package jp.co.evbelio.android.plushome.lib.v3.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AnimTest {

    private Activity mActivity;
    private View mView;
    /**
     * Counted by mListener; JUnit makes a new instance per test, so counts start at zero.
     */
    private int mEnds;
    private int mCancels;

    private final Anim.AnimatorListener mListener = new Anim.AnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            mEnds++;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            mCancels++;
        }
    };

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mView = new View(mActivity);
        mActivity.setContentView(mView);
    }

    private static void runAnimations() {
        // Two seconds is more than any duration plus delay used here, e.g. 300 + 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void showFab() {
        mView.setVisibility(View.INVISIBLE);
        Anim.showFab(mActivity, mView, 500, true);
        // Nothing changes before the looper runs; the animated show takes effect only through the
        // animation.
        assertEquals(View.INVISIBLE, mView.getVisibility());
        runAnimations();
        assertEquals(View.VISIBLE, mView.getVisibility());
        assertEquals(1f, mView.getScaleX(), 0f);
        assertEquals(360f, mView.getRotation(), 0f);

        mView.setVisibility(View.INVISIBLE);
        // With animation off the view becomes visible at once, without idling.
        Anim.showFab(mActivity, mView, 0, false);
        assertEquals(View.VISIBLE, mView.getVisibility());
    }

    @Test
    public void hideFab() {
        Anim.hideFab(mActivity, mView, true);
        runAnimations();
        assertEquals(0f, mView.getScaleY(), 0f);
        // The animated hide leaves the view visible, only scaled to 0; the unanimated one sets
        // INVISIBLE directly.
        assertEquals(View.VISIBLE, mView.getVisibility());

        Anim.hideFab(mActivity, mView, false);
        assertEquals(View.INVISIBLE, mView.getVisibility());
    }

    @Test
    public void fadeInZoomInAndZoomOutReachTheirEndAndTellTheListener() {
        mView.setAlpha(0f);
        Anim.fadeIn(mView, 300, 0, mListener);
        runAnimations();
        assertEquals(1f, mView.getAlpha(), 0f);

        Anim.zoomOut(mView, 300, 100, mListener);
        runAnimations();
        assertEquals(0f, mView.getScaleX(), 0f);

        Anim.zoomIn(mView, 300, 100, mListener);
        runAnimations();
        assertEquals(1f, mView.getScaleX(), 0f);
        // Three helpers, three ends: each reported its end exactly once.
        assertEquals(3, mEnds);
    }

    @Test
    public void clearCancelsAStartedAnimatorAndDropsItsListeners() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mView, "alpha", 0f, 1f);
        animator.setStartDelay(1000);
        animator.addListener(mListener);
        animator.start();
        // The animator is still in its start delay; clearing it gives one cancel callback and
        // removes all listeners.
        Anim.clear(animator);
        assertEquals(1, mCancels);
        assertNull(animator.getListeners());

        // A null animator must not throw.
        Anim.clear(null);
    }
}
