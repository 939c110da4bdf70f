package com.cyrodor.qykd.base

import android.app.Activity
import android.webkit.WebViewClient

/**
 * 公共WebViewClient：系统默认处理，http(s)链接由WebView自己加载
 */
open class BaseWebViewClient(protected val mUrl: String, protected val mActivity: Activity, protected val mFlag: Boolean) : WebViewClient()
