/*
 * Lets the user search for places by keyword within a chosen city and hands the picked place back
 * to the screen that opened this one. Each text change, and each explicit search, runs a POI
 * search in the city shown in mSearchCity. The result listener refills mSuggestionList, which
 * ShopLocationSearchAdapter displays. Tapping a result stores it in mShopSuggestion and, when it
 * has coordinates, starts a reverse geocode whose listener posts a message to MyHandler.
 * handleMessage then sends either a local broadcast or an RxBus RefreshShopAddressEvent, depending
 * on the launch extras, and finishes the activity. The city label opens LocationNewFragmentDialog
 * with a city list fetched through the presenter.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopregister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.rxbus.RxBus;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.contract.mine.ShopLocationSearchContract;
import io.dcloud.H58E8B8B4.event.RefreshShopAddressEvent;
import io.dcloud.H58E8B8B4.model.entity.ResponseT;
import io.dcloud.H58E8B8B4.model.entity.microbean.City;
import io.dcloud.H58E8B8B4.presenter.mine.ShopLocationSearchPresenter;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShopLocationSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        ShopLocationSearchAdapter.ItemClickCallback, ShopLocationSearchContract.View {

    /**
     * Only the presence of this extra matters. When it or EXTRA_KEY_SHOP_VISIT_ADD is present,
     * results go out as an RxBus event instead of a local broadcast.
     */
    private static final String EXTRA_KEY_UPDATE_PERSONAL_INFO = "update_personal_info";

    private static final String EXTRA_KEY_SHOP_VISIT_ADD = "shop_visit_add";

    @BindView(R.id.tv_search_condition)
    TextView mSearchCity;

    @BindView(R.id.tv_search_btn)
    TextView mSearchBtn;

    @BindView(R.id.imageBtn_clear)
    ImageButton mClearBtn;

    @BindView(R.id.tv_empty_content)
    TextView mEmptyContent;

    @BindView(R.id.rcy_location_list)
    RecyclerView mSearchLocationListView;

    /**
     * Page number sent with every POI search. Nothing here changes it, so each search asks for
     * page 0.
     */
    private int loadIndex = 0;

    @BindView(R.id.edit_search_keyWords)
    EditText mKeyWordsEt;

    // POI 检索模块
    private PoiSearch mPoiSearch = null;

    /**
     * Backing list shared with mAdapter. The POI listener clears and refills it, so the adapter
     * must be notified after every change.
     */
    private List<ShopSuggestion> mSuggestionList;

    private ShopLocationSearchAdapter mAdapter;

    /**
     * The place the user tapped. handleMessage reads it after the reverse geocode returns, so it
     * must be set before that lookup starts, as onItemClick does.
     */
    private ShopSuggestion mShopSuggestion;

    /**
     * Carries reverse geocode results into handleMessage. It must exist before mSearch can report
     * a result, which is why initView creates it before the searchers.
     */
    private MyHandler handler;

    private GeoCoder mSearch = null;

    private LocationNewFragmentDialog mLocationNewFragmentDialog;

    @BindView(R.id.swipeRefreshLayout)
    io.dcloud.H58E8B8B4.common.uielements.SwipeRefreshLayout mSwipeRefreshLayout;

    private ShopLocationSearchContract.Presenter mPresenter;


    @Override
    public int getResLayoutId() {
        return R.layout.activity_register_mendian_location_search;
    }

    @Override
    public void initView() {
        mSuggestionList = new ArrayList<>();
        mAdapter = new ShopLocationSearchAdapter(mSuggestionList, this);
        mSearchLocationListView.setHasFixedSize(true);
        mSearchLocationListView.setLayoutManager(new LinearLayoutManager(this));
        mSearchLocationListView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.solid_house_red));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh is switched off, and onRefresh does nothing.
        mSwipeRefreshLayout.setEnabled(false);
        // Default search city until the user picks another one in LocationNewFragmentDialog.
        mSearchCity.setText("上海市");
        handler = new MyHandler(this);
        // 初始化搜索模块
        mPoiSearch = PoiSearch.newInstance();
        // 初始化地址解析
        mSearch = GeoCoder.newInstance();
        initGeoCodeListener();

        //初始化poi检索监听
        initPoiSearchListener();
        mPresenter = new ShopLocationSearchPresenter(this);

    }

    @Override
    public void onRefresh() {

    }

    private void initPoiSearchListener() {
        // 设置查询结果监听者
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // A null or not-found result only shows a toast, and the current list stays on
                // screen unchanged.
                if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    Toast.makeText(ShopLocationSearchActivity.this, "未找到结果", Toast.LENGTH_LONG).show();
                    return;
                }
                if (mSuggestionList == null) {
                    return;
                }
                // For an ambiguous keyword, the toast lists the suggested cities, each followed by
                // a comma: cities A and B give "在A,B,找到结果". The code then still reads getAllPoi,
                // which may be empty and so clear the list.
                if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
                    // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
                    String strInfo = "在";
                    for (CityInfo cityInfo : poiResult.getSuggestCityList()) {
                        strInfo += cityInfo.city;
                        strInfo += ",";
                    }
                    strInfo += "找到结果";
                    Toast.makeText(ShopLocationSearchActivity.this, strInfo, Toast.LENGTH_LONG).show();
                }
                List<PoiInfo> poiInfos = poiResult.getAllPoi();
                LogUtils.e("poiInfos", poiInfos + "");
                // Each result replaces the whole previous list rather than adding a page to it.
                mSuggestionList.clear();
                if (poiInfos != null && poiInfos.size() > 0) {
                    for (PoiInfo info : poiInfos) {
                        ShopSuggestion suggestion = new ShopSuggestion();
                        suggestion.setLocationCity(info.city);
                        suggestion.setLocationKey(info.name);
                        suggestion.setLocationDetails(info.address);
                        suggestion.setDescribeContents(info.describeContents());
                        suggestion.setLocationPt(info.location);
                        // Latitude and longitude are copied only when the POI has a location.
                        // onItemClick uses the same location to choose between a reverse geocode
                        // and an immediate hand-off.
                        if (info.location != null) {
                            suggestion.setLatitude(info.location.latitude);
                            suggestion.setLongitude(info.location.longitude);
                        }
                        suggestion.setLocationUid(info.uid);
                        mSuggestionList.add(suggestion);

                        LogUtils.e("shopSuggestion", suggestion.toString());
                    }

                }
                // Shows either the list or the empty-content view, never both.
                if (mSuggestionList.size() > 0) {
                    mSearchLocationListView.setVisibility(View.VISIBLE);
                    mEmptyContent.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mSearchLocationListView.setVisibility(View.GONE);
                    mEmptyContent.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
    }

    private void initGeoCodeListener() {
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Every failure path sends what 1 with no data. Success sends what 0 with a Bundle
                // holding "city" and "district", which handleMessage reads by the same keys.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    //详细地址获取失败
                    android.os.Message msg = handler.obtainMessage();//得到一个消息对象
                    msg.what = 1;
                    handler.sendMessage(msg);
                } else {
                    LogUtils.e("result", reverseGeoCodeResult + "");
                    if (reverseGeoCodeResult.getAddressDetail() != null) {
                        //详细地址获取成功，执行 逻辑处理
                        String city = reverseGeoCodeResult.getAddressDetail().city;
                        String district = reverseGeoCodeResult.getAddressDetail().district;
                        android.os.Message msg = handler.obtainMessage();//得到一个消息对象
                        msg.what = 0;
                        Bundle bundle = new Bundle();//创建Bundle对象
                        bundle.putString("city", city);
                        bundle.putString("district", district);
                        msg.setData(bundle);
                        handler.sendMessage(msg);

                    } else {
                        //详细地址获取失败
                        android.os.Message msg = handler.obtainMessage();//得到一个消息对象
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }

                }
            }
        });
    }


    /**
     * 将地址解析结果转交给 Activity 处理
     */
    private static class MyHandler extends Handler {
        /**
         * A weak reference, so a message still waiting in the queue does not keep a finished
         * activity alive. If the activity is gone, the message is dropped.
         */
        WeakReference<Activity> mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            final Activity activity = mActivityReference.get();
            if (activity != null) {
                ((ShopLocationSearchActivity) activity).handleMessage(msg);
            }
        }
    }

    /**
     * Both cases hand mShopSuggestion back to the caller and then finish. In case 0, an empty city
     * falls back to the current search city text and an empty district becomes "". For example, a
     * result with an empty city and district "X" under the label 上海市 sends city 上海市 and district
     * X.
     */
    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case 0://地址解析得到详细地址信息调取成功
                // Launched through start(), with neither extra, the result goes out as a
                // "broad_caster_refresh" local broadcast. Launched through either other start
                // method, it is posted as a RefreshShopAddressEvent.
                if (!getIntent().hasExtra(EXTRA_KEY_UPDATE_PERSONAL_INFO) && !getIntent().hasExtra(EXTRA_KEY_SHOP_VISIT_ADD)) {
                    Intent intent = new Intent("broad_caster_refresh");
                    if (msg.getData() != null) {
                        if (!StringUtils.isEmpty(msg.getData().getString("city"))) {
                            intent.putExtra("location_city", msg.getData().getString("city"));
                        } else {
                            intent.putExtra("location_city", mSearchCity.getText() + "");
                        }
                        if (!StringUtils.isEmpty(msg.getData().getString("district"))) {
                            intent.putExtra("location_district", msg.getData().getString("district"));
                        } else {
                            intent.putExtra("location_district", "");
                        }
                    }
                    intent.putExtra("location_map", mShopSuggestion);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                } else {
                    if (msg.getData() != null) {
                        String mCity;
                        String mDistrict;
                        if (!StringUtils.isEmpty(msg.getData().getString("city"))) {
                            mCity = msg.getData().getString("city");
                        } else {
                            mCity = mSearchCity.getText() + "";
                        }
                        if (!StringUtils.isEmpty(msg.getData().getString("district"))) {
                            mDistrict = msg.getData().getString("district");
                        } else {
                            mDistrict = "";
                        }
                        RxBus.getInstance().post(new RefreshShopAddressEvent(mShopSuggestion, mCity, mDistrict));
                    }
                }

                finish();
                break;
            // The lookup failed, so the city is taken from the current search city label and the
            // district is left empty.
            case 1://地址解析得到详细地址信息调取失败
                if (!getIntent().hasExtra(EXTRA_KEY_UPDATE_PERSONAL_INFO) && !getIntent().hasExtra(EXTRA_KEY_SHOP_VISIT_ADD)) {
                    Intent intent = new Intent("broad_caster_refresh");
                    intent.putExtra("location_city", mSearchCity.getText() + "");
                    intent.putExtra("location_district", "");
                    intent.putExtra("location_map", mShopSuggestion);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                } else {
                    RxBus.getInstance().post(new RefreshShopAddressEvent(mShopSuggestion, mSearchCity.getText() + "", ""));
                }
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        mKeyWordsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit that leaves text starts a new search with the whole current text.
                // Clearing the field empties the list and switches the button to its cancel label,
                // which onClick reads to decide what to do.
                if (!StringUtils.isEmpty(editable + "")) {
                    mClearBtn.setVisibility(View.VISIBLE);
                    mSearchBtn.setText(getString(R.string.client_search));
                    mPoiSearch.searchInCity((new PoiCitySearchOption()).city(mSearchCity.getText().toString()).keyword(mKeyWordsEt.getText() + "").pageNum(loadIndex));

                } else {
                    mClearBtn.setVisibility(View.GONE);
                    mSearchBtn.setText(getString(R.string.client_search_cancel));
                    mSuggestionList.clear();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        mKeyWordsEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard's search action runs the same checks as the search button, and
                // returning true consumes the event.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyWords();

                    return true;

                }
                return false;
            }
        });
    }

    @OnClick({R.id.imageBtn_clear, R.id.tv_search_condition, R.id.tv_search_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBtn_clear:
                mKeyWordsEt.setText("");
                mClearBtn.setVisibility(View.GONE);
                break;
            case R.id.tv_search_condition:
                // Requests the city list with the user's token and client id; the answer arrives
                // in showGetCityListResultView.
                mPresenter.getCityList(UserInfoUtils.getUserToken(this), UserInfoUtils.getClientId(this));
                break;
            case R.id.tv_search_btn:
                // The button's current label, which afterTextChanged sets, picks the action: the
                // search label searches and the cancel label closes the screen.
                if ("搜索".equals(mSearchBtn.getText() + "")) {
                    searchKeyWords();
                } else if ("取消".equals(mSearchBtn.getText() + "")) {
                    finish();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(ShopSuggestion shopSuggestion) {
        mShopSuggestion = shopSuggestion;


        // The reverse geocode runs asynchronously, so the activity finishes later in
        // handleMessage. Without coordinates, the same fallback data as a failed lookup is sent
        // right away and the activity finishes here.
        if (shopSuggestion.getLocationPt() != null) {
            //根据经纬度反向解析地址
            mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(shopSuggestion.getLocationPt()));
        } else {
            if (!getIntent().hasExtra(EXTRA_KEY_UPDATE_PERSONAL_INFO) && !getIntent().hasExtra(EXTRA_KEY_SHOP_VISIT_ADD)) {
                Intent intent = new Intent("broad_caster_refresh");
                intent.putExtra("location_city", mSearchCity.getText() + "");
                intent.putExtra("location_district", "");
                intent.putExtra("location_map", mShopSuggestion);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            } else {
                RxBus.getInstance().post(new RefreshShopAddressEvent(mShopSuggestion, mSearchCity.getText() + "", ""));
            }

            finish();
        }


    }

    @Override
    public void showGetCityListResultView(ResponseT<List<City>> response) {
        LogUtils.e("response-location-list", response + "");
        // Status 0 is taken as success. The data is cast to ArrayList because newInstance only
        // accepts that type.
        if (response.getStatus() == 0) {
            mLocationNewFragmentDialog = LocationNewFragmentDialog.newInstance((ArrayList<City>) response.getData());
            mLocationNewFragmentDialog.show(getSupportFragmentManager(), "dialog");
            // The callback only replaces the search city text; the current results stay, and the
            // next edit or search uses the new city.
            mLocationNewFragmentDialog.setDialogCallback(new LocationNewFragmentDialog.DialogCallback() {
                @Override
                public void onItemClick(String name, int position) {
                    mSearchCity.setText(name);
                }
            });
        } else {
            ToastUtils.showShort(this, response.getMsg());
        }

    }

    private void searchKeyWords() {
        // Rejects both empty and whitespace-only input: "   " trims to length 0 and shows the
        // toast instead of searching.
        if (StringUtils.isEmpty(mKeyWordsEt.getText() + "") || mKeyWordsEt.getText().toString().trim().length() == 0) {
            ToastUtils.showShort(this, "请输入搜索有效关键字");
        } else {
            mPoiSearch.searchInCity((new PoiCitySearchOption()).city(mSearchCity.getText().toString()).keyword(mKeyWordsEt.getText() + "").pageNum(loadIndex));
        }
    }

    @Override
    protected void onDestroy() {
        // Releases both SDK searchers before the activity is torn down; each one is null-checked
        // because it is created only in initView.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        super.onDestroy();
    }

    /**
     * Opens the search with no extras, so the chosen place comes back through the local broadcast.
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, ShopLocationSearchActivity.class);
        context.startActivity(starter);
    }

    /**
     * The value itself is never read here; only the presence of the extra routes the result to
     * RxBus.
     */
    public static void startForUpdatePersonalInfo(Activity context, String value) {
        Intent starter = new Intent(context, ShopLocationSearchActivity.class);
        starter.putExtra(EXTRA_KEY_UPDATE_PERSONAL_INFO, value);
        context.startActivity(starter);
    }

    public static void startForShopVisitAdd(Activity context, String value) {
        Intent starter = new Intent(context, ShopLocationSearchActivity.class);
        starter.putExtra(EXTRA_KEY_SHOP_VISIT_ADD, value);
        context.startActivity(starter);
    }
}
