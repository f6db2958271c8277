/*
 * Shows one housing project's detail screen: a picture banner, a horizontal row of floor-plan
 * images, an info tab and a selling-point web tab, a VR popup, and share, contact, booking, report
 * and group-chat actions. initView sets visibility from the stored user level and intent extras,
 * builds the list and banner, creates the presenter and asks it to load the project described by
 * the launching intent. It also prepares sharing. The presenter answers through the View callbacks
 * (loadHouseInfoView, loadHouseBannerView, loadHouseVrView, showHouseRedView,
 * showGetGroupIdResultView), which fill the views and store the URLs, phone and subtitle that the
 * click handlers read later. Scrolling fades the top bar in through onScrollChanged.
 */
package io.dcloud.H58E8B8B4.ui.house;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.jasonxu.fuju.library.widget.banner.Banner;
import com.jasonxu.fuju.library.widget.banner.listener.OnBannerListener;
import com.nineoldandroids.view.ViewHelper;
import com.tencent.connect.share.QQShare;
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
import io.dcloud.H58E8B8B4.contract.house.HouseDetailsContract;
import io.dcloud.H58E8B8B4.model.entity.GroupId;
import io.dcloud.H58E8B8B4.model.entity.HouseDetailsData;
import io.dcloud.H58E8B8B4.model.entity.HouseDetailsImgs;
import io.dcloud.H58E8B8B4.model.entity.HouseDetailsVr;
import io.dcloud.H58E8B8B4.presenter.house.HouseDetailsPresenter;
import io.dcloud.H58E8B8B4.ui.MainActivity;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;
import io.dcloud.H58E8B8B4.ui.house.adapter.HouseTypeAdapter;
import io.dcloud.H58E8B8B4.ui.house.adapter.PopUpVrAdapter;
import io.dcloud.H58E8B8B4.ui.house.dialog.BottomShareFragmentDialog;
import io.dcloud.H58E8B8B4.ui.house.report.ReportActivity;
import io.dcloud.H58E8B8B4.ui.message.ChatRoomActivity;
import io.dcloud.H58E8B8B4.ui.mine.MineWebActivity;
import io.dcloud.H58E8B8B4.ui.mine.login.LoginRegisterActivity;

import java.util.ArrayList;

public class HouseDetailsActivity extends BaseActivity implements
        HouseDetailsContract.View, ObservableScrollViewCallbacks {

    /**
     * Base project page URL, built in initShareData from the house id and the URL-encoded house
     * title; mHouseShareUrl adds the share parameters to it.
     */
    private String houseUrl;
    /**
     * Set from getWeilinks when details load; the rly_book tap opens nothing while this is null or
     * empty.
     */
    private String mBookUrl;
    /**
     * Set from getSalsfaqs when details load; the rly_daJiangTang tap opens nothing while this is
     * null or empty.
     */
    private String mJiangTangUrl;

    /**
     * Set from getPhone when details load; rly_contact opens the dial panel only when it is
     * non-empty.
     */
    private String mPhoneNumber;

    @BindView(R.id.rly_book)
    RelativeLayout mBook;

    /**
     * Visibility and icon are chosen in initView from the isReport extra and the user level; the
     * tap is handled by the btn_report case of onClick.
     */
    @BindView(R.id.btn_report)
    ImageButton mReport;

    @BindView(R.id.rly_contact)
    RelativeLayout mContact;

    /**
     * Content of the info tab; the two tab cases in onClick show it and mHotWebView in turn, never
     * both.
     */
    @BindView(R.id.ll_house_details_left)
    LinearLayout mInfoLayout;

    /**
     * Scroll distance in pixels at which the top bar becomes fully opaque, read from a dimension
     * resource in initView; onScrollChanged divides by it.
     */
    private int mParallaxImageHeight;

    @BindView(R.id.tv_house_hot)
    TextView mHotView;

    @BindView(R.id.tv_house_info)
    TextView mInfoView;

    @BindView(R.id.tv_go_vr)
    TextView mVrTv;

    @BindView(R.id.ll_house_details_info_basic_name)
    LinearLayout mInfoBasicNameLayout;

    @BindView(R.id.tv_house_details_info_basic_name)
    TextView mInfoBasicNameTv;

    @BindView(R.id.ll_house_details_info_basic_locate)
    LinearLayout mInfoBasicLocateLayout;

    @BindView(R.id.tv_house_details_info_basic_locate)
    TextView mInfoBasicLocateTv;

    @BindView(R.id.tv_house_details_info_basic_price)
    TextView mInfoBasicPriceTv;

    @BindView(R.id.tv_house_details_info_details_startDate)
    TextView mInfoDetailsStartDateTv;

    @BindView(R.id.tv_house_details_info_details_endDate)
    TextView mInfoDetailsEndDateTv;

    @BindView(R.id.tv_house_details_info_details_property)
    TextView mInfoDetailsPropertyTv;

    @BindView(R.id.tv_house_details_info_details_area)
    TextView mInfoDetailsAreaTv;

    @BindView(R.id.tv_house_details_info_details_decorateType)
    TextView mInfoDetailsDecorateTypeTv;

    @BindView(R.id.tv_house_details_info_details_wuye)
    TextView mInfoDetailsWuYeTv;

    @BindView(R.id.tv_house_details_info_details_cheWei)
    TextView mInfoDetailsCheWeiTv;

    @BindView(R.id.tv_house_details_info_details_totalNum)
    TextView mInfoTotalNumTv;

    @BindView(R.id.tv_house_details_info_details_company)
    TextView mInfoCompanyTv;

    @BindView(R.id.tv_house_details_info_details_propertyCompany)
    TextView mPropertyCompanyTv;

    @BindView(R.id.image_num_banner)
    Banner mBanner;

    @BindView(R.id.imageBtn_back)
    ImageButton mBackBtn;

    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;

    @BindView(R.id.imageBtn_share)
    ImageButton mShareBtn;

    @BindView(R.id.rly_share)
    RelativeLayout mShareLayout;

    /**
     * Content of the selling-point tab; it renders the HTML string from the details rather than a
     * URL.
     */
    @BindView(R.id.web_view_house_details)
    WebView mHotWebView;

    @BindView(R.id.rcy_house_type_list)
    RecyclerView mTypeListView;

    @BindView(R.id.rly_zixuan)
    RelativeLayout mZiXuanLayout;

    @BindView(R.id.rly_daJiangTang)
    RelativeLayout mDaJiangTang;

    /**
     * Shown first from the red_tag extra; showHouseRedView later overrides that when the server
     * sends a non-empty is_red.
     */
    @BindView(R.id.rly_red_guize)
    RelativeLayout mRedGuiZeLayout;

    @BindView(R.id.line_zixuan)
    View mLineZiXuan;

    @BindView(R.id.tv_max_money)
    TextView mMaxMoneyTv;

    @BindView(R.id.tv_title)
    TextView mTitleTv;


    /**
     * Divider under the top bar, faded with the same alpha as the bar itself.
     */
    @BindView(R.id.house_line)
    TextView mLineView;
    @BindView(R.id.rly_house_topbar)
    RelativeLayout mTopBarLayout;

    @BindView(R.id.house_scrollView)
    ObservableScrollView mScrollView;

    private HouseTypeAdapter mAdapter;

    /**
     * Created by initVrView once a non-empty VR list arrives; until then the tv_go_vr tap does
     * nothing.
     */
    private PopupWindow mPopupWindow;

    private HouseDetailsContract.Presenter mPresenter;

    /**
     * Every image of the project, in server order; the banner URLs are built in this same order,
     * so a banner position indexes straight into this list.
     */
    private ArrayList<HouseDetailsImgs> totalImages;

    /**
     * Only the images whose imgtype is "4"; the same list feeds the adapter, so a type-row
     * position indexes into it.
     */
    private ArrayList<HouseDetailsImgs> typeImages;

    //分享类1
    private BottomShareFragmentDialog mShareDialog;

    //分享类2
    private Tencent mTenCent;

    /**
     * Receives QQ share results, both through shareToQQ and through the result data forwarded in
     * onActivityResult.
     */
    private ShareListener mShareListener;

    //分享类3
    private IWXAPI mWXApi;

    /**
     * Width and height in pixels of the WeChat thumbnail, so it is 150 by 150.
     */
    private static final int THUMB_SIZE = 150;

    private String mShareImageUrl;
    /**
     * Taken from the house_title extra; used as the share title and, encoded, in the share URL.
     */
    private String mShareHouseName;
    /**
     * Filled from getSub_title when details load, with null or empty stored as "".
     */
    private String mShareSubTitle;
    /**
     * Decimal form of the houseId extra, which becomes "0" when the extra is absent.
     */
    private String mShareHouseId;
    /**
     * Link that the WeChat and QQ shares open; built once in initShareData.
     */
    private String mHouseShareUrl;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_house_details_main;
    }


    @Override
    public void initView() {
        // The same level groups recur in the btn_report and rly_zixuan handlers: 0, 2 and 5 form
        // one group, 4 and 6 another, and every other level, including -1, gets neither.
        int userLevelInt = UserInfoUtils.getUserLevel(HouseDetailsActivity.this);
        // The report button appears only when the isReport extra equals "0"; the two start helpers
        // in this class never set it, so launches through them hide the button.
        if (getIntent().hasExtra("isReport")) {
            if (getIntent().getStringExtra("isReport").equals("0")) {
                if (userLevelInt == -1) {
                    mReport.setVisibility(View.GONE);
                } else if (userLevelInt == 0 || userLevelInt == 2 || userLevelInt == 5) {
                    mReport.setVisibility(View.VISIBLE);
                    mReport.setBackgroundResource(R.drawable.ic_baobei_btn);
                } else if (userLevelInt == 4 || userLevelInt == 6) {
                    mReport.setVisibility(View.VISIBLE);
                    mReport.setBackgroundResource(R.drawable.ic_baobei_caipan);
                } else {
                    mReport.setVisibility(View.GONE);
                }
            } else {
                mReport.setVisibility(View.GONE);
            }
        } else {
            mReport.setVisibility(View.GONE);
        }

        // Same level group (0, 2, 5) that rly_zixuan accepts in onClick. For any other level, a
        // tap there would do nothing.
        if (userLevelInt == 0 || userLevelInt == 2 || userLevelInt == 5) {
            mLineZiXuan.setVisibility(View.VISIBLE);
            mZiXuanLayout.setVisibility(View.VISIBLE);
        } else {
            mLineZiXuan.setVisibility(View.GONE);
            mZiXuanLayout.setVisibility(View.GONE);
        }

        //红包入口
        if (getIntent().hasExtra("red_tag")) {
            // Only the exact value "1" shows the red-packet rule entry; any other value or a
            // missing extra hides it until showHouseRedView decides.
            if (getIntent().getStringExtra("red_tag").equals("1")) {
                mRedGuiZeLayout.setVisibility(View.VISIBLE);
            } else {
                mRedGuiZeLayout.setVisibility(View.GONE);
            }
        } else {
            mRedGuiZeLayout.setVisibility(View.GONE);
        }

        //初始化类型图列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            // Horizontal scrolling is always allowed and vertical scrolling is refused, so this
            // row moves only sideways.
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mTypeListView.setLayoutManager(layoutManager);
        // Item size does not depend on adapter content, so the list can skip re-measuring itself
        // when the data changes.
        mTypeListView.setHasFixedSize(true);

        // Starts with an empty list; loadHouseBannerView fills it later with the type images.
        mAdapter = new HouseTypeAdapter(new ArrayList<HouseDetailsImgs>(), R.layout.listitem_house_details_type_image, this);
        mTypeListView.setAdapter(mAdapter);
        mAdapter.setTypeItemClickListener(new HouseTypeAdapter.TypeItemClickListener() {
            @Override
            public void onTypeItemClick(HouseDetailsImgs images, int position) {
                // The position comes from the type row, so the scanner gets typeImages rather than
                // the full list; for example, the second floor plan opens at index 1 of
                // typeImages.
                Intent scanIntent = new Intent();
                scanIntent.setClass(HouseDetailsActivity.this, HouseImageScanActivity.class);
                scanIntent.putExtra("images", typeImages);
                scanIntent.putExtra("current_position", position);
                scanIntent.putExtra("current_image_type", images.getImgtype());
                startActivity(scanIntent);
            }
        });

        //初始化大图轮播
        mBanner.setOnBannerListener(new BannerClickListener());

        //初始化数据
        mPresenter = new HouseDetailsPresenter(this);
        // The presenter reads what it needs from the launching intent; its results come back
        // through this class's View methods, not as a return value.
        mPresenter.getHouseDetails(getIntent());

        //初始化分享
        initShare();

        // All three start at alpha 0, the same colours onScrollChanged produces for a scroll of 0,
        // so the bar is invisible before the first scroll event.
        mTopBarLayout.setBackgroundColor(ScrollUtils.getColorWithAlpha(0, ContextCompat.getColor(this, R.color.font_house_white)));
        mLineView.setBackgroundColor(ScrollUtils.getColorWithAlpha(0, ContextCompat.getColor(this, R.color.divider_2)));
        mTitleTv.setTextColor(ScrollUtils.getColorWithAlpha(0, ContextCompat.getColor(this, R.color.font_house_black)));
        mParallaxImageHeight = getResources().getDimensionPixelSize(R.dimen.house_top_bar_height);

        // Registered after mParallaxImageHeight is set, because onScrollChanged divides by it.
        mScrollView.setScrollViewCallbacks(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        WebSettings webSettings = mHotWebView.getSettings();

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportZoom(true);        //支持缩放
        // Lets images referenced by the selling-point HTML load from the network.
        webSettings.setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 the WebView blocks http resources inside https content by default; this
            // allows them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // TEXT_AUTOSIZING exists only from KitKat, so older releases fall back to NORMAL.
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        mHotWebView.setWebChromeClient(new WebChromeClient());
        // Setting a WebViewClient keeps link navigation inside this view instead of handing it to
        // an external browser.
        mHotWebView.setWebViewClient(new WebViewClient());

        // Goes through the tv_house_info case of onClick, so the info tab starts selected and the
        // web tab hidden.
        mInfoView.performClick();
    }

    @OnClick({R.id.rly_back, R.id.rly_book, R.id.rly_contact, R.id.rly_share, R.id.tv_go_vr, R.id.tv_house_info, R.id.tv_house_hot, R.id.btn_report, R.id.rly_zixuan, R.id.rly_daJiangTang, R.id.rly_red_guize})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_red_guize:
                //红包规则说明
                MineWebActivity.startForRedRule(HouseDetailsActivity.this, "" + getIntent().getIntExtra("houseId", 0));
                break;

            case R.id.rly_daJiangTang:
                LogUtils.e("dajiangtang", "" + mJiangTangUrl);
                if (!StringUtils.isEmpty(mJiangTangUrl)) {
                    Intent daJiangTangIntent = new Intent();
                    daJiangTangIntent.setClass(HouseDetailsActivity.this, WebViewActivity.class);
                    // url_witch tells WebViewActivity which kind of page url_data holds; the
                    // booking and VR entries use their own values.
                    daJiangTangIntent.putExtra("url_witch", "da_jiang_tang");
                    daJiangTangIntent.putExtra("url_data", mJiangTangUrl);
                    daJiangTangIntent.putExtra("house_title", getIntent().getStringExtra("house_title"));
                    daJiangTangIntent.putExtra("house_id", getIntent().getIntExtra("houseId", 0));
                    startActivity(daJiangTangIntent);
                }
                break;

            case R.id.rly_back:

                // A launch from a VIEW intent or from a notification opens MainActivity before
                // finishing; a normal launch only finishes. onBackPressed follows the same rule.
                if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                    MainActivity.start(HouseDetailsActivity.this);
                    finish();
                } else if ("com.notification.house".equals(getIntent().getAction())) {   //点击通知拉起该界面
                    MainActivity.start(HouseDetailsActivity.this);
                    finish();
                } else {
                    finish();
                }
                break;

            case R.id.rly_share:
                // The dialog's buttons were wired to weChatShare and QQShare in initShareData.
                mShareDialog.show(getSupportFragmentManager(), "shareDialog");
                break;

            case R.id.rly_book:
                LogUtils.e("dajiangtang", "" + mBookUrl);
                if (!StringUtils.isEmpty(mBookUrl)) {
                    Intent shareIntent = new Intent();
                    shareIntent.setClass(HouseDetailsActivity.this, WebViewActivity.class);
                    shareIntent.putExtra("url_witch", "wei_book");
                    shareIntent.putExtra("url_data", mBookUrl);
                    shareIntent.putExtra("house_title", getIntent().getStringExtra("house_title"));
                    shareIntent.putExtra("house_id", getIntent().getIntExtra("houseId", 0));
                    startActivity(shareIntent);
                }

                break;

            case R.id.rly_contact:

                if (!StringUtils.isEmpty(mPhoneNumber)) {
                    PhoneUtil.startPanel(HouseDetailsActivity.this, mPhoneNumber);
                }
                break;

            case R.id.tv_go_vr:

                if (mPopupWindow != null) {
                    // The popup drops down under the VR label.
                    mPopupWindow.showAsDropDown(mVrTv);
                }
                break;

            case R.id.tv_house_info:
                // The selected tab label turns red and the other grey, and only the matching
                // content view stays visible.
                mInfoView.setTextColor(ContextCompat.getColor(this, R.color.font_house_red));
                mHotView.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));

                mHotWebView.setVisibility(View.GONE);
                mInfoLayout.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_house_hot:
                mHotView.setTextColor(ContextCompat.getColor(this, R.color.font_house_red));
                mInfoView.setTextColor(ContextCompat.getColor(this, R.color.font_house_gray2));

                mInfoLayout.setVisibility(View.GONE);
                mHotWebView.setVisibility(View.VISIBLE);

                break;
            case R.id.btn_report:
                // With no stored token the user is sent to log in; with a token, levels outside
                // both groups make the tap do nothing.
                if (StringUtils.isEmpty(UserInfoUtils.getUserToken(HouseDetailsActivity.this))) {
                    LoginRegisterActivity.start(HouseDetailsActivity.this);
                } else {
                    int userLevelInt = UserInfoUtils.getUserLevel(HouseDetailsActivity.this);

                    if (userLevelInt == 0 || userLevelInt == 2 || userLevelInt == 5) {
                        Intent intent = new Intent(HouseDetailsActivity.this, ReportActivity.class);
                        // The house extras are passed on unchanged from the launching intent, with
                        // house_type fixed to "0".
                        intent.putExtra("default_house", getIntent().getStringExtra("default_house"));
                        intent.putExtra("default_house_id", getIntent().getStringExtra("default_house_id"));
                        intent.putExtra("house_name", getIntent().getStringExtra("house_name"));
                        intent.putExtra("house_type", "0");
                        startActivity(intent);
                    } else if (userLevelInt == 4 || userLevelInt == 6) {
                        Intent intent = new Intent(HouseDetailsActivity.this, CaiPanWebViewActivity.class);
                        intent.putExtra("which_url", "cai_pan_add");
                        intent.putExtra("house_type", "0");
                        intent.putExtra("house_id", getIntent().getStringExtra("default_house_id"));
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rly_zixuan:

                // Needs a non-zero houseId extra and a user level of 0, 2 or 5; otherwise the tap
                // is ignored.
                if (getIntent().getIntExtra("houseId", 0) != 0) {
                    int userLevelInt = UserInfoUtils.getUserLevel(HouseDetailsActivity.this);
                    if (userLevelInt == 0 || userLevelInt == 2 || userLevelInt == 5) {
                        int houseIdInt = getIntent().getIntExtra("houseId", 0);
                        String userID = UserInfoUtils.getUserId(HouseDetailsActivity.this);
                        LogUtils.e("userID+houseID", userID + " " + houseIdInt);
                        // The loading view stays up until showGetGroupIdResultView or
                        // showNetErrorView hides it.
                        showLoading("加载中...");
                        // The stored user id is parsed as an integer before being sent with the
                        // house id.
                        mPresenter.getGroupChatId(Integer.valueOf(userID), houseIdInt);
                    }
                }
                break;
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        int baseColor = ContextCompat.getColor(this, R.color.font_house_white);
        // Opacity grows linearly with scroll and is capped at 1; with a height of 200 px, a scroll
        // of 80 gives 0.4 and a scroll of 300 gives 1.
        float alpha = Math.min(1, (float) scrollY / mParallaxImageHeight);
        mTopBarLayout.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, baseColor));

        mLineView.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, ContextCompat.getColor(this, R.color.divider_2)));
        mTitleTv.setTextColor(ScrollUtils.getColorWithAlpha(alpha, ContextCompat.getColor(this, R.color.font_house_black)));
        // The banner moves down by half the scroll distance, using integer division, so it scrolls
        // away more slowly than the content; a scroll of 81 shifts it by 40.
        ViewHelper.setTranslationY(mBanner, scrollY / 2);

        // Dark icons replace the white ones once the bar is more than 40 percent opaque; at
        // exactly 0.4, as in a scroll of 80 of 200, the white icons and oval backgrounds remain.
        if (alpha > 0.4) {
            mBackBtn.setImageResource(R.drawable.ic_house_black_back);
            mShareBtn.setImageResource(R.drawable.ic_house_black_share);

            // Because of the cap, 1 is reached only when the scroll is at least
            // mParallaxImageHeight; only then do the buttons get ripple backgrounds, and in
            // between they are transparent.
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

    /**
     * Required by ObservableScrollViewCallbacks; no touch handling is needed here.
     */
    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Set title bar color
        onScrollChanged(mScrollView.getCurrentScrollY(), false, false);
    }

    @Override
    public void showGetGroupIdResultView(GroupId group_id) {
        // Closes the loading view opened by the rly_zixuan tap.
        hideLoading();
        // A status of 0 leads to opening the chat room when a group id came back; any other status
        // shows the server's message.
        if (group_id.getStauts() == 0) {
            String groupId = group_id.getGroup_id();
            String groupName = group_id.getGroupname();
            // A successful status without a group id still counts as a failed join.
            if (!StringUtils.isEmpty(groupId)) {
                Intent groupIntent = new Intent(HouseDetailsActivity.this, ChatRoomActivity.class);
                groupIntent.putExtra("group_id", groupId);
                groupIntent.putExtra("group_name", groupName);
                startActivity(groupIntent);
            } else {
                ToastUtils.showShort(HouseDetailsActivity.this, "加入群组失败！");
            }
        } else {
            ToastUtils.showShort(HouseDetailsActivity.this, group_id.getMsg());
        }
    }

    @Override
    public void showHouseRedView(String is_red, String maxMoney) {
        // When is_red is null or empty, the visibility chosen from the red_tag extra stays as it
        // was.
        if (!StringUtils.isEmpty(is_red)) {
            if (is_red.equals("1")) {
                mRedGuiZeLayout.setVisibility(View.VISIBLE);
            } else {
                mRedGuiZeLayout.setVisibility(View.GONE);
            }
        }

        if (!StringUtils.isEmpty(maxMoney)) {
            mMaxMoneyTv.setText(maxMoney);
        } else {
            // A missing amount is shown as "0" rather than leaving the layout's text.
            mMaxMoneyTv.setText("0");
        }
    }

    @Override
    public void showNetErrorView(String error) {
        super.showNetErrorView(error);
        // Also hides the loading view, so a failed group-chat request does not leave it on screen.
        hideLoading();
    }

    @Override
    public void loadHouseInfoView(HouseDetailsData detailsData) {
        // Fills both tabs from the same details object.
        initLeftHouseDetailsView(detailsData);
        initRightHotDetailsView(detailsData);
    }

    @Override
    public void loadHouseVrView(ArrayList<HouseDetailsVr> vrLists) {
        // A null or empty list hides the VR entry and never creates the popup.
        if ((vrLists != null && vrLists.size() > 0)) {
            mVrTv.setVisibility(View.VISIBLE);
            initVrView(vrLists);
        } else {
            mVrTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadHouseBannerView(final ArrayList<HouseDetailsImgs> images) {
        // Each call replaces both lists, so the banner and type row show only the latest response.
        totalImages = images;
        typeImages = new ArrayList<>();
        ArrayList<String> imgUrl = new ArrayList<>();

        for (HouseDetailsImgs imgsBean : totalImages) {

            // Type-4 images go to the floor-plan row as well as the banner; the banner receives
            // every image, in order.
            if (imgsBean.getImgtype().equals("4")) {
                typeImages.add(imgsBean);
            }

            imgUrl.add(imgsBean.getImagename());
        }

        mAdapter.updateDataList(typeImages);

        for (String url : imgUrl) {
            LogUtils.e("banner_imageUrl--", url);
        }

        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setBannerStyle(2);
        mBanner.setIndicatorGravity(5);
        mBanner.setImages(imgUrl);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    private void initLeftHouseDetailsView(HouseDetailsData leftHouseData) {
        // Each field is written only when its value is non-empty; otherwise the view keeps
        // whatever text it already had.
        if (!StringUtils.isEmpty(leftHouseData.getTitle())) {
            mInfoBasicNameTv.setText(leftHouseData.getTitle());
            mTitleTv.setText(leftHouseData.getTitle());
        }

        if (!StringUtils.isEmpty(leftHouseData.getDisc())) {
            // District and address are joined with no separator, so "A" and "B" give "AB"; without
            // a district the address alone is used.
            mInfoBasicLocateTv.setText(leftHouseData.getDisc() + leftHouseData.getAddress());
        } else {
            if (!StringUtils.isEmpty(leftHouseData.getAddress())) {
                mInfoBasicLocateTv.setText(leftHouseData.getAddress());
            }
        }

        if (!StringUtils.isEmpty(leftHouseData.getPrice())) {
            // Units are added to the raw value, so a price of "12000" displays as "12000元/m²".
            mInfoBasicPriceTv.setText(leftHouseData.getPrice() + "元/m²");
        }

        if (!StringUtils.isEmpty(leftHouseData.getOpentime())) {
            LogUtils.e("startDate", "" + leftHouseData.getOpentime());
            mInfoDetailsStartDateTv.setText(leftHouseData.getOpentime());
        }

        if (!StringUtils.isEmpty(leftHouseData.getCommittime())) {
            LogUtils.e("startDate", "" + leftHouseData.getCommittime());
            mInfoDetailsEndDateTv.setText(leftHouseData.getCommittime());
        }

        if (!StringUtils.isEmpty(leftHouseData.getPrieod())) {
            mInfoDetailsPropertyTv.setText(leftHouseData.getPrieod() + "年");
        }

        if (!StringUtils.isEmpty(leftHouseData.getArea())) {
            mInfoDetailsAreaTv.setText(leftHouseData.getArea() + "m²");
        }

        if (!StringUtils.isEmpty(leftHouseData.getDecorate())) {
            mInfoDetailsDecorateTypeTv.setText(leftHouseData.getDecorate());
        }

        if (!StringUtils.isEmpty(leftHouseData.getType())) {
            mInfoDetailsWuYeTv.setText(leftHouseData.getType());
        }

        if (!StringUtils.isEmpty(leftHouseData.getStops())) {
            mInfoDetailsCheWeiTv.setText(leftHouseData.getStops());
        }

        if (!StringUtils.isEmpty(leftHouseData.getTotalhouse())) {
            mInfoTotalNumTv.setText(leftHouseData.getTotalhouse());
        }

        if (!StringUtils.isEmpty(leftHouseData.getDeveloper())) {
            mInfoCompanyTv.setText(leftHouseData.getDeveloper());
        }

        if (!StringUtils.isEmpty(leftHouseData.getWuye())) {
            mPropertyCompanyTv.setText(leftHouseData.getWuye());
        }

        // These three are stored even when null or empty; the click handlers check for emptiness
        // before using them.
        mJiangTangUrl = leftHouseData.getSalsfaqs();

        mBookUrl = leftHouseData.getWeilinks();

        mPhoneNumber = leftHouseData.getPhone();

        // Stored as "" rather than null, so a share made after the details load carries an empty
        // description.
        if (StringUtils.isEmpty(leftHouseData.getSub_title())) {
            mShareSubTitle = "";
        } else {
            mShareSubTitle = leftHouseData.getSub_title();
        }
    }

    private void initRightHotDetailsView(HouseDetailsData rightHouseData) {
        if (!StringUtils.isEmpty(rightHouseData.getSellingpoint())) {
            // No base URL is given, so the HTML is rendered as a UTF-8 string with no origin for
            // relative links.
            mHotWebView.loadDataWithBaseURL(null, rightHouseData.getSellingpoint(), "text/html", "utf-8", null);
        }
    }

    private void initVrView(final ArrayList<HouseDetailsVr> vrLists) {

        // Inflated without a parent because the view goes into a PopupWindow rather than the
        // activity's layout.
        View contentView = LayoutInflater.from(HouseDetailsActivity.this).
                inflate(R.layout.popup_disc_view, null);

        RecyclerView rcyPop = (RecyclerView) contentView.findViewById(R.id.rcy_pop);
        rcyPop.setLayoutManager(new LinearLayoutManager(this));
        // The clicked position indexes vrLists for the page URL and name; the popup is closed
        // after the page is opened.
        rcyPop.setAdapter(new PopUpVrAdapter(vrLists, new PopUpVrAdapter.VrItemClickListener() {
            @Override
            public void onItemClick(String vrTitle, int position) {
                Intent vrIntent = new Intent();
                vrIntent.setClass(HouseDetailsActivity.this, WebViewActivity.class);
                vrIntent.putExtra("url_witch", "VR");
                vrIntent.putExtra("url_data", vrLists.get(position).getUrl());
                vrIntent.putExtra("house_title", vrLists.get(position).getName());
                startActivity(vrIntent);

                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        }));

        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        // Only the first call creates the window, and it keeps the content view from that call.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable must be set for the outside-touch setting below to dismiss the
            // popup.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(HouseDetailsActivity.this, android.R.color.transparent)));
        }

        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
    }


    @Override
    protected void onPause() {
        super.onPause();
        //用于当Activity进入不可视状态时，关闭轮播
        mBanner.stopAutoPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //用于Activity又出现在本该可视状态时，重新开启轮播
        mBanner.startAutoPlay();
    }


    @Override
    public void onBackPressed() {
        /* 在以下情况下 直接进入主界面 */
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            MainActivity.start(HouseDetailsActivity.this);
            finish();
        } else if ("com.notification.house".equals(getIntent().getAction())) {   //点击通知拉起该界面
            MainActivity.start(HouseDetailsActivity.this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void initShare() {
        //分享弹窗
        mShareDialog = BottomShareFragmentDialog.newInstance();

        //QQ分享
        mTenCent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        mShareListener = new ShareListener();

        //微信分享
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");

        // Runs last because it attaches its listener to mShareDialog, which must already exist.
        initShareData();
    }

    private void initShareData() {
        // getIntExtra falls back to 0, so this string is never empty and houseUrl is always built.
        mShareHouseId = String.valueOf(getIntent().getIntExtra("houseId", 0));
        mShareHouseName = getIntent().getStringExtra("house_title");

        LogUtils.e("mHouseId+mShareHouseName", mShareHouseId + mShareHouseName);

        // The default icon is used when houseImage is absent or empty. The start helpers pass
        // their imageUrl as this extra.
        if (!getIntent().hasExtra("houseImage")) {
            mShareImageUrl = "http://homes.example/app_android_update/icon.png";
        } else if (StringUtils.isEmpty(getIntent().getStringExtra("houseImage"))) {
            mShareImageUrl = "http://homes.example/app_android_update/icon.png";
        } else {
            mShareImageUrl = getIntent().getStringExtra("houseImage");
        }

        if (!StringUtils.isEmpty(mShareHouseId)) {
            // Only the house name is URL-encoded; the id is a plain decimal number.
            houseUrl = "https://homes.example/mobile4.0/details.html?id=" + mShareHouseId + "&housename=" + Uri.encode(mShareHouseName);
        }

        if (StringUtils.isEmpty(UserInfoUtils.getUserToken(this))) {
            // Logged-out users share the plain page. Logged-in users also append their phone and
            // encoded name.
            mHouseShareUrl = houseUrl + "&share=1";
        } else {
            // The phone number is appended as returned by getUserPhone3, while the user name is
            // URL-encoded.
            mHouseShareUrl = houseUrl + "&share=1&user_tel=" + UserInfoUtils.getUserPhone3(this) + "&user_name=" + Uri.encode(UserInfoUtils.getUserName(this));
        }

        LogUtils.e("shareUrl", mHouseShareUrl);
        // Session and timeline use the two WeChat scenes; the Weibo button has no action.
        mShareDialog.setShareListener(new BottomShareFragmentDialog.ShareClickListener() {
            @Override
            public void onWeChatClick() {
                weChatShare(SendMessageToWX.Req.WXSceneSession);
            }

            @Override
            public void onWeChatFriendClick() {
                weChatShare(SendMessageToWX.Req.WXSceneTimeline);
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

    //分享到微信
    private void weChatShare(int which) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        // WeChat opens the share URL; title and description come from the share fields.
        webpageObject.webpageUrl = mHouseShareUrl;
        WXMediaMessage message = new WXMediaMessage(webpageObject);
        message.title = mShareHouseName;
        message.description = mShareSubTitle + "";

        // The thumbnail is always the bundled push drawable, not mShareImageUrl; the full bitmap
        // is recycled once the 150 by 150 copy exists.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.push);
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        bitmap.recycle();
        message.thumbData = WXUtil.bmpToByteArray(thumbBitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with "webpage" plus the current time in milliseconds.
        req.transaction = buildTransaction("webpage");
        req.message = message;
        //0 分享到朋友会话，1 分享到朋友圈
        req.scene = which;

        mWXApi.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // A null type gives the bare millisecond timestamp; otherwise the type comes first, as in
        // "webpage" followed by the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //分享到QQ
    private void QQShare() {
        Bundle params = new Bundle();
        // 分享的类型。图文分享(普通分享)填QQShare.SHARE_TO_QQ_TYPE_DEFAULT
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        // 这条分享消息被好友点击后的跳转URL。
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL,
                mHouseShareUrl);
        // 分享的标题。
        params.putString(QQShare.SHARE_TO_QQ_TITLE, mShareHouseName);
        // 分享的图片URL
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL,
                mShareImageUrl);
        // 分享的消息摘要
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, mShareSubTitle + "");
        // 应用名称
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "乐安家园");

        // The outcome reaches mShareListener, either directly or through onActivityResult.
        mTenCent.shareToQQ(this, params, mShareListener);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ returns share results as activity results; forwarding them here is what makes
        // ShareListener's toasts appear.
        com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, mShareListener);
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar transparent over the banner and switches its icons to light mode.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil2.StatusBarLightMode(this);
    }

    private class BannerClickListener implements OnBannerListener {

        @Override
        public void OnBannerClick(int position) {
            LogUtils.e("banner-position", position + "");
            // Skipped until the banner images arrive; the position indexes totalImages because the
            // banner URLs were built in that order.
            if (totalImages != null && totalImages.size() > 0) {
                Intent scanIntent = new Intent();
                scanIntent.setClass(HouseDetailsActivity.this, HouseImageScanActivity.class);
                scanIntent.putExtra("images", totalImages);
                scanIntent.putExtra("current_position", position);
                scanIntent.putExtra("current_image_type", totalImages.get(position).getImgtype());
                startActivity(scanIntent);
            }
        }
    }

    /**
     * QQ分享结果回调
     */
    private class ShareListener implements IUiListener {

        /**
         * Each QQ share outcome only shows a short toast; nothing else changes.
         */
        @Override
        public void onCancel() {
            ToastUtils.showShort(HouseDetailsActivity.this, "分享取消");
        }

        @Override
        public void onComplete(Object arg0) {
            ToastUtils.showShort(HouseDetailsActivity.this, "分享成功");
        }

        @Override
        public void onError(UiError arg0) {
            ToastUtils.showShort(HouseDetailsActivity.this, "分享失败");
        }
    }

    /**
     * 启动普通Activity
     */
    public static void start(Context context, int houseId, String roomName, String imageUrl) {
        // A normal launch sets no action, so back and the back button simply finish this screen.
        Intent intent = new Intent(context, HouseDetailsActivity.class);
        intent.putExtra("houseId", houseId);
        intent.putExtra("house_title", roomName);
        intent.putExtra("houseImage", imageUrl);
        context.startActivity(intent);
    }

    /**
     * 创建点击通知时启动本界面的Intent
     */
    public static Intent launchNotificationIntent(Context context, int houseId, String roomName, String imageUrl) {
        // The custom action makes back and the back button open MainActivity before finishing.
        Intent intent = new Intent(context, HouseDetailsActivity.class);
        intent.setAction("com.notification.house");
        intent.putExtra("houseId", houseId);
        intent.putExtra("house_title", roomName);
        intent.putExtra("houseImage", imageUrl);
        return intent;
    }

}
