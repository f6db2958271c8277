package io.dcloud.H58E8B8B4.model.data.remote;

import io.dcloud.H58E8B8B4.model.entity.ClientResponse;
import io.dcloud.H58E8B8B4.model.entity.GroupId;
import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ChatUser;
import io.dcloud.H58E8B8B4.model.entity.microbean.Feed;
import io.dcloud.H58E8B8B4.model.entity.microbean.FeedDetails;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Every client-list method posts to AppTab2/new_listsforload. They differ only in which search
 * field carries the term: search_customer, search_realname, search_phone, search_agentshopname,
 * search_houseinfo, search_customer_phone or search_time. All methods are form-encoded POSTs
 * returning RxJava 1 Observables, and Retrofit sends each request only when subscribed. Most
 * methods send a version field, but getFeedInfo and againReport do not. In getClientGroupChatId,
 * the parameter named useable is sent as usertable and the one named usertable is sent as user_id,
 * so argument order, not names, decides the fields. getGroupChatId sends the user id under
 * agent_id, and the invite methods send it under userid.
 */
public interface ClientApis {

    /**
     * 获取报备客户列表
     *
     * @param page             页数
     * @param token            用户token
     * @param deviceId         设备token
     * @param transactionStatus 交易状态
     * @return 如果获取成功，则形如ResponseT<List<ClientListItem>>, 发生错误则返回Response
     */
    @FormUrlEncoded
    @POST("AppTab2/new_listsforload")
    Observable<ClientResponse> getClientList(@Field("page") int page,
                                             @Field("token") String token,
                                             @Field("deviceId") String deviceId,
                                             @Field("transaction_status") String transactionStatus,
                                             @Field("version") String appVersion);


    /**
     * 根据不同条件获取客户列表 -- 客户姓名
     *
     * @param page             页数
     * @param token            用户token
     * @param deviceId         设备token
     * @param transactionStatus 交易状态
     * @param usernameId       客户名字
     * @param appVersion
     * @return
     */
    @FormUrlEncoded
    @POST("AppTab2/new_listsforload")
    Observable<ClientResponse> getClientListByClientName(@Field("page") int page,
                                                         @Field("token") String token,
                                                         @Field("deviceId") String deviceId,
                                                         @Field("transaction_status") String transactionStatus,
                                                         @Field("search_customer") String usernameId,
                                                         @Field("version") String appVersion);

    /**
     * 根据不同条件获取客户列表 -- 报备人姓名
     *
     * @param page             页数
     * @param token            用户token
     * @param deviceId         设备token
     * @param transactionStatus 交易状态
     * @param usernameId       报备人姓名
     * @param appVersion
     * @return
     */
    @FormUrlEncoded
    @POST("AppTab2/new_listsforload")
    Observable<ClientResponse> getClientListByBaoBeiName(@Field("page") int page,
                                                         @Field("token") String token,
                                                         @Field("deviceId") String deviceId,
                                                         @Field("transaction_status") String transactionStatus,
                                                         @Field("search_realname") String usernameId,
                                                         @Field("version") String appVersion);

    /**
     * 根据不同条件获取客户列表 -- 报备人电话
     *
     * @param page             页数
     * @param token            用户token
     * @param deviceId         设备token
     * @param transactionStatus 交易状态
     * @param usernameId       报备人电话
     * @param appVersion
     * @return
     */
    @FormUrlEncoded
    @POST("AppTab2/new_listsforload")
    Observable<ClientResponse> getClientListByPhone(@Field("page") int page,
                                                    @Field("token") String token,
                                                    @Field("deviceId") String deviceId,
                                                    @Field("transaction_status") String transactionStatus,
                                                    @Field("search_phone") String usernameId,
                                                    @Field("version") String appVersion);

    /**
     * 根据不同条件获取客户列表 -- 门店名称
     *
     * @param page             页数
     * @param token            用户token
     * @param deviceId         设备token
     * @param transactionStatus 交易状态
     * @param usernameId       门店名称
     * @param appVersion
     * @return
     */
    @FormUrlEncoded
    @POST("AppTab2/new_listsforload")
    Observable<ClientResponse> getClientListByMenDianName(@Field("page") int page,
                                                          @Field("token") String token,
                                                          @Field("deviceId") String deviceId,
                                                          @Field("transaction_status") String transactionStatus,
                                                          @Field("search_agentshopname") String usernameId,
                                                          @Field("version") String appVersion);

    /**
     * 根据不同条件获取客户列表 -- 楼盘名称
     *
     * @param page             页数
     * @param token            用户token
     * @param deviceId         设备token
     * @param transactionStatus 交易状态
     * @param usernameId       楼盘名称
     * @param appVersion
     * @return
     */
    @FormUrlEncoded
    @POST("AppTab2/new_listsforload")
    Observable<ClientResponse> getClientListByHouseName(@Field("page") int page,
                                                        @Field("token") String token,
                                                        @Field("deviceId") String deviceId,
                                                        @Field("transaction_status") String transactionStatus,
                                                        @Field("search_houseinfo") String usernameId,
                                                        @Field("version") String appVersion);

    /**
     * 根据不同条件获取客户列表 -- 客户电话
     *
     * @param page             页数
     * @param token            用户token
     * @param deviceId         设备token
     * @param transactionStatus 交易状态
     * @param usernameId       客户电话
     * @return
     */
    @FormUrlEncoded
    @POST("AppTab2/new_listsforload")
    Observable<ClientResponse> getClientListByClientPhone(@Field("page") int page,
                                                          @Field("token") String token,
                                                          @Field("deviceId") String deviceId,
                                                          @Field("transaction_status") String transactionStatus,
                                                          @Field("search_customer_phone") String usernameId,
                                                          @Field("version") String appVersion);


    /**
     * Sends only the feed id. No token or version field goes with this request.
     */
    @FormUrlEncoded
    @POST("AppTab2/getfeedby_id")
    Observable<ResponseT<FeedDetails>> getFeedInfo(@Field("id") String id);

    /**
     * 获取报备客户列表
     *
     * @param page             页数
     * @param token            用户token
     * @param deviceId         设备token
     * @param transactionStatus 交易状态
     * @param start_time       开始时间戳
     * @return 如果获取成功，则形如ResponseT<List<ClientListItem>>, 发生错误则返回Response
     */
    @FormUrlEncoded
    @POST("AppTab2/new_listsforload")
    Observable<ClientResponse> getClientListByClientDate(@Field("page") int page,
                                                         @Field("token") String token,
                                                         @Field("deviceId") String deviceId,
                                                         @Field("transaction_status") String transactionStatus,
                                                         @Field("search_time") String start_time,
                                                         @Field("version") String appVersion);

    /**
     * Re-submits a report by id alone, with no token or version field. The reply is a plain
     * Response with no typed payload.
     */
    @FormUrlEncoded
    @POST("AppTab1/Restart_Apply")
    Observable<Response> againReport(@Field("id") String id);

    /**
     * 查询动态
     *
     * @param token 用户token
     */
    @FormUrlEncoded
    @POST("AppTab2/get2Feed")
    Observable<ResponseT<List<Feed>>> getFeedDetails(@Field("token") String token, @Field("version") String appVersion);


    /**
     * 获取某个经济人与其拜访楼盘之间的聊天GroupId
     *
     * @param user_id         用户id
     * @param house_id       拜访楼盘id
     * @param appVersion
     * @return
     */
    @FormUrlEncoded
    @POST("chats/chatAtHouse")
    Observable<GroupId> getGroupChatId(@Field("agent_id") int user_id,
                                       @Field("house_id") int house_id,
                                       @Field("version") String appVersion);

    /**
     * 获取某个经济人与其拜访客户之间的聊天GroupId
     *
     * @param apply_id        客户id
     * @param useable            用户ID(系统)
     * @param usertable          用户ID
     * @param appVersion
     * @return
     */
    @FormUrlEncoded
    @POST("chats/chatAtCustomer")
    Observable<GroupId> getClientGroupChatId(@Field("apply_id") String apply_id,
                                             @Field("usertable") String useable,
                                             @Field("user_id") String usertable,
                                             @Field("version") String appVersion);

    /**
     * 注册环信用户
     *
     * @param username       用户名
     * @param appVersion
     * @return
     */
    @FormUrlEncoded
    @POST("chats/register")
    Observable<ResponseT<ChatUser>> registerHuanXin(
            @Field("username") String username,
            @Field("version") String appVersion);

    /**
     * 经济人某个页面进入数量统计
     *
     * @param userId ： String
     *               user_id(经纪人id)
     *               type(页面类型)   ( 1：邀请二维码页面，2：邀请页面)
     * @param appVersion
     * @return
     */
    @FormUrlEncoded
    @POST("AppTab2/invitationPageVisit")
    Observable<Response> recordInviteEnter(
            @Field("userid") String userId,
            @Field("type") String type,
            @Field("version") String appVersion
    );

    /**
     * 经济人某个页面分享数量统计
     *
     * @param userId ： String
     *               user_id(经纪人id)
     *               type(页面类型)   ( 1：邀请二维码页面，2：邀请页面)
     * @param appVersion
     * @return
     */
    @FormUrlEncoded
    @POST("AppTab2/invitationPageShare")
    Observable<Response> recordInviteShare(
            @Field("userid") String userId,
            @Field("type") String type,
            @Field("version") String appVersion
    );

}
