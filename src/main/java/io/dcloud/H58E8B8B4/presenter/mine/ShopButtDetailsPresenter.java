/*
 * Fetches a shop's details, deletes its photos and uploads new ones, reporting each result to the
 * shop details view. Each request comes from MineModel, runs on the io scheduler, calls back on
 * the main thread, and its Subscription is added to one CompositeSubscription that unSubscribe
 * clears. A photo upload first goes through Luban compression; only its success callback passes
 * the compressed file to uploadShopPic, which wraps it in a multipart form with the shop id and
 * token and sends it. Compression and upload failures are reported through the upload-error view,
 * whereas details and delete failures use the network-error view.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.support.annotation.NonNull;

import com.jasonxu.fuju.library.util.FileUtils;

import io.dcloud.H58E8B8B4.AppApplication;
import io.dcloud.H58E8B8B4.common.utils.FileManagerUtils;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.mine.ShopButtDetailsContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopDetails;
import io.dcloud.H58E8B8B4.model.entity.microbean.UploadImage;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @desc : 对接详情界面
 */

public class ShopButtDetailsPresenter implements ShopButtDetailsContract.Presenter{

    private ShopButtDetailsContract.View mView;
    private MineModel mModel;
    /**
     * Tracks only the network requests; a Luban compression in progress is not held here, so
     * clearing does not stop it, and its success callback may still start an upload.
     */
    @NonNull
    private CompositeSubscription mSubscriptions;

    public ShopButtDetailsPresenter(ShopButtDetailsContract.View view) {
        this.mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear unsubscribes every held request while keeping the composite open, so the presenter
        // can start new requests after this call.
        mSubscriptions.clear();
    }

    @Override
    public void getShopDetails(String shopId, String token) {
        // The ShopDetails reply is handed to the view inside its ResponseT wrapper as received; a
        // failure is logged twice and shown as text through the network-error view.
        Subscription subscription = mModel.getShopDetails(shopId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<ShopDetails>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<ShopDetails> shopDetailsResponseT) {
                        LogUtils.e("shop_details_data",shopDetailsResponseT + "");
                        mView.showShopDetailsGetResultView(shopDetailsResponseT);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void deleteShopPhoto(String id, String shopId, final int position) {
        // position is not sent to the model; being final, it is captured by the callback and
        // returned with the reply so the view can match the result to the photo at that place.
        Subscription subscription = mModel.deleteShopPhoto(id, shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(Response response) {
                        LogUtils.e("delete_shop_photo",response + "");
                        mView.showDeleteShopPhotoResultView(response,position);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void uploadShopPhoto(final String shopId, final String token, final String inFile) {
        // Records the size of the source file so that it can be compared with the compressed size
        // logged after compression.
        LogUtils.e("file_size_src", FileUtils.getFileSize(inFile));
        // ignoreBy(100) leaves images under 100 KB uncompressed, and setTargetDir sets the folder
        // for compressed output; launch runs asynchronously, so this method returns before
        // compression or upload finish.
        Luban.with(AppApplication.getInstance())
                .load(inFile)
                .ignoreBy(100)
                .setTargetDir(FileManagerUtils.getLuBanPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // TODO 压缩开始前调用，可以在方法内启动 loading UI
                        LogUtils.e("file_compress_start","start");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // TODO 压缩成功后调用，返回压缩后的图片文件
                        LogUtils.e("file_size_compress", FileUtils.getFileSize(file));
                        // The upload is started only here, once compression has succeeded; shopId
                        // and token are final so this callback can capture them.
                        uploadShopPic(file,shopId,token);
                    }

                    // A compression failure uploads nothing. It is logged and reported to the view
                    // through the upload error callback.
                    @Override
                    public void onError(Throwable e) {
                        // TODO 当压缩过程出现问题时调用
                        LogUtils.e("file_compress_error","error");
                        mView.showUploadShopPhotoErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }
                }).launch();
    }


    /**
     * Reached only from the compression success callback, so file is the compressed image and the
     * size logged below is its compressed size.
     */
    private void uploadShopPic(File file, String shopId, String token) {
        LogUtils.e("file_size_compress", FileUtils.getFileSize(file));

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("img", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .addFormDataPart("id", shopId)
                .addFormDataPart("token", token);
        MultipartBody requestBody = builder.build();

        // The upload reply is passed to showUploadShopPhotoView wrapped in ResponseT, while a
        // failure goes to the same upload-error callback that compression errors use.
        Subscription subscription = mModel.uploadShopPhoto(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<UploadImage>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message",e.getMessage());
                        LogUtils.e("error-message2",NetErrorUtils.handleThrowable(e) + "");
                        // Sending this to the upload-error view rather than the network-error view
                        // keeps every failure of the photo flow on one callback.
                        mView.showUploadShopPhotoErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<UploadImage> imageResponseT) {
                        LogUtils.e("uploadImage",imageResponseT + "");
                        mView.showUploadShopPhotoView(imageResponseT);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
