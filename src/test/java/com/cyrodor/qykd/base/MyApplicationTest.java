/*
 * Checks that MyApplication.Companion.getProxy builds an HttpProxyCacheServer once and returns
 * that same instance on later calls, whether it is given the base context or the application.
 */
package com.cyrodor.qykd.base;

import android.app.Application;

import com.danikula.videocache.HttpProxyCacheServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void getProxyBuildsOneServerAndReusesIt() {
        Application app = RuntimeEnvironment.getApplication();
        HttpProxyCacheServer proxy = MyApplication.Companion.getProxy(app.getBaseContext());
        assertNotNull(proxy);
        assertSame(proxy, MyApplication.Companion.getProxy(app));
    }
}
