/*
 * Backs a shop visit form in three steps. getShopInfoByPhone looks up a shop by phone number,
 * postVisitAgentShop sends the visit fields as a map, and uploadImageToSever sends the visit
 * photos under a visit id. Photos are compressed with Luban's listener API, and each compressed
 * file is uploaded on its own as soon as its onSuccess fires. Three fields shared by those
 * callbacks track one batch: mPathList holds its paths, mImageSize its size and mCount how many
 * uploads have answered. The success view is shown only when the count reaches the size.
 */
package io.dcloud.H58E8B8B4.presenter.mine;

import android.support.annotation.NonNull;

import com.jasonxu.fuju.library.util.FileUtils;
import com.lzy.imagepicker.bean.ImageItem;

import io.dcloud.H58E8B8B4.AppApplication;
import io.dcloud.H58E8B8B4.common.utils.FileManagerUtils;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetErrorUtils;
import io.dcloud.H58E8B8B4.contract.mine.ShopVisitContract;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.ApplyShopVisit;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopInfo;
import io.dcloud.H58E8B8B4.model.entity.microbean.UploadShopVisitPic;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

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


public class ShopVisitPresenter implements ShopVisitContract.Presenter {

    private ShopVisitContract.View mView;

    private MineModel mModel;

    @NonNull
    private CompositeSubscription mSubscriptions;

    /**
     * Paths of the current batch. The list is refilled on each uploadImageToSever call and handed
     * to Luban.
     */
    private ArrayList<String> mPathList = new ArrayList<>();
    /**
     * Uploads of the current batch that reached onNext. It is reset to 0 when a batch starts.
     */
    private int mCount = 0;
    /**
     * Image count of the current batch, the target that mCount must reach.
     */
    private int mImageSize = 0;

    public ShopVisitPresenter(ShopVisitContract.View view) {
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
    public void getShopInfoByPhone(String phone) {
        Subscription subscription = mModel.getShopInfoByPhone(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<ShopInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Logged, and the view is told that the lookup failed.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error-message", e.getMessage());
                        LogUtils.e("error-message2", NetErrorUtils.handleThrowable(e) + "");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<ShopInfo> result) {
                        LogUtils.e("shopinfo",result.toString());
                        mView.showShopInfoGetResultView(result);
                    }
                });
        mSubscriptions.add(subscription);
    }


    @Override
    public void postVisitAgentShop(Map<String, Object> map) {
        Subscription subscription = mModel.applyShopVisit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<ApplyShopVisit>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error",NetErrorUtils.handleThrowable(e)+"");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<ApplyShopVisit> result) {
                        LogUtils.e("success",result.toString());
                        mView.showPostVisitAgentResultView(result);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void uploadImageToSever(ArrayList<ImageItem> list, final String visitId) {

        LogUtils.e("requestMap",list.size()+"");
        // The counters are reset before compression starts, because the compression and upload
        // callbacks arrive later and read them. A second batch started before the first finishes
        // uses the same counters.
        mImageSize = list.size();
        mCount = 0;
        mPathList.clear();
        for (ImageItem item : list) {
            mPathList.add(item.path);
            LogUtils.e("file_size_src",FileUtils.getFileSize(new File(item.path)));
        }

        // ignoreBy(100) leaves images below that size, in KB, uncompressed, and the output goes to
        // the directory from FileManagerUtils.getLuBanPath(). launch() compresses asynchronously
        // and calls the listener for each image.
        Luban.with(AppApplication.getInstance()).load(mPathList)
                .ignoreBy(100)
                .setTargetDir(FileManagerUtils.getLuBanPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        LogUtils.e("file_compress_start","start");
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils.e("file_size_compress",FileUtils.getFileSize(file));
                        // Each file is uploaded as soon as it is ready, so the uploads of one
                        // batch can overlap and finish in any order.
                        postImageToSever(file,visitId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed image is never uploaded. mCount then cannot reach mImageSize,
                        // so the error view is shown for that batch instead.
                        LogUtils.e("file_compress_error","error");
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }
                }).launch();
    }

    private void postImageToSever(File file,String visitId) {

        LogUtils.e("file_size_compress",FileUtils.getFileSize(file));
        // One form per image: the visit id under id and the compressed file under img.
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("id",visitId)
                .addFormDataPart("img", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        Subscription subscription = mModel.uploadShopVisitImage(multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseT<UploadShopVisitPic>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                        // A failed upload does not raise mCount, so the batch success view is not
                        // shown. The error view appears once for each image that fails.
                        mView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
                    }

                    @Override
                    public void onNext(ResponseT<UploadShopVisitPic> result) {
                        LogUtils.e("success",result.toString());
                        // Example: three images give mImageSize 3. After the third answer mCount
                        // is 3, and only the result of that last upload is passed to the view.
                        mCount++;
                        // report success once every image of the batch is uploaded
                        if (mCount == mImageSize) {
                            mView.showUploadImageSuccessView(result);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
}
