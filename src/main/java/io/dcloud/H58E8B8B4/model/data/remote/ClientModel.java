/*
 * Wraps the ClientApis Retrofit interface behind one lazily created instance, handing callers
 * client-list, feed, chat-group, chat-registration and invite-statistics requests as RxJava
 * Observables. Each method gets the API proxy from RetrofitService at call time and forwards its
 * arguments, adding the literal "4.1.1" as the version field wherever ClientApis declares one. No
 * state is kept between calls, and subscribing, threading and error handling are left to the
 * caller.
 */
package io.dcloud.H58E8B8B4.model.data.remote;

import io.dcloud.H58E8B8B4.model.entity.ClientResponse;
import io.dcloud.H58E8B8B4.model.entity.GroupId;
import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ChatUser;
import io.dcloud.H58E8B8B4.model.entity.microbean.Feed;
import io.dcloud.H58E8B8B4.model.entity.microbean.FeedDetails;
import io.dcloud.H58E8B8B4.model.network.RetrofitService;

import java.util.List;

import rx.Observable;

/**
 * 客户管理相关接口抽取
 */
public class ClientModel {

    /**
     * Private, so the holder's INSTANCE is the only object; obtain it through getInstance.
     */
    private ClientModel() {
    }

    public static ClientModel getInstance() {
        return ClientModelHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM initializes this class, and so builds INSTANCE, on the first
     * getInstance call, and class initialization makes that creation happen once and thread-safely
     * without locks.
     */
    private static final class ClientModelHolder {
        private static final ClientModel INSTANCE = new ClientModel();
    }

    public Observable<ClientResponse> getClientList(int page,
                                                    String token,
                                                    String deviceId,
                                                    String transactionStatus) {
        return RetrofitService.getInstance().createApi(ClientApis.class).getClientList(page, token, deviceId, transactionStatus, "4.1.1");
    }

    /**
     * Picks one of six ClientApis search methods by the Chinese label in flag and sends usernameId
     * as that method's search field; all six post to AppTab2/new_listsforload. For example, flag
     * "楼盘名称" with usernameId "A" posts search_houseinfo=A alongside page, token, deviceId and
     * transaction_status.
     */
    public Observable<ClientResponse> getClientListByCondition(int page,
                                                               String token,
                                                               String deviceId,
                                                               String transactionStatus,
                                                               String flag,
                                                               String usernameId) {
        // Stays null when flag matches no case, so any other label returns null instead of an
        // Observable and the caller must check before subscribing.
        Observable<ClientResponse> result = null;
        // Switching on a String calls flag.hashCode(), so a null flag throws NullPointerException.
        switch (flag) {
            case "客户姓名":
                result = RetrofitService.getInstance().createApi(ClientApis.class).getClientListByClientName(page, token, deviceId, transactionStatus, usernameId, "4.1.1");
                break;
            // Customer phone uses search_customer_phone, while the reporter-phone case below uses
            // search_phone.
            case "客户电话":
                result = RetrofitService.getInstance().createApi(ClientApis.class).getClientListByClientPhone(page, token, deviceId, transactionStatus, usernameId, "4.1.1");
                break;
            case "报备人姓名":
                result = RetrofitService.getInstance().createApi(ClientApis.class).getClientListByBaoBeiName(page, token, deviceId, transactionStatus, usernameId, "4.1.1");
                break;
            case "报备人电话":
                result = RetrofitService.getInstance().createApi(ClientApis.class).getClientListByPhone(page, token, deviceId, transactionStatus, usernameId, "4.1.1");
                break;
            case "楼盘名称":
                result = RetrofitService.getInstance().createApi(ClientApis.class).getClientListByHouseName(page, token, deviceId, transactionStatus, usernameId, "4.1.1");
                break;
            case "门店名称":
                result = RetrofitService.getInstance().createApi(ClientApis.class).getClientListByMenDianName(page, token, deviceId, transactionStatus, usernameId, "4.1.1");
                break;
        }
        return result;
    }

    public Observable<ResponseT<ChatUser>> registerHuanXin(String username) {
        return RetrofitService.getInstance().createApi(ClientApis.class).registerHuanXin(username, "4.1.1");
    }

    /**
     * type is passed through as a string to invitationPageVisit; recordInviteShare posts the same
     * fields to invitationPageShare.
     */
    public Observable<Response> recordInviteEnter(String userId, String type) {
        return RetrofitService.getInstance().createApi(ClientApis.class)
                .recordInviteEnter(userId, type, "4.1.1");
    }

    public Observable<Response> recordInviteShare(String userId, String type) {
        return RetrofitService.getInstance().createApi(ClientApis.class)
                .recordInviteShare(userId, type, "4.1.1");
    }

    /**
     * Both ids are ints here and are posted as agent_id and house_id.
     */
    public Observable<GroupId> getGroupChatId(int user_id,
                                         int house_id) {
        return RetrofitService.getInstance().createApi(ClientApis.class)
                .getGroupChatId(user_id, house_id, "4.1.1");
    }

    /**
     * Parameter names and form fields differ: useable is posted as usertable and usertable as
     * user_id, with apply_id unchanged.
     */
    public Observable<GroupId> getClientGroupChatId(String apply_id,
                                                    String useable,
                                                    String usertable
    ) {
        return RetrofitService.getInstance().createApi(ClientApis.class)
                .getClientGroupChatId(apply_id, useable, usertable, "4.1.1");
    }

    public Observable<ResponseT<List<Feed>>> getFeedDetails(String token) {
        return RetrofitService.getInstance().createApi(ClientApis.class).getFeedDetails(token, "4.1.1");
    }

    /**
     * Unlike most methods here, posts only the id with no version field, as ClientApis declares;
     * againReport below does the same.
     */
    public Observable<ResponseT<FeedDetails>> getFeedInfo(String id) {
        return RetrofitService.getInstance().createApi(ClientApis.class).getFeedInfo(id);
    }

    /**
     * Date filter: searchTime goes into the search_time field of the same list endpoint, with no
     * flag lookup.
     */
    public Observable<ClientResponse> getClientListByClientDate(int page,
                                                                String token,
                                                                String deviceId,
                                                                String transactionStatus,
                                                                String searchTime) {

        return RetrofitService.getInstance().createApi(ClientApis.class).getClientListByClientDate(page, token, deviceId, transactionStatus, searchTime, "4.1.1");
    }

    public Observable<Response> againReport(String id) {
        return RetrofitService.getInstance().createApi(ClientApis.class).againReport(id);
    }
}
