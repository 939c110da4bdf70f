/*
 * Runs the home content list against a JDK HttpServer bound to the port of the app's configured
 * base URL. The server answers /artlist with JSON built by batch. Each request body is decoded
 * from its data form field. Requests for cateid "3" are recorded, so tests can check page,
 * pagesize and the network and operator codes. Tests set answer and status before triggering a
 * load, then poll with waitFor. waitFor sleeps so background threads can work, and idles the main
 * looper for callbacks delivered there. Rows are recognised by layout ids: articles by the ids for
 * their image model, and ads by the express container holding one text view.
 */
package com.cyrodor.qykd.activity.fragment.content;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.cyrodor.qykd.R;
import com.cyrodor.qykd.activity.MainActivity;
import com.cyrodor.qykd.activity.fragment.Home;
import com.cyrodor.qykd.activity.webview.WebDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liaoinstan.springview.widget.SpringView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// A tall screen, so that a whole batch of rows is laid out at once.
@Config(qualifiers = "w360dp-h3000dp")
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentContentTest {

    /**
     * One batch holds one non-article item and eight articles, and the list shows 11 rows. Ads sit
     * at 1, 4 and 8, the articles at these positions, and the non-article item is not shown.
     */
    private static final int[] ARTICLE_ROWS = {0, 2, 3, 5, 6, 7, 9, 10};
    // Per image_model "1", "2", "3", "0": layout, title, source, images.
    private static final int[][] ROW_IDS = {
            {R.id.item_art_list_video_layout, R.id.item_art_list_video_title, R.id.item_art_list_video_type_name, R.id.item_art_list_video_image},
            {R.id.item_art_list_small_right_layout, R.id.item_art_list_small_right_title, R.id.item_art_list_small_right_type_name, R.id.item_art_list_small_right_image},
            {R.id.item_art_list_three_layout, R.id.item_art_list_three_title, R.id.item_art_list_three_type_name, R.id.item_art_list_three_image, R.id.item_art_list_three_image1, R.id.item_art_list_three_image2},
            {R.id.item_art_list_three_layout, R.id.item_art_list_three_title, R.id.item_art_list_three_type_name}};

    private HttpServer server;
    /**
     * Written on the server thread and read on the test thread, hence a copy-on-write list.
     */
    private final List<JsonObject> requests = new CopyOnWriteArrayList<>();
    /**
     * volatile, because the server thread reads whatever the test thread last set.
     */
    private volatile String answer;
    private volatile int status = 200;
    private MainActivity main;
    private RecyclerView list;
    private SpringView spring;

    @Before
    public void startServer() throws IOException {
        // The port comes from the same string resource ApiHttpClient uses, so the app's requests
        // arrive here unchanged.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/artlist", ex -> {
            // The \A delimiter makes the whole body a single token.
            String body = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            // The body is data= followed by URL-encoded JSON; everything after those five
            // characters is decoded and parsed.
            JsonObject req = JsonParser.parseString(URLDecoder.decode(body.substring(body.indexOf("data=") + 5), "UTF-8")).getAsJsonObject();
            // Only cateid "3" is recorded, so loads for other channels do not change the counts
            // the tests assert.
            if ("3".equals(req.get("cateid").getAsString())) requests.add(req);
            // answer and status are read per request, so a test can change them between loads.
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            // Without keep-alive the JDK server takes the next request at once.
            ex.getResponseHeaders().set("Connection", "close");
            // The length is the UTF-8 byte count, which differs from the character count for the
            // Chinese titles.
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        // stop(0) returns without waiting for open exchanges.
        server.stop(0);
    }

    /** Eight articles with image_model 1, 2, 3, 0, ... and one item that is not an article. */
    private static String batch(String name) {
        return batch(name, 8);
    }

    /**
     * The non-article item comes first. Article i gets image_model (i + 1) % 4, so the models run
     * 1, 2, 3, 0.
     */
    private static String batch(String name, int articles) {
        StringBuilder s = new StringBuilder("{\"ret\":\"ok\",\"artlist\":[{\"item_type\":\"ad\",\"art_title\":\"非文章\",\"image_model\":\"1\",\"art_title_pic\":\"[]\"}");
        for (int i = 0; i < articles; i++) {
            int model = (i + 1) % 4;
            // Model 3 gets three pictures, model 0 none, and the others one; the array is escaped
            // because art_title_pic is a string holding JSON.
            String pics = model == 0 ? "[]" : model == 3 ? "[\\\"http://127.0.0.1:1/1\\\",\\\"http://127.0.0.1:1/2\\\",\\\"http://127.0.0.1:1/3\\\"]" : "[\\\"http://127.0.0.1:1/1\\\"]";
            // Article i is titled name + i, its source is 源 + i, and its open_url ends in name +
            // i; for 甲 and i = 2 that is 甲2.
            s.append(String.format(",{\"item_type\":\"article\",\"art_title\":\"%s%d\",\"screen_name\":\"源%d\",\"image_model\":\"%d\","
                    + "\"art_title_pic\":\"%s\",\"open_url\":\"http://a/%s%d\"}", name, i, i, model, pics, name, i));
        }
        return s + "]}";
    }

    private void open() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.home_content_recycler_view);
        spring = main.findViewById(R.id.home_content_spring_view);
        // Position 8 is the first batch's last ad, so an ad there means the data arrived and all
        // three ads were rendered.
        waitFor(() -> isAd(8));
    }

    /**
     * Runs up to 200 rounds of 20 ms, about 4 s. The sleep lets the server and network threads
     * work, and idleFor runs what they posted to the main looper. The final assert fails the test
     * if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private View row(int position) {
        // Null when that position is not currently laid out.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * An ad row is the express container holding exactly one TextView that reads 广告.
     */
    private boolean isAd(int position) {
        View row = row(position);
        return row != null && row.getId() == R.id.express_container && ((ViewGroup) row).getChildCount() == 1
                && "广告".equals(((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private void pull(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // The first move goes 40px in the drag direction before jumping to toY. So 100 to 900
        // drags down, which refreshes, and 2000 to 1200 drags up, which loads more.
        float step = Math.signum(toY - fromY) * 40;
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, fromY + step, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pageShowsArticleRowsAndAds() throws Exception {
        answer = batch("甲");
        open();
        JsonObject req = requests.get(0);
        // The first load asks for page "0" with pagesize "12".
        assertEquals("0", req.get("page").getAsString());
        assertEquals("12", req.get("pagesize").getAsString());
        assertEquals(11, list.getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            // Article i uses the ROW_IDS entry for image model i % 4 + 1, with model 0 last; model
            // 0 lists no image ids.
            int[] ids = ROW_IDS[i % 4];
            int p = ARTICLE_ROWS[i];
            assertNotNull(row(p).findViewById(ids[0]));
            assertEquals("甲" + i, text(p, ids[1]));
            assertEquals("源" + i, text(p, ids[2]));
            // Each image view listed for the row's model must carry a tag once bound.
            for (int k = 3; k < ids.length; k++) assertNotNull(row(p).findViewById(ids[k]).getTag());
        }
        // The no-image row asks for no thumbnail.
        assertNull(row(5).findViewById(R.id.item_art_list_three_image).getTag());
        assertTrue(isAd(1) && isAd(4) && isAd(8));
        // The first-load progress bar is hidden once data is shown.
        assertEquals(View.GONE, main.findViewById(R.id.home_content_progress_bar).getVisibility());
    }

    @Test
    public void pullDownReloadsAndPullUpAppends() throws Exception {
        answer = batch("甲");
        open();
        // The answer is switched before the pull, so the refresh returns the 乙 batch.
        answer = batch("乙");
        pull(100, 900);
        // Checked right after the gesture, before any idling.
        assertEquals(View.VISIBLE, spring.getHeader().getVisibility());
        // The refresh replaces the list: still 11 rows, with the first new article at row 0.
        waitFor(() -> spring.getHeader().getVisibility() != View.VISIBLE && isAd(8));
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("乙0", text(0, R.id.item_art_list_video_title));

        answer = batch("丙");
        // A pull up from low on the tall screen appends the next batch.
        pull(2000, 1200);
        assertEquals(View.VISIBLE, spring.getFooter().getVisibility());
        waitFor(() -> spring.getFooter().getVisibility() != View.VISIBLE);
        // Appending keeps the old rows: the old batch ends at 10 and the new one starts at 11.
        assertEquals(22, list.getAdapter().getItemCount());
        assertEquals("乙7", text(10, R.id.item_art_list_three_title));
        assertEquals("丙0", text(11, R.id.item_art_list_video_title));
        // Scrolling lays out the appended rows. Their ads at 12, 15 and 19 are the first batch's
        // 1, 4 and 8 shifted by 11.
        list.scrollToPosition(21);
        waitFor(() -> isAd(12) && isAd(15) && isAd(19));
        // Three recorded requests: the first load, the refresh and the load more.
        assertEquals(3, requests.size());
    }

    @Test
    public void tappingAnArticleRowOpensItsPage() throws Exception {
        answer = batch("甲");
        open();
        // The list has used utilcode, which binds itself to the application as in a new process
        // (a static: after other tests it would still hold theirs).
        Utils.init(RuntimeEnvironment.getApplication());
        Intent next = null;
        for (int i = 0; i < 3; i++) {
            // The first three articles, models 1, 2 and 3, are each opened from their row layout
            // view. Each starts WebDetailActivity with that article's open_url as loadUrl.
            row(ARTICLE_ROWS[i]).findViewById(ROW_IDS[i][0]).performClick();
            next = shadowOf(main).getNextStartedActivity();
            assertEquals(WebDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("http://a/甲" + i, next.getStringExtra("loadUrl"));
        }
        // Starting the detail screen with the last intent loads that URL into its WebView.
        WebDetailActivity page = Robolectric.buildActivity(WebDetailActivity.class, next).setup().get();
        assertEquals("http://a/甲2", shadowOf((WebView) page.findViewById(R.id.web_detail)).getLastLoadedUrl());
    }

    @Test
    public void requestCarriesNetworkAndOperatorCodes() throws Exception {
        answer = batch("甲");
        open();
        Home home = (Home) main.getSupportFragmentManager().findFragmentByTag(Home.class.getName());
        HomeFragmentContent page = null;
        // Finds the content fragment for typeId "3" among Home's child fragments, the same channel
        // the server records.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if ("3".equals(f.getArguments().getString("typeId"))) page = (HomeFragmentContent) f;
        }
        // utilcode reads these through the application it keeps (the first test's, when several run).
        ConnectivityManager cm = Utils.getApp().getSystemService(ConnectivityManager.class);
        TelephonyManager tm = Utils.getApp().getSystemService(TelephonyManager.class);
        NetworkInfo.DetailedState on = NetworkInfo.DetailedState.CONNECTED;
        // Active network per round: Wi‑Fi, mobile EDGE, UMTS and LTE, then none.
        NetworkInfo[] networks = {
                ShadowNetworkInfo.newInstance(on, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED),
                ShadowNetworkInfo.newInstance(on, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, true, NetworkInfo.State.CONNECTED),
                ShadowNetworkInfo.newInstance(on, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, true, NetworkInfo.State.CONNECTED),
                ShadowNetworkInfo.newInstance(on, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED),
                null};
        String[] operators = {"中国移动", "中国联通", "中国电信", "Android", ""};
        // Expected codes per round. The connection codes are Wi‑Fi 100, EDGE 2, UMTS 3, LTE 4 and
        // none 999. The three named operators give 1, 3 and 2, and other names give 0.
        int[][] codes = {{100, 1}, {2, 3}, {3, 2}, {4, 0}, {999, 0}};
        for (int i = 0; i < codes.length; i++) {
            shadowOf(cm).setActiveNetworkInfo(networks[i]);
            shadowOf(tm).setNetworkOperatorName(operators[i]);
            page.requestArtList();
            // The first load is request 1, so round i brings the count to i + 2 and is read at
            // index i + 1.
            int sent = i + 2;
            waitFor(() -> requests.size() == sent);
            assertEquals(codes[i][0], requests.get(sent - 1).get("connectionType").getAsInt());
            assertEquals(codes[i][1], requests.get(sent - 1).get("operatorType").getAsInt());
        }
    }

    @Test
    public void failedRequestStopsThePullAndKeepsTheList() throws Exception {
        answer = batch("甲");
        open();
        // Only the load more fails; the footer must still close, and the 11 rows stay.
        status = 500;
        pull(2000, 1200);
        assertEquals(View.VISIBLE, spring.getFooter().getVisibility());
        waitFor(() -> spring.getFooter().getVisibility() != View.VISIBLE);
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void failedFirstLoadHidesTheProgressAndAShortBatchKeepsTheAdsThatFit() throws Exception {
        // The very first load fails: the progress bar still ends up GONE, and the list stays
        // empty.
        status = 500;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View progress = main.findViewById(R.id.home_content_progress_bar);
        waitFor(() -> progress.getVisibility() == View.GONE);
        list = main.findViewById(R.id.home_content_recycler_view);
        spring = main.findViewById(R.id.home_content_spring_view);
        assertEquals(0, list.getAdapter().getItemCount());

        status = 200;
        // Three articles leave room for the ads at 1 and 4 but not at 8, giving 3 + 2 = 5 rows
        // with article 2 at position 3.
        answer = batch("甲", 3);
        pull(100, 900);
        waitFor(() -> isAd(1) && isAd(4));
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("甲2", text(3, R.id.item_art_list_three_title));
    }
}
