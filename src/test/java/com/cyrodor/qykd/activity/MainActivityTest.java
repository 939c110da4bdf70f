/*
 * Robolectric tests of MainActivity's bottom tab bar. They tap tabs or deliver new intents, then
 * check which of the three fragments is added and visible, which icon shows its pressed drawable,
 * and the first tab's label. Fragments are found by their class name used as the tag. The main
 * looper is idled after each action, so posted work runs before the assertions.
 */
package com.cyrodor.qykd.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrodor.qykd.R;
import com.cyrodor.qykd.activity.fragment.Home;
import com.cyrodor.qykd.activity.fragment.Mine;
import com.cyrodor.qykd.activity.fragment.Quest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Index i in these arrays describes one tab: its fragment class, clickable container, icon
     * view, and normal and pressed drawables.
     */
    private static final Class<?>[] TABS = {Home.class, Quest.class, Mine.class};
    private static final int[] TAB_IDS = {R.id.main_ll_tab1, R.id.main_ll_tab2, R.id.main_ll_tab3};
    private static final int[] IMAGE_IDS = {R.id.main_image_tab1, R.id.main_image_tab2, R.id.main_image_tab3};
    private static final int[][] ICONS = {
            {R.drawable.ico_main_home_normal, R.drawable.ico_main_home_press},
            {R.drawable.ico_main_quest_normal, R.drawable.ico_main_quest_press},
            {R.drawable.ico_main_mine_normal, R.drawable.ico_main_mine_press}};

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the first tab is already
        // shown.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void tabsSwitchFragmentsIconsAndTexts() {
        // At start only the first tab's fragment exists; the others are created on first visit.
        assertFalse(fragment(0).isHidden());
        assertNull(fragment(1));
        assertNull(fragment(2));
        Fragment home = fragment(0);

        // Away from the first tab its label reads "首页"; while on it, the label reads "刷新".
        tap(1);
        assertTab(1, "首页");
        Fragment quest = fragment(1);
        tap(2);
        assertTab(2, "首页");
        tap(0);
        assertTab(0, "刷新");
        // Going back to a tab shows the same fragment instance rather than a new one.
        assertSame(home, fragment(0));
        tap(1);
        assertSame(quest, fragment(1));

        // Tapping the already selected first tab turns its icon a full circle; from rotation 0 it
        // ends at 360 after idling.
        tap(0);
        ImageView image = activity.findViewById(R.id.main_image_tab1);
        image.setRotation(0);
        tap(0);
        assertEquals(360f, image.getRotation(), 0f);
        assertTab(0, "刷新");
    }

    @Test
    public void newIntentSelectsTabByBtnId() {
        // btnId "2" and "3" select the second and third tabs, "1" leaves the selection unchanged,
        // and "0" selects the first tab.
        deliver("2");
        assertTab(1, "首页");
        deliver("3");
        assertTab(2, "首页");
        deliver("1");
        assertTab(2, "首页");
        deliver("0");
        assertTab(0, "刷新");
    }

    private void deliver(String btnId) {
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("btnId", btnId));
        // Idling runs work posted by onNewIntent before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int index) {
        activity.findViewById(TAB_IDS[index]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment fragment(int index) {
        return activity.getSupportFragmentManager().findFragmentByTag(TABS[index].getName());
    }

    private void assertTab(int selected, String text1) {
        for (int i = 0; i < 3; i++) {
            Fragment f = fragment(i);
            // A tab never visited may have no fragment, so null counts as not shown.
            if (i == selected) assertTrue(f.isAdded() && !f.isHidden());
            else assertTrue(f == null || f.isHidden());
            ImageView image = activity.findViewById(IMAGE_IDS[i]);
            // getCreatedFromResId tells which drawable resource the icon was last set from: index
            // 1 is pressed, 0 is normal.
            assertEquals(ICONS[i][i == selected ? 1 : 0], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        assertEquals(text1, ((TextView) activity.findViewById(R.id.main_text_tab1)).getText().toString());
    }
}
