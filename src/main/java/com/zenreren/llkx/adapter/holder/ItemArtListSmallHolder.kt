/*
 * Caches the views of a small-image article row, so adapter binding does not repeat findViewById
 * lookups. Each lookup runs once, when the holder is created.
 */
package com.zenreren.llkx.adapter.holder

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cyrodor.qykd.R

/**
 * 小图ViewHolder
 */
class ItemArtListSmallHolder (view:View): RecyclerView.ViewHolder(view){

    /**
     * If the id is missing or the view has another type, the cast throws as soon as the holder is
     * built.
     */
    val mSmallLayout=view.findViewById<View>(R.id.item_art_list_small_right_layout) as ConstraintLayout
    val mSmallTitle =view.findViewById<View>(R.id.item_art_list_small_right_title) as TextView
    val mSmallTypeName =view.findViewById<View>(R.id.item_art_list_small_right_type_name) as TextView

    val mSmallReadCount =view.findViewById<View>(R.id.item_art_list_small_right_read_count) as TextView
    val mSmallReadPrice =view.findViewById<View>(R.id.item_art_list_small_right_read_price) as TextView

     val mSmallImage =view.findViewById<View>(R.id.item_art_list_small_right_image) as ImageView
}
