/*
 * Tests the guide popup anchored to Home's second tab. Its text comes from the constructor.
 * showLeft and showRight dismiss the popup after four seconds or when the guide layout is tapped.
 * The NotDismiss variants stay shown past that time and use the JifeiAlpha animation style.
 */
package com.cyrodor.qykd.widget.pop;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyrodor.qykd.R;
import com.cyrodor.qykd.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomJifeiPopWindowTest {
    private Activity activity;
    private View anchor;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        anchor = activity.findViewById(R.id.main_ll_tab2);
    }

    @Test
    public void guideShowsTextAndDismissesAfterFourSecondsOrOnTap() throws Exception {
        CustomJifeiPopWindow left = new CustomJifeiPopWindow(activity, 0, "阅读赚积分");
        assertEquals("阅读赚积分", ((TextView) left.getContentView().findViewById(R.id.pop_jifei_text)).getText().toString());
        left.showLeft(anchor);
        CustomJifeiPopWindow right = new CustomJifeiPopWindow(activity, 1, "滑动阅读");
        right.showRight(anchor);
        assertTrue(left.isShowing() && right.isShowing());
        // Four seconds of looper time must be enough for both popups to dismiss themselves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(left.isShowing() || right.isShowing());

        // The same window can be shown again after it has dismissed itself, and a tap on its guide
        // layout closes it at once.
        left.showLeft(anchor);
        left.getContentView().findViewById(R.id.pop_jifei_guide_layout).performClick();
        assertFalse(left.isShowing());
    }

    @Test
    public void notDismissVariantsStayAndFade() throws Exception {
        CustomJifeiPopWindow left = new CustomJifeiPopWindow(activity, 0, "阅读赚积分");
        CustomJifeiPopWindow right = new CustomJifeiPopWindow(activity, 1, "滑动阅读");
        left.showLeftNotDismiss(anchor);
        right.showRightNotDismiss(anchor);
        // Five seconds, one past the auto-dismiss delay, show that the NotDismiss variants do not
        // close themselves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(left.isShowing() && right.isShowing());
        assertEquals(R.style.JifeiAlpha, left.getAnimationStyle());
        assertEquals(R.style.JifeiAlpha, right.getAnimationStyle());
    }
}
