/*
 * Drives the first step of shop registration: loading location and scale choices, checking whether
 * a phone number is registered, submitting the step's form, and uploading verification images. Rx
 * requests run on the IO scheduler, report on the main thread and are kept in mSubscriptions for
 * unSubscribe. Image upload has two stages. uploadImageToSever compresses every picked image with
 * Luban, and postImageToSever posts each compressed file through OkGo. mCount, mImageSize and
 * mBatch are shared between the stages to tell when every image of the latest batch has uploaded.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.support.annotation.NonNull;

import com.jasonxu.fuju.library.util.FileUtils;
import com.jasonxu.fuju.library.util.Utils;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import io.dcloud.H58E8B8B4.AppApplication;
import io.dcloud.H58E8B8B4.common.utils.FileManagerUtils;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.ShopRegisterFirstContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.City;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopPhone;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopRegisterFirst;
import io.dcloud.H58E8B8B4.model.network.RetrofitService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ShopRegisterFirstPresenter implements ShopRegisterFirstContract.Presenter {

    private MineModel mModel;

    @NonNull
    private CompositeSubscription mSubscriptions;

    private ShopRegisterFirstContract.View mView;
    /**
     * mImageSize holds the number of images in the current batch, and mCount holds how many of
     * them uploaded successfully. Both are reset by uploadImageToSever and compared only in the
     * upload callback.
     */
    private int mCount = 0, mImageSize = 0;

    /** Identifies the current image batch; results from earlier batches are ignored. */
    private int mBatch = 0;

    /**
     * Holds the source paths of the current batch, which are handed to Luban. The list is cleared
     * and refilled on each upload call.
     */
    ArrayList<String> mPathList = new ArrayList<>();

    public ShopRegisterFirstPresenter(ShopRegisterFirstContract.View mView) {
        this.mView = mView;
        this.mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Only Rx requests are cleared here. Image posts made through OkGo are not in this
        // container.
        mSubscriptions.clear();
    }

    @Override
    public void getLocationList(String token, String parentId) {
        // parentId goes to the model unchanged, and the resulting list reaches
        // showGetLocationListResultView as-is.
        Subscription rxSubscription = mModel.getShopRegisterLocationList(token, parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<List<City>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<List<City>> responseT) {
                        LogUtils.e("list_responseT_location", responseT + "");
                        mView.showGetLocationListResultView(responseT);
                    }
                });

        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void getScaleList() {
        // Takes no parameters, so no token or other context is sent for the scale options.
        Subscription rxSubscription = mModel.getShopRegisterScaleList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<List<String>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<List<String>> responseT) {
                        LogUtils.e("list_responseT_scale", responseT + "");
                        mView.showGetScaleListResultView(responseT);
                    }
                });

        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void getPhoneRegisterState(String token,String deviceId,String phone) {
        // The model takes its parameters as a map keyed by the field names token, deviceId and
        // phone.
        Map<String,Object> map = new HashMap<>();
        map.put("token",token);
        map.put("deviceId",deviceId);
        map.put("phone",phone);
        Subscription rxSubscription = mModel.getPhoneIsRegisterState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<ShopPhone>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<ShopPhone> responseT) {

                        mView.showGetPhoneIsRegisterResultView(responseT);
                    }
                });

        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void applyRegister(Map<String, Object> map) {
        // The caller builds the map and this method forwards it untouched, adding no token of its
        // own.
        Subscription rxSubscription = mModel.registerShopFirstStep(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<ShopRegisterFirst>>() {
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
                    public void onNext(ResponseT<ShopRegisterFirst> responseT) {
                        LogUtils.e("shop_register_second", responseT + "");
                        // A null item is dropped, so the view gets no callback at all in that
                        // case.
                        if (responseT != null) {
                            mView.showRegisterResultView(responseT);
                        }
                    }
                });

        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void uploadImageToSever(ArrayList<ImageItem> mImageList) {
        LogUtils.e("imageListSize", mImageList.size() + "");
        // The counters are reset before compression starts so that every later upload is counted
        // against this batch's size.
        mImageSize = mImageList.size();
        mCount = 0;
        mPathList.clear();
        // The counter is incremented before use, so this call gets a new number. For example, a
        // second call made while a first batch of three is still uploading moves mBatch from 1 to
        // 2. The older callbacks then fail the batch check and cannot push mCount toward the new
        // total.
        final int batch = ++mBatch;

        for (ImageItem bean : mImageList) {
            mPathList.add(bean.path);
            LogUtils.e("file_size_src", FileUtils.getFileSize(new File(bean.path)));
        }

        // Luban gets the application context and writes its output into
        // FileManagerUtils.getLuBanPath(). ignoreBy(100) makes it leave images under 100 KB
        // uncompressed.
        Luban.with(AppApplication.getInstance())
                .load(mPathList)                                   //传入要压缩的图片列表
                .ignoreBy(100)
                .setTargetDir(FileManagerUtils.getLuBanPath())
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        LogUtils.e("file_compress_start", "start");
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils.e("file_size_compress", FileUtils.getFileSize(file));
                        // Luban calls onSuccess once per image, so each file is posted as soon as
                        // it is ready instead of after the whole list. Files from an older batch
                        // are not posted.
                        if (batch == mBatch) {
                            postImageToSever(file);
                        }
                        // 压缩成功后调用，返回压缩后的图片文件
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("file_compress_error", "error");
                        // A failed image is never posted, so mCount cannot reach mImageSize for
                        // this batch and no success is reported.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                        // 当压缩过程出现问题时调用
                    }
                }).launch();
    }

    private void postImageToSever(File mFile) {
        // This is read immediately after the batch check in onSuccess, so it equals the batch that
        // produced the file.
        final int batch = mBatch;
        // Sent by OkGo as a multipart form carrying the stored user token and the compressed file
        // under "img". It does not go through MineModel, so unSubscribe does not stop it.
        // tag(this) files the request under this presenter in OkGo.
        PostRequest postRequest = OkGo.post(RetrofitService.getBaseUrl() + "Houseinfos/new_uploadagentverifyimgs")
                .tag(this)
                .isMultipart(true)
                .params("token", UserInfoUtils.getUserToken(Utils.getContext()))
                .params("img", mFile);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Only HTTP-successful responses from the latest batch are counted, and the body
                // string s is not inspected.
                if (batch == mBatch && response.isSuccessful()) {
                    LogUtils.e("upload", response + "");
                    mCount++;
                    // Example: three images give an mImageSize of 3. Responses may arrive in any
                    // order, and the third successful one raises mCount to 3 and notifies the view
                    // once. With an empty list no upload callback runs, so this is never reached.
                    if (mCount == mImageSize) {
                        mView.showUploadImageSuccessView();
                    }
                }
            }

            // Progress is ignored, so the view gets no per-file progress.
            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

            }
        });
    }

}
