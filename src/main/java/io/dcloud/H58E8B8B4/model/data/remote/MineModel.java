/*
 * Gives the personal-centre screens one shared object whose methods each build a request on the
 * MineApis interface from the RetrofitService singleton and return the resulting rx Observable
 * unchanged. The calls fall into groups: login, registration and password; shop sign-up steps;
 * balance and withdrawal; and shop follow-up, visits and image uploads. Most methods append a
 * fixed version string as the last argument. Some map-based methods instead put that string into
 * the caller's map under the key version, which changes the caller's own map. MineModel has no
 * fields, so its methods share nothing but the singletons they call.
 */
package io.dcloud.H58E8B8B4.model.data.remote;

import io.dcloud.H58E8B8B4.common.utils.LogUtils;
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
import io.dcloud.H58E8B8B4.model.network.RetrofitService;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 个人中心数据层实现
 */

public class MineModel {

    /**
     * Private, so code outside the class cannot create instances; the holder below makes the one
     * that getInstance returns.
     */
    private MineModel() {
    }

    /**
     * Returns the same instance on every call; the first call loads MineModelHolder, which builds
     * it.
     */
    public static MineModel getInstance() {
        return MineModelHolder.INSTANCE;
    }

    private static final class MineModelHolder {
        /**
         * The JVM initializes a holder class once, on first use, under its class-initialization
         * lock, so INSTANCE is built lazily without extra synchronization even when threads race
         * on getInstance.
         */
        private final static MineModel INSTANCE = new MineModel();
    }

    /*===============基础信息接口===============*/
    /*登录注册*/
    public Observable<Register> registerClerk(String phone, String password, String authCode, String validationCode) {
        // Asks RetrofitService for a MineApis implementation on every call and adds the fixed
        // string "4.1.1" after the four caller-supplied values.
        return RetrofitService.getInstance().createApi(MineApis.class)
                .registerClerk(phone, password, authCode, validationCode, "4.1.1");
    }

    /**
     * No argument is checked here; phone, password, isremember and token go straight to
     * MineApis.userLogin along with "4.1.1".
     */
    public Observable<UserResponse> userLogin(String phone, String password, String isremember, String token) {
        return RetrofitService.getInstance().createApi(MineApis.class)
                .userLogin(phone, password, isremember, token, "4.1.1");
    }

    /*获取验证码*/
    public Observable<UpdatePwd> getAuthCode(String phone) {
        return RetrofitService.getInstance().createApi(MineApis.class)
                .getAuthCode(phone, "4.1.1");
    }

    /*忘记密码*/
    public Observable<UpdatePwd> forgetPassword(String phone, String password, String confirmpassword, String authcode) {

        // Both password and confirmpassword are forwarded, and this method does not check that
        // they match.
        return RetrofitService.getInstance().createApi(MineApis.class)
                .forgetPassword(phone, password, confirmpassword, authcode, "4.1.1");
    }

    /*退出登录*/
    public Observable<Logout> logoutUser(String isfrom) {
        return RetrofitService.getInstance().createApi(MineApis.class)
                .logoutUser(isfrom, "4.1.1");
    }

    /*修改密码*/
    public Observable<UpdatePwd> updatePassword(int stage, String old_password, String password, String confirmpassword) {
        // stage is an int here and is passed unchanged as the first value, before the three
        // password strings.
        return RetrofitService.getInstance().createApi(MineApis.class)
                .updatePassword(stage, old_password, password, confirmpassword, "4.1.1");
    }

    /*检查Token有效性*/
    public Observable<UserResponse> verifyToken(String token, boolean isLogin, String phone) {
        // isLogin travels as a boolean beside token and phone.
        return RetrofitService.getInstance().createApi(MineApis.class)
                .verifyToken(token, isLogin, phone, "4.1.1");
    }

    /*===============入驻商铺接口===============*/
    /*第一步：填写地址*/
    public Observable<ResponseT<ShopRegisterFirst>> registerShopFirstStep(Map<String, Object> requestMap) {
        // Writes into the caller's map before sending it and overwrites any existing version
        // entry. A null map throws NullPointerException, and an unmodifiable map makes put throw
        // UnsupportedOperationException. This first step sends "4.1.3", while the second step
        // sends "4.1.1".
        requestMap.put("version", "4.1.3");
        return RetrofitService.getInstance().createApi(MineApis.class).
                registerShopFirstStep(requestMap);
    }

    /**
     * Besides the token, the literals "fuju" and 0 are fixed here, so callers cannot vary them.
     */
    public Observable<ResponseT<List<ShopRegisterHouse>>> getInviteHouse(String token) {
        return RetrofitService.getInstance().createApi(MineApis.class).
                getInviteHouse(token, "fuju", 0, "4.1.1");
    }

    /*第二步：填写手机号*/
    public Observable<Response> registerShopSecondStep(Map<String, Object> requestMap) {
        // Changes the map the same way as the first step, but with "4.1.1". If one map is reused
        // for both steps, it keeps whichever version was put last.
        requestMap.put("version", "4.1.1");
        return RetrofitService.getInstance().createApi(MineApis.class).
                registerShopSecondStep(requestMap);
    }

    /*更新版本*/
    public Observable<VersionUpdate> getUpdateVersion() {
        // Takes no arguments, sends only the fixed "4.1.1", and returns a VersionUpdate rather
        // than a Response wrapper.
        return RetrofitService.getInstance().createApi(MineApis.class).
                getVersionUpdate("4.1.1");
    }

    /*===============提现之接口===============*/
    /*余额账户*/
    public Observable<ResponseT<Balance>> getBalanceAccount(String stage, String oauthtoken) {
        // Both stage and oauthtoken are Strings here, unlike updatePassword, where stage is an
        // int.
        return RetrofitService.getInstance().createApi(MineApis.class).
                getBalanceAccount(stage, oauthtoken, "4.1.1");
    }

    /*竞价历史*/
    public Observable<ResponseT<List<BidHistory>>> getBidHistoryList(String stage, String oauthtoken) {
        return RetrofitService.getInstance().createApi(MineApis.class).
                getBidHistoryList(stage, oauthtoken, "4.1.1");
    }

    /*邀请好友*/
    public Observable<ResponseT<List<InviteFriend>>> getInviteFriendList(String stage, String oauthtoken, int page) {
        // page is forwarded untouched, so counting pages and deciding when to stop is left to the
        // caller.
        return RetrofitService.getInstance().createApi(MineApis.class).
                getInviteFriendList(stage, oauthtoken, page, "4.1.1");
    }

    /*银行卡详情*/
    public Observable<ResponseT<Bank>> getBankDetails(String stage, String oauthtoken) {
        return RetrofitService.getInstance().createApi(MineApis.class).
                getBankDetails(stage, oauthtoken, "4.1.1");
    }

    /*发起提现*/
    public Observable<ResponseT<Withdraw>> applyWithdraw(String stage, String oauthtoken, int withdraw) {
        // The withdrawal calls send "4.1.2", whereas the basic account calls send "4.1.1".
        return RetrofitService.getInstance().createApi(MineApis.class).
                applyWithdraw(stage, oauthtoken, withdraw, "4.1.2");
    }

    /**
     * Overload for callers that hold the withdraw value as text. Java picks the overload by
     * argument type: applyWithdraw(s, t, 50) binds the int version and applyWithdraw(s, t, "50")
     * binds this one, and each reaches the matching MineApis.applyWithdraw.
     */
    public Observable<ResponseT<Withdraw>> applyWithdraw(String stage, String oauthtoken, String withdraw) {
        return RetrofitService.getInstance().createApi(MineApis.class).
                applyWithdraw(stage, oauthtoken, withdraw, "4.1.2");
    }
    /*提现明细*/

    public Observable<ResponseT<List<AccountDetails>>> getBalanceDetailsList(String stage, String oauthtoken, int page) {
        // Paged like getInviteFriendList, but this call sends "4.1.2" instead of "4.1.1".
        return RetrofitService.getInstance().createApi(MineApis.class).
                getBalanceDetailsList(stage, oauthtoken, page, "4.1.2");
    }

    /*解绑银行卡*/
    public Observable<Response> unBindBank(String oauthtoken, String accountid) {
        return RetrofitService.getInstance().createApi(MineApis.class).
                unBindBank(oauthtoken, accountid, "4.1.1");
    }

    /*发送验证码*/
    public Observable<Response> getBindBankCode(String phone, String isbindbank) {
        // isbindbank is a String flag sent next to the phone number.
        return RetrofitService.getInstance().createApi(MineApis.class).
                getBindBankCode(phone, isbindbank, "4.1.1");
    }

    /*绑定银行卡*/
    public Observable<Response> bindBank(Map<String, Object> requestMap) {
        // Adds version "4.1.1" to the caller's map first, so the log line below already shows it.
        requestMap.put("version", "4.1.1");
        // String concatenation turns the map into text through its toString, printing every entry
        // sent in this request.
        LogUtils.e("requestMap", requestMap + "");
        return RetrofitService.getInstance().createApi(MineApis.class).
                bindBank(requestMap);
    }

    /*===============申请跟进之接口===============*/
    /*获取城市信息*/
    public Observable<ResponseT<List<City>>> getShopRegisterLocationList(String stage, String oauthtoken) {
        return RetrofitService.getInstance().createApi(MineApis.class).
                getShopRegisterLocationList(stage, oauthtoken, "4.1.2");
    }

    /*校验手机号*/
    public Observable<ResponseT<ShopPhone>> getPhoneIsRegisterState(Map<String, Object> requestMap) {
        // Like bindBank, this changes the caller's map and then logs it before sending.
        requestMap.put("version", "4.1.1");
        LogUtils.e("requestMap", requestMap + "");
        return RetrofitService.getInstance().createApi(MineApis.class).
                getPhoneIsRegisterState(requestMap);
    }

    /*手机号绑定商铺*/
    public Observable<ResponseT<ShopInfo>> getShopInfoByPhone(String phone) {
        return RetrofitService.getInstance().createApi(MineApis.class).
                getShopInfoByPhone(phone, "4.1.1");
    }

    /**
     * Has the same parameters and the same "4.1.9" as getShopVisitRecordNewList, but calls a
     * different MineApis method.
     */
    public Observable<ResponseT<List<ShopRecord>>> getShopVisitRecordList(String isfrom, String oauthtoken, int page) {
        return RetrofitService.getInstance().createApi(MineApis.class).
                getShopVisitRecordList(isfrom, oauthtoken, page, "4.1.9");
    }

    /*招商规模*/
    public Observable<ResponseT<List<String>>> getShopRegisterScaleList() {
        // Takes no caller input; the list of Strings comes straight from MineApis.
        return RetrofitService.getInstance().createApi(MineApis.class).
                getShopRegisterScaleList("4.1.2");
    }

    /**
     * result is forwarded as a raw String together with stage and oauthtoken.
     */
    public Observable<Response> postAliPayLoginResult(String stage, String oauthtoken, String result) {
        return RetrofitService.getInstance().createApi(MineApis.class).
                postAliPayLoginResult(stage, oauthtoken, result, "4.1.2");
    }

    public Observable<Response> verifyAuthCode(String phone, String authcode, String oauthtoken) {
        return RetrofitService.getInstance().createApi(MineApis.class).
                verifyAuthCode(phone, authcode, oauthtoken, "4.1.2");
    }

    public Observable<Response> bindShop(String oauthtoken, String agent_shop_id) {
        return RetrofitService.getInstance().createApi(MineApis.class).
                bindShop(oauthtoken, agent_shop_id, "4.1.1");
    }

    /**
     * The caller builds the whole RequestBody, and no version value is added here, unlike the
     * field- and map-based calls.
     */
    public Observable<ShopVisit> shopVisit(RequestBody requestBody) {
        return RetrofitService.getInstance().createApi(MineApis.class).
                shopVisit(requestBody);
    }

    /**
     * The only call here that sends "4.1.4".
     */
    public Observable<ResponseT<List<ShopRetrieve>>> getShopRetrieve(String phone, String oauthtoken, int page) {
        return RetrofitService.getInstance().createApi(MineApis.class).
                getShopRetrieve(phone, oauthtoken, page, "4.1.4");
    }

    /*获取申请详情*/
    public Observable<ResponseT<ShopDetails>> getShopDetails(String oauthtoken, String withdrawId) {
        return RetrofitService.getInstance().createApi(MineApis.class).
                getShopDetails(oauthtoken, withdrawId, "4.1.1");
    }


    /*获取个人信息*/
    public Observable<PersonalInfo> getPersonalInfo(String userId) {
        // Only userId is sent, with no version or token, unlike most calls above.
        return RetrofitService.getInstance().createApi(MineApis.class).
                getPersonalInfo(userId);
    }

    /*修改省市区,地址*/
    public Observable<Response> updateLocationOrAddress(Map<String, Object> requestMap) {
        // The caller's map is forwarded as is; no version entry is put into it, unlike
        // registerShopFirstStep or bindBank.
        return RetrofitService.getInstance().createApi(MineApis.class).
                updateLocationOrAddress(requestMap);
    }

    /*修改地址*/
    public Observable<Response> updateAddress(Map<String, Object> requestMap) {
        // Like updateLocationOrAddress, the map is forwarded unchanged, but to a separate MineApis
        // method.
        return RetrofitService.getInstance().createApi(MineApis.class).
                updateAddress(requestMap);
    }

    /*修改规模*/
    public Observable<Response> updateShopScale(String accountId, String oauthToken, String shop_scale) {
        // Sends three plain values and no version string.
        return RetrofitService.getInstance().createApi(MineApis.class).
                updateShopScale(accountId, oauthToken, shop_scale);
    }

    /*修改头像*/
    public Observable<ResponseT<HeadPic>> updateHeadPortrait(RequestBody body) {
        // The multipart or other body content is built entirely by the caller.
        return RetrofitService.getInstance().createApi(MineApis.class).
                updateHeadPortrait(body);
    }

    /*删除商铺图片*/
    public Observable<Response> deleteShopPhoto(String accountId, String image_id) {
        // No version argument; deleteImage uses the same accountId and image_id shape.
        return RetrofitService.getInstance().createApi(MineApis.class).
                deleteShopPhoto(accountId, image_id);
    }

    /*上传商铺图片*/
    public Observable<ResponseT<UploadImage>> uploadShopPhoto(RequestBody body) {
        return RetrofitService.getInstance().createApi(MineApis.class).
                uploadShopPhoto(body);
    }

    /*商铺搜索*/
    public Observable<ResponseT<List<ShopSearch>>> getShopSearchList(String userId, String token, int page) {
        // Sends userId, token and page with no version, unlike getShopSearchPhoneState below,
        // which adds "4.1.1".
        return RetrofitService.getInstance().createApi(MineApis.class).
                getShopSearchList(userId, token, page);
    }

    /*商铺搜索*/
    public Observable<Response> getShopSearchPhoneState(String buyer_id, String contact) {
        return RetrofitService.getInstance().createApi(MineApis.class).
                getShopSearchPhoneState(buyer_id, contact, "4.1.1");
    }

    /*填写拜访记录*/
    public Observable<Response> shopVisitAdd(RequestBody body) {
        return RetrofitService.getInstance().createApi(MineApis.class).
                shopVisitAdd(body);
    }

    /*提现之分享图片*/
    public Observable<ResponseT<ShareImage>> getWithdrawShareImage(String oauthtoken) {
        // Only the token is sent.
        return RetrofitService.getInstance().createApi(MineApis.class).
                getWithdrawShareImage(oauthtoken);
    }

    /*删除身份证照片接口*/
    public Observable<Response> deleteImage(String accountId, String image_id) {
        return RetrofitService.getInstance().createApi(MineApis.class).
                deleteImage(accountId, image_id);
    }

    /*上传身份证照片接口*/
    public Observable<ResponseT<ImageBean>> uploadImage(RequestBody body) {
        return RetrofitService.getInstance().createApi(MineApis.class).
                uploadImage(body);
    }

    /*获取商铺详情接口*/
    public Observable<ResponseT<ApplyShopVisit>> applyShopVisit(Map<String, Object> requestMap) {
        // The map passes through without a version entry, so the caller decides every field.
        return RetrofitService.getInstance().createApi(MineApis.class).
                applyShopVisit(requestMap);
    }

    /*上传商铺图片接口*/
    public Observable<ResponseT<UploadShopVisitPic>> uploadShopVisitImage(RequestBody body) {
        return RetrofitService.getInstance().createApi(MineApis.class).
                uploadShopVisitImage(body);
    }

    /*商铺拜访记录列表*/
    public Observable<ResponseT<List<ShopRecord>>> getShopVisitRecordNewList(String isfrom, String oauthtoken, int page) {
        // Paged the same way as getShopVisitRecordList, with the caller supplying page.
        return RetrofitService.getInstance().createApi(MineApis.class).
                getShopVisitRecordNewList(isfrom, oauthtoken, page, "4.1.9");
    }
}
