/*
 * Shows a web page, whose address comes from the launching intent, in a configured BaseWebView
 * with a floating circular progress widget that counts seconds of reading. A scroll larger than
 * SLIDE_LEN starts a one-second Timer that advances time on the widget for up to five ticks. When
 * time reaches cycle, requestJiFei shows a coin animation and resets the count. Load errors swap
 * the page for a retry layout, and onDestroy stops the timer and tears down the WebView.
 */
package com.cyrodor.qykd.activity.webview

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.cyrodor.qykd.R
import com.cyrodor.qykd.base.BaseActivity
import com.cyrodor.qykd.base.BaseWebChromeClient
import com.cyrodor.qykd.base.BaseWebView
import com.cyrodor.qykd.base.BaseWebViewClient
import com.cyrodor.qykd.utils.UtilsSystem
import com.cyrodor.qykd.widget.circleprogressview.FloatCircleProgressContr
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus

/**
 * 文章详情页面
 * 使用公共WebView,添加了滑动监听，滑动浏览时累计进度
 */

class WebDetailActivity : BaseActivity(), View.OnClickListener {
    private val TAG = WebDetailActivity::class.java.simpleName

    /**
     * Minimum value of up minus down, as passed to onScrollPosition, that counts as a scroll able
     * to start the timer.
     */
    val SLIDE_LEN = 100

    /**
     * Number of one-second ticks needed to fill the widget; onInitView sets it to 30 and passes it
     * as the widget's maximum.
     */
    var cycle = 0
    /**
     * Ticks counted so far; it is incremented on the timer thread and reset to 0 on the UI thread
     * in requestJiFei.
     */
    var time = 0
    var type = 0//用户滑动默认值是0，不累计时间
    var timer: Timer? = null
    var task: TimerTask? = null

    /**
     * Created once in initCircleProgress; the timer callbacks and requestJiFei dereference it with
     * !!, so they rely on onInitView having run first.
     */
    var floatCircleProgressContr: FloatCircleProgressContr? = null

    private val mHandler = Handler()

    private var mLoadUrl = ""

    private var mArtId = ""

    private var mArtTypeId = ""

    private var mReqId = ""
    private var mReadDesc: String = ""

    private var mArtClassify: String = "0"

    private var shareQQFlag: String = "0"
    private var isNewUserGuide: Boolean = false

    private lateinit var mWebView: BaseWebView
    private lateinit var mWebDetailNetDisLayout: LinearLayout
    private var mWebDetailNetDisText: TextView? = null

    private var mWebCommentShareText: TextView? = null
    // 分享的按钮
    private var mWebCommentShareLayout: FrameLayout? = null

    private var mWebCommentNumText: TextView? = null
    private var mWebCommentCollectImage: ImageView? = null
    private var mWebCommentLookLayout: ConstraintLayout? = null
    private var mWebWriteCommentLayout: TextView? = null
    private var mWebCommentCollectLayout: ConstraintLayout? = null
    private var mWebCommentLayout: LinearLayout? = null
    private var isCollectFlag: Boolean = false
    private var isSelectGuideTarget: String = ""

    override fun onInflaterLayout(): Int {
        return R.layout.activity_web_detail
    }

    override fun onInitView() {
        initStatusBar(android.R.color.transparent)
        if (intent != null) {
            // A missing extra leaves the URL empty, and initWebView then loads nothing.
            mLoadUrl = intent.getStringExtra("loadUrl") ?: ""
        }

        try {
            // Checked first so that the same activity is not registered twice; any exception from
            // registering is ignored.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
        }

        findViewById<ImageView>(R.id.tool_bar_normal_back).setOnClickListener(this)

        mWebView = findViewById(R.id.web_detail)
        mWebDetailNetDisLayout = findViewById(R.id.web_detail_net_dis_layout)
        mWebDetailNetDisText = findViewById(R.id.web_detail_net_dis_text)
        mWebDetailNetDisLayout.setOnClickListener(this)
        mWebView.visibility = View.VISIBLE
        mWebDetailNetDisLayout.visibility = View.GONE

        cycle = 30  //滑动时间
        time = 0

        initWebView()
        // Runs after initWebView, and the first tick comes at least one second after a scroll, so
        // the widget exists before any setProgress call.
        initCircleProgress(cycle, time)
    }

    private fun initWebView() {
        val webSettings = mWebView.settings
        webSettings.javaScriptEnabled = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.useWideViewPort = true         //将图片调整到适合webView的大小
        webSettings.loadWithOverviewMode = true  // 缩放至屏幕的大小
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT  //设置是否缓存
        webSettings.domStorageEnabled = true //设置DOM存储的启用
        webSettings.javaScriptCanOpenWindowsAutomatically = true //允许在js中开启新窗口
        webSettings.setAppCacheEnabled(true)
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks HTTP resources on HTTPS pages; this setting exists only from Lollipop on.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        mWebView.overScrollMode = View.OVER_SCROLL_NEVER

        mWebView.webChromeClient = object : BaseWebChromeClient(this, this) {
            // 监听H5的title变化
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                findViewById<TextView>(R.id.tool_bar_normal_text)?.text = title
            }
        }
        mWebView.webViewClient = object : BaseWebViewClient(mLoadUrl, this, false) {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
            ) {
                super.onReceivedSslError(view, handler, error)
                // Cancelling makes the WebView abandon the load on any certificate error instead
                // of proceeding.
                handler?.cancel()
            }

            override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Swaps the page for the retry layout; clicking that layout in onClick restores
                // the WebView and reloads it.
                mWebDetailNetDisLayout.visibility = View.VISIBLE
                mWebView.visibility = View.GONE
                findViewById<TextView>(R.id.tool_bar_normal_text)?.text = "精彩文章"
            }

            override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
            ): Boolean {
                // Any address beginning with "http" is passed to the base client; every other
                // scheme, and a null URL, returns true, so the WebView does not load it itself.
                return url?.run {
                    when {
                        url.startsWith("http") || url.startsWith("https") -> {
                            super.shouldOverrideUrlLoading(view, url)
                        }
                        else -> {
                            return true
                        }
                    }
                } ?: true
            }
        }
        if (mLoadUrl != "") {
            mWebView.loadUrl(mLoadUrl)
        }

        /*
           上下滑动的处理
         */
        mWebView.setmOnScrollChangeCallback(object : BaseWebView.OnScrollChangedCallback {
            override fun onScroll(dx: Int, dy: Int, dx_change: Int, dy_change: Int) {

            }

            override fun onScrollPosition(down: Int, up: Int) {

                when {
                    // A timer starts only when the scroll gap exceeds SLIDE_LEN and no timer is
                    // running.
                    up - down > SLIDE_LEN && type == 0 -> {
                        //双重判断定义type用户防止一次滑动识别多次
                        type++
                        timer = Timer()
                        // Each tick comes one second apart, after a one-second delay, and adds one
                        // to time. At multiples of 5 the timer stops and type returns to 0, so one
                        // scroll buys at most five seconds. From 0 the ticks run to 5 and stop,
                        // and the next scroll runs 6 to 10. Reaching cycle (30) is checked first,
                        // so that tick ends the timer and calls requestJiFei instead of reopening
                        // the gate.
                        task = object : TimerTask() {
                            override fun run() {
                                time++
                                runOnUiThread {
                                    // Widget updates are posted to the UI thread because a
                                    // TimerTask runs on the Timer's own background thread.
                                    floatCircleProgressContr!!.setProgress(time)
                                }
                                if (time == cycle) {
                                    timer?.cancel()
                                    runOnUiThread {
                                        floatCircleProgressContr!!.setProgress(time)
                                    }
                                    requestJiFei(0)
                                } else if (time % 5 == 0) {
                                    timer?.cancel()
                                    type = 0
                                }
                            }
                        }
                        // A fresh Timer is made for each qualifying scroll, and type blocks new
                        // ones until this one cancels itself, so the field holds the running timer
                        // for onDestroy to cancel.
                        timer!!.schedule(task, 1000, 1000)
                    }
                    else -> {
                    }
                }

            }

        })
    }

    // 初始化进度条
    private fun initCircleProgress(circleProgressTime: Int, circleProgressPlace: Int) {
        // The first call builds the widget inside main_rl with sizes converted from dp; later
        // calls only reset its maximum and current progress.
        if (null == floatCircleProgressContr) {
            floatCircleProgressContr = FloatCircleProgressContr.Builder(WeakReference<Activity>(this), findViewById<RelativeLayout>(R.id.main_rl))
                    .isLeft(true)
                    .setBottomMargin(UtilsSystem.dip2px(80f))
                    .setLeftMargin(UtilsSystem.dip2px(10F))
                    .setRightMargin(UtilsSystem.dip2px(10F))
                    .setHeight(UtilsSystem.dip2px(65f))
                    .setWidth(UtilsSystem.dip2px(65f))
                    .setDuration(500)
                    .setMaxProgress(circleProgressTime)
                    .setInitProgress(circleProgressPlace)
                    .setOnClickListener {
                    }
                    .build()
        } else {
            floatCircleProgressContr!!.setMaxProgress(circleProgressTime)
            floatCircleProgressContr!!.setProgress(circleProgressPlace)
        }

    }

    override fun onResume() {
        super.onResume()
        // Forwards the lifecycle to the WebView so that it resumes with the activity; onPause does
        // the same for pausing.
        mWebView.onResume()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tool_bar_normal_back -> {
                finish()
            }
            // Retry: hides the error layout, shows the WebView again and reloads the current page.
            R.id.web_detail_net_dis_layout -> {
                mWebDetailNetDisLayout.visibility = View.GONE
                mWebView.visibility = View.VISIBLE
                mWebView.reload()
            }
        }
    }

    override fun onInitData() {
    }

    override fun onPause() {
        super.onPause()
        mWebView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Clears pending handler messages and the timer, then detaches the WebView from its
            // parent and destroys it, and finally unregisters from EventBus. Any exception along
            // the way is swallowed.
            mHandler.removeCallbacksAndMessages(null)
            timer?.cancel()
            (mWebView.parent as? ViewGroup)?.removeAllViews()
            mWebView.removeAllViews()
            mWebView.destroy()

            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Called from the timer thread when time reaches cycle. All of its work is posted to the UI
     * thread, where it shows a "+10" coin animation and sets the widget back to 0.
     */
    fun requestJiFei(accountType: Int) {
        runOnUiThread(object : Runnable {
            override fun run() {
                floatCircleProgressContr!!.showCoinFlowers("+10", false, null)
                // Runs on the UI thread after the timer task has cancelled its timer. Until then type
                // stays 1, so scrolls in between start nothing.
                time = 0
                type = 0
                floatCircleProgressContr!!.setProgress(time)
            }
        })
    }
}
