/*
 * Logs in an agent, opens MainActivity's house tab and waits until the house list shows seven
 * child rows. From those rows it follows clicks into house details, shop details, the image viewer
 * and the report form, checking what each screen shows and what the backend's clients table holds
 * afterwards. open clicks a view, asserts which screen the click started and builds that screen
 * from the started intent, so each step runs in the order a user would take it. reportForm, shared
 * by the report tests, fills client rows from name and phone pairs and picks a start time before
 * returning.
 */
package io.dcloud.H58E8B8B4.ui.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.rxbus.RxBus;
import io.dcloud.H58E8B8B4.event.RefreshReportEvent;
import io.dcloud.H58E8B8B4.testing.TestBackend;
import io.dcloud.H58E8B8B4.ui.MainActivity;
import io.dcloud.H58E8B8B4.ui.house.report.ReportActivity;
import io.dcloud.H58E8B8B4.ui.message.ChatRoomActivity;

/** The house screens a logged-in agent (level 0) opens from the house tab: details, shop details, report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class HouseAgentTest {
    /**
     * Rebuilt before each test, after the backend is reset and the agent is logged in.
     */
    private MainActivity main;
    /**
     * Row 0 of this list is a header, so house n is child n + 1.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        // Reset and login come before the activity is built, so the tab's first load sees fresh
        // tables and the session.
        TestBackend.reset();
        TestBackend.logIn("13800000000");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is looked up after setup(), when its view exists.
        list = main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_HOUSE).getView()
                .findViewById(R.id.rcy_house_list);
        // Seven children means the header plus six house rows; the tall screen qualifier keeps
        // them all attached.
        TestBackend.await(() -> list.getChildCount() == 7);
    }

    /** Clicks a view of the house list's row (header at 0) and starts the screen it asks for. */
    private <T extends Activity> T open(Activity from, Class<T> cls, View clicked) {
        // performClick runs the listener at once, so the shadow has already recorded the started
        // intent when it is read next.
        clicked.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A click that started nothing gives a null intent and throws here.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent gives the new screen the exact extras the click chose.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private View row(int house, int id) {
        // Skips the header, so house 0 is child 1.
        return list.getChildAt(house + 1).findViewById(id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void clickBannerImage(Activity a) {
        // The banner wraps its ViewPager as child 0, and pages appear only after the images load,
        // hence the wait.
        ViewPager pager = (ViewPager) ((ViewGroup) a.findViewById(R.id.image_num_banner)).getChildAt(0);
        TestBackend.await(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
    }

    @Test
    public void houseDetailsShowTheServerDataAndTheChatOpensTheHouseGroup() {
        HouseDetailsActivity details = open(main, HouseDetailsActivity.class, row(0, R.id.ll_house_item));
        // Details arrive asynchronously, so the name is awaited before the other fields are read.
        TestBackend.await(() -> text(details, R.id.tv_house_details_info_basic_name).equals("阳光花园"));
        assertEquals("45000元/m²", text(details, R.id.tv_house_details_info_basic_price));
        assertEquals("500", text(details, R.id.tv_max_money));

        details.findViewById(R.id.rly_zixuan).performClick();
        // The chat starts only after an asynchronous step; peek leaves the intent in place for the
        // get below.
        TestBackend.await(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent chat = shadowOf(details).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        // The chat's group name equals the house name shown on the details screen.
        assertEquals("阳光花园", chat.getStringExtra("group_name"));
    }

    @Test
    public void shopDetailsShowTheServerDataAndTheirImagesOpenInTheViewer() {
        // Row 2 is a shop, so its click opens ShopListDetailActivity and not HouseDetailsActivity.
        ShopListDetailActivity shop = open(main, ShopListDetailActivity.class, row(2, R.id.ll_house_item));
        TestBackend.await(() -> text(shop, R.id.tv_house_details_info_basic_name).equals("中心商铺"));
        assertEquals("餐饮", text(shop, R.id.tv_hot_one));
        assertEquals("零售", text(shop, R.id.tv_hot_to));
        // Two tags fill the first two tag views and the unused third is hidden.
        assertEquals(View.GONE, shop.findViewById(R.id.tv_hot_three).getVisibility());
        assertEquals("300元/m²/月", text(shop, R.id.tv_house_details_info_basic_price));

        clickBannerImage(shop);
        Intent intent = shadowOf(shop).getNextStartedActivity();
        HouseImageScanActivity viewer = Robolectric.buildActivity(HouseImageScanActivity.class, intent).setup().get();
        // The counter reads position over total, so one image gives 1/1.
        assertEquals("1/1", text(viewer, R.id.tv_title));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.tv_type_two).getVisibility());
    }

    /** Shop details opened by a link without a house id: the chat button starts no loading it never ends. */
    @Test
    public void chatOnShopDetailsWithoutAHouseIdLeavesNoLoading() {
        // A bare VIEW intent with no extras gives the screen no house id.
        ShopListDetailActivity shop = Robolectric.buildActivity(ShopListDetailActivity.class,
                new Intent(Intent.ACTION_VIEW).setClass(main, ShopListDetailActivity.class)).setup().get();
        shop.findViewById(R.id.rly_zixuan).performClick();
        // Idling runs any work the click posted before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Passes when no dialog exists, when the latest one is not a ProgressDialog, or when it is
        // no longer showing.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Fills the report form of the list's first house with the given clients and a start time. */
    private ReportActivity reportForm(String... clients) {
        ReportActivity report = open(main, ReportActivity.class, row(0, R.id.imgBtn_report));
        RecyclerView houses = report.findViewById(R.id.rcy_house_list);
        // The form's house list must hold its two entries before the client rows are touched.
        TestBackend.await(() -> houses.getAdapter().getItemCount() == 2);
        RecyclerView rows = report.findViewById(R.id.rcy_client_list);
        // clients alternates names and phones, so client row i / 2 gets clients[i] and clients[i +
        // 1]; for four strings, i = 0 fills row 0 and i = 2 adds row 1 and fills it.
        for (int i = 0; i < clients.length; i += 2) {
            if (i > 0) {
                // The add button lives in row 0. The new row must exist before it is filled, and n
                // is copied into a final local so the lambda can use it.
                rows.getChildAt(0).findViewById(R.id.tv_add_client).performClick();
                int n = i / 2;
                TestBackend.await(() -> rows.getChildCount() == n + 1);
            }
            ((EditText) rows.getChildAt(i / 2).findViewById(R.id.edit_name)).setText(clients[i]);
            ((EditText) rows.getChildAt(i / 2).findViewById(R.id.edit_phone)).setText(clients[i + 1]);
        }
        report.findViewById(R.id.tv_report_time).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        RecyclerView times = ShadowDialog.getLatestDialog().findViewById(R.id.rcy_report_time);
        TestBackend.await(() -> times.getChildCount() > 0);
        // Choosing child 1 of the time list must set the label to 09:00.
        times.getChildAt(1).findViewById(R.id.ll_report_time).performClick();
        assertEquals("09:00", text(report, R.id.tv_report_time));
        return report;
    }

    @Test
    public void reportOfTwoClientsReachesTheServerAndRefreshesTheClientList() {
        // Counting existing clients first keeps the index checks independent of the table's
        // starting rows.
        int before = TestBackend.start().table("clients").size();
        List<Object> events = new ArrayList<>();
        // Collects every RxBus event from here on; the last one must be the refresh event that
        // follows a successful report.
        RxBus.getInstance().toObservable().subscribe(events::add);
        ReportActivity report = reportForm("陈一", "13911112222", "陈二", "13933334444");

        report.findViewById(R.id.btn_report).performClick();
        TestBackend.await(() -> report.getSupportFragmentManager().findFragmentByTag("report_success") != null);
        JsonArray clients = TestBackend.start().table("clients");
        assertEquals(before + 2, clients.size());
        // New rows are appended in form order, so the second client sits at before + 1.
        assertEquals("陈二", clients.get(before + 1).getAsJsonObject().get("customer").getAsString());
        // The phone is stored with its middle four digits masked: 13933334444 becomes 139****4444.
        assertEquals("139****4444", clients.get(before + 1).getAsJsonObject().get("phone").getAsString());
        // house_id 1 is the list's first house, the one whose report button opened the form.
        assertEquals("1", clients.get(before).getAsJsonObject().get("house_id").getAsString());
        assertTrue(events.get(events.size() - 1) instanceof RefreshReportEvent);

        report.getSupportFragmentManager().findFragmentByTag("report_success").getView()
                .findViewById(R.id.btn_close).performClick();
        assertTrue(report.isFinishing());
    }

    @Test
    public void deletingAMiddleClientKeepsTheOthersAsTyped() {
        int before = TestBackend.start().table("clients").size();
        ReportActivity report = reportForm("陈一", "13911112222", "陈二", "13933334444",
                "陈三", "13955556666", "陈四", "13977778888");
        RecyclerView rows = report.findViewById(R.id.rcy_client_list);
        // Deleting the second client leaves three rows, and the two later clients must keep what
        // was typed into them after the list shifts.
        rows.getChildAt(1).findViewById(R.id.rly_delete).performClick();
        TestBackend.await(() -> rows.getChildCount() == 3);

        report.findViewById(R.id.btn_report).performClick();
        TestBackend.await(() -> report.getSupportFragmentManager().findFragmentByTag("report_success") != null);
        JsonArray clients = TestBackend.start().table("clients");
        assertEquals(before + 3, clients.size());
        // The third and fourth clients land at before + 1 and before + 2, right after the first.
        assertEquals("陈三", clients.get(before + 1).getAsJsonObject().get("customer").getAsString());
        assertEquals("陈四", clients.get(before + 2).getAsJsonObject().get("customer").getAsString());
    }

    @Test
    public void reportWithNoHouseChosenIsRefused() {
        int before = TestBackend.start().table("clients").size();
        ReportActivity report = reportForm("陈一", "13911112222");
        // Opening the house dropdown and clicking entry 0 leaves no house chosen, so the report
        // must be refused with a toast and no new row.
        report.findViewById(R.id.rly_pull_layout).performClick();
        RecyclerView houses = report.findViewById(R.id.rcy_house_list);
        TestBackend.await(() -> houses.getChildCount() == 2);
        houses.getChildAt(0).findViewById(R.id.ll_house_layout).performClick();

        // Clearing earlier toasts makes the wait below see only this click's toast.
        ShadowToast.reset();
        report.findViewById(R.id.btn_report).performClick();
        TestBackend.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请选择楼盘并填写客户", ShadowToast.getTextOfLatestToast());
        assertNull(report.getSupportFragmentManager().findFragmentByTag("report_success"));
        assertEquals(before, TestBackend.start().table("clients").size());
    }
}
