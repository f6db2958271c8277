/*
 * Uploads a new profile picture in two stages. The image at filePath is first compressed with
 * Luban into the directory given by FileManagerUtils.getLuBanPath, then the resulting file is sent
 * with the token as a multipart form through MineModel. The upload runs on the IO scheduler and
 * reports to the view on the main thread, and its Subscription joins the CompositeSubscription
 * cleared by unSubscribe. The compression step is not a Subscription, so unSubscribe cannot stop
 * it; only an upload already started is cancelled.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.support.annotation.NonNull;

import com.jasonxu.fuju.library.util.FileUtils;

import io.dcloud.H58E8B8B4.AppApplication;
import io.dcloud.H58E8B8B4.common.utils.FileManagerUtils;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.mine.PersonalHeadPicContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.HeadPic;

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

public class PersonalHeadPicPresenter implements PersonalHeadPicContract.Presenter {
    private PersonalHeadPicContract.View mView;
    private MineModel mModel;
    @NonNull
    private CompositeSubscription mSubscriptions;

    public PersonalHeadPicPresenter(PersonalHeadPicContract.View view) {
        this.mView = view;
        mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }


    @Override
    public void updateHeadPortrait(String token, String filePath) {
        // Logs the source size, which can be compared with the size logged in onSuccess. Luban's
        // ignoreBy(100) leaves files under about 100 KB uncompressed.
        LogUtils.e("file_size_src", FileUtils.getFileSize(filePath));
        // Compression runs first, and the upload starts only from onSuccess. If compression fails,
        // the view is told and nothing is uploaded.
        Luban.with(AppApplication.getInstance())
                .load(filePath)
                .ignoreBy(100)
                .setTargetDir(FileManagerUtils.getLuBanPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        LogUtils.e("file_compress_start", "start");
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils.e("file_size_compress", FileUtils.getFileSize(file));
                        updateHeadPic(file,token);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("file_compress_error", "error");
                        // Compression failures reuse the network error view, so the user gets the
                        // same kind of message as for a failed upload.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }
                }).launch();
    }

    /**
     * Reached only from the compression onSuccess callback, with file being whatever Luban handed
     * to it.
     */
    private void updateHeadPic(File file, String token){
        LogUtils.e("file_size_compress", FileUtils.getFileSize(file));
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        RequestBody image = RequestBody.create(MediaType.parse("image/*"),file);
        // The form carries two fields: "img", holding the file under its own name, and "token" as
        // plain text.
        builder.addFormDataPart("img",file.getName(),image).addFormDataPart("token", token);
        MultipartBody body = builder.build();
        Subscription subscription = mModel.updateHeadPortrait(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<HeadPic>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2",NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e)+"");
                    }

                    @Override
                    public void onNext(ResponseT<HeadPic> responsePerson) {
                        LogUtils.e("shopVisit",responsePerson+"");
                        // The whole response goes to the view, which reads the outcome from it.
                        mView.showUpdateHeadPortraitView(responsePerson);
                    }
                });
        mSubscriptions.add(subscription);
    }

}
