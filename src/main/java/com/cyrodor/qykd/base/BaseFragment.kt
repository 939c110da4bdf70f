/*
 * Base fragment that defers loading until it is shown. Each time setUserVisibleHint reports it
 * visible while isFirstLoadData is false, onLazyLoadData is posted to run 50 ms later. Nothing
 * here sets isFirstLoadData to true, so the load repeats on each showing unless a subclass sets
 * it. The status bar helpers size a spacer view either to the status bar height or to zero.
 */
package com.cyrodor.qykd.base

import android.os.Handler
import android.support.v4.app.Fragment
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.cyrodor.qykd.utils.UtilsSystem

abstract class BaseFragment: Fragment() {

    /**
     * 是否首次加载数据
     */
    protected var isFirstLoadData = false


    /**
     * Fragment当前状态是否可见
     */
    private var isFragmentVisibleToUser = false

    open fun onLazyLoadData() {}

    // support Fragment 28.0.0 has no requireView: the view from onCreateView, or an error when there is none
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hiding the fragment, or showing it again once isFirstLoadData is true, takes the else
        // branch and posts no load.
        if (isVisibleToUser && !isFirstLoadData) {
            isFragmentVisibleToUser = true
            Log.i("BaseFragment",  "可以懒加载" )
            // Handler() binds to the calling thread's Looper, so onLazyLoadData runs on that
            // thread.
            Handler().postDelayed({
                onLazyLoadData()
            }, 50)
        } else {
            isFragmentVisibleToUser = false
            Log.i("BaseFragment",  "不可以懒加载" )
        }
    }

    protected fun setStatusBar(targetView: View?) {
        val lp = targetView?.layoutParams
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = UtilsSystem.getStatusBarHeight(context)
        targetView?.layoutParams = lp
    }

    /**
     * A height of zero collapses the spacer view so it takes no room in the layout.
     */
    protected fun setStatusBarHide(targetView: View?) {
        val lp = targetView?.layoutParams
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = 0
        targetView?.layoutParams = lp
    }


    // 调试输出，当前不打印任何内容
    protected fun Fragment.mPrint(tag: String, msg: String) {
    }
}
