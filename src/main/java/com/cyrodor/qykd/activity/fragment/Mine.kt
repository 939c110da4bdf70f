/*
 * Shows the profile tab and starts a WeChat login from it. Tapping the header image creates a
 * WeChat API object and registers the app with it. If WeChat is installed, it then sends an
 * authorization request for the user-info scope; otherwise a short toast says WeChat is not
 * installed.
 */
package com.cyrodor.qykd.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.cyrodor.qykd.R
import com.cyrodor.qykd.base.BaseFragment
import com.cyrodor.qykd.widget.CircleImageView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class Mine :BaseFragment(),View.OnClickListener {

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_mine, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the header image is wired to this fragment's onClick.
        requireView().findViewById<CircleImageView>(R.id.mine_top_user_info_header_img).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.mine_top_user_info_header_img -> {
                // A new API object is created and registered on every tap; the result of the
                // request is not read in this class.
                val api =
                    WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true)
                api.registerApp("YOUR_WECHAT_APP_ID")
                if (api.isWXAppInstalled) { //判断设备有没有微信
                    // The user-info scope asks for the user's profile. The state string, new for each
                    // request, comes back unchanged with the authorization result.
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo" //应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
                    req.state = java.util.UUID.randomUUID().toString() //用于保持请求和回调的状态，授权请求后原样带回给第三方
                    api.sendReq(req)
                } else {
                    Toast.makeText(context, "您尚未安装微信", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
