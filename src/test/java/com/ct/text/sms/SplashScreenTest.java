/*
 * Checks that the launcher intent for the app package opens the splash activity, and that the
 * splash starts the main activity and finishes only once three seconds of main-looper time have
 * passed since it was built.
 */
package com.ct.text.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void launcherShowsSplashThenMainAfterThreeSeconds() {
        // Resolved from the manifest Robolectric loads, so this also checks which activity has the
        // launcher filter.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ct.text.sms");
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());

        long start = SystemClock.uptimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // Idling to start + 2999 subtracts the time setup already used: if setup took 40 ms, the
        // looper idles 2959 ms, ending 1 ms before the three-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 2999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // A further 100 ms crosses 3000 ms, so the delayed step must have run by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
