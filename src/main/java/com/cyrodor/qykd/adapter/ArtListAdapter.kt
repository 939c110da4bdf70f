/*
 * Shows a mixed list of ArticalResponse.Info articles and AdvertBean ads in a RecyclerView.
 * getItemViewType maps each item to one of the layout constants, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder works out the type again and hands off to a
 * helper for that layout. Each article helper fills title, source and publish time, loads
 * thumbnails with Glide and forwards row clicks with their position to the listener. The caller
 * owns mList, and addADData changes it in place, so the list and the notify calls must stay in
 * step.
 */
package com.cyrodor.qykd.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.cyrodor.qykd.R
import com.cyrodor.qykd.adapter.holder.AdvertZhanWeiViewHolder
import com.cyrodor.qykd.base.MyApplication
import com.cyrodor.qykd.listener.OnRecyclerViewItemClick
import com.cyrodor.qykd.net.response.AdvertBean
import com.cyrodor.qykd.net.response.ArticalResponse
import com.zenreren.llkx.adapter.holder.ItemArtListAdvertHolder
import com.zenreren.llkx.adapter.holder.ItemArtListSmallHolder
import com.zenreren.llkx.adapter.holder.ItemArtListThreeHolder
import com.zenreren.llkx.adapter.holder.ItemArtListVideoHolder

/**
 * 新闻列表适配器
 */
class ArtListAdapter(private val mContext: Context, private val mList: MutableList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created on first use from mContext, which is the first onCreateViewHolder call.
     */
    private val mInflater by lazy { LayoutInflater.from(mContext) }

    /**
     * Stays null until setOnRecyclerViewItemClick; clicks before that are dropped by the safe
     * call.
     */
    private var mListener: OnRecyclerViewItemClick? = null

    /**
     * Each article view type stands for one imgType value from the item.
     */
    private val ITEM_ART_SMALL_LAYOUT = 10
    private val ITEM_ART_THREE_LAYOUT = 11
    private val ITEM_ART_BIG_LAYOUT   = 12
    private val ITEM_ART_NONE_LAYOUT  = 13

    private val ITEM_ADVERT_LAYOUT  = 14

    /**
     * Used for every Info item whose type is not 0.
     */
    private val ITEM_AD_ZHANWEI     = 88 //无信息流头条广告

    /**
     * 选项点击监听
     */
    fun setOnRecyclerViewItemClick(listener: OnRecyclerViewItemClick){
        this.mListener = listener
    }

    /**
     * 重写
     */
    override fun getItemViewType(position: Int): Int {
        // The type field is checked before imgType, so a non-zero type wins; for example type 0
        // with imgType 2 gives ITEM_ART_BIG_LAYOUT, while type 1 with imgType 2 gives
        // ITEM_AD_ZHANWEI.
        if(mList[position] is ArticalResponse.Info){
            var info = mList[position] as ArticalResponse.Info
            if(info.type != 0){
                return ITEM_AD_ZHANWEI
            }
            if(info.imgType == 0){
                return ITEM_ART_NONE_LAYOUT
            }
            if(info.imgType == 1){
                return ITEM_ART_SMALL_LAYOUT
            }
            if(info.imgType == 2){
                return ITEM_ART_BIG_LAYOUT
            }
            if(info.imgType == 3){
                return ITEM_ART_THREE_LAYOUT
            }
        }else if(mList[position] is AdvertBean){
            return ITEM_ADVERT_LAYOUT
        }
        // An Info with an imgType outside 0 to 3, or an item of any other class, gets the base
        // adapter's default type 0.
        return super.getItemViewType(position)
    }

    /**
     * 重写
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        //视频
        if(viewType == ITEM_ART_BIG_LAYOUT){
            // The BIG type uses the video layout and holder.
            var view = mInflater.inflate(R.layout.item_article_list_video_layout,parent,false)
            return ItemArtListVideoHolder(view)
        }
        //侧边图片
        else if(viewType == ITEM_ART_SMALL_LAYOUT){
            var view = mInflater.inflate(R.layout.item_article_list_small_right_layout,parent,false)
            return ItemArtListSmallHolder(view)
        }
        //三图
        else if(viewType == ITEM_ART_THREE_LAYOUT){
            var view = mInflater.inflate(R.layout.item_article_list_three_layout,parent,false)
            return ItemArtListThreeHolder(view)
        }
        else if(viewType == ITEM_ADVERT_LAYOUT){//信息流广告
            var view = mInflater.inflate(R.layout.item_article_list_advert_layout,parent,false)
            return ItemArtListAdvertHolder(view)
        }
        else if(viewType == ITEM_AD_ZHANWEI){//占位广告
            // Placeholder rows inflate an item_defualt_nolayout view and are never bound.
            var view = mInflater.inflate(R.layout.item_defualt_nolayout,parent,false)
            return AdvertZhanWeiViewHolder(view)
        }
        //三图
        else{
            // Type 0 and ITEM_ART_NONE_LAYOUT both land here and get a three-image holder.
            // onBindViewHolder binds ITEM_ART_NONE_LAYOUT as a three-image row without images.
            var view = mInflater.inflate(R.layout.item_article_list_three_layout,parent,false)
            return ItemArtListThreeHolder(view)
        }
    }

    /**
     * 重写
     */
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * 重写
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The placeholder and fallback types get no binding.
        val type = getItemViewType(position)
        // The type is worked out again from the item rather than read from the holder, so the
        // choice of helper follows the same rules as getItemViewType.
        if(type == ITEM_ART_BIG_LAYOUT){
            addVideoLayout(holder,position)
        }
        else if(type == ITEM_ART_SMALL_LAYOUT){
            addArtSmallRightLayout(holder,position)
        }
        else if(type == ITEM_ART_THREE_LAYOUT || type == ITEM_ART_NONE_LAYOUT){
            addArtThreeLayout(holder,position)
        }
        else if(type == ITEM_ADVERT_LAYOUT){
            addArtAdvertLayout(holder,position)
        }
    }

    /**
     * 添加三图式布局
     */
    private fun addArtThreeLayout(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on getItemViewType having returned an article type for this position;
        // each helper then skips binding if the holder class does not match.
        var info = (mList[position]) as ArticalResponse.Info
        if(holder is ItemArtListThreeHolder){
            // String concatenation turns a null title into the text "null" rather than failing.
            var title = "" + info.title
            var typeName =  "" + info.source
            holder.mThreeTypeName.visibility = View.VISIBLE
            holder.mThreeTypeName.text = typeName
            holder.mThreeTitle.text = title

            // The read-count view shows the publish time.
            holder.mThreeReadCount.text = info.publishTime

            // The image views are cleared first, so a recycled row keeps no earlier article's images.
            Glide.clear(holder.mThreeImage)
            Glide.clear(holder.mThreeImage1)
            Glide.clear(holder.mThreeImage2)
            var imageList = info.thumbnails
            if(imageList != null){
                var count = imageList.size
                // For example, two thumbnails fill mThreeImage and mThreeImage1 and leave
                // mThreeImage2 empty. Zero thumbnails, or more than three, load no image at
                // all.
                when(count){
                    1 ->{
                        Glide.with(MyApplication.appContext).load(imageList[0].url).asBitmap().into(holder.mThreeImage)
                    }
                    2 ->{
                        Glide.with(MyApplication.appContext).load(imageList[0].url).asBitmap().into(holder.mThreeImage)
                        Glide.with(MyApplication.appContext).load(imageList[1].url).asBitmap().into(holder.mThreeImage1)
                    }
                    3 ->{
                        Glide.with(MyApplication.appContext).load(imageList[0].url).asBitmap().into(holder.mThreeImage)
                        Glide.with(MyApplication.appContext).load(imageList[1].url).asBitmap().into(holder.mThreeImage1)
                        Glide.with(MyApplication.appContext).load(imageList[2].url).asBitmap().into(holder.mThreeImage2)
                    }
                }
            }

            // The lambda captures the position at bind time and passes it with the clicked view.
            holder.mThreeLayout.setOnClickListener { v -> mListener?.onRecyclerViewClick(v,position) }
        }
    }

    /**
     * 添加侧边小图布局
     */
    private fun addArtSmallRightLayout(holder: RecyclerView.ViewHolder, position: Int) {
        // Binds the side-image layout used for imgType 1.
        var info = (mList[position]) as ArticalResponse.Info
        if(holder is ItemArtListSmallHolder){

            var title =  "" + info.title
            var typeName =  "" + info.source
            holder.mSmallTypeName.visibility = View.VISIBLE
            holder.mSmallTypeName.text = typeName
            holder.mSmallTitle.text = title

            holder.mSmallReadCount.text = info.publishTime

            var imageList = info.thumbnails
            // Only the first thumbnail is shown; a null or empty list clears the image.
            if(imageList != null  && imageList.size > 0){
                // Glide loads through the application context, so the request is not tied to this
                // adapter's context.
                Glide.with(MyApplication.appContext).load(imageList[0].url).asBitmap().into(holder.mSmallImage)
            } else {
                Glide.clear(holder.mSmallImage)
            }

            holder.mSmallLayout.setOnClickListener { v -> mListener?.onRecyclerViewClick(v,position) }
        }
    }

    /**
     * 添加视频布局
     */
    private fun addVideoLayout(holder: RecyclerView.ViewHolder, position: Int) {
        // Binds the video layout used for imgType 2, showing only the first thumbnail.
        var info = (mList[position]) as ArticalResponse.Info
        if(holder is ItemArtListVideoHolder){

            var title =  "" + info.title
            var typeName =  "" + info.source
            holder.mVideoTypeName.visibility = View.VISIBLE
            holder.mVideoTypeName.text = typeName
            holder.mVideoTitle.text = title

            holder.mVideoReadCount.text = info.publishTime

            var imageList = info.thumbnails
            if(imageList != null && imageList.size > 0){
                Glide.with(MyApplication.appContext).load(imageList[0].url).asBitmap().into(holder.mVideoImage)
            } else {
                Glide.clear(holder.mVideoImage)
            }

            holder.mVideoLayout.setOnClickListener { v -> mListener?.onRecyclerViewClick(v,position) }
        }
    }

    /**
     * 添加广告布局
     */
    private fun addArtAdvertLayout(holder: RecyclerView.ViewHolder, position: Int){
        // Clearing the container first keeps a recycled holder from showing two ad views at once.
        var info = (mList[position]) as AdvertBean
        if(holder is ItemArtListAdvertHolder){
            holder.mExpressContainer.removeAllViews()
            holder.mExpressContainer.addView(info.view)
        }
    }

    /**
     * 用广告数据替换指定位置的条目并刷新
     */
    fun addADData(position: Int, copy: Any?) {
        Log.e("info","智能推荐广告=================addADData" + position)
        // Positions at or past the list size are ignored; with five items, position 5 does
        // nothing. A null copy keeps the existing item, but the row is still notified and rebound.
        if(mList.size > position){
            if(copy != null) mList.set(position,copy)
            notifyItemChanged(position)
        }
    }

}
