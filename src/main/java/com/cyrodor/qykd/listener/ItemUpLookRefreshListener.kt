/*
 * Single-method callback that gets the clicked view, which may be null, plus the adapter position.
 */
package com.cyrodor.qykd.listener

import android.view.View

/**
 * 列表刷新提示条目的点击监听
 */
interface ItemUpLookRefreshListener {

    fun onLookRefreshEvent(view: View?, position: Int)
}
