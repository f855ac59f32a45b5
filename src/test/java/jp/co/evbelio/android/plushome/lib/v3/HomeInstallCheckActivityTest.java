/*
 * Launches the launcher activity named in the manifest and checks both install states. With no
 * home app, the grid has one icon per theme_icons entry and the button opens the store page. Once
 * the home package gains a launcher activity, the next resume makes the button start that
 * activity.
 */
package jp.co.evbelio.android.plushome.lib.v3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeInstallCheckActivityTest {

    private static final String HOME = "jp.co.evbelio.android.plushome";

    private final Context mApp = RuntimeEnvironment.getApplication();

    private ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Intent intent = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs through onResume, so the button's intent is already chosen when the
        // controller is returned.
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void homeMissingShowsTheIconsAndOpensTheStore() throws Exception {
        Activity activity = launch().get();
        GridView icons = activity.findViewById(R.id.icons);
        assertEquals(mApp.getResources().getStringArray(R.array.theme_icons).length, icons.getAdapter().getCount());

        activity.findViewById(R.id.button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("market://details?id=" + HOME), started.getData());
    }

    @Test
    public void homeInstalledAfterResumeOpensTheHomeApp() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        ComponentName home = new ComponentName(HOME, HOME + ".Launcher");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The activity plus a MAIN/LAUNCHER filter is what makes getLaunchIntentForPackage return
        // non-null for the home package.
        shadowOf(mApp.getPackageManager()).addActivityIfNotPresent(home);
        shadowOf(mApp.getPackageManager()).addIntentFilterForActivity(home, filter);
        // The intent is fixed at each onResume, so a pause and resume are needed to see the new
        // package; without them the click would still open the store.
        Activity activity = controller.pause().resume().get();

        activity.findViewById(R.id.button).performClick();
        assertEquals(home, shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
