/*
 * Sends the install-referrer broadcast to this package and reads what the Tracker logged. The
 * receiver must send one screen-view hit whose screen name is the decoded referrer, or an empty
 * name when the extra is missing.
 */
package jp.co.evbelio.android.plushome.lib.v3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {

    private static List<ShadowLog.LogItem> sendReferrer(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(intent.setAction("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName()));
        // The broadcast is delivered on the main looper, so it must be idled before the log holds
        // the hit.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(Tracker.TAG);
    }

    @Test
    public void sendsTheDecodedReferrerAsAScreenView() {
        List<ShadowLog.LogItem> sent = sendReferrer(new Intent()
                .putExtra("referrer", "utm_source%3Dshop%26utm_medium%3Dbanner%26utm_term%3Dt%C3%A9"));
        assertEquals(1, sent.size());
        // %3D, %26 and %C3%A9 decode to =, & and é, since decoding is UTF-8.
        assertEquals("hit {type=screenview} screen=utm_source=shop&utm_medium=banner&utm_term=té", sent.get(0).msg);
    }

    @Test
    public void sendsAnEmptyScreenNameWithoutTheExtra() {
        List<ShadowLog.LogItem> sent = sendReferrer(new Intent());
        assertEquals(1, sent.size());
        assertEquals("hit {type=screenview} screen=", sent.get(0).msg);
    }
}
