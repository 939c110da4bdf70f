/*
 * Checks the home screen's channel strip: the titles in the indicator, the pager's page count, and
 * that title colours follow the current page. The colours are checked after a swipe on the pager
 * and again after a tap on a title.
 */
package com.cyrodor.qykd.activity.fragment;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrodor.qykd.R;
import com.cyrodor.qykd.activity.MainActivity;
import com.cyrodor.qykd.widget.ScaleTransitionPagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Expected text colours of the selected title and the other titles.
     */
    private static final int SELECTED = Color.BLACK;
    private static final int NORMAL = Color.parseColor("#999999");

    @Test
    public void channelTitlesFollowThePager() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<TextView> titles = new ArrayList<>();
        // Titles are collected depth-first in view order, so index i is the title of page i.
        collect(main.findViewById(R.id.home_mi_art_type), titles);
        ViewPager pager = main.findViewById(R.id.home_vp_art_content);
        StringBuilder names = new StringBuilder();
        for (TextView t : titles) names.append(t.getText()).append(' ');
        // Twenty-one titles in this fixed order, each followed by the space the loop above
        // appends.
        assertEquals("推荐 生活 情感 社会 健康 搞笑 美食 娱乐 科技 文化 历史 育儿 旅游 时尚 教育 体育 汽车 房产 数码 互联网 游戏 ",
                names.toString());
        // One page per title.
        assertEquals(21, pager.getAdapter().getCount());
        assertEquals(SELECTED, titles.get(0).getCurrentTextColor());
        assertEquals(NORMAL, titles.get(1).getCurrentTextColor());

        // A swipe from right to left over the pager moves to the next page.
        int w = pager.getWidth();
        long t = SystemClock.uptimeMillis();
        // The drag covers 80% of the width in eight 10% moves, far enough for the pager to settle
        // on the next page.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, 100, 0));
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - i * 0.1f), 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, w * 0.1f, 100, 0));
        // Idling lets the settle scroll and the title colour change finish before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(SELECTED, titles.get(1).getCurrentTextColor());
        assertEquals(NORMAL, titles.get(0).getCurrentTextColor());

        // Tapping a title jumps straight to its page, here from 1 to 3, and recolours both titles.
        titles.get(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(SELECTED, titles.get(3).getCurrentTextColor());
        assertEquals(NORMAL, titles.get(1).getCurrentTextColor());
    }

    /**
     * Descent stops at a title view, so a title's own children are never scanned.
     */
    private static void collect(View view, List<TextView> out) {
        if (view instanceof ScaleTransitionPagerTitleView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
