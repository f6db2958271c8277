/*
 * Drives the second step of shop registration. It lists houses for a user, submits the chosen
 * house with its inviter, uploads verification images in batches, and uploads or deletes single
 * shop photos. Rx calls to MineModel run on the IO scheduler, report on the main thread and are
 * held in mSubscriptions for unSubscribe. Verification images take the same compress-then-post
 * path as the first step, counted by mCount and mImageSize and guarded by mBatch, but they go to a
 * different endpoint. Shop photos are compressed one at a time, sent as a hand-built multipart
 * body through MineModel, and report errors to their own view method.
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
import io.dcloud.H58E8B8B4.contract.mine.ShopRegisterSecondContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ImageBean;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopRegisterHouse;
import io.dcloud.H58E8B8B4.model.network.RetrofitService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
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

public class ShopRegisterSecondPresenter implements ShopRegisterSecondContract.Presenter {

    private MineModel mModel;

    @NonNull
    private CompositeSubscription mSubscriptions;

    private ShopRegisterSecondContract.View mView;
    /**
     * mImageSize holds the size of the current verification batch, and mCount holds its successful
     * uploads. Both are reset in uploadImageToSever and compared only in postImageToSever's
     * callback.
     */
    private int mCount = 0, mImageSize = 0;

    /** Identifies the current image batch; results from earlier batches are ignored. */
    private int mBatch = 0;

    /**
     * Holds the source paths of the current verification batch. The list is cleared and refilled
     * on every uploadImageToSever call.
     */
    ArrayList<String> mPathList = new ArrayList<>();

    public ShopRegisterSecondPresenter(ShopRegisterSecondContract.View mView) {
        this.mView = mView;
        this.mModel = MineModel.getInstance();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Clears Rx requests, including shop-photo uploads and deletes. OkGo verification posts
        // are not stopped here.
        mSubscriptions.clear();
    }

    @Override
    public void getHouseList(String userId) {
        Subscription rxSubscription = mModel.getInviteHouse(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<List<ShopRegisterHouse>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<List<ShopRegisterHouse>> responseT) {
                        // A null result produces no view callback at all.
                        if (responseT != null) {
                            mView.showHouseGetResultView(responseT);
                        }
                    }
                });

        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void applyRegisterHouse(String mUserId, String mId, String superiorId) {

        // The token comes from stored user info, not from a parameter. The keys id, houseinfosid
        // and inviter carry mUserId, mId and superiorId.
        Map<String, Object> map = new HashMap<>();
        map.put("id", mUserId);
        map.put("houseinfosid", mId);
        map.put("inviter", superiorId);
        map.put("token", UserInfoUtils.getUserToken(Utils.getContext()));

        Subscription rxSubscription = mModel.registerShopSecondStep(map)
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
                        LogUtils.e("shop_register_second", response + "");
                        // A null response is dropped without telling the view.
                        if (response != null) {
                            mView.showRegisterHouseResultView(response);
                        }
                    }
                });

        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void uploadImageToSever(ArrayList<ImageItem> mImageList) {
        LogUtils.e("imageListSize", mImageList.size() + "");
        // The counters are reset first so that every later upload is measured against this batch's
        // size.
        mImageSize = mImageList.size();
        mCount = 0;
        mPathList.clear();
        // A new batch number makes callbacks from any earlier, still-running batch fail their
        // checks. For example, a second call moves mBatch from 1 to 2, so uploads tagged 1 are
        // neither posted nor counted.
        final int batch = ++mBatch;

        for (ImageItem bean : mImageList) {
            mPathList.add(bean.path);
            LogUtils.e("upload_image_path", bean.path);
        }

        // Images under 100 KB are left uncompressed by ignoreBy(100). Luban's output goes to
        // FileManagerUtils.getLuBanPath().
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
                        // onSuccess fires once per image, so each file is posted as soon as it is
                        // compressed, unless a newer batch has started.
                        if (batch == mBatch) {
                            postImageToSever(file);
                        }
                        // 压缩成功后调用，返回压缩后的图片文件
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("file_compress_error", "error");
                        // That image is never posted, so this batch's count cannot reach
                        // mImageSize and success is never shown.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                        // 当压缩过程出现问题时调用
                    }
                }).launch();
    }

    private void postImageToSever(File mFile) {
        // This runs directly after the batch check in onSuccess, so it holds the batch that
        // produced this file.
        final int batch = mBatch;
        // Posts to a different endpoint than the first step, with the same multipart fields: the
        // stored token and the file under "img". OkGo sends it outside mSubscriptions.
        PostRequest postRequest = OkGo.post(RetrofitService.getBaseUrl() + "Houseinfos/newtwo_uploadagentverifyimgs")
                .tag(this)
                .isMultipart(true)
                .params("token", UserInfoUtils.getUserToken(Utils.getContext()))
                .params("img", mFile);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                // Only HTTP-successful responses from the current batch are counted, and the body
                // s is not read.
                if (batch == mBatch && response.isSuccessful()) {
                    LogUtils.e("upload", response + "");
                    mCount++;
                    // Example: two images give an mImageSize of 2. The second successful response,
                    // in either order, makes mCount 2 and notifies the view once. With an empty
                    // list this line is never reached.
                    if (mCount == mImageSize) {
                        mView.showUploadImageSuccessView();
                    }
                }
            }

            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

            }
        });
    }

    @Override
    public void uploadShopPhoto(String mShopId, String token, String imagePath) {
        // Handles a single photo with no batch tracking, so two quick calls upload both results.
        LogUtils.e("file_size_src", FileUtils.getFileSize(imagePath));
        // Takes one path, so Luban reports at most one compressed file here.
        Luban.with(AppApplication.getInstance())
                .load(imagePath)                                   //传入要压缩的图片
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
                        // The compressed file is uploaded with the mShopId and token captured from
                        // this call's parameters.
                        uploadShopPic(file, mShopId, token);
                        // 压缩成功后调用，返回压缩后的图片文件
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("file_compress_error", "error");
                        // Compression errors go to the shop-photo error view rather than
                        // showNetErrorView, so the two upload flows report separately.
                        mView.showUploadShopPhotoErrorView(NetErrorUtils.handleThrowable(e) + "");
                        // 当压缩过程出现问题时调用
                    }
                }).launch();
    }

    private void uploadShopPic(File file, String mShopId, String token) {
        // Logs the compressed size a second time, after the same log in onSuccess.
        LogUtils.e("file_size_compress", FileUtils.getFileSize(file));

        MultipartBody body3 = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("img", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file))
                .addFormDataPart("invite_id", mShopId)
                .addFormDataPart("token", token)
                .build();

        // Unlike verification posts, this upload goes through MineModel and is tracked in
        // mSubscriptions, so unSubscribe cancels it.
        Subscription rxSubscription = mModel.uploadImage(body3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<ImageBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showUploadShopPhotoErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<ImageBean> imageResult) {
                        LogUtils.e("uploadImage", imageResult + "");
                        // The uploaded image's result goes to the view unchecked.
                        mView.showUploadShopPhotoView(imageResult);
                    }
                });

        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void deleteShopPhoto(String token, String imageId, int position) {
        // The model takes imageId before token, which is the reverse of this method's parameter
        // order.
        Subscription rxSubscription = mModel.deleteImage(imageId, token)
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
                        LogUtils.e("delete_shop_photo", response + "");
                        // position is not sent to the server. It is handed back unchanged so the
                        // view can update the matching item.
                        mView.showDeleteShopPhotoResultView(response, position);
                    }
                });

        mSubscriptions.add(rxSubscription);
    }
}
