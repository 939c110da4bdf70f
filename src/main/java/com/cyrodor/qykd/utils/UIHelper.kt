/*
 * Starts WebDetailActivity from the caller's Activity, handing it the page link as an intent
 * extra.
 */
package com.cyrodor.qykd.utils

import android.app.Activity
import android.content.Intent

import com.cyrodor.qykd.activity.webview.WebDetailActivity

object UIHelper{
    /**
     * 跳转到webDetailActivity
     * @param loadUrl 详情链接
     */
    fun toWebDetailActivity(activity: Activity, loadUrl:String){
        val intent = Intent(activity,WebDetailActivity::class.java)
        // The extra is keyed by the literal string "loadUrl", so the receiving screen must use the
        // same key.
        intent.putExtra("loadUrl",loadUrl)
        activity.startActivity(intent)
    }
}
