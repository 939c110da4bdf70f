package com.cyrodor.qykd.adapter.holder

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * 占位广告：广告渲染完成前的空条目
 */
class AdvertZhanWeiViewHolder(view: View) : RecyclerView.ViewHolder(view)
