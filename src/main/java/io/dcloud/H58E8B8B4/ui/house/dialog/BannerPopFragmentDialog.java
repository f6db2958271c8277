/*
 * Shows a full-screen, undimmed pop-up of house banners passed in as arguments, one image page per
 * banner, with a row of dots marking the current page. updateDialogView reads the banner list,
 * builds the pager adapter and the first set of dots, and the page listener later rebuilds the
 * dots from the same banners field. Each page is a BannerFragment that loads its banner image. On
 * tap it records the click through HouseModel and opens either a web page or a house detail
 * screen, depending on the banner's link type. Tapping the close button or the background
 * dismisses the dialog.
 */
package io.dcloud.H58E8B8B4.ui.house.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.DisplayUtil;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.model.data.remote.HouseModel;
import io.dcloud.H58E8B8B4.model.entity.HouseBanner;
import io.dcloud.H58E8B8B4.model.entity.Response;
import io.dcloud.H58E8B8B4.ui.common.base.BaseFragment;
import io.dcloud.H58E8B8B4.ui.house.HouseDetailsActivity;
import io.dcloud.H58E8B8B4.ui.house.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BannerPopFragmentDialog extends AppCompatDialogFragment {

  private BannerFragmentPagerAdapter mAdapter;
  private ViewPager mBannerViewPager;
  private BannerPopDialogCallback mCallback;
  private LinearLayout mDotContainerLayout;

  public interface BannerPopDialogCallback {
    void imageClick(HouseBanner banner);
  }

  public static final String TITLE_KEY = "title";
  public static final String CONTENT_KEY = "content";
  private List<HouseBanner> banners = new ArrayList<>();

  /**
   * Packs the title and the banner list into the arguments; updateDialogView reads the list back
   * under CONTENT_KEY.
   */
  public static BannerPopFragmentDialog newInstance(String title, ArrayList<HouseBanner> content) {
    BannerPopFragmentDialog fragmentDialog = new BannerPopFragmentDialog();
    Bundle bundle = new Bundle();
    bundle.putSerializable(TITLE_KEY, title);
    bundle.putSerializable(CONTENT_KEY, content);
    fragmentDialog.setArguments(bundle);
    return fragmentDialog;
  }

  public void setBannerDialogCallback(BannerPopDialogCallback callback) {
    mCallback = callback;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set in onCreate, before the dialog is created and set up, so the dialog gets no title area.
    setStyle(STYLE_NO_TITLE, 0);
  }

  @Override public void onStart() {
    super.onStart();
    // Window attributes are changed here, once the dialog exists, to stretch it over the whole
    // screen and turn off the dim behind it.
    Window window = this.getDialog().getWindow();
    if (window != null) {
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
      layoutParams.dimAmount = 0.0f;
      window.setAttributes(layoutParams);
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View rootView =
        LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pop_house_banner, container, false);
    setCancelable(true);
    return rootView;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initView must run first, because updateDialogView writes to the pager and dot container that
    // initView looks up.
    initView(view);
    updateDialogView();
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new AppCompatDialog(getActivity(), R.style.Construction_DialogStyle_Translucent);
  }

  private void initView(View view) {
    mBannerViewPager = (ViewPager) view.findViewById(R.id.banner_viewpager);
    mDotContainerLayout = (LinearLayout) view.findViewById(R.id.ll_dot_container);
    ImageButton closeBtn = (ImageButton) view.findViewById(R.id.btn_close);
    closeBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismiss();
      }
    });
    FrameLayout mRootLayout = (FrameLayout) view.findViewById(R.id.fly_bg);
    // The root FrameLayout fills the dialog, so tapping its exposed background closes the dialog
    // just as the close button does.
    mRootLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismiss();
      }
    });
  }

  private void updateDialogView() {
    Bundle arguments = getArguments();
    // Assumes the arguments were set by newInstance. With no content key, or a null or empty list,
    // the pager gets no adapter and no dots are drawn.
    if (arguments.containsKey(CONTENT_KEY)) {
      // The list is kept in the banners field because BannerPagerChangeListener reads its size
      // when it redraws the dots.
      banners = (ArrayList<HouseBanner>) getArguments().getSerializable(CONTENT_KEY);
      if (banners != null && banners.size() > 0) {
        mAdapter =
            new BannerFragmentPagerAdapter(getChildFragmentManager(), banners);
        mBannerViewPager.setAdapter(mAdapter);
        mBannerViewPager.addOnPageChangeListener(new BannerPagerChangeListener());
        mDotContainerLayout.removeAllViews();
        // Each dot is a plain View sized 6 by 6 after DisplayUtil.dip2px, with 5 pixel left and
        // right margins; every dot shares this one params object.
        LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(DisplayUtil.dip2px(getActivity(), 6.0f),
                DisplayUtil.dip2px(getActivity(), 6.0f));
        params.setMargins(5, 0, 5, 0);//设定圆点的四周间距
        // Draws one dot per banner and selects only index 0 to match the pager's first page, so
        // three banners give selected, unselected, unselected.
        for (int i = 0; i < banners.size(); i++) {
          View dot = new View(getActivity());
          if (i == 0) {
            dot.setBackgroundResource(R.drawable.banner_house_dot_select);
          } else {
            dot.setBackgroundResource(R.drawable.banner_house_dot_unselect);
          }
          dot.setLayoutParams(params);
          mDotContainerLayout.addView(dot);
        }
      }
    }
  }

  /**
   * FragmentPagerAdapter calls getItem only when it has no fragment for a position yet, and each
   * call builds a new BannerFragment from the shared banner list.
   */
  private class BannerFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<HouseBanner> houseBanners;

    public BannerFragmentPagerAdapter(FragmentManager fm, List<HouseBanner> homeBanners) {
      super(fm);
      this.houseBanners = homeBanners;
    }

    @Override public Fragment getItem(int position) {
      return getFragment(position);
    }

    @Override public int getCount() {
      return houseBanners.size();
    }

    /**
     * Each page gets its banner serialized under the house_banner key, which BannerFragment reads
     * both in initView and in its click handler.
     */
    private Fragment getFragment(int position) {
      Fragment fragment = new BannerFragment();
      Bundle bundle = new Bundle();
      bundle.putSerializable("house_banner", houseBanners.get(position));
      fragment.setArguments(bundle);
      return fragment;
    }
  }

  /**
   * Static so that the fragment manager can recreate it from its arguments without an outer dialog
   * instance.
   */
  public static class BannerFragment extends BaseFragment {

    private ImageView mPopImage;
    /**
     * Holds the click-count requests so that onDestroy can cancel any still running; it is created
     * in initView.
     */
    @NonNull private CompositeSubscription mSubscriptions;

    @Override public int getResLayoutId() {
      return R.layout.fragment_dialog_popup_banner;
    }

    @Override public void initView(View contentView) {
      mSubscriptions = new CompositeSubscription();
      mPopImage = (ImageView) contentView.findViewById(R.id.banner_image);
      Bundle arguments = getArguments();
      if (arguments.containsKey("house_banner")) {
        HouseBanner houseBanner = (HouseBanner) getArguments().getSerializable("house_banner");
        if (houseBanner != null) {
          // Loads whatever getImg returns into the page with a cross-fade; a null banner leaves
          // the image empty.
          Glide.with(getActivity())
              .load(houseBanner.getImg())
              .crossFade()
              .into(mPopImage);
        }
      }
    }

    /**
     * mPopImage must already have been found by initView when this runs, since the listener is
     * attached to it directly.
     */
    @Override public void initData(Bundle parameters) {
      mPopImage.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Bundle arguments = getArguments();
          if (arguments.containsKey("house_banner")) {
            HouseBanner banner = (HouseBanner) getArguments().getSerializable("house_banner");
            if (banner == null) {
              return;
            }
            LogUtils.e("id", banner.getId());
            recordBannerClickNum(banner.getId());
            Intent intent = new Intent();
            // A url banner opens WebViewActivity with the link, marked with banner_url as its
            // source, plus the banner's title, content and image.
            if (banner.getLinksType().equals("url")) {
              intent.setClass(getActivity(), WebViewActivity.class);
              intent.putExtra("url_data", banner.getLinks());
              intent.putExtra("url_witch", "banner_url");
              intent.putExtra("house_title", banner.getTitle());
              intent.putExtra("banner_description", banner.getContent());
              intent.putExtra("banner_thump_image", banner.getImg());
            } else if (banner.getLinksType().equals("house")) {
              intent.setClass(getActivity(), HouseDetailsActivity.class);
              intent.putExtra("house_banner_key", "house");
              // The house id is parsed from the links text. Integer.valueOf throws
              // NumberFormatException if that text is not a whole number, and empty links leave
              // houseId out of the intent.
              if (!StringUtils.isEmpty(banner.getLinks())) {
                intent.putExtra("houseId", Integer.valueOf(banner.getLinks()));
              }
            }
            // Any other link type never sets a target class, so the intent has no component and
            // nothing is started.
            if (intent.getComponent() != null) {
              startActivity(intent);
            }
          }
        }
      });
    }

    private void recordBannerClickNum(String bannerId) {
      // The request runs on the IO scheduler and reports on the main thread. Errors are swallowed
      // and the response is only logged, so a failed count never affects navigation.
      Subscription subscribe = HouseModel.getInstance()
          .recordBannerClickNum(bannerId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<Response>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {

            }

            @Override public void onNext(Response response) {
              LogUtils.e("record_banner_click2", "" + response);
            }
          });
      mSubscriptions.add(subscribe);
    }

    @Override public void onDestroy() {
      super.onDestroy();
      // clear unsubscribes pending requests but leaves the composite usable, unlike unsubscribe.
      if (mSubscriptions.hasSubscriptions()) {
        mSubscriptions.clear();
      }
    }
  }

  //切换选中状态
  private class BannerPagerChangeListener implements ViewPager.OnPageChangeListener {

    @Override public void onPageScrollStateChanged(int state) {

    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Rebuilds every dot on each page change instead of toggling two of them; with three banners
     * and position 2 the dots become unselected, unselected, selected.
     */
    @Override public void onPageSelected(int position) {
      mDotContainerLayout.removeAllViews();
      LinearLayout.LayoutParams params =
          new LinearLayout.LayoutParams(DisplayUtil.dip2px(getActivity(), 6.0f),
              DisplayUtil.dip2px(getActivity(), 6.0f));
      params.setMargins(5, 0, 5, 0);//设定圆点的四周间距
      for (int i = 0; i < banners.size(); i++) {
        View dot = new View(getActivity());
        if (i == position) {
          dot.setBackgroundResource(R.drawable.banner_house_dot_select);
        } else {
          dot.setBackgroundResource(R.drawable.banner_house_dot_unselect);
        }
        dot.setLayoutParams(params);
        mDotContainerLayout.addView(dot);
      }
    }
  }
}
