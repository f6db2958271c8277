/*
 * Sends a new shop visit record with two photos as one multipart form. applyShopVisitAdd
 * compresses the picked image paths with Luban on the io scheduler and hands the compressed files
 * back on the main thread. applyVisitToServer then builds the form from the request map and
 * uploads it. checkPhoneRegisterState is a separate lookup whose answer goes straight to the view.
 * Each network subscription is kept in mSubscriptions so that unSubscribe can cancel it.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.support.annotation.NonNull;

import io.dcloud.H58E8B8B4.AppApplication;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.mine.ShopVisitAddContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import top.zibin.luban.Luban;


public class ShopVisitAddPresenter implements ShopVisitAddContract.Presenter {


    private ShopVisitAddContract.View mView;
    private MineModel mModel;

    /**
     * Holds the lookup and upload subscriptions. clear() in unSubscribe cancels them, and the same
     * composite stays usable for later requests.
     */
    @NonNull
    private CompositeSubscription mSubscriptions;


    public ShopVisitAddPresenter(ShopVisitAddContract.View view) {
        this.mView = view;
        this.mModel = MineModel.getInstance();
        this.mSubscriptions = new CompositeSubscription();
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void checkPhoneRegisterState(String phone,String token) {
        // Sends the phone number and token. Only a successful answer is passed on, to
        // showPhoneStateResultView.
        Subscription subscription = mModel.getShopSearchPhoneState(phone,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // errors are ignored here
                    }

                    @Override
                    public void onNext(Response response) {
                        LogUtils.e("response",response+"");
                        mView.showPhoneStateResultView(response);
                    }
                });
        mSubscriptions.add(subscription);

    }


    @Override
    public void applyShopVisitAdd(final Map<String,Object> requestMap, ArrayList<String> arrayList) {
        // The whole path list is emitted as one item, so the map below runs once and compresses
        // every image in a single call. observeOn(io) moves that blocking work off the calling
        // thread before map runs.
        Observable.just(arrayList).observeOn(Schedulers.io())
                .map(new Func1<ArrayList<String>, List<File>>() {
                    @Override
                    public List<File> call(ArrayList<String> list) {
                        // If compression throws, the error goes on to onError, which tells the
                        // view.
                        try {
                            // The synchronous get() returns the compressed files as a list.
                            // applyVisitToServer reads them by position: the first as scene_photo
                            // and the second as shop_scene_photo.
                            return Luban.with(AppApplication.getInstance()).load(list).get();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // propagate wraps a checked exception in an unchecked one, which the
                            // map function is allowed to throw.
                            throw Exceptions.propagate(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<File>>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.e("file_compress_complete","complete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("file_compress_error","error");
                        // A compression failure goes through NetErrorUtils like a network error
                        // and is shown in the same error view.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(List<File> files) {
                        LogUtils.e("file_compress_success","success");
                        // Runs on the main thread. applyVisitToServer only builds the body and
                        // subscribes; the upload runs on the io scheduler.
                        applyVisitToServer(requestMap,files);
                    }
                });
    }

    private void applyVisitToServer(Map<String,Object> map, List<File> files) {

        // The form is sent only for exactly two compressed files. With null or any other count, no
        // form is built, nothing is uploaded and the view gets no callback.
        if (files != null && files.size() == 2) {
            MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("scene_photo", files.get(0).getName(),
                            RequestBody.create(MediaType.parse("image/*"), files.get(0)))
                    .addFormDataPart("shop_scene_photo", files.get(1).getName(),
                            RequestBody.create(MediaType.parse("image/*"), files.get(1)))
                    .addFormDataPart("user_id",""+map.get("user_id"))
                    .addFormDataPart("usertable",""+map.get("usertable"))
                    .addFormDataPart("visitor",""+map.get("visitor"))
                    .addFormDataPart("visitor_name",""+map.get("visitor_name"))//拜访人姓名
                    .addFormDataPart("groupname",map.get("groupname")+"")
                    .addFormDataPart("agentshopname",map.get("agentshopname")+"")
                    .addFormDataPart("sub_shopname",map.get("sub_shopname")+"")
                    .addFormDataPart("leader_name",map.get("leader_name")+"")
                    .addFormDataPart("leader_phone",map.get("leader_phone")+"")
                    .addFormDataPart("remarks",""+map.get("remarks"))
                    .addFormDataPart("version",""+map.get("version"))
                    .addFormDataPart("province",""+map.get("province"))
                    .addFormDataPart("city",""+map.get("city"))
                    .addFormDataPart("landmark",""+map.get("landmark"))
                    .addFormDataPart("address",""+map.get("address"))
                    .addFormDataPart("longitude",""+map.get("longitude"))
                    .addFormDataPart("latitude",""+map.get("latitude"))
                    .addFormDataPart("shop_address",""+map.get("shop_address"))
                    .addFormDataPart("shop_longitude",""+map.get("shop_longitude"))
                    .addFormDataPart("shop_latitude",""+map.get("shop_latitude"))
                    .addFormDataPart("distance",""+map.get("distance"))
                    .addFormDataPart("token",""+map.get("token"))
                    .build();

            // The upload runs on the io scheduler. The server answer, or the mapped error, goes to
            // the view on the main thread.
            Subscription subscription = mModel.shopVisitAdd(multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(Response response) {
                        LogUtils.e("response",response+"");
                        mView.showShopVisitAddResultView(response);
                    }
                });
        // Added inside the two-file branch, so only an upload that actually started is tracked for
        // cancelling.
        mSubscriptions.add(subscription);

        }
    }
}
