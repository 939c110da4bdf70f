/*
 * Drives the app from Home into the reward video screen and checks its life there. A click on the
 * second tab and then on the reward video entry must start RewardVideoActivity. That screen shows
 * its ad view as the last child of the content frame, and it finishes itself once six seconds of
 * main-looper time have passed.
 */
package com.cyrodor.qykd.activity.rewardvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrodor.qykd.R;
import com.cyrodor.qykd.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoActivityTest {

    @Test
    public void questOpensRewardVideoWhichClosesWithTheAd() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_ll_tab2).performClick();
        // Runs the work that the tab click posted before the next view is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rewaed_video_layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), next.getComponent().getClassName());

        Activity video = Robolectric.buildActivity(RewardVideoActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = video.findViewById(android.R.id.content);
        // The ad is expected to be the last view added to android.R.id.content, on top of whatever
        // the layout put there.
        View ad = content.getChildAt(content.getChildCount() - 1);
        assertEquals("广告", ((TextView) ad).getText().toString());
        assertFalse(video.isFinishing());
        // Six seconds of looper time run any delayed close the screen scheduled; the check just
        // above shows it was still open at time zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(video.isFinishing());
    }
}
