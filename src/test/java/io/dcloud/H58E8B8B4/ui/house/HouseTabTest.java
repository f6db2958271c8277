/*
 * Exercises MainActivity's house tab with no logged-in user: keyword and district search, paging
 * by scrolling, banner clicks counted in the backend's banners table, and the feed block. setUp
 * resets the backend and waits for seven adapter items before any test touches the tab. Lookups go
 * through root, the tab fragment's view. texts reads only attached children, which the tall screen
 * qualifier keeps present.
 */
package io.dcloud.H58E8B8B4.ui.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.testing.TestBackend;
import io.dcloud.H58E8B8B4.ui.MainActivity;
import io.dcloud.H58E8B8B4.ui.client.ClientWebViewActivity;
import io.dcloud.H58E8B8B4.ui.mine.login.LoginRegisterActivity;

/** The house tab of MainActivity against the stand-in backend: list, search, banner, feed block. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class HouseTabTest {
    private MainActivity main;
    private View root;

    @Before
    public void setUp() {
        TestBackend.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_HOUSE).getView();
        // Waits on the adapter's item count, so the wait does not depend on how many rows fit on
        // screen.
        TestBackend.await(() -> list().getAdapter().getItemCount() == 7);
    }

    private RecyclerView list() {
        return root.findViewById(R.id.rcy_house_list);
    }

    /**
     * Rows without a view of that id are skipped, so the result can be shorter than the child
     * count.
     */
    private static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(id);
            if (tv != null) out.add(tv.getText().toString());
        }
        return out;
    }

    private Intent nextStarted() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void keywordAndDistrictNarrowTheListAndReportNeedsLogin() {
        EditText keyword = root.findViewById(R.id.et_house_name);
        keyword.setText("海景");
        // Calling onEditorAction with the search action takes the same path as the keyboard's
        // search key.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> texts(list(), R.id.tv_house_title).size() == 1);
        assertEquals("海景豪庭", texts(list(), R.id.tv_house_title).get(0));

        root.findViewById(R.id.tv_search_disc).performClick();
        // The district picker is a PopupWindow whose list fills in after loading, hence both
        // waits.
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView discs = pop.getContentView().findViewById(R.id.rcy_pop);
        TestBackend.await(() -> texts(discs, R.id.tv_content).contains("南山区"));
        // The index from the text list matches child order only because every district row has a
        // tv_content.
        discs.getChildAt(texts(discs, R.id.tv_content).indexOf("南山区")).performClick();
        TestBackend.await(() -> texts(list(), R.id.tv_house_title).size() == 2);
        assertEquals(Arrays.asList("海景豪庭", "科技园商铺"), texts(list(), R.id.tv_house_title));

        // a keyword within the chosen district keeps the district
        keyword.setText("商铺");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Two district results narrow to one, which shows the district filter is kept.
        TestBackend.await(() -> texts(list(), R.id.tv_house_title).size() == 1);
        assertEquals("科技园商铺", texts(list(), R.id.tv_house_title).get(0));

        // Child 1 is the first house because child 0 is the header; with no session its report
        // button must open login.
        View report = list().getChildAt(1).findViewById(R.id.imgBtn_report);
        assertEquals(View.VISIBLE, report.getVisibility());
        report.performClick();
        assertEquals(LoginRegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scrollingToTheEndLoadsTheLastPage() {
        // Scrolls in 400-pixel steps, idling 100 ms after each, until the list cannot move further
        // down; the final 500 ms idle lets work posted by the scroll run.
        while (list().canScrollVertically(1)) {
            list().scrollBy(0, 400);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Reaching the end adds one item to the seven already shown.
        TestBackend.await(() -> list().getAdapter().getItemCount() == 8);
    }

    @Test
    public void bannerClickIsRecordedAndOpensTheHouse() {
        ViewPager pager = (ViewPager) ((ViewGroup) root.findViewById(R.id.banner_house)).getChildAt(0);
        TestBackend.await(() -> pager.getChildCount() > 0);
        // a banner without a picture, answered ahead of the others, is left out of the carousel
        JsonObject first = TestBackend.start().table("banners").get(0).getAsJsonObject();
        first.addProperty("type", "3");
        first.addProperty("img", "");
        // Keeping the old adapter lets the wait tell the refreshed carousel apart from the one
        // already shown.
        PagerAdapter shown = pager.getAdapter();
        ((HouseNewFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_HOUSE)).onRefresh();
        TestBackend.await(() -> pager.getAdapter() != shown && pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        // The click on carousel page 0 must be counted on banners entry 1, because entry 0 was
        // dropped from the carousel.
        TestBackend.await(() -> TestBackend.start().table("banners").get(1).getAsJsonObject().get("clicks").getAsInt() == 1);
        Intent intent = nextStarted();
        assertEquals(HouseDetailsActivity.class.getName(), intent.getComponent().getClassName());

        HouseDetailsActivity details = Robolectric.buildActivity(HouseDetailsActivity.class, intent).setup().get();
        TextView name = details.findViewById(R.id.tv_house_details_info_basic_name);
        TestBackend.await(() -> "阳光花园".equals(name.getText().toString()));
    }

    @Test
    public void aBannerWithoutALinkIsRecordedAndOpensNothing() {
        ViewPager pager = (ViewPager) ((ViewGroup) root.findViewById(R.id.banner_house)).getChildAt(0);
        TestBackend.await(() -> pager.getChildCount() > 0);
        // Clearing linksType on entry 1 makes its click count but start no screen.
        TestBackend.start().table("banners").get(1).getAsJsonObject().addProperty("linksType", "");
        PagerAdapter shown = pager.getAdapter();
        ((HouseNewFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_HOUSE)).onRefresh();
        TestBackend.await(() -> pager.getAdapter() != shown && pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        // As above, page 0's click is expected on banners entry 1.
        TestBackend.await(() -> TestBackend.start().table("banners").get(1).getAsJsonObject().get("clicks").getAsInt() == 1);
        // A null next intent shows the empty linksType opened nothing.
        assertNull(nextStarted());
    }

    @Test
    public void feedBlockOpensTheClientPage() {
        RecyclerView feed = root.findViewById(R.id.rcy_feed_list);
        TestBackend.await(() -> feed.getChildCount() == 3);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_feed_main).getVisibility());
        // The feed titles must come in the backend's order.
        assertEquals(Arrays.asList("成交喜报", "业务动态", "业务动态"), texts(feed, R.id.tv_title));

        feed.getChildAt(1).findViewById(R.id.tv_look).performClick();
        Intent intent = nextStarted();
        assertEquals(ClientWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The second entry's id reaches the client page as the id extra.
        assertEquals("2", intent.getStringExtra("id"));
    }
}
