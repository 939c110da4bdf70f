/*
 * Holds the views of a video article row, found once at construction: the layout, title, a single
 * image, type name, read count and read price.
 */
package com.zenreren.llkx.adapter.holder

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cyrodor.qykd.R

class ItemArtListVideoHolder (view:View): RecyclerView.ViewHolder(view){

    val mVideoLayout=view.findViewById<View>(R.id.item_art_list_video_layout) as ConstraintLayout
    val mVideoTitle =view.findViewById<View>(R.id.item_art_list_video_title) as TextView
    /**
     * This row has one ImageView, where the three-image holder has three.
     */
    val mVideoImage =view.findViewById<View>(R.id.item_art_list_video_image) as ImageView

    val mVideoTypeName =view.findViewById<View>(R.id.item_art_list_video_type_name) as TextView

    /**
     * Read count and read price are separate TextViews, so each can be set or hidden on its own.
     */
    val mVideoReadCount =view.findViewById<View>(R.id.item_art_list_video_read_count) as TextView
    val mVideoReadPrice =view.findViewById<View>(R.id.item_art_list_video_read_price) as TextView
}
