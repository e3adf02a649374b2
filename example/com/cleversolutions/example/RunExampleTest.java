package com.cleversolutions.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import com.cleversolutions.ads.android.CAS;
import com.cleversolutions.internal.services.ConnectionInfo;
import com.cleversolutions.internal.services.ServiceLocator;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPausedLooper;

/** Runs the example activity under Robolectric and prints what it logged. */
@RunWith(RobolectricTestRunner.class)
public class RunExampleTest {

    @Test
    public void run() {
        // The device is online (Robolectric's default network has no internet capability)
        ConnectivityManager connectivity =
                RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        Robolectric.buildActivity(ExampleActivity.class).setup();
        // The library works on its own thread and reports on the main thread: run main (its clock
        // too, the ad closes after a while) until the ad closed or something failed
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        // A ten-second wall-clock cap, so a run that logs neither a close nor an error still ends
        // and then fails the assertion.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!ended() && System.currentTimeMillis() < deadline) {
            // idleFor moves the paused main clock on by 100 ms and runs what came due. poll then
            // waits up to 100 ms of real time for tasks posted from other threads.
            main.idleFor(Duration.ofMillis(100));
            main.poll(100);
        }
        for (ShadowLog.LogItem item : logs()) System.out.println(item.tag + ": " + item.msg);
        // Passes only if the ad reached onClosed. An error that ended the loop early fails here.
        assertTrue(logs().stream().anyMatch(item -> item.msg.equals("Closed")));
    }

    // The example's process ends here: its manager, test mode and network monitor go with it
    @After
    public void endProcess() {
        // ServiceLocator and CAS keep this state statically, so without this reset the next test
        // in the same JVM would inherit it.
        ServiceLocator.INSTANCE.setNetworkMonitor(new ConnectionInfo(null));
        ServiceLocator.INSTANCE.getManagers().clear();
        ServiceLocator.INSTANCE.setTestMode(null);
        CAS.INSTANCE.setManager(null);
    }

    private static boolean ended() {
        for (ShadowLog.LogItem item : logs()) {
            // Any error-level entry under the tag stops the wait, whether it comes from init, load
            // or show.
            if (item.msg.equals("Closed") || item.type == android.util.Log.ERROR) return true;
        }
        return false;
    }

    private static List<ShadowLog.LogItem> logs() {
        return ShadowLog.getLogsForTag(ExampleActivity.TAG);
    }
}
