/*
 * Tests the splash screen under Robolectric. Whether the server's start-up page table holds a row
 * or is empty, the screen must open home only after a delay. When the row's type is 2, a tap on
 * the image opens the row's link first and then home. open() builds and settles the screen, and
 * waitForNext() polls until it starts something.
 */
package com.velriria.lllw;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private static StartActivity open() {
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        TestSupport.settle();
        return a;
    }

    /**
     * The splash waits in real time, so this loop settles the looper for up to 6 s of wall clock
     * until a started intent appears, and returns null if none does.
     */
    private static Intent waitForNext(Activity a) {
        long end = System.currentTimeMillis() + 6000;
        Intent next;
        while ((next = shadowOf(a).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            TestSupport.settle();
        }
        return next;
    }

    @Test
    public void theSplashOpensHomeAfterThreeSecondsWhateverTheServerAnswers() {
        StartActivity shown = open();
        // With the default start-up row, a tap starts nothing at once.
        shown.findViewById(R.id.qidongyepic).performClick();
        assertNull(shadowOf(shown).getNextStartedActivity());
        // The table is emptied only after the first screen has loaded its row, so each screen
        // shows one case.
        TestSupport.server().table("startuppage").clear();
        StartActivity empty = open();
        long started = System.currentTimeMillis();
        for (StartActivity a : new StartActivity[]{shown, empty}) {
            assertEquals(HomeActivity.class.getName(), waitForNext(a).getComponent().getClassName());
            assertTrue(a.isFinishing());
        }
        // Both screens were open before started was taken, so going past 2 s shows that home waits
        // rather than opening at once.
        assertTrue(System.currentTimeMillis() - started > 2000);
    }

    @Test
    public void aTapOpensTheImagesLinkWhenItsTypeIsNotOne() {
        Map<String, Object> page = TestSupport.server().table("startuppage").get(0);
        page.put("type", "2");
        page.put("link", "http://app.example/news/1");
        StartActivity a = open();
        a.findViewById(R.id.qidongyepic).performClick();
        Intent link = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://app.example/news/1", link.getDataString());
        // The link's view intent is started before home, and the splash finishes.
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
