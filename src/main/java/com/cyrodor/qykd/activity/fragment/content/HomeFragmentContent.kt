/*
 * Shows one category's article feed in a pull-to-refresh list and mixes express ads into it.
 * onCreate reads the category id and name from the arguments set by newInstance, and onViewCreated
 * wires the SpringView, the RecyclerView and an ArtListAdapter over mArtListData before calling
 * requestArtList. requestArtList sends a JSON request with device and network details. On success
 * it turns article items into ArticalResponse.Info rows, inserts up to three ad placeholders,
 * appends the batch and starts one ad load per placeholder. Each ad loads and renders
 * asynchronously and is handed to the adapter with its absolute list position. Pull-down clears
 * the list before requesting, while pull-up appends.
 */
package com.cyrodor.qykd.activity.fragment.content

import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.alibaba.fastjson.JSONArray
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PhoneUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.google.gson.Gson
import com.liaoinstan.springview.container.DefaultFooter
import com.liaoinstan.springview.container.DefaultHeader
import com.liaoinstan.springview.widget.SpringView
import com.cyrodor.qykd.R
import com.cyrodor.qykd.adapter.ArtListAdapter
import com.cyrodor.qykd.base.BaseFragment
import com.cyrodor.qykd.config.TTAdManagerHolder
import com.cyrodor.qykd.listener.ItemUpLookRefreshListener
import com.cyrodor.qykd.listener.OnRecyclerViewItemClick
import com.cyrodor.qykd.net.client.ApiHttpClient
import com.cyrodor.qykd.net.client.ApiResponse
import com.cyrodor.qykd.net.client.NetworkScheduler
import com.cyrodor.qykd.net.request.NewArtListRequestEntity
import com.cyrodor.qykd.net.response.AdvertBean
import com.cyrodor.qykd.net.response.ArticalResponse
import com.cyrodor.qykd.net.response.NewArtListResponse
import com.cyrodor.qykd.utils.UIHelper
import com.cyrodor.qykd.widget.MyDividerItemDecoration

/**
 * Serves as its own SpringView refresh listener, item-click listener and look-refresh listener;
 * the look-refresh and long-click callbacks do nothing.
 */
class HomeFragmentContent : BaseFragment(), SpringView.OnFreshListener, OnRecyclerViewItemClick, ItemUpLookRefreshListener {

    /**
     * Set only in onCreate from the arguments; requestArtList sends it as cateid, so the fragment
     * must be built through newInstance or reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var mTypeId: String //栏目标识id
    private lateinit var mTypeName: String //栏目名称
    /**
     * Typed Any, so the click handler checks that an item is ArticalResponse.Info before casting
     * it; article rows and ad placeholders are both stored as Info.
     */
    private lateinit var mArtListData: MutableList<Any> //集合
    private lateinit var mAdapter: ArtListAdapter //列表适配器
    private lateinit var mDefaultHeader: DefaultHeader //头部
    private var mNextFreshText: String? = ""

    companion object {
        /**
         * Stores the id and name under the keys "typeId" and "typeName", which onCreate reads
         * back; the keys on both sides must match.
         */
        fun newInstance(typeId: String, typeName: String): HomeFragmentContent {
            val homeFragmentContent = HomeFragmentContent()
            val bundle = Bundle()
            bundle.putString("typeId", typeId)
            bundle.putString("typeName", typeName)
            homeFragmentContent.arguments = bundle
            return homeFragmentContent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment was not created through newInstance, and both
        // lateinit fields then stay unset.
        var newInstanceBundle = arguments
        if (null != newInstanceBundle) {
            mTypeId = newInstanceBundle.getString("typeId")
            mTypeName = newInstanceBundle.getString("typeName")
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates without attaching to the container, because the fragment manager attaches the
        // returned view itself.
        return inflater?.inflate(R.layout.fragment_home_content, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //显示进度条
        this.view?.findViewById<ProgressBar>(R.id.home_content_progress_bar)?.visibility = View.VISIBLE

        //列表集合
        mArtListData = mutableListOf()

        //设置头部信息
        mDefaultHeader = DefaultHeader(context)

        //上下拉刷新设置
        this.view?.findViewById<SpringView>(R.id.home_content_spring_view)?.let {
            // The footer enables pull-up load-more and the header enables pull-down refresh;
            // setListener(this) sends these gestures to onLoadmore and onRefresh.
            it.footer = DefaultFooter(it.context)
            it.header = mDefaultHeader
            it.type = SpringView.Type.FOLLOW
            // BOTH lets both the header and the footer be dragged out.
            it.give = SpringView.Give.BOTH
            it.setListener(this)
        }

        //设置列表各种信息
        this.view?.findViewById<RecyclerView>(R.id.home_content_recycler_view)?.layoutManager=LinearLayoutManager(context)
        this.view?.findViewById<RecyclerView>(R.id.home_content_recycler_view)?.addItemDecoration(MyDividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // Built only after mArtListData is created, and over that list; the request callback
        // appends to mArtListData and then notifies mAdapter.
        mAdapter = ArtListAdapter(context, mArtListData)
        mAdapter.setOnRecyclerViewItemClick(this)
        this.view?.findViewById<RecyclerView>(R.id.home_content_recycler_view)?.adapter = mAdapter

        //获取文章列表数据
        requestArtList()

    }

    /**
     * 获取文章列表数据
     */
    fun requestArtList() {

        // Every call sends page "0", pagesize "12" and optaction "up", whatever the list already
        // holds; only the callback's oldSize separates a refresh batch from an appended one.
        var artListRequestEntity = NewArtListRequestEntity()
        //设置数据
        artListRequestEntity.page = "0"
        artListRequestEntity.pagesize = "12"
        artListRequestEntity.cateid = mTypeId
        artListRequestEntity.optaction = "up"
        // The PhoneUtils calls that read the device id and IMEI go through the telephony service,
        // which needs the phone-state permission.
        artListRequestEntity.setAndroidId(PhoneUtils.getDeviceId())
        artListRequestEntity.setImei(PhoneUtils.getIMEI())
        // Maps the network type to a number: 2G gives 2, 3G gives 3, 4G gives 4, Wi-Fi gives 100,
        // and any other type, including no network, gives 999.
        when (NetworkUtils.getNetworkType()) {
            NetworkUtils.NetworkType.NETWORK_2G -> artListRequestEntity.setConnectionType(2)
            NetworkUtils.NetworkType.NETWORK_3G -> artListRequestEntity.setConnectionType(3)
            NetworkUtils.NetworkType.NETWORK_4G -> artListRequestEntity.setConnectionType(4)
            NetworkUtils.NetworkType.NETWORK_WIFI -> artListRequestEntity.setConnectionType(100)
            else -> artListRequestEntity.setConnectionType(999)
        }
        // Compares the operator name with three exact names, which give 1, 3 and 2 in the order
        // listed; any other name gives 0 and is logged as read.
        when (NetworkUtils.getNetworkOperatorName()) {
            "中国移动" -> {
                artListRequestEntity.setOperatorType(1)
                Log.e("info", "insertCommonData: ====================getNetworkOperatorName=中国移动")
            }
            "中国联通" -> {
                artListRequestEntity.setOperatorType(3)
                Log.e("info", "insertCommonData: ====================getNetworkOperatorName=中国联通")
            }
            "中国电信" -> {
                artListRequestEntity.setOperatorType(2)
                Log.e("info", "insertCommonData: ====================getNetworkOperatorName=中国电信")
            }
            else -> {
                artListRequestEntity.setOperatorType(0)
                Log.e("info", "insertCommonData: ====================getNetworkOperatorName" + NetworkUtils.getNetworkOperatorName())
            }
        }
        //实体转json
        var artListRequest = Gson().toJson(artListRequestEntity)
        //请求api
        ApiHttpClient.getInstance().apiService.getArticalList(artListRequest)
                .compose(NetworkScheduler.compose())
                .subscribe(object : ApiResponse<NewArtListResponse>() {

                    override fun onReqSuccess(result: NewArtListResponse?) {
                        //拿到artlist数据
                        var data: MutableList<Any> = mutableListOf<Any>()
                        // Taken before this batch is appended, so batch index i lands at list
                        // position i + oldSize; with 12 rows already shown, an ad at batch index 4
                        // targets position 16.
                        var oldSize = mArtListData.size
                        // A null result or a null artlist throws NullPointerException here, so
                        // nothing from this response is added.
                        var artList = result?.artlist ?: throw  NullPointerException()
                        for (i in artList.indices) {
                            val info = ArticalResponse.Info()
                            // Only items whose item_type is "article" become rows; every other
                            // type is dropped before the ads are placed.
                            if (artList[i].item_type == "article") {
                                info.type = 0
                                info.title = artList[i].art_title
                                // Maps image_model to the adapter's imgType: "0" gives 0, "1"
                                // gives 2, "2" gives 1 and "3" gives 3; any other value leaves
                                // imgType as Info created it.
                                when (artList[i].image_model) {
                                    "0" -> info.imgType = 0
                                    "1" -> info.imgType = 2
                                    "2" -> info.imgType = 1
                                    "3" -> info.imgType = 3
                                }
                                // art_title_pic is parsed as a JSON array, and each element's
                                // string form becomes one thumbnail URL, in array order.
                                val artTitlePics = JSONArray.parseArray(artList[i].art_title_pic)
                                val thumbnails: MutableList<ArticalResponse.Thumbnail> = arrayListOf()
                                for (index in 0 until artTitlePics.size) {
                                    val thumbnail = ArticalResponse.Thumbnail()
                                    thumbnail.url = (artTitlePics[index].toString())
                                    thumbnails.add(thumbnail)
                                }
                                info.thumbnails = (thumbnails)
                                // The author name is shown as the row's source, and open_url
                                // becomes the link the click handler opens.
                                info.source = (artList[i].screen_name)//screen_name:作者名
                                info.h5DetailLink = (artList[i].open_url) //open_url文章详情的URL
                                data.add(info)
                            }

                        }
                        //添加广告模块
                        val info1 = ArticalResponse.Info()
                        // type 1 marks a row as an ad placeholder, and adType chooses the request
                        // below: 1 is the big banner, 2 is the small banner and 0 falls to the
                        // feed ad.
                        info1.type = 1
                        info1.adType = 1
                        val info2 = ArticalResponse.Info()
                        info2.type = 1
                        info2.adType = 2
                        val info3 = ArticalResponse.Info()
                        info3.type = 1
                        info3.adType = 0
                        // Each insert shifts the later items, so the ads end at batch indices 1, 4
                        // and 8. An ad whose index is past the end of a shorter batch is left out.
                        if (data.size >= 1) data.add(1,info1)
                        if (data.size >= 4) data.add(4,info2)
                        if (data.size >= 8) data.add(8,info3)
                        //对刷新的数据进行广告处理
                        for (i in data.indices) {
                            // Every element of data was created above as ArticalResponse.Info, so
                            // this cast holds.
                            val info = data[i] as ArticalResponse.Info
                            if (info.type == 1) {
                                when (info.adType) {
                                    // The ad requests start before the batch is appended and the
                                    // adapter is notified; their results come back later, each
                                    // carrying the absolute position computed here.
                                    1 -> requestTTBigAdvert(i+oldSize) //大横幅广告
                                    2 -> requestTTSmallAdvert(i+oldSize) //小横幅广告
                                    else -> requestTTAdvert(i+oldSize)   //信息流广告
                                }
                            }
                        }
                        //添加刷新内容数据
                        mArtListData.addAll(data)
                        //刷新
                        mAdapter.notifyDataSetChanged()
                        //隐藏进度条
                        view?.findViewById<ProgressBar>(R.id.home_content_progress_bar)?.visibility = View.GONE
                    }
                    // On failure the list is left as it was; only the progress bar is hidden.
                    override fun onReqFailed(errMsg: String?) {
                        //隐藏进度条
                        view?.findViewById<ProgressBar>(R.id.home_content_progress_bar)?.visibility = View.GONE
                    }
                    // Stops whichever spinner, refresh or load-more, the gesture started; this is
                    // the only place the SpringView animation is ended.
                    override fun onReqComplete() {
                        //停止上下拉刷新
                        view?.findViewById<SpringView>(R.id.home_content_spring_view)?.onFinishFreshAndLoad()
                    }
                })
    }

    /**
     * Clearing first makes oldSize 0 in the callback, so the new batch and its ad positions start
     * at the top.
     */
    override fun onRefresh() {
        //清空
        mArtListData.clear()
        //刷新界面
        mAdapter.notifyDataSetChanged()
        //刷新数据
        requestArtList()

    }

    /**
     * Sends the same request as a refresh but keeps the current rows, so the batch is appended and
     * its ad positions are offset by the current size.
     */
    override fun onLoadmore() {
        //加载下一页数据
        requestArtList()
    }

    /**
     * Only taps on the three article layout ids open a page; taps on any other view, including ad
     * rows, are ignored.
     */
    override fun onRecyclerViewClick(v: View?, position: Int) {
        val viewId = v?.id
        if (viewId == R.id.item_art_list_video_layout||
                viewId == R.id.item_art_list_three_layout||
                viewId == R.id.item_art_list_small_right_layout) {
            // Any exception from the index lookup or from starting the page is swallowed, so a bad
            // position does nothing.
            try {
                //文章条目点击
                if (mArtListData[position] is ArticalResponse.Info) {
                    val articalBean = mArtListData[position] as ArticalResponse.Info
                    //详情页链接
                    val h5DetailLink = articalBean.h5DetailLink + ""
                    Log.e("仟亿看点------", h5DetailLink)
                    //访问界面
                    UIHelper.toWebDetailActivity(activity,h5DetailLink)
                }

            } catch (e: Exception) {
            }

        }
    }


    /**
     * Left empty; this listener has no effect here.
     */
    override fun onLookRefreshEvent(view: View?, position: Int) {

    }

    /**
     * Long clicks are ignored.
     */
    override fun onRecyclerViewLongClick(v: View?, position: Int) {

    }

    /**
     * 穿山甲信息流广告
     */
    private fun requestTTAdvert(position: Int) {
        // A new loader is made for every placeholder; it uses the fragment's current context.
        val ttAdNative = TTAdManagerHolder.get().createAdNative(context)

        // The accepted size is 400 by 160, since the height is the width divided by 2.5.
        val adWidth = 400f
        val adHeight = adWidth / 2.5f
        // Asks for a single ad with deep links allowed, under this feed slot id.
        val adSlot = AdSlot.Builder()
                .setCodeId("945562371")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .build()
        // On a load error addADData is never called, so nothing is supplied for that position.
        ttAdNative.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {

            override fun onError(code: Int, message: String) {

            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                // An empty result ends the request silently, just like an error.
                if (ads.size == 0) {
                    // 当没有数据返回的时候
                    return
                }
                // Only the first ad is used, which matches the count of one asked for in the slot.
                val ttAd = ads[0]
                ttAd.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener{
                    override fun onRenderFail(view: View, msg: String, code: Int) {
                    }

                    override fun onAdClicked(view: View, type: Int) {
                    }

                    override fun onAdShow(view: View, type: Int) {
                    }

                    // Wraps the rendered view in an AdvertBean and hands it to the adapter with
                    // the position fixed when the request began.
                    override fun onRenderSuccess(view: View, width: Float, height: Float) {
                        //设置TT广告视图到bean
                        var advertBean = AdvertBean()
                        advertBean.view = view
                        //添加广告
                        mAdapter.addADData(position,advertBean)
                    }
                })
                // Rendering is asynchronous; the ad reaches the adapter only through
                // onRenderSuccess above, and a render failure supplies nothing.
                ttAd.render()
            }
        })
    }

    /**
     * 穿山甲大横幅广告
     */
    private fun requestTTBigAdvert(position: Int) {
        // Works the same way as requestTTAdvert, but uses the big-banner slot id.
        val ttAdNative = TTAdManagerHolder.get().createAdNative(context)
        val adWidth = 400f
        // A fixed 400 by 280 size, the tallest of the three ad slots.
        val adHeight = 280f
        val adSlot = AdSlot.Builder()
                .setCodeId("945562368")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .build()
        ttAdNative.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {

            override fun onError(code: Int, message: String) {

            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                if (ads.size == 0) {
                    // 当没有数据返回的时候
                    return
                }
                val ttAd = ads[0]
                ttAd.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener{
                    override fun onRenderFail(view: View, msg: String, code: Int) {
                    }

                    override fun onAdClicked(view: View, type: Int) {
                    }

                    override fun onAdShow(view: View, type: Int) {
                    }

                    override fun onRenderSuccess(view: View, width: Float, height: Float) {
                        //设置TT广告视图到bean
                        var advertBean = AdvertBean()
                        advertBean.view = view
                        //添加广告
                        mAdapter.addADData(position,advertBean)
                    }
                })
                ttAd.render()
            }
        })
    }

    /**
     * 穿山甲小横幅广告
     */
    private fun requestTTSmallAdvert(position: Int) {
        // Works the same way as requestTTAdvert, but uses the small-banner slot id.
        val ttAdNative = TTAdManagerHolder.get().createAdNative(context)
        val adWidth = 400f
        // A fixed 400 by 120 size, the shortest of the three ad slots.
        val adHeight = 120f
        val adSlot = AdSlot.Builder()
                .setCodeId("945562369")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .build()
        ttAdNative.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {

            override fun onError(code: Int, message: String) {

            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                if (ads.size == 0) {
                    // 当没有数据返回的时候
                    return
                }
                val ttAd = ads[0]
                ttAd.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener{
                    override fun onRenderFail(view: View, msg: String, code: Int) {
                    }

                    override fun onAdClicked(view: View, type: Int) {
                    }

                    override fun onAdShow(view: View, type: Int) {
                    }

                    override fun onRenderSuccess(view: View, width: Float, height: Float) {
                        //设置TT广告视图到bean
                        var advertBean = AdvertBean()
                        advertBean.view = view
                        //添加广告
                        mAdapter.addADData(position,advertBean)
                    }
                })
                ttAd.render()
            }
        })
    }

}
