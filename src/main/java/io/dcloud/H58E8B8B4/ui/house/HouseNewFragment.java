/*
 * Runs the house home screen: a pull-to-refresh list of houses whose header holds a banner
 * carousel, shortcut tiles and a feed panel, under a search bar that fades in as the list scrolls.
 * User actions call methods on a HousePresenter, and results come back through the
 * HouseContract.View callbacks below, which fill the shared list and switch the loading, failure
 * and list layouts. The flags isRefresh, isSearch and isLoading carry intent from the request side
 * to the callback, so the next showHouseListView knows whether to replace rows or append a page. A
 * local broadcast with the action "house_refresh" triggers the same reload as a pull-down.
 */
package io.dcloud.H58E8B8B4.ui.house;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.cunoraz.gifview.library.GifView;
import com.jasonxu.fuju.library.widget.banner.Banner;
import com.jasonxu.fuju.library.widget.banner.listener.OnBannerListener;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.uielements.GlideImageLoaderBanner;
import io.dcloud.H58E8B8B4.common.utils.DisplayUtil;
import io.dcloud.H58E8B8B4.common.utils.KeyboardUtils;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.NetWorkUtil;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.house.HouseContract;
import io.dcloud.H58E8B8B4.model.entity.HouseBanner;
import io.dcloud.H58E8B8B4.model.entity.HouseBean;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.Disc;
import io.dcloud.H58E8B8B4.model.entity.microbean.Feed;
import io.dcloud.H58E8B8B4.presenter.house.HousePresenter;
import io.dcloud.H58E8B8B4.ui.client.ClientWebViewActivity;
import io.dcloud.H58E8B8B4.ui.common.base.BaseFragment;
import io.dcloud.H58E8B8B4.ui.house.achievement.AchievementActivity;
import io.dcloud.H58E8B8B4.ui.house.adapter.PopUpDiscAdapter;
import io.dcloud.H58E8B8B4.ui.house.adapter.house.HouseFeedAdapter;
import io.dcloud.H58E8B8B4.ui.house.adapter.house.HouseListNewAdapter;
import io.dcloud.H58E8B8B4.ui.house.business.BusinessCollegeActivity;
import io.dcloud.H58E8B8B4.ui.house.dialog.BannerPopFragmentDialog;
import io.dcloud.H58E8B8B4.ui.house.invitefrand.AddFriendActivity;
import io.dcloud.H58E8B8B4.ui.house.poster.PosterListWebActivity;
import io.dcloud.H58E8B8B4.ui.house.report.ReportActivity;
import io.dcloud.H58E8B8B4.ui.mine.login.LoginRegisterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is both the presenter's view and the click, refresh and row-click listener for its
 * own widgets, so most handlers route through onClick or the contract callbacks.
 */
public class HouseNewFragment extends BaseFragment implements
        HouseContract.View,
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        HouseListNewAdapter.OnItemClickListener {

    /**
     * Action of the local broadcast that makes this fragment reload; the receiver is registered
     * with it in initView and matched against it in RefreshBroadCastReceiver.
     */
    public static final String BROAD_CASTER_RECEIVER_REFRESH_ACTION = "house_refresh";

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rcy_house_list)
    RecyclerView mHouseListView;
    @BindView(R.id.ll_loading)
    LinearLayout mLoadingLayout;
    @BindView(R.id.ll_load_fail)
    LinearLayout mLoadFailLayout;

    @BindView(R.id.ll_search_left)
    LinearLayout mSearchLeftLayout;
    @BindView(R.id.ll_search_center)
    LinearLayout mSearchCenterLayout;
    @BindView(R.id.rly_search_layout)
    RelativeLayout mSearchLayout;
    @BindView(R.id.line_bottom)
    View mLine;
    @BindView(R.id.ll_search_self)
    LinearLayout mTopSearchLayout;

    @BindView(R.id.et_house_name)
    EditText mSearchName;
    @BindView(R.id.tv_search_disc)
    TextView mSearchDisc;

    @BindView(R.id.imgBtn_pop)
    ImageButton mPopBannerBtn;

    @BindView(R.id.image_loading)
    GifView mLoadingImage;
    @BindView(R.id.btn_retry)
    Button mRetryBtn;

    /**
     * Created and subscribed in initView and unsubscribed in onDestroy, so every handler that
     * calls it assumes initView has already run.
     */
    private HouseContract.Presenter mPresenter;

    private View mHeaderView;
    private View mFooterView;

    /**
     * Set just before a full reload; the next showHouseListView clears the old rows, resets the
     * header and clears the flag.
     */
    private boolean isRefresh = false;

    private Banner mBanner;
    private RelativeLayout mBannerLayout;
    private RelativeLayout mBusinessLayout;
    private RelativeLayout mPosterLayout;
    private RelativeLayout mAddFriendLayout;
    private RelativeLayout mAchievementLayout;

    private RecyclerView mFeedListView;
    private LinearLayout mFeedMainLayout;

    private HouseListNewAdapter mAdapter;
    /**
     * The same list object is given to the adapter, so rows appear only after it is changed and
     * notifyDataSetChanged is called.
     */
    private List<HouseBean.DataBean.ReturnDataBean> mHouses;

    private RelativeLayout mLoadingView;
    private LinearLayout mEmptyView;

    /**
     * Built on the first disc popup and reused afterwards, with only its content view swapped.
     */
    private PopupWindow popupWindow;

    /**
     * Scroll distance in pixels over which the search bar fades from clear to white; the starting
     * 400 is replaced in initHeader.
     */
    private int height = 400;
    /**
     * Running sum of every vertical dy from the list's scroll listener, so it tracks how far the
     * list sits below its top; zeroed in resetHeaderState.
     */
    private int overallXScroll = 0;
    /**
     * Guards paging: true from the moment a load-more is scheduled until a list or error callback
     * arrives.
     */
    private boolean isLoading = false;
    private boolean isCanReport;
    /**
     * Last hasMore value from the presenter; load-more is only attempted while it is true.
     */
    private boolean hasMore;
    /**
     * Set when a search or disc filter is sent, so the next list result replaces rows instead of
     * appending.
     */
    private boolean isSearch;

    private RefreshBroadCastReceiver mBroadCastReceiver;

    /**
     * Banners that have an image, in the same order as the carousel pictures; BannerClickListener
     * indexes it by the clicked position.
     */
    private List<HouseBanner> mBanners;

    public static HouseNewFragment newInstance() {
        return new HouseNewFragment();
    }

    /**
     * Sets up the list in its loading state, builds the header and footer views and hands them to
     * the adapter, then creates the presenter, subscribes it and registers the refresh receiver.
     * The list stays hidden behind the animated loading layout until showHouseListView or
     * showNetErrorView runs.
     */
    @Override
    public void initView(View view) {

        mHouses = new ArrayList<>();
        mBanners = new ArrayList<>();

        mHouseListView.setVisibility(View.GONE);
        mLoadFailLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingImage.play();

        //Data Init
        mAdapter = new HouseListNewAdapter(mHouses, getActivity(), this);
        mHouseListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHouseListView.setHasFixedSize(true);
        mHouseListView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.solid_house_red));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        //Header View
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_house_new_header, null);
        mBanner = (Banner) mHeaderView.findViewById(R.id.banner_house);

        mBusinessLayout = (RelativeLayout) mHeaderView.findViewById(R.id.rly_college_layout);
        mPosterLayout = (RelativeLayout) mHeaderView.findViewById(R.id.rly_poster_layout);
        mAddFriendLayout = (RelativeLayout) mHeaderView.findViewById(R.id.rly_addFriend_layout);
        mAchievementLayout = (RelativeLayout) mHeaderView.findViewById(R.id.rly_achievement_layout);

        mFeedListView = (RecyclerView) mHeaderView.findViewById(R.id.rcy_feed_list);
        mFeedMainLayout = (LinearLayout) mHeaderView.findViewById(R.id.ll_feed_main);
        mBannerLayout = (RelativeLayout) mHeaderView.findViewById(R.id.rly_banner);

        // Both scroll directions are turned off, so the feed list inside the header does not take
        // drag gestures and moves with the outer house list instead.
        mFeedListView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mFeedListView.setHasFixedSize(true);
        //Footer View
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_house_new_footer, null);
        mLoadingView = (RelativeLayout) mFooterView.findViewById(R.id.rly_loading);
        mEmptyView = (LinearLayout) mFooterView.findViewById(R.id.ll_empty_bottom);

        mSearchDisc.setOnClickListener(this);

        //Click
        mPopBannerBtn.setOnClickListener(this);
        mBusinessLayout.setOnClickListener(this);
        mPosterLayout.setOnClickListener(this);
        mAddFriendLayout.setOnClickListener(this);
        mAchievementLayout.setOnClickListener(this);

        mSearchCenterLayout.setOnClickListener(this);
        mRetryBtn.setOnClickListener(this);

        // Header and footer are attached before the presenter subscribes, so the first results
        // already have the banner area and the footer loading or end views to work with.
        mAdapter.setHeaderView(mHeaderView);
        mAdapter.setFooterView(mFooterView);

        //Presenter
        mPresenter = new HousePresenter(this, null, null);
        // The presenter is given this fragment as its view; the following callbacks rely on the
        // header views found above.
        mPresenter.subscribe();

        //Header Init
        initHeader();

        //BroadCast
        mBroadCastReceiver = new RefreshBroadCastReceiver();
        // Registered with the local broadcast manager and paired with the unregister in onDestroy.
        IntentFilter intentFilter = new IntentFilter(BROAD_CASTER_RECEIVER_REFRESH_ACTION);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadCastReceiver, intentFilter);

    }

    /**
     * Makes the house list take focus ahead of its children and reads the fade height used by
     * alphaHeaderState from the dimension resource.
     */
    private void initHeader() {

        mHouseListView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        //点击事件的拦截
        mHouseListView.setFocusable(true);
        mHouseListView.setFocusableInTouchMode(true);
        // Returning false lets every touch go on to the list's normal scrolling.
        mHouseListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Replaces the default 400 with the dimension converted to whole pixels, so the fade
        // length follows the screen density.
        height = getActivity().getResources().getDimensionPixelOffset(R.dimen.house_header_red);
    }

    @Override
    public void initData(Bundle bundle) {

        //Search EditText
        mSearchName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search and consumes the event; any
                // other action goes to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchHouse();
                    return true;
                }
                return false;
            }
        });
        mSearchName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchName.requestFocus();
            }
        });

        //Header Listener
        mHouseListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //head
                alphaHeaderState(dy);

                //to loadmore
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Each scroll event first updates the search bar fade, then checks for paging;
                // only downward scrolls (dy > 0) can start a load-more.
                if (layoutManager instanceof LinearLayoutManager) {
                    if (dy > 0) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        // Example: the first visible position is 10 and 6 children are on screen,
                        // so 10 + 6 = 16 reaches an item count of 16 and a page is requested.
                        int pastVisibleItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        if (hasMore && !isLoading) {
                            // The first visible position plus the child count reaching the
                            // adapter's item count means the last item is on screen. isLoading is
                            // set before the delayed call, so further scroll events in the 500 ms
                            // gap can't queue a second page. It is cleared in
                            // showHouseListView and showNetErrorView.
                            if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {//到达底部了
                                isLoading = true;
                                LogUtils.e("loadmore", "loadMoreNow");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPresenter.loadMoreHouseList();
                                    }
                                }, 500);
                            }
                        }
                    }
                }
            }
        });

        // Banner clicks go to the inner BannerClickListener, which uses mBanners kept by
        // showSlides.
        mBanner.setOnBannerListener(new BannerClickListener());

        //VerifyToken
        if (!StringUtils.isEmpty(UserInfoUtils.getUserToken(getActivity()))) {
            LogUtils.e("token+deviceId", UserInfoUtils.getClientId(getActivity()));
            // Token verification only runs when a token is stored; the feed below is fetched
            // whether or not the user is logged in.
            mPresenter.verifyToken(UserInfoUtils.getUserToken(getActivity()), false, UserInfoUtils.getClientId(getActivity()));
        }

        getFeedStream();
    }

    /**
     * Asks the presenter for the feed, passing the stored token, or an empty string when there is
     * none, so logged-out users still get the panel.
     */
    private void getFeedStream() {
        if (StringUtils.isEmpty(UserInfoUtils.getUserToken(getActivity()))) {
            mPresenter.getFeedDetails("");
        } else {
            mPresenter.getFeedDetails(UserInfoUtils.getUserToken(getActivity()));
        }
    }

    /**
     * Adds dy to the running offset and restyles the top bar in three bands: at or above the top
     * it is fully clear, within the fade height its white background alpha rises with the offset,
     * and past it the bar is solid white.
     */
    private void alphaHeaderState(int dy) {

        overallXScroll = overallXScroll + dy;
        if (overallXScroll <= 0) {   //设置标题的背景颜色
            mTopSearchLayout.setBackgroundColor(Color.argb(0, 241, 61, 47));
        } else if (overallXScroll > 0 && overallXScroll <= height) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            // Example with a height of 400: an offset of 200 gives scale 0.5 and alpha 127.5, cast
            // to 127 below; 0.5 passes the 0.4 mark, so dark text and icons are used, but stays
            // under 0.7, so the divider stays hidden.
            float scale = (float) overallXScroll / height;
            float alpha = (255 * scale);

            LogUtils.e("scale", "" + scale);
            LogUtils.e("alpha" + alpha);

            // From 40 percent of the fade the bar is light enough that the dark text, arrow,
            // message icon and gray search box are used; below it the white set is used.
            if (scale >= 0.4) {

                mSearchDisc.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_black));

                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_search_black_down);
                // setCompoundDrawables draws nothing without bounds, so they are set to the
                // drawable's own minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mSearchDisc.setCompoundDrawables(null, null, drawable, null);

                mPopBannerBtn.setImageResource(R.drawable.ic_house_black_msg);

                mSearchLayout.setBackgroundResource(R.drawable.house_seach_new_gray_bg_shape);

            } else {

                mSearchDisc.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_white));

                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_search_white_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mSearchDisc.setCompoundDrawables(null, null, drawable, null);

                mPopBannerBtn.setImageResource(R.drawable.ic_house_white_msg);

                mSearchLayout.setBackgroundResource(R.drawable.house_seach_new_bg_shape);

            }

            // The bottom divider appears only in the later part of the fade, from 70 percent
            // onward.
            if (scale >= 0.7) {
                mLine.setVisibility(View.VISIBLE);
            } else {
                mLine.setVisibility(View.GONE);
            }

            mTopSearchLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));

        } else {   //滑动到banner下面设置普通颜色


            // Past the fade height the bar is fully opaque white; the text and icon colors keep
            // whatever the last in-range step set.
            mTopSearchLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }
    }

    /**
     * Puts the search bar back in its unscrolled look, the same as the offset at or below zero,
     * zeroes the offset and jumps the list to its first item, so offset and scroll position start
     * level again.
     */
    private void resetHeaderState() {
        overallXScroll = 0;
        mSearchDisc.setTextColor(ContextCompat.getColor(getActivity(), R.color.font_house_white));

        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_search_white_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mSearchDisc.setCompoundDrawables(null, null, drawable, null);

        mPopBannerBtn.setImageResource(R.drawable.ic_house_white_msg);

        mSearchLayout.setBackgroundResource(R.drawable.house_seach_new_bg_shape);

        mLine.setVisibility(View.GONE);
        mTopSearchLayout.setBackgroundColor(Color.argb(0, 241, 61, 47));

        mHouseListView.scrollToPosition(0);
    }

    /**
     * One handler for the header tiles, the search bar controls, the message button and the retry
     * button, told apart by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // The loading layout replaces the failure layout only when the network is up; the
            // reload below is sent in either case, and with no network the error callback decides
            // what stays on screen.
            case R.id.btn_retry:
                if (NetWorkUtil.isNetConnected(getActivity())) {
                    if (mLoadingLayout.getVisibility() == View.GONE) {
                        mLoadingLayout.setVisibility(View.VISIBLE);
                        mLoadFailLayout.setVisibility(View.GONE);
                    }
                }
                // isRefresh makes the next list result replace any rows rather than append to
                // them.
                isRefresh = true;
                mPresenter.subscribe();
                getFeedStream();

                break;

            // Asks for the popup banners; the result arrives in showGetPopupBannerResult.
            case R.id.imgBtn_pop:
                mPresenter.getPopupBanner();
                break;

            case R.id.ll_search_center:

                // Swaps the centered search hint for the left-aligned search bar that holds the
                // text field.
                mSearchCenterLayout.setVisibility(View.GONE);
                mSearchLeftLayout.setVisibility(View.VISIBLE);

                break;

            // Loads the disc choices; showSearchDiscs then opens them in a popup under this label.
            case R.id.tv_search_disc:
                mPresenter.loadSearchDiscs();
                break;

            case R.id.rly_poster_layout:

                // The poster and add-friend tiles need a stored token; without one the login
                // screen opens instead.
                if (StringUtils.isEmpty(UserInfoUtils.getUserToken(getActivity()))) {

                    LoginRegisterActivity.start(getActivity());

                } else {
                    startActivity(PosterListWebActivity.launchIntent(getActivity()));
                }

                break;

            case R.id.rly_college_layout:
                startActivity(BusinessCollegeActivity.launchIntent(getActivity()));
                break;

            case R.id.rly_addFriend_layout:

                if (StringUtils.isEmpty(UserInfoUtils.getUserToken(getActivity()))) {

                    LoginRegisterActivity.start(getActivity());

                } else {
                    startActivity(AddFriendActivity.launchIntent(getActivity()));
                }

                break;

            case R.id.rly_achievement_layout:

                if (StringUtils.isEmpty(UserInfoUtils.getUserToken(getActivity()))) {
                    LoginRegisterActivity.start(getActivity());
                } else {

                    // A logged-in user of level 0 gets a toast saying they lack permission to view
                    // performance; any other level opens the achievement screen.
                    if (UserInfoUtils.getUserLevel(getActivity()) != 0) {
                        startActivity(AchievementActivity.launchIntent(getActivity()));
                    } else {
                        ToastUtils.showShort(getActivity(), "您没有查看业绩权限！");
                    }

                }

                break;

            default:

                break;
        }

    }

    /**
     * Pull-down handler, also called by the broadcast receiver: it clears the disc filter and
     * search text, then reloads both the list and the feed.
     */
    @Override
    public void onRefresh() {
        mSearchDisc.setText("全部");
        mSearchName.setText("");
        // Set before the request so the result clears the old rows instead of appending to them.
        isRefresh = true;
        mPresenter.subscribe();
        getFeedStream();
    }

    /**
     * Needs a stored token, otherwise opens login. Level -1 does nothing; levels 0, 2 and 5 open
     * the report form for the row's house; levels 4 and 6 open a web page marked "cai_pan_add"
     * with the house id and type; any other level does nothing.
     */
    @Override
    public void openReport(HouseBean.DataBean.ReturnDataBean bean) {

        if (StringUtils.isEmpty(UserInfoUtils.getUserToken(getActivity()))) {
            startActivity(new Intent(getActivity(), LoginRegisterActivity.class));
        } else {

            int level = UserInfoUtils.getUserLevel(getActivity());

            if (level != -1) {
                if (level == 0 || level == 2 || level == 5) {
                    startActivity(ReportActivity.launchIntent(getActivity(),
                            bean.getHouseinfo().getTitle(),
                            bean.getHouseinfo().getId(),
                            bean.getHouseinfo().getHouse_type()));
                } else if (level == 4 ||level == 6) {

                    Intent intent = new Intent(getActivity(), CaiPanWebViewActivity.class);
                    intent.putExtra("which_url", "cai_pan_add");
                    intent.putExtra("house_id", bean.getHouseinfo().getId());
                    intent.putExtra("house_type", bean.getHouseinfo().getHouse_type());
                    startActivity(intent);

                }
            }
        }

    }

    //Click Listener
    @Override
    public void openHouseDetails(HouseBean.DataBean.ReturnDataBean object) {

        // The intent gets a target class only for house type "0" or "1"; for anything else, or a
        // null row, it stays without a component and the check at the end skips startActivity.
        Intent intent = new Intent();

        if (object != null ) {
            if (!TextUtils.isEmpty(object.getHouseinfo().getHouse_type())) {

                // Type "0" opens the house details screen and type "1" the shop details screen;
                // the extras are the same except that only the house details also get the inner
                // type.
                if (object.getHouseinfo().getHouse_type().equals("0")) {

                    intent.setClass(getActivity(), HouseDetailsActivity.class);

                    if (!StringUtils.isEmpty(object.getHouseinfo().getId())) {
                        intent.putExtra("isCanReport", isCanReport);
                        intent.putExtra("isReport", object.getHouseinfo().getIscanreport());
                        // The house id must be a decimal integer string, because it is parsed with
                        // Integer.valueOf and sent as an int; the default house extras keep it as
                        // the raw string.
                        intent.putExtra("houseId", Integer.valueOf(object.getHouseinfo().getId()));
                        intent.putExtra("houseImage", object.getHouseinfo().getImagename());
                        intent.putExtra("house_type", object.getHouseinfo().getType());
                        intent.putExtra("house_title", object.getHouseinfo().getTitle());

                        //default house
                        intent.putExtra("default_house", object.getHouseinfo().getTitle());
                        intent.putExtra("default_house_id", object.getHouseinfo().getId());
                    }

                }
                //shop
                else if (object.getHouseinfo().getHouse_type().equals("1")) {

                    // The shop screen gets the same extras as the house screen, minus
                    // "house_type".
                    intent.setClass(getActivity(), ShopListDetailActivity.class);

                    if (!StringUtils.isEmpty(object.getHouseinfo().getId())) {
                        intent.putExtra("isCanReport", isCanReport);
                        intent.putExtra("isReport", object.getHouseinfo().getIscanreport());
                        intent.putExtra("houseId", Integer.valueOf(object.getHouseinfo().getId()));
                        intent.putExtra("houseImage", object.getHouseinfo().getImagename());
                        intent.putExtra("house_title", object.getHouseinfo().getTitle());

                        //default house
                        intent.putExtra("default_house", object.getHouseinfo().getTitle());
                        intent.putExtra("default_house_id", object.getHouseinfo().getId());
                    }

                }
            }
        }

        // Only a row that matched one of the two known types, and so has a target class, starts an
        // activity.
        if (intent.getComponent() != null) {
            startActivity(intent);
        }
    }


    /**
     * Result of any list load: first page, refresh, search or next page. It shows the list, stops
     * the loading animation and refresh spinner, replaces or appends rows, stores the paging and
     * report flags, and switches the footer.
     */
    @Override
    public void showHouseListView(List<HouseBean.DataBean.ReturnDataBean> houses, boolean isCanReport, boolean hasMore) {

        mHouseListView.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        mLoadFailLayout.setVisibility(View.GONE);

        if (mLoadingImage.isPlaying()) {
            mLoadingImage.pause();
        }

        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // A refresh and a search both start over: the header is reset and the old rows are cleared
        // before the new page is added; a plain load-more skips both blocks and appends.
        if (isRefresh) {

            //头部还原
            resetHeaderState();

            mHouses.clear();
            mAdapter.notifyDataSetChanged();
            isRefresh = false;
        }
        if (isSearch) {
            //头部还原
            resetHeaderState();
            mHouses.clear();
            mAdapter.notifyDataSetChanged();
            isSearch = false;
        }

        // Stored for the scroll listener's next paging check and for the report flag passed to the
        // details screens.
        this.hasMore = hasMore;
        this.isCanReport = isCanReport;

        // A null or empty page keeps the rows from earlier pages.
        if (houses != null && houses.size() > 0) {
            mHouses.addAll(houses);
            mAdapter.updateHouseState(isCanReport);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // While more pages exist the footer shows its loading row; after the last page it shows
        // the end-of-list view.
        if (hasMore) {
            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
        }

        // Cleared last, so the scroll listener can ask for the next page only after this page is
        // in the list.
        isLoading = false;

    }


    /**
     * Fills the carousel from the presenter's banners. The list passed in must not be null, as it
     * is iterated directly.
     */
    @Override
    public void showSlides(List<HouseBanner> data) {

        mBanners = new ArrayList<>();
        List<String> images = new ArrayList<>();

        for (HouseBanner banner : data) {
            // Banners with an empty image are left out of both lists, so a picture's position
            // indexes its own banner in mBanners.
            if (!StringUtils.isEmpty(banner.getImg())) {
                mBanners.add(banner);
                images.add(banner.getImg());
            }
        }


        // A single picture gets 12 dp of bottom padding; with several pictures the bottom padding
        // is 0. Left and right are 14.5 dp and the top is 12 dp in both cases.
        if (images.size() == 1) {
            mBannerLayout.setPadding(DisplayUtil.dip2px(getActivity(), 14.5f), DisplayUtil.dip2px(getActivity(), 12), DisplayUtil.dip2px(getActivity(), 14.5f), DisplayUtil.dip2px(getActivity(), 12));
        } else {
            mBannerLayout.setPadding(DisplayUtil.dip2px(getActivity(), 14.5f), DisplayUtil.dip2px(getActivity(), 12), DisplayUtil.dip2px(getActivity(), 14.5f), DisplayUtil.dip2px(getActivity(), 0));
        }

        mBanner.setImageLoader(new GlideImageLoaderBanner());
        // mBanners is already replaced above, so a click after start indexes the new list.
        mBanner.setIndicatorGravity(6);
        mBanner.setImages(images);
        mBanner.start();
    }


    /**
     * Shows the popup banners in a child dialog tagged "pop_dialog"; an empty or null result shows
     * nothing.
     */
    @Override
    public void showGetPopupBannerResult(List<HouseBanner> data) {

        if (data != null && data.size() > 0) {

            LogUtils.e("banner-list", data.toString());

            // The banners are copied into an ArrayList because the dialog's factory takes that
            // type.
            ArrayList<HouseBanner> banners = new ArrayList<>();
            banners.addAll(data);

            // commitAllowingStateLoss lets the dialog be added even if the result arrives after
            // the fragment's state has been saved.
            getChildFragmentManager().beginTransaction()
                    .add(BannerPopFragmentDialog.newInstance("pop_banner", banners), "pop_dialog")
                    .commitAllowingStateLoss();
        }

    }


    @Override
    public void showGetFeedDetailsResult(ResponseT<List<Feed>> response) {

        // The feed panel is shown only for status 0 with a non-empty list; an empty list hides it,
        // and any other status hides it and toasts the server's message.
        if (response.getStatus() == 0) {
            if (response.getData() != null && response.getData().size() > 0) {

                mFeedMainLayout.setVisibility(View.VISIBLE);

                // A new adapter is built for each result, so the panel always shows the latest
                // feed.
                HouseFeedAdapter adapter = new HouseFeedAdapter(response.getData(), getActivity());
                mFeedListView.setAdapter(adapter);

                adapter.setOnItemClickCallback(new HouseFeedAdapter.ItemClickCallback() {
                    @Override
                    public void onItemClick(String data) {

                        // A normal feed item opens the client details web page with the id the
                        // adapter passes back.
                        Intent intent = new Intent(getActivity(), ClientWebViewActivity.class);
                        intent.putExtra("web_which", "client_details");
                        intent.putExtra("id", data);
                        startActivity(intent);

                    }

                    @Override
                    public void onChenJiaoClick(Feed data) {

                        LogUtils.e("feedId", "" + data.getId());

                        // A deal-news item opens the web screen titled "成交喜报" for that feed's id.
                        startActivity(WebViewActivity.launchFeedChenJiaoIntent(getActivity(), "成交喜报", data.getId()));
                    }
                });

            } else {
                mFeedMainLayout.setVisibility(View.GONE);
            }
        } else {
            mFeedMainLayout.setVisibility(View.GONE);
            ToastUtils.showShort(getActivity(), response.getMsg());
        }
    }


    /**
     * Puts an "全部" (all) entry first in the disc list and opens the popup with it. This inserts
     * into the list it was given.
     */
    @Override
    public void showSearchDiscs(List<Disc> discs) {


        Disc disc = new Disc();
        disc.setDisc("全部");
        discs.add(0, disc);

        showPopDialog(discs);
    }


    /**
     * Error callback for any request. isLoading is always cleared, so scrolling can retry a page;
     * the layouts change only when a message is given.
     */
    @Override
    public void showNetErrorView(String msg) {
        super.showNetErrorView(msg);
        isLoading = false;

        if (!StringUtils.isEmpty(msg)) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            mEmptyView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);

            mLoadingLayout.setVisibility(View.GONE);

            // Rows already loaded stay visible after an error; only an empty list is replaced by
            // the failure layout with its retry button.
            if (mHouses.size() > 0) {
                mLoadFailLayout.setVisibility(View.GONE);
                mHouseListView.setVisibility(View.VISIBLE);
            } else {
                mLoadFailLayout.setVisibility(View.VISIBLE);
                mHouseListView.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Sends a search built from the typed name and the chosen disc, where "全部" means no disc
     * filter, then hides the keyboard.
     */
    private void searchHouse() {

        // Name and disc both set searches both and puts the label back to "全部"; a name alone sends
        // a null disc; a disc alone sends a null name. With no name and "全部", nothing is sent and
        // isSearch stays false.
        if (!StringUtils.isEmpty("" + mSearchName.getText()) && !mSearchDisc.getText().toString().equals("全部")) {
            mPresenter.searchHouse(true, mSearchDisc.getText().toString(), mSearchName.getText().toString());
            //重置
            mSearchDisc.setText("全部");
            isSearch = true;
        } else if (!StringUtils.isEmpty("" + mSearchName.getText()) && mSearchDisc.getText().toString().equals("全部")) {
            mPresenter.searchHouse(true, null, mSearchName.getText().toString());
            isSearch = true;
        } else if (StringUtils.isEmpty("" + mSearchName.getText()) && !mSearchDisc.getText().toString().equals("全部")) {
            mPresenter.searchHouse(true, mSearchDisc.getText().toString(), null);
            isSearch = true;
        }

        KeyboardUtils.hideSoftInput(getActivity());
    }


    /**
     * Shows the disc choices in a dropdown under the disc label; picking one sets the label,
     * clears the typed name and reloads the list.
     */
    private void showPopDialog(List<Disc> discs) {

        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_disc_view, null);

        RecyclerView popRecyclerView = (RecyclerView) popView.findViewById(R.id.rcy_pop);

        popRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        popRecyclerView.setAdapter(new PopUpDiscAdapter(discs, new PopUpDiscAdapter.DiscItemClickListener() {
            @Override
            public void onItemClick(String data, int position) {
                mSearchDisc.setText(data);
                mSearchName.setText("");
                // A real disc filters the list by it; "全部" loads the unfiltered list. Either way
                // isSearch makes the result replace the current rows.
                if (!data.equals("全部")) {
                    mPresenter.searchHouse(true, data, null);
                    isSearch = true;
                } else {
                    mPresenter.loadHouse(false, null);
                    isSearch = true;
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }));

        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);

        // The window and its transparent background are made only once; later calls reuse it.
        if (popupWindow == null) {

            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), android.R.color.transparent)));

        }

        // The content view is swapped every time, so the popup always shows the latest list.
        popupWindow.setContentView(popView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // A focusable, outside-touchable popup closes on a tap outside it.
        popupWindow.showAsDropDown(mSearchDisc);

    }


    /**
     * Resumes Glide image loading and banner auto-play, and clears the search field's focus when
     * the fragment comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        Glide.with(getActivity()).resumeRequests();
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
        mSearchName.clearFocus();
    }

    /**
     * Pauses Glide requests and banner auto-play while the fragment is hidden; these calls undo
     * the ones in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        Glide.with(getActivity()).pauseRequests();
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
        mSearchName.clearFocus();
    }

    /**
     * Unsubscribes the presenter and unregisters the receiver set up in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unSubscribe();
        if (mBroadCastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadCastReceiver);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_house_main;
    }

    /**
     * Handles a carousel tap. The click is recorded with the presenter first; then a "url" banner
     * opens the web screen with its link, title, text and picture, and a "house" banner opens
     * house details.
     */
    private class BannerClickListener implements OnBannerListener {

        @Override
        public void OnBannerClick(int position) {

            LogUtils.e("banner-position", "" + position);

            // Nothing happens while mBanners is empty; positions come from the carousel, which is
            // built from the same filtered list.
            if (mBanners != null && mBanners.size() > 0) {
                LogUtils.e("id", mBanners.get(position).getId());
                mPresenter.recordBannerClickNum(mBanners.get(position).getId());

                Intent intent = new Intent();

                // Any link type other than "url" or "house" leaves the intent without a target, so
                // only the click count is recorded.
                if (mBanners.get(position).getLinksType().equals("url")) {

                    intent.setClass(getActivity(), WebViewActivity.class);
                    intent.putExtra("url_data", mBanners.get(position).getLinks());
                    intent.putExtra("url_witch", "banner_url");
                    intent.putExtra("house_title", mBanners.get(position).getTitle());
                    intent.putExtra("banner_description", mBanners.get(position).getContent());
                    intent.putExtra("banner_thump_image", mBanners.get(position).getImg());

                } else if (mBanners.get(position).getLinksType().equals("house")) {

                    intent.setClass(getActivity(), HouseDetailsActivity.class);
                    intent.putExtra("house_banner_key", "house");
                    // The house id is sent only when the link is non-empty, and it must parse as
                    // an integer; otherwise details open without one.
                    if (!StringUtils.isEmpty(mBanners.get(position).getLinks())) {
                        intent.putExtra("houseId", Integer.valueOf(mBanners.get(position).getLinks()));
                    }
                }

                if (intent.getComponent() != null) {
                    startActivity(intent);
                }
            }

        }
    }

    /**
     * Reacts to the "house_refresh" local broadcast by running the same reload as a pull-down.
     */
    private class RefreshBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BROAD_CASTER_RECEIVER_REFRESH_ACTION)) {
                onRefresh();
            }
        }
    }
}
