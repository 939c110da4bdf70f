package com.cyrodor.qykd.config

import android.content.Context

import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * Starts the ad SDK once for the whole app and hands out its ad manager.
 */
object TTAdManagerHolder {

    private const val APP_ID = "5000000"

    private var sInit = false

    fun init(context: Context) {
        if (!sInit) {
            TTAdSdk.init(context, TTAdConfig.Builder()
                    .appId(APP_ID)
                    .build())
            sInit = true
        }
    }

    fun get(): TTAdManager {
        return TTAdSdk.getAdManager()
    }
}
