package com.cyrodor.qykd.net.client;

import com.cyrodor.qykd.net.response.NewArtListResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 服务器接口
 */
public interface ApiService {

    /**
     * 文章列表：json 为 NewArtListRequestEntity 转成的json，作为表单字段 data 发送
     */
    @FormUrlEncoded
    @POST("artlist")
    Observable<NewArtListResponse> getArticalList(@Field("data") String json);
}
