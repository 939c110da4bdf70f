/*
 * Advert row holder for a RecyclerView that finds its one FrameLayout container once at
 * construction, so binding code can reuse it.
 */
package com.zenreren.llkx.adapter.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout

import com.cyrodor.qykd.R

class ItemArtListAdvertHolder(view:View) : RecyclerView.ViewHolder(view) {

    /**
     * 广告容器
     */
    val mExpressContainer = view.findViewById<View>(R.id.express_container) as FrameLayout

}
