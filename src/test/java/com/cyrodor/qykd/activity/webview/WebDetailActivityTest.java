/*
 * Tests the article web page screen through its BaseWebView: loading the "loadUrl" extra, title
 * and error handling through the registered clients, which links the page may follow, and a
 * reading timer that counts ticks after forward scrolls. setUp builds a fresh activity for each
 * test. The scroll helper plays a finger drag and then cancels the activity's real Timer,
 * returning the TimerTask so the test can run ticks by hand on its own thread.
 */
package com.cyrodor.qykd.activity.webview;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cyrodor.qykd.R;
import com.cyrodor.qykd.base.BaseWebView;
import com.cyrodor.qykd.widget.circleprogressview.HandClapFlowers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Timer;
import java.util.TimerTask;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebDetailActivityTest {
    private static final String URL = "http://127.0.0.1:18080/art/1.html";
    /**
     * Kept so the lifecycle check can pause, stop and destroy the same activity that setUp built.
     */
    private ActivityController<WebDetailActivity> controller;
    private WebDetailActivity activity;
    private BaseWebView web;

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebDetailActivity.class).putExtra("loadUrl", URL);
        controller = Robolectric.buildActivity(WebDetailActivity.class, intent);
        activity = controller.setup().get();
        web = activity.findViewById(R.id.web_detail);
    }

    @Test
    public void loadsUrlShowsTitleRetriesAfterErrorAndBackCloses() {
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        // The page must refuse http sub-resources inside https pages.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "春季出行指南");
        TextView title = activity.findViewById(R.id.tool_bar_normal_text);
        assertEquals("春季出行指南", title.getText().toString());

        // Calling the client's callback directly simulates a refused connection; the screen must
        // then swap the web view for the retry layout.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", URL);
        View retry = activity.findViewById(R.id.web_detail_net_dis_layout);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        // A click on the retry layout must hide it, show the web view again and ask for exactly
        // one reload.
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(1, shadowOf(web).getReloadInvocations());

        activity.findViewById(R.id.tool_bar_normal_back).performClick();
        assertTrue(activity.isFinishing());

        // Opened without a url, the page loads nothing.
        WebDetailActivity bare = Robolectric.buildActivity(WebDetailActivity.class).setup().get();
        assertNull(shadowOf((BaseWebView) bare.findViewById(R.id.web_detail)).getLastLoadedUrl());
    }

    @Test
    public void onlyHttpLinksLoadAndSslErrorsCancel() {
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "https://127.0.0.1/b.html"));
        assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1/b.html"));
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business"));
        final StringBuilder calls = new StringBuilder();
        client.onReceivedSslError(web, new SslErrorHandler() {
            @Override public void proceed() { calls.append("proceed "); }
            @Override public void cancel() { calls.append("cancel "); }
        }, new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, URL));
        assertTrue(calls.toString().contains("cancel"));
        assertFalse(calls.toString().contains("proceed"));
    }

    @Test
    public void thirtyTicksOfReadingShowTheRewardAndStartOver() {
        // Six rounds of five ticks: time reads 5, 10, 15, 20, 25 after rounds one to five, and in
        // round six it reaches 30 and resets to 0 as the reward is shown.
        for (int round = 0; round < 6; round++) {
            TimerTask task = scroll(200);
            // Each direct run of the task is one tick, so counts do not depend on real time.
            for (int i = 0; i < 5; i++) task.run();
            assertEquals(round == 5 ? 0 : 5 * (round + 1), activity.getTime());
        }
        // After the reward, type is back to 0 and a HandClapFlowers view must sit among the
        // children of main_rl.
        assertEquals(0, activity.getType());
        HandClapFlowers flowers = null;
        ViewGroup root = activity.findViewById(R.id.main_rl);
        for (int i = 0; i < root.getChildCount(); i++)
            if (root.getChildAt(i) instanceof HandClapFlowers) flowers = (HandClapFlowers) root.getChildAt(i);
        assertNotNull(flowers);
    }

    @Test
    public void timerStartsOnlyOnAForwardScrollOverSlideLenAndPausesEveryFiveTicks() {
        // A 100 px scroll yields no task while 101 px does, so the move must be strictly greater
        // than the slide length of 100.
        assertNull(scroll(100));
        TimerTask task = scroll(101);
        assertNotNull(task);
        // A further scroll while a task exists reuses that task instead of making a new one.
        assertSame(task, scroll(300));
        Timer timer = new Timer();
        // A fresh Timer is handed in so the check can see the activity cancel it at the fifth
        // tick.
        activity.setTimer(timer);
        // During the first four ticks type stays 1; the fifth brings time to 5, sets type to 0 and
        // cancels the timer, so the next scroll builds a new task.
        for (int i = 0; i < 4; i++) task.run();
        assertEquals(1, activity.getType());
        task.run();
        assertEquals(5, activity.getTime());
        assertEquals(0, activity.getType());
        assertCancelled(timer);
        assertNotSame(task, scroll(200));

        // Leaving the page while a timer runs stops it.
        activity.setTimer(timer = new Timer());
        // Destroying the activity must cancel the Timer it holds at that moment.
        controller.pause().stop().destroy();
        assertCancelled(timer);
    }

    /**
     * Timer.schedule throws IllegalStateException once the timer is cancelled, which is what this
     * checks; the 60 s delay keeps the empty task from running if it is not.
     */
    private static void assertCancelled(Timer timer) {
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override public void run() { }
        }, 60000));
    }

    /** A finger drag reading the page down by dy px; returns the activity's timer task, its timer cancelled. */
    private TimerTask scroll(int dy) {
        // Down and up share the down time t; the up comes 300 ms later.
        long t = SystemClock.uptimeMillis();
        web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The page moves between the down and the up, so the up sees the new scroll position.
        web.scrollTo(0, web.getScrollY() + dy);
        web.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 0, 0, 0));
        // Cancelling the real timer leaves the returned task to be run only by the test.
        if (activity.getTimer() != null) activity.getTimer().cancel();
        // Runs posted work before the task is read back.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getTask();
    }
}
