/*
 * Declares the two form-encoded POST endpoints for headline news, a paged list and the recommended
 * top list, each returned as an RxJava Observable.
 */
package io.dcloud.H58E8B8B4.model.data.remote;

import io.dcloud.H58E8B8B4.model.entity.HeadLine;
import io.dcloud.H58E8B8B4.model.entity.HeadLineResponse;
import io.dcloud.H58E8B8B4.model.entity.HeadLineTopNewsResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit supplies the implementation of this interface, and HeadLineModel obtains it through
 * RetrofitService.createApi.
 */
public interface HeadLineApis {
    /**
     * 播报头条接口(全部)
     *
     * @param page
     * @param appVersion
     * @return
     */
    @FormUrlEncoded
    @POST("AppTab3/topNews")
    Observable<HeadLineResponse<List<HeadLine>>> getHeadLineList(@Field("page") int page, @Field("version") String appVersion);

    /**
     * 头条推荐接口 -- 获取置顶的头条列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("AppTab3/topNewsRecommend")
    Observable<HeadLineTopNewsResponse> getTopHeadLine(@Field("version") String appVersion);
}
