package com.cyrodor.qykd.base

import android.app.Activity
import android.content.Context
import android.webkit.WebChromeClient

/**
 * 公共WebChromeClient：系统默认处理
 */
open class BaseWebChromeClient(protected val mContext: Context, protected val mActivity: Activity) : WebChromeClient()
