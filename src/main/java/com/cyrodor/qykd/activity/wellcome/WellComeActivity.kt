/*
 * Shows a splash ad on launch and then moves on to MainActivity. onInitData loads the ad only when
 * PermissionUtils reports the permissions as granted; otherwise onRequestPermissionsResult checks
 * again for request code 1 and loads it then. loadSplashAd builds an AdSlot, asks the ad SDK for a
 * splash ad and puts the returned view into the splash_container layout. Every way out of the ad
 * (load error, timeout, missing view, skip, countdown end) goes through goMain, which opens
 * MainActivity and closes this screen.
 */
package com.cyrodor.qykd.activity.wellcome

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.cyrodor.qykd.R
import com.cyrodor.qykd.activity.MainActivity
import com.cyrodor.qykd.base.BaseActivity
import com.cyrodor.qykd.config.TTAdManagerHolder
import com.cyrodor.qykd.utils.PermissionUtils

class WellComeActivity : BaseActivity() {

    /**
     * Null until loadSplashAd creates it; a new instance is made on each call.
     */
    private var mTTAdNative: TTAdNative? = null

    /**
     * Ad slot id passed to AdSlot.Builder.setCodeId.
     */
    private val mCodeId = "887394283"

    /**
     * Load timeout passed as the last argument of loadSplashAd; when it passes first, the
     * listener's onTimeout runs.
     */
    private val AD_TIME_OUT = 3000

    override fun onInitView() {

    }

    override fun onInflaterLayout(): Int {
        return R.layout.activity_well_come
    }

    override fun onInitData() {
        // If the check fails, nothing is loaded here and the screen waits for
        // onRequestPermissionsResult.
        if (PermissionUtils.checkPermissions(this@WellComeActivity)) {
            loadSplashAd()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 1 is handled, and grant state is read again through PermissionUtils
        // rather than from grantResults.
        if (requestCode == 1) {

            if(PermissionUtils.checkPermissions(this@WellComeActivity)){

                loadSplashAd()
            }
        }
    }

    /**
     * 加载开屏广告
     */
    private fun loadSplashAd() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this@WellComeActivity)

        // The slot asks for deep-link support and a 1080 by 1920 image size.
        var adSlot = AdSlot.Builder()
                .setCodeId(mCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build()
        mTTAdNative?.let {
            it.loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {

                // A failed load skips the ad and goes straight to the main screen.
                override fun onError(code: Int, message: String) {
                    Log.e("TT", message)
                    goMain()
                }

                override fun onTimeout() {
                    Log.e("TT", "onTimeout")
                    goMain()
                }

                override fun onSplashAdLoad(ad: TTSplashAd) {
                    //解析广告数据，拿到开屏广告View
                    val splashView = ad.splashView
                    // The ad view is attached only if it exists, the container is in the layout
                    // and the activity is not finishing; in any other case the user leaves for
                    // MainActivity.
                    if (splashView != null && (null != findViewById<View>(R.id.splash_container)) && !isFinishing) {
                        (findViewById<View>(R.id.splash_container) as FrameLayout).removeAllViews()
                        //把开屏广告View添加到容器内
                        (findViewById<View>(R.id.splash_container) as FrameLayout).addView(splashView)
                    } else {
                        goMain()
                    }

                    // Skipping the ad or letting its countdown end both lead to goMain; clicks and
                    // shows need no handling here.
                    ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                        override fun onAdClicked(view: View, type: Int) {

                        }

                        override fun onAdSkip() {
                            goMain()
                        }

                        override fun onAdTimeOver() {
                            goMain()
                        }

                        override fun onAdShow(view: View, type: Int) {

                        }
                    })

                    // 4：下载类广告
                    if (ad.interactionType == 4) {
                        // Only ads with interaction type 4 get a download listener; its callbacks
                        // do nothing except onDownloadActive, which sets hasShow on its first
                        // call.
                        ad.setDownloadListener(object : TTAppDownloadListener {
                            var hasShow = false
                            override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                                if (!hasShow) {
                                    hasShow = true
                                }
                            }

                            override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {

                            }

                            override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {

                            }

                            override fun onIdle() {

                            }

                            override fun onInstalled(fileName: String, appName: String) {

                            }

                            override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {

                            }

                        })
                    }
                }

            }, AD_TIME_OUT)
        }
    }

    /**
     * 跳转到主页面
     */
    fun goMain() {
        // finish() removes the splash screen from the back stack, so pressing back in MainActivity
        // does not return to it.
        startActivity(Intent(this@WellComeActivity, MainActivity::class.java))
        finish()
    }


}
