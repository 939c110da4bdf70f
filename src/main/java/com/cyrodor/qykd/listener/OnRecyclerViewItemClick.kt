/*
 * Two callbacks, for short and long clicks, each getting a nullable view and the row position.
 */
package com.cyrodor.qykd.listener

import android.view.View

/**
 * 列表条目点击监听
 */
interface OnRecyclerViewItemClick {

    fun onRecyclerViewClick(v: View?, position: Int)

    fun onRecyclerViewLongClick(v: View?, position: Int)
}
