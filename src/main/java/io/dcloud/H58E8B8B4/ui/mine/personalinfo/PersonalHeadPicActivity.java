/*
 * Shows the user's head picture and lets them replace it. An image from the gallery or camera
 * picker is cropped to a square, and its file path is sent with the user token to the presenter,
 * whose reply updates the picture. The progress HUD opens when a picked image goes to cropping. It
 * closes on a crop cancel or error, on the server reply, or on a network error. After a successful
 * update the new URL is kept for the full-screen preview, and other screens are told to refresh
 * through RxBus and a local broadcast.
 */
package io.dcloud.H58E8B8B4.ui.mine.personalinfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jasonxu.fuju.library.util.FileUtils;
import com.jasonxu.fuju.library.widget.CircleImageView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.soundcloud.android.crop.Crop;

import io.dcloud.H58E8B8B4.AppApplication;
import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.manager.ImageManager;
import io.dcloud.H58E8B8B4.common.rxbus.RxBus;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.PersonalHeadPicContract;
import io.dcloud.H58E8B8B4.event.RefreshPersonalInfoEvent;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.HeadPic;
import io.dcloud.H58E8B8B4.presenter.mine.PersonalHeadPicPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.mine.ImageScanActivity;

import java.io.File;
import java.util.ArrayList;

public class PersonalHeadPicActivity extends BaseActivity implements PersonalHeadPicContract.View {

  private PersonalHeadPicContract.Presenter mPresenter;

  @BindView(R.id.img_head) CircleImageView mHeadPicImage;

  @BindView(R.id.tv_title) TextView mTitleTv;

  /**
   * Request code shared by the album and camera launches, 0x11 (17), so one branch of
   * onActivityResult handles both.
   */
  private static final int IMAGE_PICKER = 0X11;

  /**
   * Gathers every image list the picker returns, across repeated picks.
   */
  private ArrayList<ImageItem> mSelectImages;

  /**
   * URL shown in the full-screen preview; it is null when the screen opened without a picture and
   * is replaced after each successful upload.
   */
  private String mHeadPicUrl;

  private ImageManager mImageManager;

  private KProgressHUD mProgressHud;

  private static final String EXTRA_KEY_HEAD_PIC = "head_pic";

  @Override public int getResLayoutId() {
    return R.layout.activity_mine_personal_headpic;
  }

  @Override public void initView() {
    mTitleTv.setText(getString(R.string.personal_setting_headPic));
    // Cancellable, so the user can close the spinner with back while the upload is still pending.
    mProgressHud = KProgressHUD.create(this)
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setCancellable(true);
    AppApplication.initImagePicker(false, false, 1);
  }

  @Override public void initData(Bundle savedInstanceState) {
    mPresenter = new PersonalHeadPicPresenter(this);
    mSelectImages = new ArrayList<>();
    mImageManager = new ImageManager(this);
    // A missing extra and an empty extra both fall back to the bundled default picture.
    if (getIntent().hasExtra(EXTRA_KEY_HEAD_PIC) && !TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_HEAD_PIC))) {
      mHeadPicUrl = getIntent().getStringExtra(EXTRA_KEY_HEAD_PIC);
      mImageManager.loadUrlImage3(getIntent().getStringExtra(EXTRA_KEY_HEAD_PIC), mHeadPicImage);
    } else {
      mImageManager.loadResImage(R.drawable.ic_default_headpic, mHeadPicImage);
    }
  }

  @OnClick({R.id.ll_take_photo, R.id.ll_photo_album, R.id.img_head, R.id.rly_back})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rly_back:
        finish();
        break;
      case R.id.img_head:
        // The preview receives a one-item list holding the current URL and starts at index 0.
        Intent intent = new Intent(PersonalHeadPicActivity.this, ImageScanActivity.class);
        ArrayList<ImageItem> images = new ArrayList<>();
        ImageItem imageItem = new ImageItem();
        imageItem.path = mHeadPicUrl;
        images.add(imageItem);
        intent.putExtra("images", images);
        intent.putExtra("current_position", 0);
        startActivity(intent);
        break;
      case R.id.ll_photo_album:
        startActivityForResult(new Intent(PersonalHeadPicActivity.this, ImageGridActivity.class),
            IMAGE_PICKER);
        break;
      case R.id.ll_take_photo:
        Intent intent1 = new Intent(PersonalHeadPicActivity.this, ImageGridActivity.class);
        intent1.putExtra("TAKE", true); // 是否是直接打开相机
        startActivityForResult(intent1, IMAGE_PICKER);
        break;
    }
  }

  /**
   * A network failure ends the upload wait so the spinner does not stay up.
   */
  @Override public void showNetErrorView(String msg) {
    super.showNetErrorView(msg);
    hideProgressLoading();
  }

  @Override public void showUpdateHeadPortraitView(ResponseT<HeadPic> response) {
    hideProgressLoading();
    ToastUtils.showShort(this, response.getMsg());
    // Only status 0 with a non-empty header URL counts as success; otherwise the server's message
    // toast is all the user gets.
    if (response.getStatus() == 0 && !TextUtils.isEmpty(response.getData().getUser_header())) {
      // 更新成功
      mHeadPicUrl = response.getData().getUser_header();
      mImageManager.loadUrlImage3(response.getData().getUser_header(), mHeadPicImage);
      // Both notices are sent, so listeners of either the RxBus event or the "mine_refresh"
      // broadcast reload personal info.
      RxBus.getInstance().post(new RefreshPersonalInfoEvent(true));
      LocalBroadcastManager.getInstance(this)
          .sendBroadcast(new Intent("mine_refresh"));
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 1004: image picker returned selected items
    if (resultCode == 1004) {
      if (data != null && requestCode == IMAGE_PICKER) {
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(
            "extra_result_items");
        mSelectImages.addAll(images);
        // Only the first picked image is cropped; an empty list leaves the spinner off and starts
        // no crop.
        if (images.size() > 0) {
          showProgressLoading();
          LogUtils.e("picker_path", images.get(0).path);
          beginCrop(Uri.fromFile(new File(images.get(0).path)));
        }
      } else {
        // Reached when the picker's result code arrives without data or for another request code.
        Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
      }
    } else if (requestCode == Crop.REQUEST_CROP) {
      handleCrop(resultCode, data);
    }
  }

  private void beginCrop(Uri source) {
    // Every crop writes to the same cache file, so each new crop overwrites the previous one.
    Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped.jpg"));
    // asSquare fixes a 1:1 crop; the result returns through onActivityResult under
    // Crop.REQUEST_CROP.
    Crop.of(source,
        destination)
        .asSquare()
        .start(this);
  }

  private void handleCrop(int resultCode, Intent result) {
    if (resultCode == RESULT_OK) {
      LogUtils.e("crop_url", Crop.getOutput(result) + "");
      LogUtils.e("real_path", FileUtils.getRealFilePath(this, Crop.getOutput(result)) + "");
      // The cropped URI is turned into a file path before upload; the spinner stays up until the
      // presenter answers through one of the view callbacks.
      mPresenter.updateHeadPortrait(UserInfoUtils.getUserToken(this),
          FileUtils.getRealFilePath(this, Crop.getOutput(result)));
    } else if (resultCode == Crop.RESULT_ERROR) {
      hideProgressLoading();
      Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
    } else {
      // Any other result, such as a cancelled crop, just closes the spinner.
      hideProgressLoading();
    }
  }

  @Override protected void onDestroy() {
    // Releases the presenter's subscriptions before the activity's own teardown runs.
    mPresenter.unSubscribe();
    super.onDestroy();
  }

  private void showProgressLoading() {
    if (mProgressHud != null) {
      mProgressHud.show();
    }
  }

  private void hideProgressLoading() {
    // The isShowing check makes repeated hides harmless, since several paths call this.
    if (mProgressHud != null && mProgressHud.isShowing()) {
      mProgressHud.dismiss();
    }
  }

  /**
   * Entry point for other screens; the head picture URL may be null or empty, and initData then
   * shows the default picture.
   */
  public static void start(Context context, String headpic) {
    Intent starter = new Intent(context, PersonalHeadPicActivity.class);
    starter.putExtra(EXTRA_KEY_HEAD_PIC, headpic);
    context.startActivity(starter);
  }
}
