/*
 * Base screen whose onCreate sets up a swipe-back helper before super.onCreate, then sets the
 * layout from onInflaterLayout and calls onInitView and onInitData in that order.
 * mActivityIsResume is true only from onResume until the next onPause, onStop or onDestroy. A
 * finished swipe and the back key both go through mSwipeBackHelper. The ImmersionBar built by
 * initStatusBar is released in onDestroy.
 */
package com.cyrodor.qykd.base

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper

import com.gyf.barlibrary.ImmersionBar
import com.cyrodor.qykd.R
import com.cyrodor.qykd.utils.UtilsSystem

abstract class BaseActivity : AppCompatActivity(), BGASwipeBackHelper.Delegate {

    private  val TAG = "BaseActivity"

    /**
     * Set true in onResume and false in every other lifecycle callback here, so subclasses can
     * tell whether the screen is in the foreground.
     */
    protected var mActivityIsResume: Boolean = false
    private var mImmersionBar: ImmersionBar? = null
    protected var mSwipeBackHelper: BGASwipeBackHelper? = null

    protected abstract fun onInflaterLayout(): Int

    protected abstract fun onInitView()

    protected abstract fun onInitData()

    /**
     * Makes the view full width and as tall as the status bar height from UtilsSystem; a null view
     * leaves everything unchanged.
     */
    protected fun setStatusBar(targetView: View?) {
        val lp = targetView?.layoutParams
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = UtilsSystem.getStatusBarHeight(this)
        targetView?.layoutParams = lp
    }

    protected fun initStatusBar(colorId: Int) {
        // Skipped once the activity is finishing, so no bar is built and mImmersionBar keeps its
        // old value.
        if (!isFinishing) {
            mImmersionBar = ImmersionBar.with(this)
            mImmersionBar?.statusBarColor(colorId)
            mImmersionBar?.statusBarDarkFont(true) //状态栏使用深色字体
            mImmersionBar?.navigationBarEnable(false)
            mImmersionBar?.init() //必须调用方可沉浸式
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The helper is configured before super.onCreate and setContentView, so it is ready when
        // the layout is set.
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        mActivityIsResume = false
        // The layout is set before onInitView so subclasses can find their views, and onInitData
        // runs only after onInitView.
        setContentView(onInflaterLayout())
        onInitView()
        onInitData()
    }

    override fun onStart() {
        super.onStart()
        mActivityIsResume = false
    }

    override fun onRestart() {
        super.onRestart()
        mActivityIsResume = false
    }

    override fun onResume() {
        super.onResume()
        mActivityIsResume = true
    }

    override fun onPause() {
        super.onPause()
        mActivityIsResume = false
    }

    override fun onStop() {
        super.onStop()
        mActivityIsResume = false
    }

    override fun onDestroy() {
        super.onDestroy()
        mActivityIsResume = false
        // Null if initStatusBar never ran, and then nothing is released.
        mImmersionBar?.destroy()
    }

    /**
     * Scales the view on both axes together from half size up to 1.1 and back to 1.0 over 300 ms;
     * a null view does nothing and any exception is only printed.
     */
    private fun showJifeiDialogWithAnim(scaleView: View?) {
        try {
            if (scaleView != null) {
                val set = AnimatorSet()
                set.duration = 300
                set.interpolator = AccelerateInterpolator()
                val scaleX = ObjectAnimator.ofFloat(
                    scaleView, "scaleX", 0.5f, 1.1f, 1.0f)
                val scaleY = ObjectAnimator.ofFloat(
                    scaleView, "scaleY", 0.5f, 1.1f, 1.0f)
                set.play(scaleX).with(scaleY)
                set.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 左滑关闭配置
     * 左滑关闭内部核心移动方法在
     * @see cn.bingoogolapple.swipebacklayout.BGASwipeBackLayout
     * 比如监听滑动接口
     * @see onSwipeBackLayoutSlide
     * 比如是否支持左滑关闭
     * @see isSupportSwipeBack
     */
    private fun initSwipeBackFinish() {
        mSwipeBackHelper = BGASwipeBackHelper(this, this)
        mSwipeBackHelper?.setSwipeBackEnable(true)
        mSwipeBackHelper?.setIsOnlyTrackingLeftEdge(false)
        mSwipeBackHelper?.setIsWeChatStyle(true)
        mSwipeBackHelper?.setShadowResId(R.drawable.bga_sbl_shadow)
        mSwipeBackHelper?.setIsNeedShowShadow(false)
        mSwipeBackHelper?.setIsShadowAlphaGradient(true)
        mSwipeBackHelper?.setSwipeBackThreshold(0.3f)
        mSwipeBackHelper?.setIsNavigationBarOverlap(false)
    }

    override fun onSwipeBackLayoutSlide(slideOffset: Float) {
    }

    override fun onSwipeBackLayoutCancel() {
    }

    override fun onSwipeBackLayoutExecuted() {
        mSwipeBackHelper?.swipeBackward()
    }

    override fun onBackPressed() {
        // 正在滑动返回的时候取消返回按钮事件
        if (mSwipeBackHelper != null && mSwipeBackHelper!!.isSliding) {
            return
        }
        // When no slide is in progress, the back key goes to the helper's backward instead of
        // super.onBackPressed.
        mSwipeBackHelper?.backward()
    }

    /**
     * Returns true for every subclass that does not override it.
     */
    override fun isSupportSwipeBack() = true
}
