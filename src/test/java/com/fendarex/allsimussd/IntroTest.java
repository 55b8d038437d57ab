/*
 * Robolectric tests of the first-run path: the two-page intro, the saved first-launch flag that
 * lets later launches skip it, and the timed splash that hands over to SkipActivity. Each test
 * gets fresh preferences, so the skip test saves the flag itself.
 */
package com.fendarex.allsimussd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.fendarex.allsimussd.Activity.SkipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @Test
    public void firstLaunchShowsTheIntroWhosePagesTurnAndLeadToTheSplash() {
        Viewpager intro = Robolectric.setupActivity(Viewpager.class);
        ViewPager pager = intro.findViewById(R.id.vpPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertFalse(intro.isFinishing());

        pager.setCurrentItem(1);
        // Idling runs the work the pager posts for the page change before the button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        intro.findViewById(R.id.prev).performClick();
        assertEquals(0, pager.getCurrentItem());

        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        intro.findViewById(R.id.next).performClick();
        // Next on the last page saves the flag and moves on instead of turning the page.
        assertFalse(new AppPrefs(intro).isFirstTimeLaunch());
        assertEquals(SplashActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void laterLaunchSkipsTheIntro() {
        new AppPrefs(RuntimeEnvironment.getApplication()).setFirstTimeLaunch(false);
        // Only create() runs, because the redirect and finish must already happen in onCreate.
        Viewpager intro = Robolectric.buildActivity(Viewpager.class).create().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void splashMovesOnToTheEntryScreen() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // Nothing is started at setup, and the start happens once 3 seconds of looper time have
        // passed, so the splash delay is at most 3 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SkipActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
