/*
 * Reads the server port from the app's api_base_url string and starts the article server on it.
 * Activity classes are resolved by name from the launch intent and from the splash's next intent.
 * After the splash it polls the looper until the home list has items, lays the list out at a fixed
 * size and prints the visible texts of the channel strip and of each row. The server is stopped in
 * finally, even if a step throws.
 */
package com.cyrodor.qykd;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import articleserver.ArticleServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host, Robolectric: the stand-in article server, then the launcher activity
 * of the manifest as Android starts it, through the splash to Home; prints what Home then shows.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Using the port of api_base_url makes the app's requests reach this server.
        HttpServer server = ArticleServer.start(Uri.parse(app.getString(R.string.api_base_url)).getPort());
        try {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launcher class comes from the manifest's launch intent rather than being named
            // here.
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // The user taps Allow on the permission dialog.
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            splash.onRequestPermissionsResult(1, new String[0], new int[0]);
            // Five seconds cover the splash's timed steps between the permission result and the
            // start of the next activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity main = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            RecyclerView list = null;
            // Polls up to 100 times, 50 ms apart, until the list exists and its adapter has items:
            // each sleep gives the server and any background work time to run, and each idle runs
            // what they posted to the main looper.
            for (int i = 0; i < 100 && (list == null || list.getAdapter().getItemCount() == 0); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                list = main.findViewById(R.id.home_content_recycler_view);
            }
            // Measuring and laying out at exactly 1080 by 4000 px makes the RecyclerView create
            // the child rows printed below.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            System.out.println("频道: " + texts(main.findViewById(R.id.home_mi_art_type), new StringBuilder()));
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("  " + texts(list.getChildAt(i), new StringBuilder()));
            }
        } finally {
            server.stop(0);
        }
    }

    /**
     * Walks the views depth first and appends each visible TextView's text with a trailing space.
     * A TextView that is not visible is skipped, but a ViewGroup is entered whatever its
     * visibility.
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
