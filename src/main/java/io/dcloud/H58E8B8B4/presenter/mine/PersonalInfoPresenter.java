/*
 * Loads a person's profile, deletes shop photos and uploads new ones, forwarding each result to
 * the personal info view. Requests come from MineModel, run on the io scheduler, call back on the
 * main thread, and each Subscription is kept in one CompositeSubscription that unSubscribe clears.
 * Uploading has two stages: uploadShopPhoto first compresses the picture with Luban, and only the
 * compression success callback hands the resulting file to uploadShopPic, which builds a multipart
 * form and sends it. Compression and upload failures both reach the view through the upload-error
 * callback, while the other requests use the general network-error view.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.support.annotation.NonNull;

import com.jasonxu.fuju.library.util.FileUtils;

import io.dcloud.H58E8B8B4.AppApplication;
import io.dcloud.H58E8B8B4.common.utils.FileManagerUtils;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.mine.PersonalInfoContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.PersonalInfo;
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

public class PersonalInfoPresenter implements PersonalInfoContract.Presenter{

    private PersonalInfoContract.View mView;
    private MineModel mModel;
    /**
     * Collects the request subscriptions only; the Luban compression is not tracked here, so
     * unSubscribe does not stop a compression already started, and its success callback can still
     * begin an upload afterwards.
     */
    @NonNull
    private CompositeSubscription mSubscription;

    public PersonalInfoPresenter(PersonalInfoContract.View view) {
        this.mView = view;
        mModel = MineModel.getInstance();
        mSubscription = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear cancels every held request yet keeps the composite open for new ones, so the view
        // can call this and still reuse the presenter.
        mSubscription.clear();
    }

    @Override
    public void getPersonalInfo(String id) {
        // One profile fetch per call; the PersonalInfo object goes to the view as received, and a
        // failure is logged and shown as text through the network-error view.
        Subscription subscription = mModel.getPersonalInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalInfo>() {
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
                    public void onNext(PersonalInfo personalInfo) {
                        LogUtils.e("personalInfo",personalInfo + "");
                        mView.showGetPersonalInfoResultView(personalInfo);
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void deleteShopPhoto(String id, String shopId, final int position) {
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
        mSubscription.add(subscription);
    }

    @Override
    public void uploadShopPhoto(final String shopId, final String token, final String inFile) {
        // Logs the size of the original file so it can be compared with the compressed size logged
        // later.
        LogUtils.e("file_size_src", FileUtils.getFileSize(inFile));
        // ignoreBy(100) makes Luban leave images under 100 KB uncompressed, and setTargetDir
        // chooses where compressed output is written; launch starts the work asynchronously, so
        // this method returns before any upload has begun.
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
                        // shopId and token are final so this callback can pass them on; the upload
                        // starts only from here, after compression has succeeded.
                        uploadShopPic(file,shopId,token);
                    }

                    // If compression fails, nothing is uploaded and the view is shown the upload
                    // error.
                    @Override
                    public void onError(Throwable e) {
                        // TODO 当压缩过程出现问题时调用
                        LogUtils.e("file_compress_error","error");
                        mView.showUploadShopPhotoErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }
                }).launch();
    }

    /**
     * Called only from the compression success callback, with the file Luban produced, so the size
     * logged here is the compressed one.
     */
    private void uploadShopPic(File file, String shopId, String token) {
        LogUtils.e("file_size_compress", FileUtils.getFileSize(file));

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("img", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .addFormDataPart("id", shopId)
                .addFormDataPart("token", token);
        MultipartBody requestBody = builder.build();

        // Unlike the other requests, a failure here goes to showUploadShopPhotoErrorView, so the
        // view handles compression and upload errors through the same callback.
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
                        mView.showUploadShopPhotoErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<UploadImage> imageResponseT) {
                        LogUtils.e("uploadImage",imageResponseT + "");
                        mView.showUploadShopPhotoView(imageResponseT);
                    }
                });
        mSubscription.add(subscription);
    }
}
