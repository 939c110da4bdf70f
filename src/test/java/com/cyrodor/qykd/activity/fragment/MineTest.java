/*
 * Opens the third tab and taps the avatar image in a bare Robolectric environment, then expects
 * the toast text for the required app not being installed.
 */
package com.cyrodor.qykd.activity.fragment;

import android.app.Activity;
import android.os.Looper;

import com.cyrodor.qykd.R;
import com.cyrodor.qykd.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void avatarWithoutWeChatToasts() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_ll_tab3).performClick();
        // Idling lets the tab switch add its fragment before the avatar view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mine_top_user_info_header_img).performClick();
        // ShadowToast records the latest toast, so its text is read without any view lookup.
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());
    }
}
