/*
 * Checks that the package's launcher intent targets Logo. It also checks that Logo's countdown,
 * run on Robolectric's main looper, starts CalcActivity and finishes Logo after more than 2 s but
 * within 3.1 s. The looper clock moves only through idleFor, so each stretch of the countdown is
 * run by hand. The pause test shows that pausing halts the countdown and resuming picks it up
 * where it stopped.
 */
package com.calvarex.ovulationcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LogoTest {

    private final PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();

    private ActivityController<Logo> launch() {
        Intent launcher = pm.getLaunchIntentForPackage("com.calvarex.ovulationcalc");
        // Fails if the manifest's launcher entry points anywhere but Logo.
        assertEquals(Logo.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(Logo.class, launcher).setup();
    }

    /** The start: the launcher opens Logo, which opens the calculator after its countdown. */
    @Test
    public void startOpensCalculator() {
        Logo logo = launch().get();

        // After 2 s of main-looper time, nothing has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(logo).getNextStartedActivity());

        // 1.1 s more, 3.1 s in all, passes the end of the countdown: the next intent resolves to
        // CalcActivity and Logo is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(CalcActivity.class.getName(), pm.resolveActivity(next, 0).activityInfo.name);
        assertTrue(logo.isFinishing());
    }

    @Test
    public void pauseStopsCountdownAndResumeContinuesIt() {
        ActivityController<Logo> controller = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));

        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five paused seconds, longer than a whole countdown, start nothing.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertFalse(controller.get().isFinishing());

        // Three ticks have run, so the fourth, 100 ms after resume, opens the calculator.
        controller.resume();
        // 150 ms is far shorter than the more than 2 s a fresh countdown needs, so finishing here
        // shows the countdown continued rather than restarted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertTrue(controller.get().isFinishing());
    }
}
