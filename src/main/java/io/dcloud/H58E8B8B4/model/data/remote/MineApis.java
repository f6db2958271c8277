/*
 * Declares the Retrofit endpoints for the account area: login and token checks, password reset,
 * clerk and shop registration, balances, bank binding, withdrawals, invitations, personal data
 * edits, image uploads, shop visit records and version checks. Form methods send their arguments
 * as url-encoded fields, and map-based ones forward every entry as a field. The upload methods
 * send a prebuilt RequestBody as the raw request body. Most calls carry a token, often with
 * deviceId, which the caller supplies; the interface keeps no session. Results are RxJava 1
 * Observables that issue the request on each subscription.
 */
package io.dcloud.H58E8B8B4.model.data.remote;

import io.dcloud.H58E8B8B4.common.versionupdate.VersionUpdate;
import io.dcloud.H58E8B8B4.model.entity.Logout;
import io.dcloud.H58E8B8B4.model.entity.Register;
import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.UpdatePwd;
import io.dcloud.H58E8B8B4.model.entity.UserResponse;
import io.dcloud.H58E8B8B4.model.entity.microbean.AccountDetails;
import io.dcloud.H58E8B8B4.model.entity.microbean.ApplyShopVisit;
import io.dcloud.H58E8B8B4.model.entity.microbean.Balance;
import io.dcloud.H58E8B8B4.model.entity.microbean.Bank;
import io.dcloud.H58E8B8B4.model.entity.microbean.BidHistory;
import io.dcloud.H58E8B8B4.model.entity.microbean.City;
import io.dcloud.H58E8B8B4.model.entity.microbean.HeadPic;
import io.dcloud.H58E8B8B4.model.entity.microbean.ImageBean;
import io.dcloud.H58E8B8B4.model.entity.microbean.InviteFriend;
import io.dcloud.H58E8B8B4.model.entity.microbean.PersonalInfo;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShareImage;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopDetails;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopInfo;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopPhone;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopRecord;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopRegisterFirst;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopRegisterHouse;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopRetrieve;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopSearch;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopVisit;
import io.dcloud.H58E8B8B4.model.entity.microbean.UploadImage;
import io.dcloud.H58E8B8B4.model.entity.microbean.UploadShopVisitPic;
import io.dcloud.H58E8B8B4.model.entity.microbean.Withdraw;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MineApis {
    /**
     * The token travels as a plain form field rather than a header, as in every token-bearing call
     * here.
     */
    @FormUrlEncoded
    @POST("AppTab5/newget_agent_info")
    Observable<ResponseT<ShopDetails>> getShopDetails(@Field("id") String id, @Field("token") String token,
                                                      @Field("version") String version);

    /**
     * Paged list: page is sent as decimal text, so page 3 becomes page=3 in the body.
     */
    @FormUrlEncoded
    @POST("AppTab5/balance_detail")
    Observable<ResponseT<List<AccountDetails>>> getBalanceDetailsList(@Field("token") String token,
                                                                      @Field("deviceId") String deviceId,
                                                                      @Field("page") int page,
                                                                      @Field("version") String version);

    /**
     * Uses the same token and deviceId pair as the detail list, but is unpaged and returns a
     * single Balance.
     */
    @FormUrlEncoded
    @POST("AppTab5/appbalance_account")
    Observable<ResponseT<Balance>> getBalanceAccount(@Field("token") String token,
                                                     @Field("deviceId") String deviceId,
                                                     @Field("version") String version);

    /**
     * Field names differ from the Java parameter names: appName goes out as app_name and appType
     * as app_type.
     */
    @FormUrlEncoded
    @POST("AppTab5/get_inivte_houses")
    Observable<ResponseT<List<ShopRegisterHouse>>> getInviteHouse(@Field("id") String id,
                                                                  @Field("app_name") String appName,
                                                                  @Field("app_type") int appType,
                                                                  @Field("version") String version);

    /**
     * reload is a boolean field, which the form encoder writes as the text true or false.
     */
    @FormUrlEncoded
    @POST("AppTab5/verifyToken")
    Observable<UserResponse> verifyToken(@Field("token") String token,
                                         @Field("reload") boolean reload,
                                         @Field("deviceId") String deviceId,
                                         @Field("version") String version);

    /**
     * Credentials go in the url-encoded body with deviceId and a separate device field; the reply
     * is the same UserResponse type that verifyToken returns.
     */
    @FormUrlEncoded
    @POST("AppTab5/login")
    Observable<UserResponse> userLogin(@Field("username") String username,
                                       @Field("password") String password,
                                       @Field("deviceId") String deviceId,
                                       @Field("device") String device,
                                       @Field("version") String version);

    /**
     * Unlike the AppTab5 calls, this one posts under the alipay path.
     */
    @FormUrlEncoded
    @POST("alipay/saveAlipayUserId")
    Observable<Response> postAliPayLoginResult(@Field("usertable") String usertable,
                                               @Field("alipay_id") String alipay_id,
                                               @Field("userid") String userid,
                                               @Field("version") String version);

    /**
     * Parses into its own Logout type rather than the shared Response.
     */
    @FormUrlEncoded
    @POST("AppTab5/logout")
    Observable<Logout> logoutUser(@Field("token") String token,
                                  @Field("version") String version);

    /**
     * id is an int here, while most ids in this interface are strings; the new and old passwords
     * go out as separate form fields.
     */
    @FormUrlEncoded
    @POST("AppTab5/changePwd")
    Observable<UpdatePwd> updatePassword(@Field("id") int id,
                                         @Field("usertable") String usertable,
                                         @Field("password") String password,
                                         @Field("oldpassword") String oldpassword,
                                         @Field("version") String version);

    /**
     * forgetPwd1 and forgetPwd2 pair up: this call takes just the phone, and forgetPassword then
     * sends the same phone with vcode and the new password as npwd.
     */
    @FormUrlEncoded
    @POST("AppTab5/forgetPwd1")
    Observable<UpdatePwd> getAuthCode(@Field("phone") String phone, @Field("version") String version);

    /**
     * All three password calls parse into UpdatePwd; userType is sent as text.
     */
    @FormUrlEncoded
    @POST("AppTab5/forgetPwd2")
    Observable<UpdatePwd> forgetPassword(@Field("phone") String phone,
                                        @Field("vcode") String vcode,
                                        @Field("npwd") String npwd,
                                        @Field("userType") String userType,
                                        @Field("version") String version);

    /**
     * Paged like getBalanceDetailsList, with the same token, deviceId, page and version fields.
     */
    @FormUrlEncoded
    @POST("AppTab5/appinvite_pepo")
    Observable<ResponseT<List<InviteFriend>>> getInviteFriendList(@Field("token") String token,
                                                                  @Field("deviceId") String deviceId,
                                                                  @Field("page") int page,
                                                                  @Field("version") String version);

    /**
     * Unpaged, although it sits beside the paged invite list; it posts to appinvite_pepo_list.
     */
    @FormUrlEncoded
    @POST("AppTab5/appinvite_pepo_list")
    Observable<ResponseT<List<BidHistory>>> getBidHistoryList(@Field("token") String token,
                                                              @Field("deviceId") String deviceId,
                                                              @Field("version") String version);

    /**
     * Only the token is sent; no deviceId or version field goes with it.
     */
    @FormUrlEncoded
    @POST("AppTab5/personal_data")
    Observable<PersonalInfo> getPersonalInfo(@Field("token") String token);

    /**
     * shopId goes out as shop_id, and this call carries no token.
     */
    @FormUrlEncoded
    @POST("AppTab5/register")
    Observable<Register> registerClerk(@Field("phone") String phone,
                                       @Field("password") String password,
                                       @Field("realname") String realname,
                                       @Field("shop_id") String shopId,
                                       @Field("version") String version);

    /**
     * Each map entry becomes a form field using its value's toString. Retrofit throws
     * IllegalArgumentException when the call is made if a key or value is null, and the same holds
     * for every FieldMap method below.
     */
    @FormUrlEncoded
    @POST("AppTab5/add_appagents")
    Observable<ResponseT<ShopRegisterFirst>> registerShopFirstStep(@FieldMap Map<String, Object> params);

    /**
     * Unlike the first step, the reply carries no typed payload, only the shared Response.
     */
    @FormUrlEncoded
    @POST("AppTab5/add_appagents_houseinfo")
    Observable<Response> registerShopSecondStep(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("AppTab5/get_address")
    Observable<ResponseT<List<City>>> getShopRegisterLocationList(@Field("token") String token,
                                                                  @Field("deviceId") String deviceId,
                                                                  @Field("version") String version);

    /**
     * Returns one Bank object rather than a list.
     */
    @FormUrlEncoded
    @POST("AppTab5/get_bank")
    Observable<ResponseT<Bank>> getBankDetails(@Field("token") String token,
                                               @Field("deviceId") String deviceId,
                                               @Field("version") String version);

    /**
     * Needs no token; only version is posted.
     */
    @FormUrlEncoded
    @POST("AppTab5/agent_scale")
    Observable<ResponseT<List<String>>> getShopRegisterScaleList(@Field("version") String version);

    /**
     * Sends id and token with no version field.
     */
    @FormUrlEncoded
    @POST("AppTab5/personal_data_delete_inviterphoto")
    Observable<Response> deleteShopPhoto(@Field("id") String id, @Field("token") String token);

    /**
     * Paged keyword search; a null keyword is dropped from the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("AppTab5/getShops")
    Observable<ResponseT<List<ShopRetrieve>>> getShopRetrieve(@Field("token") String token,
                                                              @Field("keyword") String keyword,
                                                              @Field("page") int page,
                                                              @Field("version") String version);

    /**
     * Two overloads share do_writemoney and the money field. This one takes an int, written as
     * digits, so 500 becomes money=500. The next takes the amount as preformatted text, which
     * allows values such as 12.50 that an int cannot hold.
     */
    @FormUrlEncoded
    @POST("AppTab5/do_writemoney")
    Observable<ResponseT<Withdraw>> applyWithdraw(@Field("token") String token,
                                                  @Field("deviceId") String deviceId,
                                                  @Field("money") int money,
                                                  @Field("version") String version);

    @FormUrlEncoded
    @POST("AppTab5/do_writemoney")
    Observable<ResponseT<Withdraw>> applyWithdraw(@Field("token") String token,
                                                  @Field("deviceId") String deviceId,
                                                  @Field("money") String money,
                                                  @Field("version") String version);

    /**
     * Sends id, token and scale only, with no version.
     */
    @FormUrlEncoded
    @POST("AppTab5/edit_agent_scale")
    Observable<Response> updateShopScale(@Field("id") String id, @Field("token") String token, @Field("scale") String scale);

    /**
     * Address edits go to two paths, this one and personal_data_edit_detailed_address below, and
     * both forward the whole map.
     */
    @FormUrlEncoded
    @POST("AppTab5/personal_data_edit_address")
    Observable<Response> updateLocationOrAddress(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("AppTab5/personal_data_edit_detailed_address")
    Observable<Response> updateAddress(@FieldMap Map<String, Object> params);

    /**
     * Only token, deviceId and version are sent; the bank details themselves go through bindBank's
     * map.
     */
    @FormUrlEncoded
    @POST("AppTab5/appsend_codeforbank")
    Observable<Response> getBindBankCode(@Field("token") String token, @Field("deviceId") String deviceId,
                                         @Field("version") String version);

    @FormUrlEncoded
    @POST("AppTab5/appset_forbankcard")
    Observable<Response> bindBank(@FieldMap Map<String, Object> params);

    /**
     * phoneOrID is sent as phoneorid, so one field carries either a phone number or an id.
     */
    @FormUrlEncoded
    @POST("AppTab5/changeagent")
    Observable<Response> bindShop(@Field("token") String token, @Field("phoneorid") String phoneOrID, @Field("version") String version);

    /**
     * Same three fields as getBindBankCode, posted to appnotset_forbankcard.
     */
    @FormUrlEncoded
    @POST("AppTab5/appnotset_forbankcard")
    Observable<Response> unBindBank(@Field("token") String token, @Field("deviceId") String deviceId,
                                    @Field("version") String version);

    /**
     * contractID is sent under the plain id field, with the Houseinfos prefix used by the upload
     * calls.
     */
    @FormUrlEncoded
    @POST("Houseinfos/Distributorcontractimg_del_img")
    Observable<Response> deleteImage(@Field("token") String token, @Field("id") String contractID);

    @FormUrlEncoded
    @POST("AppTab5/is_user")
    Observable<ResponseT<ShopPhone>> getPhoneIsRegisterState(@FieldMap Map<String, Object> params);

    /**
     * Only the id is posted; there is no token.
     */
    @FormUrlEncoded
    @POST("AppTab5/share_photo")
    Observable<ResponseT<ShareImage>> getWithdrawShareImage(@Field("id") String id);

    @POST("Houseinfos/personal_data_update_head_portrait")
    Observable<ResponseT<HeadPic>> updateHeadPortrait(@Body RequestBody body);

    @POST("Houseinfos/distributorcontractimg_upload_img")
    Observable<ResponseT<ImageBean>> uploadImage(@Body RequestBody body);

    @POST("Houseinfos/personal_data_business_license")
    Observable<ResponseT<UploadImage>> uploadShopPhoto(@Body RequestBody body);

    /**
     * The houseinfos segment is lowercase here, while the image calls above use Houseinfos; each
     * path is sent exactly as written.
     */
    @POST("houseinfos/visitAgentShop")
    Observable<ShopVisit> shopVisit(@Body RequestBody body);

    // 新增店铺拜访记录
    @POST("houseinfos/new_visitagent_shop")
    Observable<Response> shopVisitAdd(@Body RequestBody body);

    /**
     * Posts the entered code with token, deviceId and version; the reply is the shared Response.
     */
    @FormUrlEncoded
    @POST("AppTab5/verify_withdrawals_code")
    Observable<Response> verifyAuthCode(@Field("token") String token, @Field("deviceId") String deviceId,
                                        @Field("code") String code, @Field("version") String version);

    /**
     * Identifies the user by user_id and usertable instead of a token; getShopVisitRecordNewList
     * sends the same four fields to the _march path.
     */
    @FormUrlEncoded
    @POST("appTab2/visitAgentShopList")
    Observable<ResponseT<List<ShopRecord>>> getShopVisitRecordList(@Field("user_id") String user_id,
                                                                      @Field("usertable") String usertable,
                                                                      @Field("page") int page,
                                                                      @Field("version") String version);

    /**
     * No version field is sent, only search, token and page.
     */
    @FormUrlEncoded
    @POST("houseinfos/search_visit_shop")
    Observable<ResponseT<List<ShopSearch>>> getShopSearchList(
        @Field("search") String search, @Field("token") String token, @Field("page") int page
    );

    /**
     * Parses into the plain Response type rather than a ResponseT payload.
     */
    @FormUrlEncoded
    @POST("houseinfos/shopseach_add_new")
    Observable<Response> getShopSearchPhoneState(@Field("phone") String phone,
                                           @Field("token") String token,
                                           @Field("version") String version);

    @FormUrlEncoded
    @POST("houseinfos/visitAgentShop_march")
    Observable<ResponseT<ApplyShopVisit>> applyShopVisit(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("appTab2/visitAgentShopList_march")
    Observable<ResponseT<List<ShopRecord>>> getShopVisitRecordNewList(@Field("user_id") String user_id,
                                                                      @Field("usertable") String usertable,
                                                                      @Field("page") int page,
                                                                      @Field("version") String version);

    @POST("houseinfos/visitAgentShop_uploadimg_march")
    Observable<ResponseT<UploadShopVisitPic>> uploadShopVisitImage(@Body RequestBody body);

    /**
     * Posts under a capitalized AppTab2, while the visit list calls use appTab2.
     */
    @FormUrlEncoded
    @POST("AppTab2/getShopInfoByPhone")
    Observable<ResponseT<ShopInfo>> getShopInfoByPhone(@Field("phone") String phone, @Field("version") String version);

    /**
     * Posts the current version and parses the reply into VersionUpdate from the versionupdate
     * package rather than the entity package.
     */
    @FormUrlEncoded
    @POST("AppTab5/versions2")
    Observable<VersionUpdate> getVersionUpdate(@Field("version") String version);
}
