/*
 * Checks that the manifest's Application, created by Robolectric at start, returns the same
 * tracker on repeated calls and a non-null Firebase instance.
 */
package jp.co.evbelio.android.plushome.lib.v3;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void manifestApplicationSharesTheTrackerItCreatedAtStart() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        assertSame(app.getTracker(), app.getTracker());
        assertNotNull(app.getFirebaseAnalytics());
    }
}
