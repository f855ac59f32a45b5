/*
 * Counts the hits the Tracker logs to check trackOfDaily. A repeat with the same category and
 * action but another label sends nothing, while a new action sends again.
 */
package jp.co.evbelio.android.plushome.lib.v3.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyzerTest {

    private final Context mApp = RuntimeEnvironment.getApplication();

    private static int sent() {
        return ShadowLog.getLogsForTag(Tracker.TAG).size();
    }

    @Test
    public void sendsOneEventADayPerCategoryAndAction() {
        Analyzer.trackOfDaily(mApp, "theme", "open", "a");
        Analyzer.trackOfDaily(mApp, "theme", "open", "b");
        // The label b call sent nothing, so the one hit carries label a and value 1.
        assertEquals(1, sent());
        assertEquals("hit {type=event, category=theme, action=open, label=a, value=1} screen=null",
                ShadowLog.getLogsForTag(Tracker.TAG).get(0).msg);
        Analyzer.trackOfDaily(mApp, "theme", "apply", "a");
        assertEquals(2, sent());
    }

    @Test
    public void droppedSampleDoesNotUseUpTheDay() {
        // With 0 the hit is dropped and the pair is not recorded as sent, so the following call
        // with 1 still sends.
        Analyzer.trackOfDaily(mApp, "theme", "open", "a", 0d);
        assertEquals(0, sent());
        Analyzer.trackOfDaily(mApp, "theme", "open", "a", 1d);
        assertEquals(1, sent());
    }
}
