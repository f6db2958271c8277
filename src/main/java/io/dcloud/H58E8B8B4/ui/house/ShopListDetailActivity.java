/*
 * Shows one shop listing's details. A presenter loads the listing from the launching intent and
 * calls back into the view methods, which fill the image banner, the info rows and up to three
 * tags. Scrolling fades the top bar from transparent to opaque and moves the banner at half speed.
 * Clicks call the listing's phone, open a group chat through the presenter once the user is logged
 * in, open a report screen chosen by user level, and share through WeChat or QQ. The share link,
 * title and image are built at startup from intent extras and login state; the subtitle is filled
 * in when the details arrive.
 */
package io.dcloud.H58E8B8B4.ui.house;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.widget.banner.Banner;
import com.jasonxu.fuju.library.widget.banner.listener.OnBannerListener;
import com.nineoldandroids.view.ViewHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.GlideImageLoader;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.PhoneUtil;
import io.dcloud.H58E8B8B4.common.utils.StatusBarUtil;
import io.dcloud.H58E8B8B4.common.utils.StatusBarUtil2;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.common.utils.WXUtil;
import io.dcloud.H58E8B8B4.contract.house.ShopListDetailsContract;
import io.dcloud.H58E8B8B4.model.entity.GroupId;
import io.dcloud.H58E8B8B4.model.entity.HouseDetailBean;
import io.dcloud.H58E8B8B4.model.entity.HouseDetailsImgs;
import io.dcloud.H58E8B8B4.presenter.house.ShopListDetailPresenter;
import io.dcloud.H58E8B8B4.ui.MainActivity;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.house.dialog.BottomShareFragmentDialog;
import io.dcloud.H58E8B8B4.ui.house.report.ReportActivity;
import io.dcloud.H58E8B8B4.ui.message.ChatRoomActivity;
import io.dcloud.H58E8B8B4.ui.mine.login.LoginRegisterActivity;

import java.util.ArrayList;

/*
* 商铺列表详情页面
* */
public class ShopListDetailActivity extends BaseActivity implements ObservableScrollViewCallbacks, ShopListDetailsContract.View, View.OnClickListener {

    private ShopListDetailsContract.Presenter mPresenter;
    /**
     * Starts empty so that a banner click before loadShopBannerView runs opens nothing. Banner
     * positions index into this list, so it must stay the same list the banner images were built
     * from.
     */
    private ArrayList<HouseDetailBean.DataBean.HouseImgsBean> totalImages = new ArrayList<>();
    private ArrayList<HouseDetailsImgs> typeImages;

    @BindView(R.id.btn_report)
    ImageButton mReport;
    @BindView(R.id.house_scrollView)
    ObservableScrollView mScrollView;
    @BindView(R.id.rly_house_topbar)
    RelativeLayout mTopBarLayout;
    @BindView(R.id.imageBtn_back)
    ImageButton mBackBtn;
    @BindView(R.id.imageBtn_share)
    ImageButton mShareBtn;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.house_line)
    TextView mLineView;
    @BindView(R.id.rly_share)
    RelativeLayout mShareLayout;
    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;
    @BindView(R.id.rly_contact)
    RelativeLayout mContact;
    @BindView(R.id.tv_house_details_info_basic_name)
    TextView mInfoBasicNameTv;
    @BindView(R.id.ll_house_details_info_basic_name)
    LinearLayout mInfoBasicNameLayout;
    @BindView(R.id.tv_house_details_info_basic_locate)
    TextView mInfoBasicLocateTv;
    @BindView(R.id.ll_house_details_info_basic_locate)
    LinearLayout mInfoBasicLocateLayout;
    @BindView(R.id.shop_detail_sum)
    TextView mTvSum;
    @BindView(R.id.shop_detail_sum_chong)
    TextView mTvChong;
    @BindView(R.id.tv_house_details_info_basic_price)
    TextView mInfoBasicPriceTv;
    @BindView(R.id.tv_house_details_info_basic_line)
    TextView mInfoBasicLineTv;
    @BindView(R.id.ll_house_details_info_basic_line)
    LinearLayout mInfoBasicLineLayout;
    @BindView(R.id.rly_zixuan)
    RelativeLayout mZiXuanLayout;
    @BindView(R.id.line_zixuan)
    View mLineZiXuan;
    @BindView(R.id.tv_hot_one)
    TextView tv_house_one;
    @BindView(R.id.tv_hot_to)
    TextView tv_house_to;
    @BindView(R.id.tv_hot_three)
    TextView tv_house_three;
    /**
     * Scroll distance in pixels at which the top bar becomes fully opaque. It is read from the top
     * bar height dimension in initView, before scroll callbacks are registered.
     */
    private int mParallaxImageHeight;
    @BindView(R.id.image_num_banner)
    Banner mBanner;
    /**
     * Set from the listing details. While it is empty, the contact button does nothing.
     */
    private String mPhoneNumber;
    @BindView(R.id.ll_house_details_left)
    LinearLayout mInfoLayout;
    /**
     * Edge length in pixels of the square WeChat thumbnail.
     */
    private static final int THUMB_SIZE = 150;
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String WE_CHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private ShareListener mShareListener;
    private BottomShareFragmentDialog mShareDialog;
    private Tencent mTenCent;
    private String mShareSubTitle;
    private IWXAPI mWXApi;
    private String mShareImageUrl, mShareHouseName, mShareHouseId;
    private String mHouseUrl, mHouseShareUrl;
    @BindView(R.id.tv_kp)
    TextView tvKp;
    @BindView(R.id.tv_ky)
    TextView tvKy;
    @BindView(R.id.shop_detail_rest)
    TextView tvPu;
    @BindView(R.id.tv_rq)
    TextView tvRq;
    @BindView(R.id.tv_rz)
    TextView tvRz;
    @BindView(R.id.tv_yt)
    TextView tvYt;
    @BindView(R.id.tv_xmys)
    TextView tvXmys;
    @BindView(R.id.go_price_tv)
    TextView mTvGoPrice;
    @BindView(R.id.wu_ye_price)
    TextView mTvWuYePrice;
    @BindView(R.id.tv_yy)
    TextView tvYy;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ib_top)
    ImageView ivTop;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_shop_details_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * The report button shows only when the intent carries isReport equal to "0". The user level
     * then picks the icon: levels 0, 2 and 5 get one drawable, levels 4 and 6 another, and -1 or
     * any other level hides the button. These groups match the ones onClick uses to pick the
     * report screen.
     */
    @Override
    public void initView() {
        // 加入举报模块
        int userLevel = UserInfoUtils.getUserLevel(ShopListDetailActivity.this);
        if (getIntent().hasExtra("isReport") && getIntent().getStringExtra("isReport").equals("0")) {
            switch (userLevel) {
                case -1:
                    mReport.setVisibility(View.GONE);
                    break;
                case 0:
                case 2:
                case 5:
                    mReport.setVisibility(View.VISIBLE);
                    mReport.setBackgroundResource(R.drawable.ic_baobei_btn);
                    break;
                case 4:
                case 6:
                    mReport.setVisibility(View.VISIBLE);
                    mReport.setBackgroundResource(R.drawable.ic_baobei_caipan);
                    break;
                default:
                    mReport.setVisibility(View.GONE);
                    break;
            }
        } else {
            mReport.setVisibility(View.GONE);
        }
        // Its horizontal-only scrolling rules are never applied, because the manager is not
        // attached to any view here.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //设置监听
        mBanner.setOnBannerListener(new BannerClickListener());

        // The presenter must exist before the details request is made. Its results come back
        // through loadShopInfoView, loadShopBannerView and showGetGroupIdResultView.
        mPresenter = new ShopListDetailPresenter(this);
        //加载商铺详情
        mPresenter.getShopDetails(getIntent());
        // initShare builds the share dialog that the share button shows, so it has to run before
        // any click can reach that button.
        initShare();
        // The top bar, divider and title start at alpha 0, which matches onScrollChanged at
        // scrollY 0. The bar is therefore invisible over the banner until the user scrolls.
        mTopBarLayout.setBackgroundColor(ScrollUtils.getColorWithAlpha(0, ContextCompat.getColor(this, R.color.font_house_white)));
        mLineView.setBackgroundColor(ScrollUtils.getColorWithAlpha(0, ContextCompat.getColor(this, R.color.divider_2)));
        mTitleTv.setTextColor(ScrollUtils.getColorWithAlpha(0, ContextCompat.getColor(this, R.color.font_house_black)));
        mParallaxImageHeight = getResources().getDimensionPixelSize(R.dimen.house_top_bar_height);
        // Registered after mParallaxImageHeight is set, because onScrollChanged divides by it.
        mScrollView.setScrollViewCallbacks(this);
        //点击事件
        tvLook.setOnClickListener(this);
        ivTop.setOnClickListener(this);
    }

    /**
     * Opens the full-screen image viewer at the tapped banner position. It also passes that
     * image's type so the viewer can start on the right category.
     */
    private class BannerClickListener implements OnBannerListener {

        @Override
        public void OnBannerClick(int position) {
            LogUtils.e("banner-position", position + "");
            // Guards against a tap on an empty banner. When images exist, the position is assumed
            // to be in range because the banner was built from this same list.
            if (totalImages != null && totalImages.size() > 0) {
                Intent intent = new Intent();
                intent.setClass(ShopListDetailActivity.this, HouseImageScanActivity.class);
                // The viewer reads HouseDetailsImgs; the beans are carried over by their JSON fields.
                intent.putExtra("images", new Gson().<ArrayList<HouseDetailsImgs>>fromJson(new Gson().toJson(totalImages), new TypeToken<ArrayList<HouseDetailsImgs>>() {}.getType()));
                intent.putExtra("current_position", position);
                intent.putExtra("current_image_type", totalImages.get(position).getImgtype());
                startActivity(intent);
            }
        }
    }

    @Override
    @OnClick({ R.id.rly_contact, R.id.btn_report, R.id.rly_back, R.id.rly_zixuan, R.id.rly_share })
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.rly_back:
            // When the screen was opened by a VIEW action or by the house notification action,
            // back opens MainActivity before finishing. In every other case the screen just
            // finishes. onBackPressed makes the same choice.
            if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
                MainActivity.start(this);
                finish();
            } else if ("com.notification.house".equals(getIntent().getAction())) {
                MainActivity.start(this);
                finish();
            } else {
                finish();
            }

            break;
        case R.id.rly_share:
            mShareDialog.show(getSupportFragmentManager(), "shareDialog");
            break;
        case R.id.rly_contact:
            // If no phone number has loaded, the click is ignored and no dialer panel opens.
            if (StringUtils.isEmpty(mPhoneNumber)) {
                return;
            }
            PhoneUtil.startPanel(this, mPhoneNumber);
            break;

        case R.id.rly_zixuan:
            // Without a stored token, the user is sent to log in, and the chat request is not
            // made.
            if (StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
                Intent loginIntent = new Intent(this, LoginRegisterActivity.class);
                startActivity(loginIntent);
            }
            else {
                // The loading indicator is shown only when a request is made. It is hidden in
                // showGetGroupIdResultView on a result, or in showNetErrorView on a network error.
                //判断字段是否存在,拿到数据
                if (getIntent().getIntExtra("houseId", 0) != 0) {
                    showLoading("加载中...");
                    int userLevel = UserInfoUtils.getUserLevel(this);
                    int houseId =  getIntent().getIntExtra("houseId", 0);
                    String userID = UserInfoUtils.getUserId(this);
                    LogUtils.e("userID+houseID", userID + " " + String.valueOf(houseId));
                    // The stored user id string is parsed as an integer for the request. The
                    // presenter answers through showGetGroupIdResultView, or through
                    // showNetErrorView on a network error.
                    mPresenter.getGroupChatId(Integer.valueOf(userID),houseId);
                }
            }
            break;

        case R.id.tv_look:
            // Expands the extra details section and hides the "look" link. ib_top reverses this.
            tvLook.setVisibility(View.GONE);
            llMore.setVisibility(View.VISIBLE);
            break;

        case R.id.ib_top:
            tvLook.setVisibility(View.VISIBLE);
            llMore.setVisibility(View.GONE);
            break;

        case R.id.btn_report:
            // A logged-out user is sent to log in. Otherwise the level groups from initView decide
            // the screen: 0, 2 and 5 open the report form with the listing passed on from the
            // intent extras. Levels 4 and 6 open the web form, passing the listing id from
            // default_house_id. Any other level does nothing.
            if (StringUtils.isEmpty(UserInfoUtils.getUserToken(ShopListDetailActivity.this))) {
                LoginRegisterActivity.start(this);
            } else {
                int userLevel = UserInfoUtils.getUserLevel(ShopListDetailActivity.this);
                switch (userLevel) {
                case 0:
                case 2:
                case 5:
                    Intent intent = new Intent(this, ReportActivity.class);
                    intent.putExtra("default_house", getIntent().getStringExtra("default_house"));
                    intent.putExtra("default_house_id", getIntent().getStringExtra("default_house_id"));
                    // House type "1" is the value this shop screen passes to both report screens.
                    intent.putExtra("house_type", "1");
                    intent.putExtra("house_name", getIntent().getStringExtra("house_name"));
                    startActivity(intent);
                    break;
                case 4:
                case 6:
                    Intent intent1 = new Intent(this, CaiPanWebViewActivity.class);
                    intent1.putExtra("house_type", "1");
                    intent1.putExtra("which_url", "cai_pan_add");
                    intent1.putExtra("house_id", getIntent().getStringExtra("default_house_id"));
                    startActivity(intent1);
                    break;
                }
            }
            break;
        }
    }

    /**
     * Maps scroll distance to a 0–1 alpha for the top bar, divider and title. For example, with a
     * bar height of 100 px, scrollY 50 gives alpha 0.5, and scrollY 250 is capped at 1.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        int baseColor = ContextCompat.getColor(this, R.color.font_house_white);
        float alpha = Math.min(1, (float) scrollY / mParallaxImageHeight);
        mTopBarLayout.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, baseColor));
        mLineView.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, ContextCompat.getColor(this, R.color.divider_2)));
        mTitleTv.setTextColor(ScrollUtils.getColorWithAlpha(alpha, ContextCompat.getColor(this, R.color.font_house_black)));
        // Integer division moves the banner down by half the scroll distance, so it scrolls at
        // half speed for a parallax effect. For example, scrollY 51 gives a shift of 25.
        ViewHelper.setTranslationY(mBanner, scrollY / 2);
        // Above 0.4 alpha the bar is light enough that the dark back and share icons are used.
        // Below that, white icons sit on oval backgrounds so they stay readable over the banner.
        if (alpha > 0.4) {
            mBackBtn.setImageResource(R.drawable.ic_house_black_back);
            mShareBtn.setImageResource(R.drawable.ic_house_black_share);
            // Only a fully opaque bar, at scrollY at or beyond the bar height, gets ripple
            // backgrounds. Between 0.4 and 1, the button backgrounds are transparent.
            if (alpha == 1) {
                mShareLayout.setBackgroundResource(R.drawable.ripple_item_white_bg);
                mBackLayout.setBackgroundResource(R.drawable.ripple_item_white_bg);
            } else {
                mShareLayout.setBackgroundColor(ScrollUtils.getColorWithAlpha(0, baseColor));
                mBackLayout.setBackgroundColor(ScrollUtils.getColorWithAlpha(0, baseColor));
            }
        } else {
            mBackBtn.setImageResource(R.drawable.ic_white_back);
            mShareBtn.setImageResource(R.drawable.ic_share_btn);
            mShareLayout.setBackgroundResource(R.drawable.back_oval_shape);
            mBackLayout.setBackgroundResource(R.drawable.back_oval_shape);
        }
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Recomputes the bar colors from the restored scroll position, so they match it instead of
        // the transparent start set in initView.
        onScrollChanged(mScrollView.getCurrentScrollY(), false, false);
    }

    //商铺详情数据
    @Override
    public void loadShopInfoView(HouseDetailBean houseDetail) {
        // If the response has no house data, the detail views keep their layout defaults.
        if (houseDetail.getData().getHouse_data() != null) {
            HouseDetailBean.DataBean.HouseDataBean mDetail = houseDetail.getData().getHouse_data();
            initDetailsView(mDetail);
        }
    }

    //商铺详情banner
    @Override
    public void loadShopBannerView(ArrayList<HouseDetailBean.DataBean.HouseImgsBean> images) {
        // Replaces the list used by banner clicks, so banner positions and list indices stay the
        // same.
        totalImages = images;
        //图片显示
        ArrayList<String> imagesBanner = new ArrayList<>();
        for (HouseDetailBean.DataBean.HouseImgsBean bean : images) {
            imagesBanner.add(bean.getImagename());
        }
        for (String str : imagesBanner) {
            LogUtils.e("banner_imageUrl--", str);
        }

        // 图片加载
        mBanner.setImageLoader(new GlideImageLoader());
        //轮播样式
        mBanner.setBannerStyle(2);
        //指示器位置
        mBanner.setIndicatorGravity(5);
        //设置图片
        mBanner.setImages(imagesBanner);
        //开始显示
        mBanner.start();
    }

    @Override
    public void showNetErrorView(String errorMsg) {
        // Hides the loading indicator that the group chat request may have shown.
        super.showNetErrorView(errorMsg);
        hideLoading();
    }

    //进入跳转页面
    @Override
    public void showGetGroupIdResultView(GroupId result) {
        // The chat can open only when status is 0 and a group id is present. Status 0 without an
        // id shows a generic failure toast. Any other status shows the server's message.
        hideLoading();
        Intent intent;
        if (result.getStauts() == 0) {
            String group_id = result.getGroup_id();
            String group_name = result.getGroupname();
            if (!StringUtils.isEmpty(group_id)) {
                intent = new Intent(this, ChatRoomActivity.class);
                intent.putExtra("group_id", group_id);
                intent.putExtra("group_name", group_name);
                startActivity(intent);
            } else {
                ToastUtils.showShort(this, "加入群组失败！");
            }
        } else {
            ToastUtils.showShort(this, result.getMsg());
        }

    }

    /**
     * Empty fields mostly leave the view as it was, or show the label alone. The location joins
     * district and address when a district exists. For example, a district "A" and an address "B"
     * give "AB", and an empty district shows the address by itself.
     */
    private void initDetailsView(HouseDetailBean.DataBean.HouseDataBean mDetail) {
        if (!StringUtils.isEmpty(mDetail.getTitle())) {
            mInfoBasicNameTv.setText(mDetail.getTitle());
            mTitleTv.setText(mDetail.getTitle());
        }
        if (!StringUtils.isEmpty(mDetail.getDisc())) {
            mInfoBasicLocateTv.setText(mDetail.getDisc() + mDetail.getAddress());
        } else if (!StringUtils.isEmpty(mDetail.getAddress())) {
            mInfoBasicLocateTv.setText(mDetail.getAddress());
        }

        // The formatted price string is shown, but only when the raw price field is non-empty.
        if (!StringUtils.isEmpty(mDetail.getPrice())) {
            mInfoBasicPriceTv.setText("" + mDetail.getPrice_str());
        }
        mPhoneNumber = mDetail.getPhone();

        // The share subtitle becomes "" rather than null whenever the field is empty.
        if (StringUtils.isEmpty(mDetail.getSub_title())) {
            mShareSubTitle = "";
        } else {
            mShareSubTitle = mDetail.getSub_title();
        }

        if (!StringUtils.isEmpty(mDetail.getShangpu_tags())) {
            String houseTagDatas = mDetail.getShangpu_tags();
            houseTag(houseTagDatas);
        }

        // Shown only when both counts are present. For example, 3 left of 10 gives "3/10".
        if (!StringUtils.isEmpty(mDetail.getRoom_num_left()) && !StringUtils.isEmpty(mDetail.getRoom_num_total())){
            tvPu.setText(mDetail.getRoom_num_left() + "/" + mDetail.getRoom_num_total());
        }
        if (!StringUtils.isEmpty(mDetail.getArea())){
            mTvSum.setText(mDetail.getArea());
        }
        if (!StringUtils.isEmpty(mDetail.getBusiness_area())){
            mTvChong.setText(mDetail.getBusiness_area());
        }

        if (!StringUtils.isEmpty(mDetail.getBusiness_date())){
            tvYy.setText("营业时间：" + mDetail.getBusiness_date());
        } else {
            tvYy.setText("营业时间：");
        }

        if (!StringUtils.isEmpty(mDetail.getOpentime())){
            tvKp.setText("开盘时间：" + mDetail.getOpentime());
        } else {
            tvKp.setText("开盘时间：");
        }

        if (!StringUtils.isEmpty(mDetail.getStart_business_date())){
            tvKy.setText("开业时间：" + mDetail.getStart_business_date());
        } else {
            tvKy.setText("开业时间：");
        }

        // A gas value of "0" shows yes. Any other non-empty value shows no, and an empty value
        // leaves the row unchanged.
        if (!StringUtils.isEmpty(mDetail.getHas_gas())){
            LogUtils.e("shopDetail",mDetail.getHas_gas());
            if (mDetail.getHas_gas().equals("0")){
                tvRq.setText("是否有燃气：是");
            } else {
                tvRq.setText("是否有燃气：否");
            }
        }

        if (!StringUtils.isEmpty(mDetail.getYetai())){
            tvYt.setText("业态：" + mDetail.getYetai());
        } else {
            tvYt.setText("业态：");
        }

        if (!StringUtils.isEmpty(mDetail.getHas_moved())){
            tvRz.setText("已入驻：" + mDetail.getHas_moved());
        } else {
            tvRz.setText("已入驻：");
        }

        if (!StringUtils.isEmpty(mDetail.getSellingpoint())){
            tvXmys.setText("项目优势：" + mDetail.getSellingpoint());
        } else {
            tvXmys.setText("项目优势：");
        }

        if (!StringUtils.isEmpty(mDetail.getSlotting_fee())){
            mTvGoPrice.setText("进场费：" + mDetail.getSlotting_fee()+"元");
        }else {
            mTvGoPrice.setText("进场费：" );
        }

        if (!StringUtils.isEmpty(mDetail.getManagement_fee())){
            mTvWuYePrice.setText("物业管理费：" + mDetail.getManagement_fee()+"元/月");
        } else {
            mTvWuYePrice.setText("物业管理费：");
        }
    }

    /**
     * Hides all three tag views first, so fewer tags never leave old text visible. At most the
     * first three comma-separated tags are shown, and any beyond that are ignored. For example,
     * "a,b,c,d" shows a, b and c.
     */
    private void houseTag(String houseTagDatas) {

        tv_house_one.setVisibility(View.GONE);
        tv_house_to.setVisibility(View.GONE);
        tv_house_three.setVisibility(View.GONE);
        if (houseTagDatas != null && houseTagDatas.length() > 0) {
            String[] split = houseTagDatas.split(",");

            // The split array can be empty when the input holds only commas. For example, ",,"
            // splits to length 0, because String.split drops trailing empty strings, so no tag is
            // shown.
            if (split == null || split.length <= 0) {
                return;
            } else if (split.length == 1) {
                tv_house_one.setVisibility(View.VISIBLE);
                tv_house_one.setText(split[0]);
            } else if (split.length == 2) {
                tv_house_one.setVisibility(View.VISIBLE);
                tv_house_to.setVisibility(View.VISIBLE);
                tv_house_one.setText(split[0]);
                tv_house_to.setText(split[1]);
            } else {
                tv_house_one.setVisibility(View.VISIBLE);
                tv_house_to.setVisibility(View.VISIBLE);
                tv_house_three.setVisibility(View.VISIBLE);

                tv_house_one.setText(split[0]);
                tv_house_to.setText(split[1]);
                tv_house_three.setText(split[2]);
            }
        }
    }


    @Override
    protected void onPause() {
        // Auto-play stops while the screen is not in front and restarts in onResume.
        super.onPause();
        //停止
        mBanner.stopAutoPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开始自动轮播
        mBanner.startAutoPlay();
    }

    /**
     * Launches the screen with only houseId and house_title. Because no isReport extra is set,
     * initView hides the report button for screens opened this way. Share data falls back to the
     * default icon because no houseImage extra is set.
     */
    public static void start(Context context, int houseId, String houseTitle, String houseName) {
        Intent intent = new Intent(context, ShopListDetailActivity.class);
        intent.putExtra("houseId", houseId);
        intent.putExtra("house_title", houseTitle);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
            MainActivity.start(this);
            finish();
        } else if ("com.notification.house".equals(getIntent().getAction())) {
            MainActivity.start(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The QQ and WeChat API objects are created before initShareData wires the dialog's buttons to
     * methods that use them.
     */
    private void initShare() {
        mShareDialog = BottomShareFragmentDialog.newInstance();
        mTenCent = Tencent.createInstance(QQ_APP_ID, getApplicationContext());
        mShareListener = new ShareListener();
        mWXApi = WXAPIFactory.createWXAPI(this, WE_CHAT_APP_ID, true);
        mWXApi.registerApp(WE_CHAT_APP_ID);
        initShareData();
    }

    private void initShareData() {


        // A missing houseId becomes "0". String.valueOf never returns an empty string, so the
        // detail URL below is always built.
        mShareHouseId = String.valueOf(getIntent().getIntExtra("houseId", 0));
        // The share title and image come from the house_title and houseImage extras; start() sets
        // only the title. Without the image the default icon URL is used.
        mShareHouseName = getIntent().getStringExtra("house_title");
        LogUtils.e("mHouseId+mShareHouseName", mShareHouseId + mShareHouseName);

        if (getIntent().hasExtra("houseImage") && !StringUtils.isEmpty(getIntent().getStringExtra("houseImage"))) {
            mShareImageUrl = getIntent().getStringExtra("houseImage");
        } else {
            mShareImageUrl = "http://admin.example/app_android_update/icon.png";
        }

        if (!StringUtils.isEmpty(mShareHouseId)) {
            // The detail page URL carries the listing id and the URI-encoded listing name. For
            // example, a name "A B" is sent as "A%20B".
            mHouseUrl = "https://admin.example/project4/dist/index.html#/detailsShop?id=" + mShareHouseId + "&housename=" + Uri.encode(mShareHouseName);
        }
        // Every share link adds share=1. A logged-in user's phone and URI-encoded name are added
        // as well, so the link carries who shared it.
        if (StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
            mHouseShareUrl = mHouseUrl + "&share=1";
        } else {
            mHouseShareUrl = mHouseUrl + "&share=1&user_tel=" + UserInfoUtils.getUserPhone3(this) + "&user_name=" + Uri.encode(UserInfoUtils.getUserName(this));
        }
        LogUtils.e("shareUrl", mHouseShareUrl);

        mShareDialog.setShareListener(new BottomShareFragmentDialog.ShareClickListener() {
            @Override
            public void onWeChatClick() {
                // In the WeChat SDK, scene 0 sends to a chat and scene 1 posts to the timeline.
                weChatShare(0);
            }

            @Override
            public void onWeChatFriendClick() {
                weChatShare(1);
            }

            @Override
            public void onQQClick() {
                QQShare();
            }

            @Override
            public void onWeiBoClick() {

            }
        });
    }

    //微信分享
    private void weChatShare(int weChatShareScope) {
        // The shared item is a web page pointing at the share URL. Its title comes from the
        // intent's house title, and its description is the subtitle.
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = mHouseShareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = mShareHouseName;
        msg.description = mShareSubTitle + "";
        mShareImageUrl = getIntent().getStringExtra("houseImage");
        // The thumbnail comes from a bundled drawable, not from the listing image, and is scaled
        // to THUMB_SIZE square. The full-size bitmap is recycled once the scaled copy exists.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.push);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        bitmap.recycle();
        msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);  // 设置缩略图
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A unique transaction id lets the WeChat response be matched to this request.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = weChatShareScope;
        mWXApi.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Gives the type followed by the current time in milliseconds, for example "webpage" plus
        // that count. A null type gives the count alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void QQShare() {
        final Bundle bundle = new Bundle();
        // The bundle keys are the QQ SDK share keys. A req_type of 1 selects its default share of
        // a titled link with summary, target URL and image.
        bundle.putInt("req_type", 1);
        bundle.putString("title", mShareHouseName);
        bundle.putString("summary", mShareSubTitle + "");
        bundle.putString("targetUrl", mHouseShareUrl);
        bundle.putString("imageUrl", mShareImageUrl);
        bundle.putString("appName", "示例房产");
        // The result reaches mShareListener through the onActivityResult forwarding below.
        mTenCent.shareToQQ(this, bundle, mShareListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the QQ SDK so it can call mShareListener with the share
        // result.
        Tencent.onActivityResultData(requestCode, resultCode, data, mShareListener);
    }

    /**
     * Turns QQ share outcomes into short toasts for success, error and cancel.
     */
    private class ShareListener implements IUiListener {

        @Override
        public void onComplete(Object object) {
            ToastUtils.showShort(ShopListDetailActivity.this, "分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.showShort(ShopListDetailActivity.this, "分享失败");
        }

        @Override
        public void onCancel() {
            ToastUtils.showShort(ShopListDetailActivity.this, "分享取消");
        }
    }

    @Override
    protected void setStatusBar() {
        // Sets the status bar for this screen, where the banner lies under a transparent top bar.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil2.StatusBarLightMode(this);
    }


}
