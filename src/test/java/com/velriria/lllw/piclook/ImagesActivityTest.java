/*
 * Launches ImagesActivity under Robolectric with three image addresses from the test server and a
 * "wh" extra of "1", then checks that the pager holds three pages and opens on item 1. It finds
 * the page on screen and checks that tapping it finishes the activity.
 */
package com.velriria.lllw.piclook;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velriria.lllw.R;
import com.velriria.lllw.TestMyAPP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImagesActivityTest {

    @Test
    public void opensAtTheGivenImageAndATapCloses() {
        String base = TestMyAPP.server.url();
        ArrayList<String> imgs = new ArrayList<>(Arrays.asList(
                base + "/img/a.jpg", base + "/img/b.jpg", base + "/img/c.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagesActivity.class)
                .putStringArrayListExtra("imgs", imgs)
                .putExtra("wh", "1");
        // setup() takes the activity through its lifecycle to visible, so the width and
        // child-position checks below have a laid-out pager.
        ImagesActivity a = Robolectric.buildActivity(ImagesActivity.class, intent).setup().get();

        ViewPager pager = a.findViewById(R.id.viewPage);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // The page on screen is the one laid out where the pager has scrolled to.
        assertTrue(pager.getWidth() > 0);
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Pages kept beside the current one sit at other left offsets, so only the shown page
            // starts at the scroll offset.
            if (child.getLeft() == pager.getScrollX()) {
                shown = child;
            }
        }
        assertNotNull(shown);
        // Checked before the click so that finishing can only come from the tap.
        assertFalse(a.isFinishing());
        shown.performClick();
        assertTrue(a.isFinishing());
    }
}
