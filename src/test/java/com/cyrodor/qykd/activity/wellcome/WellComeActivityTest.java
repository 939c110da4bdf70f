/*
 * Follows the splash screen through startup. On setup it requests READ_PHONE_STATE and
 * WRITE_EXTERNAL_STORAGE with request code 1, and splash_container stays empty until a result with
 * that code arrives; a result with code 2 is ignored even after permissions are granted. After the
 * matching result, one view is added within two seconds, and within two more seconds MainActivity
 * starts and the splash finishes.
 */
package com.cyrodor.qykd.activity.wellcome;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.cyrodor.qykd.R;
import com.cyrodor.qykd.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WellComeActivityTest {

    @Test
    public void asksForPermissionsThenShowsSplashThenOpensMain() {
        WellComeActivity activity = Robolectric.buildActivity(WellComeActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
        // Drops anything started during setup, so later getNextStartedActivity calls see only what
        // follows the permission result.
        shadowOf(activity).clearNextStartedActivities();
        FrameLayout container = activity.findViewById(R.id.splash_container);
        idle(Duration.ZERO);
        assertEquals(0, container.getChildCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Code 2 does not match the request, so the container must stay empty although both
        // permissions are now granted.
        activity.onRequestPermissionsResult(2, new String[0], new int[0]);
        idle(Duration.ZERO);
        assertEquals(0, container.getChildCount());

        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        // Within two seconds of the matching result one view is in the container, but Main has not
        // been started yet.
        idle(Duration.ofSeconds(2));
        assertEquals(1, container.getChildCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Two more seconds, four in all, are enough to start Main and finish the splash.
        idle(Duration.ofSeconds(2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Advances the main looper's clock by the given duration and runs each task due within it.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
