/*
 * Robolectric test that taps both WeChat share targets on the share-and-recommend screen while no
 * WeChat client is installed. It expects the not-installed toast after each tap and no screen to
 * be started.
 */
package com.velriria.lllw.activity;

import com.velriria.lllw.R;
import com.velriria.lllw.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareRecommendActivityTest {

    @Test
    public void withoutWeChatEachShareSaysSo() {
        ShareRecommendActivity a = Robolectric.buildActivity(ShareRecommendActivity.class).setup().get();
        for (int id : new int[]{R.id.share_session, R.id.share_timeline}) {
            // Cleared before each tap so the toast read afterwards can only come from that tap.
            ShadowToast.reset();
            a.findViewById(id).performClick();
            TestSupport.settle();
            assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
