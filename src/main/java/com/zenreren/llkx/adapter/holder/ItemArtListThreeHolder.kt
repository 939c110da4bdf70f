/*
 * Holds the views of a three-image article row, all looked up once when the holder is built: a
 * title, three ImageViews, a type name, and read count and read price text fields.
 */
package com.zenreren.llkx.adapter.holder

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cyrodor.qykd.R

/**
 *  大三图ViewHolder
 */
class ItemArtListThreeHolder (view:View): RecyclerView.ViewHolder(view){

    val mThreeLayout=view.findViewById<View>(R.id.item_art_list_three_layout) as ConstraintLayout
    val mThreeTitle =view.findViewById<View>(R.id.item_art_list_three_title) as TextView
    /**
     * The three images are separate fields rather than a list, so binding code fills each one by
     * name instead of by index.
     */
    val mThreeImage =view.findViewById<View>(R.id.item_art_list_three_image) as ImageView
    val mThreeImage1 =view.findViewById<View>(R.id.item_art_list_three_image1) as ImageView
    val mThreeImage2 =view.findViewById<View>(R.id.item_art_list_three_image2) as ImageView

    val mThreeTypeName =view.findViewById<View>(R.id.item_art_list_three_type_name) as TextView

    val mThreeReadCount =view.findViewById<View>(R.id.item_art_list_three_read_count) as TextView
    val mThreeReadPrice =view.findViewById<View>(R.id.item_art_list_three_read_price) as TextView
}
