/*
 * Tests behaviour shared by screens built on the base activity. Back closes the screen, and a
 * rightward swipe on the decor view closes it only past a distance threshold. Over Home's
 * ViewPager on a page past the first, the swipe pages back instead of closing. Home's status bar
 * spacer takes the status bar height.
 */
package com.cyrodor.qykd.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.cyrodor.qykd.R;
import com.cyrodor.qykd.activity.MainActivity;
import com.cyrodor.qykd.activity.rewardvideo.RewardVideoActivity;
import com.cyrodor.qykd.activity.webview.WebDetailActivity;
import com.cyrodor.qykd.utils.UtilsSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void backClosesScreen() {
        Activity activity = Robolectric.buildActivity(RewardVideoActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void swipeClosesOnlyPastThresholdAndNotOverAPagerPastItsFirstPage() {
        Activity activity = Robolectric.buildActivity(RewardVideoActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        // A swipe of 20 % of the width stays below the threshold: the screen stays and the
        // content's translation returns to 0.
        swipe(decor, 2, 0.2f * decor.getWidth());
        assertFalse(activity.isFinishing());
        assertEquals(0f, activity.findViewById(android.R.id.content).getTranslationX(), 0f);
        // A swipe of 50 % of the width passes it, so the threshold lies between those two
        // fractions of the width.
        swipe(decor, 2, 0.5f * decor.getWidth());
        assertTrue(activity.isFinishing());

        Activity web = Robolectric.buildActivity(WebDetailActivity.class,
                new Intent(activity, WebDetailActivity.class).putExtra("loadUrl", "http://127.0.0.1/a.html")).setup().get();
        decor = web.getWindow().getDecorView();
        // Starting at 40 % of the width still closes, so the swipe need not begin at the left
        // edge.
        swipe(decor, 0.4f * decor.getWidth(), 0.5f * decor.getWidth());
        assertTrue(web.isFinishing());

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.home_vp_art_content);
        // With the pager on page 1, the same kind of swipe must move it back to page 0 and leave
        // Home open.
        pager.setCurrentItem(1, false);
        decor = main.getWindow().getDecorView();
        swipe(decor, 0.3f * decor.getWidth(), 0.6f * decor.getWidth());
        // Runs posted work before the pager's current item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeStatusBarSpacerTakesStatusBarHeight() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int height = activity.findViewById(R.id.home_fill_statue_bar_view).getLayoutParams().height;
        assertTrue(height > 0);
        // The check height > 0 above keeps this comparison from passing as 0 equals 0.
        assertEquals(UtilsSystem.getStatusBarHeight(activity), height);
    }

    /**
     * Sends a down, two moves and an up at y 100, 10 ms apart, and the up repeats the last x. For
     * example, fromX 2 and distance 400 give x values 2, 202, 402 and 402.
     */
    private static void swipe(View decor, float fromX, float distance) {
        long t = SystemClock.uptimeMillis();
        float[] xs = {fromX, fromX + distance / 2, fromX + distance, fromX + distance};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, actions[i], xs[i], 100, 0);
            decor.dispatchTouchEvent(event);
            // Each obtained event is recycled once it has been dispatched.
            event.recycle();
        }
    }
}
