/*
 * Walks the mine tab's shop jobs screen by screen under Robolectric: visiting a shop found by
 * phone or a new one, the visit records list, two-step shop registration, the place picker, and
 * finding shops to open their details. Each screen is built from the intent the screen before it
 * started, so extras pass as in the app. Helpers supply what the screens ask for from outside: a
 * simulated GPS fix, a geocoder answer, picked photos returned as an activity result, and taps
 * inside dialog fragments. Results are checked on screen and in the tables of the backend that
 * setUp gets from TestBackend.reset before each test. TestBackend.await polls for asynchronous
 * work such as replies and list layout.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.search.core.GeocoderTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.testing.TestBackend;
import io.dcloud.H58E8B8B4.ui.mine.shopretrieve.ShopButtDetailsActivity;
import io.dcloud.H58E8B8B4.ui.mine.shopretrieve.ShopDetailsActivity;
import io.dcloud.H58E8B8B4.ui.mine.shopretrieve.ShopRetrieveActivity;
import io.dcloud.H58E8B8B4.ui.mine.shopregister.HouseConnectionPersonActivity;
import io.dcloud.H58E8B8B4.ui.mine.shopregister.ShopLocationSearchActivity;
import io.dcloud.H58E8B8B4.ui.mine.shopregister.ShopRegisterActivity;
import io.dcloud.H58E8B8B4.ui.mine.shopregister.ShopRegisterFirstActivity;

/** The shop jobs of the mine tab through their screens, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    /**
     * The Robolectric application, used for permissions, the location service, the cache dir and
     * string resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Backend whose JSON tables the tests read and edit directly; setUp replaces it before each
     * test.
     */
    private backend.Backend server;

    @Before
    public void setUp() throws Exception {
        // A fresh backend per test, so visits and shops added by one test do not shift the row
        // counts another test compares.
        server = TestBackend.reset();
        // Grants both location permissions, so the screens' permission checks pass without a
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Makes the geocoder's getFromLocation answer with this one address; its address line is
        // what the visit and register screens show, as the assertions on tv_location and
        // tv_select_details check.
        shadowOf(GeocoderTask.geocoder()).setFromLocation(Collections.singletonList(address("福华路1号", 22.5431, 114.0579)));
    }

    /** The device's GPS fix, near shop 1. */
    private void locateNearShop() {
        // A GPS-provider fix close to the geocoded point; the visit test checks only that the
        // computed distance is positive, not its value.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5440);
        fix.setLongitude(114.0590);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation passes the fix to listeners registered with the LocationManager and
        // keeps it as the last known location.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /**
     * Builds a China-locale Address whose address line is a fixed province-city-district prefix
     * plus the feature. The form shows locality and sub-locality joined by a space, and the
     * feature followed by the full line in brackets. For the feature used in setUp that gives the
     * two strings the register and visit tests assert.
     */
    private static Address address(String feature, double lat, double lon) {
        Address a = new Address(Locale.CHINA);
        a.setFeatureName(feature);
        a.setAddressLine(0, "广东省深圳市福田区" + feature);
        a.setLocality("深圳市");
        a.setSubLocality("福田区");
        a.setLatitude(lat);
        a.setLongitude(lon);
        return a;
    }

    /** Picked photos: real JPEGs in the cache dir, handed back as the picker's result. */
    private void pickPhotos(Activity activity, String... names) throws Exception {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String name : names) {
            // Files go in the app cache dir; visitANewShopWithAPickedPlaceAndTwoPhotos renames one
            // of these paths to make its compression fail.
            File file = new File(app.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A blank 400x300 bitmap compressed as JPEG at quality 90, so the app's image
                // handling gets a file it can decode.
                Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ImageItem item = new ImageItem();
            // Only the path is set; the item's other fields keep their defaults.
            item.path = file.getPath();
            items.add(item);
        }
        // The intent the activity started for a result. Robolectric returns null when none was
        // started and .intent then throws, so this must follow the click that opens the picker.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Answers that request with result code 1004 and the items under extra_result_items;
        // Robolectric matches the request intent to pass the activity its own request code.
        shadowOf(activity).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
    }

    /** Picks the first place found for the keyword on the place picker the activity started. */
    private static void pickPlace(Activity from, String keyword) {
        // Takes the next started intent of the form, so it must follow the click that opens the
        // picker.
        pickPlace(Robolectric.buildActivity(ShopLocationSearchActivity.class, shadowOf(from).getNextStartedActivity()).setup().get(), keyword);
    }

    private static void pickPlace(ShopLocationSearchActivity picker, String keyword) {
        ((EditText) picker.findViewById(R.id.edit_search_keyWords)).setText(keyword);
        RecyclerView list = picker.findViewById(R.id.rcy_location_list);
        // Typing the keyword sets off the search; the wait lasts until a row is laid out, since
        // getChildAt(0) is null before that.
        TestBackend.await(() -> list.getChildCount() > 0);
        click(list.getChildAt(0).findViewById(R.id.ll_location_item));
        // Returns only once the picker is finishing, after which the callers read the form fields.
        TestBackend.await(picker::isFinishing);
    }

    /** The view of this id in the dialog fragment the activity shows last. */
    private static View inDialog(AppCompatActivity activity, int id) {
        // A one-element array lets the lambda hand the view out, since lambdas capture only
        // effectively final locals.
        View[] found = new View[1];
        TestBackend.await(() -> {
            // Scans every fragment on each poll and keeps the last match, so with several dialogs
            // open the one added last wins.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Fragments that are not dialog fragments, and dialog fragments with no dialog
                // yet, give null and are skipped.
                Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
                View v = d == null ? null : d.findViewById(id);
                // A RecyclerView counts only once it has a laid-out row, so callers can take child
                // 0 at once; any other view counts as soon as it exists.
                if (v != null && (!(v instanceof RecyclerView) || ((RecyclerView) v).getChildCount() > 0)) found[0] = v;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Clicks the row view rowId of the first row of the list listId in the dialog the activity shows. */
    private static void pickInDialog(AppCompatActivity activity, int listId, int rowId) {
        // Casts the found view to RecyclerView and clicks the given view inside its first row.
        click(((RecyclerView) inDialog(activity, listId)).getChildAt(0).findViewById(rowId));
    }

    /** A tap, then the main looper runs what it posted (ButterKnife takes no second tap before that). */
    private static void click(View view) {
        view.performClick();
        // idle() runs the tasks due now without moving the clock, so posts delayed into the future
        // stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JsonObject lastVisit() {
        JsonArray visits = server.table("visits");
        // The newest visit is the last element; this throws on an empty table.
        return visits.get(visits.size() - 1).getAsJsonObject();
    }

    /** The visit screen of the shop found by this phone on the visit search screen. */
    private ShopVisitActivity visitFoundBy(String phone) {
        ShopVisitSearchActivity search = Robolectric.buildActivity(ShopVisitSearchActivity.class,
                ShopVisitSearchActivity.launchIntent(app)).setup().get();
        ((EditText) search.findViewById(R.id.edit_search_keyWords)).setText(phone);
        RecyclerView list = search.findViewById(R.id.rcy_search_list);
        // Waits for two adapter items, the count this phone yields in the backend data, and for a
        // laid-out row, so the first row can be clicked.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        click(list.getChildAt(0).findViewById(R.id.ll_shop_retrieve_item));
        return Robolectric.buildActivity(ShopVisitActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
    }

    @Test
    public void visitAShopFoundByPhone() throws Exception {
        // Without this fix the visit screen shows a dialog and refuses the visit, as
        // visitWithoutALocationFixIsRefused checks.
        locateNearShop();
        TestBackend.logIn("13800000002");
        ShopVisitActivity visit = visitFoundBy("13800000005");
        // The shop details and the geocoded address arrive separately, so both are awaited before
        // the text is read.
        TestBackend.await(() -> text(visit, R.id.tv_mendian_name).equals("安居地产") && !text(visit, R.id.tv_location).isEmpty());
        assertEquals("赵店长", text(visit, R.id.tv_dizhang_name));
        assertEquals("广东省深圳市福田区福华路1号", text(visit, R.id.tv_location));
        click(visit, R.id.tv_look_demo);
        // The sample dialog is opened and closed again; inDialog waits until its close button
        // exists.
        click(inDialog(visit, R.id.tv_sample_close));
        click(visit, R.id.ic_pic_add);
        pickPhotos(visit, "visit.jpg");
        ((EditText) visit.findViewById(R.id.edit_beizhu)).setText("洽谈合作");
        // Counted just before confirming, so the check below sees exactly one new row.
        int before = server.table("visits").size();
        click(visit, R.id.btn_visit_confirm);
        TestBackend.await(visit::isFinishing);

        assertEquals(before + 1, server.table("visits").size());
        JsonObject v = lastVisit();
        assertEquals("13800000005", v.get("leader_phone").getAsString());
        assertEquals("洽谈合作", v.get("remarks").getAsString());
        assertEquals(1, v.getAsJsonArray("scene_photo").size());
        // distance is stored as a string; only its sign is checked, since the value depends on the
        // fix and the shop's coordinates.
        assertTrue(Double.parseDouble(v.get("distance").getAsString()) > 0);
        assertEquals("拜访门店成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void visitANewShopWithAPickedPlaceAndTwoPhotos() throws Exception {
        locateNearShop();
        TestBackend.logIn("13800000002");
        ShopVisitSearchActivity search = Robolectric.buildActivity(ShopVisitSearchActivity.class,
                ShopVisitSearchActivity.launchIntent(app)).setup().get();
        click(search, R.id.btn_add_visit);
        ShopVisitAddActivity add = Robolectric.buildActivity(ShopVisitAddActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        EditText phone = add.findViewById(R.id.et_dianzhang_phone);
        phone.setText("13700000003");
        // A phone that already has a shop sets off the existence check, whose toast is awaited
        // before the rest of the form is filled.
        TestBackend.await(() -> "该门店已存在".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) add.findViewById(R.id.et_dianzhang_name)).setText("吴店长");
        ((EditText) add.findViewById(R.id.et_shop_name)).setText("新家地产");
        ((EditText) add.findViewById(R.id.et_fendian_name)).setText("福华店");
        ((EditText) add.findViewById(R.id.et_shop_details)).setText("2楼201");
        ((EditText) add.findViewById(R.id.et_genjin_detials)).setText("初次拜访");
        click(add, R.id.tv_select_city);
        // The city field opens the place picker; the picked place fills both the city and the
        // detail field.
        pickPlace(add, "福华路");
        assertEquals("深圳市 福田区", text(add, R.id.tv_select_city));
        assertEquals("福华路1号 (广东省深圳市福田区福华路1号)", text(add, R.id.tv_select_details));
        click(add, R.id.ic_pic_add);
        pickPhotos(add, "door.jpg", "inside.jpg");
        // tv_location is filled from the reverse-geocoded GPS fix, and submitting needs it.
        TestBackend.await(() -> !text(add, R.id.tv_location).isEmpty());
        int before = server.table("visits").size();
        click(add, R.id.btn_visit_next);
        // The existing shop's phone is refused on the first tap, already once the tap's
        // main-looper tasks have run.
        assertEquals("该手机号无法注册", ShadowToast.getTextOfLatestToast());

        phone.setText("13711112222");
        long clicked = System.currentTimeMillis();
        // past the screen's double-click guard; the free number's check answers meanwhile
        TestBackend.await(() -> System.currentTimeMillis() - clicked > 1100);
        // a photo gone from the device fails its compression: the spinner goes and the error shows
        File inside = new File(app.getCacheDir(), "inside.jpg"), away = new File(app.getCacheDir(), "away.jpg");
        // Renaming keeps the bytes for the restore below, while the path the screen holds no
        // longer exists.
        assertTrue(inside.renameTo(away));
        click(add, R.id.btn_visit_next);
        TestBackend.await(() -> "未知错误".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog opened for the submit must be dismissed once the failure is
        // reported.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(away.renameTo(inside));
        long failed = System.currentTimeMillis();
        // Waits out the screen's guard again after the failed tap, before the tap that should
        // succeed.
        TestBackend.await(() -> System.currentTimeMillis() - failed > 1100);
        click(add, R.id.btn_visit_next);
        TestBackend.await(add::isFinishing);

        assertEquals(before + 1, server.table("visits").size());
        JsonObject v = lastVisit();
        assertEquals("13711112222", v.get("leader_phone").getAsString());
        // The backend's province field gets the Address's locality and its city field the
        // sub-locality.
        assertEquals("深圳市", v.get("province").getAsString());
        assertEquals("福田区", v.get("city").getAsString());
        assertEquals(2, v.getAsJsonArray("scene_photo").size());
        assertEquals("拜访门店成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordsListShowsTheUsersVisits() {
        TestBackend.logIn("13800000002");
        ShopVisitSearchActivity search = Robolectric.buildActivity(ShopVisitSearchActivity.class,
                ShopVisitSearchActivity.launchIntent(app)).setup().get();
        click(search, R.id.rly_right);
        ShopVisitRecordActivity records = Robolectric.buildActivity(ShopVisitRecordActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.rcy_shop_visit);
        // Two adapter items for this user; the text checks below go through Activity.findViewById,
        // which returns the first matching view, so they read the first row.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        assertEquals("好房中介", text(records, R.id.tv_mendian_name));
        assertEquals("店长：周老板", text(records, R.id.tv_dizhang_name));
        assertEquals("初次拜访", text(records, R.id.tv_beizhu));
    }

    /**
     * Linear search of the shops table by phone; returns null when absent, and callers then fail
     * on the null.
     */
    private JsonObject shop(String phone) {
        for (int i = 0; i < server.table("shops").size(); i++) {
            JsonObject sh = server.table("shops").get(i).getAsJsonObject();
            if (sh.get("phone").getAsString().equals(phone)) return sh;
        }
        return null;
    }

    /** The screen the phone step of shop registration opens for this phone. */
    private Intent phoneStep(String phone) {
        // The first registration step, with its phone field filled and next tapped.
        ShopRegisterFirstActivity first = Robolectric.buildActivity(ShopRegisterFirstActivity.class,
                new Intent(app, ShopRegisterFirstActivity.class)).setup().get();
        ((EditText) first.findViewById(R.id.edit_iphone)).setText(phone);
        click(first, R.id.btn_next);
        // Advances the clock 500 ms for delayed posts, then waits for the step to finish. Its next
        // intent leads to the register form for a new phone or to shop details for a registered
        // one, as the tests using it show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestBackend.await(first::isFinishing);
        return shadowOf(first).getNextStartedActivity();
    }

    /** The shop form, filled but for place and photos, of a phone with no registered shop. */
    private ShopRegisterActivity registerForm(String phone) {
        ShopRegisterActivity form = Robolectric.buildActivity(ShopRegisterActivity.class, phoneStep(phone)).setup().get();
        // The phone entered in the first step arrives with the intent and prefills the form.
        assertEquals(phone, text(form, R.id.edit_dianzhang_phone));
        ((EditText) form.findViewById(R.id.edit_dianzhang_name)).setText("吴店长");
        ((EditText) form.findViewById(R.id.edit_company_name)).setText("新家地产");
        ((EditText) form.findViewById(R.id.edit_fendian_name)).setText("福华店");
        ((EditText) form.findViewById(R.id.edit_shop_details)).setText("2楼201");
        click(form, R.id.tv_size_select);
        // The size picker is a dialog fragment; its first row sets the scale that the registration
        // test later reads back from the backend.
        pickInDialog(form, R.id.rcy_scale_list, R.id.ll_scale);
        return form;
    }

    @Test
    public void registerANewShopThroughBothSteps() throws Exception {
        TestBackend.logIn("13800000002");
        ShopRegisterActivity form = registerForm("13722223333");
        click(form, R.id.tv_select_city);
        pickPlace(form, "福华路");
        // img_first opens the photo picker for the shop photo.
        click(form, R.id.img_first);
        pickPhotos(form, "shop.jpg");
        click(form, R.id.btn_register_next);
        // Next shows a confirmation dialog; its OK button starts the second step.
        click(inDialog(form, R.id.ok_confirm));

        // The second step is built from the intent the form started, so it carries the first
        // step's data.
        HouseConnectionPersonActivity second = Robolectric.buildActivity(HouseConnectionPersonActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        click(second, R.id.tv_house_select);
        // The first row of the report list is the house later checked as the shop's invited house.
        pickInDialog(second, R.id.rcy_report_time, R.id.ll_report_time);
        ((EditText) second.findViewById(R.id.edit_invite_name)).setText("李业务");
        click(second, R.id.ic_pic_add);
        pickPhotos(second, "contract.jpg");
        click(second, R.id.btn_confirm_register);
        TestBackend.await(second::isFinishing);

        JsonObject sh = shop("13722223333");
        assertEquals("新家地产", sh.get("agentshopname").getAsString());
        assertEquals("1-10人", sh.get("scale").getAsString());
        assertEquals("深圳市", sh.get("province").getAsString());
        // The backend stores level as a string, so it is compared as one.
        assertEquals("2", sh.get("level").getAsString());
        assertEquals(1, sh.getAsJsonArray("img").size());
        JsonObject house = sh.getAsJsonArray("invithousetable").get(0).getAsJsonObject();
        assertEquals("阳光花园", house.get("title").getAsString());
        assertEquals("李业务", house.get("invite").getAsString());
        assertEquals(1, house.getAsJsonArray("img").size());
    }

    @Test
    public void placePickerReturnsCityAndDistrictToTheForm() {
        TestBackend.logIn("13800000002");
        ShopRegisterActivity form = registerForm("13700000003");
        click(form, R.id.tv_select_details);
        ShopLocationSearchActivity picker = Robolectric.buildActivity(ShopLocationSearchActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        // server.table returns the backend's own array, so appending a row changes what the city
        // list serves next.
        JsonArray cities = server.table("cities");
        cities.add("unreadable row"); // the city list fails once, and says so
        click(picker, R.id.tv_search_condition);
        TestBackend.await(() -> "数据解析错误".equals(ShadowToast.getTextOfLatestToast()));
        // Removing the bad row restores the table, so the second tap loads normally.
        cities.remove(cities.size() - 1);
        click(picker, R.id.tv_search_condition);
        pickInDialog(picker, R.id.rcy_scale_list, R.id.ll_scale);
        // The first province row sets the picker's condition text, and the place search then runs
        // with it.
        assertEquals("广东省", text(picker, R.id.tv_search_condition));
        pickPlace(picker, "福华路");

        // Once the picker finishes, the form shows the place just as in the city-field flow.
        assertEquals("深圳市 福田区", text(form, R.id.tv_select_city));
        assertEquals("福华路1号 (广东省深圳市福田区福华路1号)", text(form, R.id.tv_select_details));
    }

    @Test
    public void findShopsOpenDetailsAndDockingDetailsWithPhotos() throws Exception {
        TestBackend.logIn("13900000009");
        ShopRetrieveActivity retrieve = Robolectric.buildActivity(ShopRetrieveActivity.class,
                new Intent(app, ShopRetrieveActivity.class)).setup().get();
        EditText keyword = retrieve.findViewById(R.id.edit_search_keyWords);
        RecyclerView found = retrieve.findViewById(R.id.rcy_shopRetrieve_list);
        keyword.setText("安居");
        TestBackend.await(() -> found.getChildCount() == 2);
        // the search button searches again in place of the list, not after it
        int[] changes = {0};
        // Counts notifyDataSetChanged calls; it is registered after the first results, so only the
        // repeated search counts.
        found.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        click(retrieve, R.id.tv_search_btn);
        TestBackend.await(() -> changes[0] > 0);
        // Still two items after the change notification.
        assertEquals(2, found.getAdapter().getItemCount());
        click(found.getChildAt(0).findViewById(R.id.ll_shop_retrieve_item));
        ShopDetailsActivity details = Robolectric.buildActivity(ShopDetailsActivity.class,
                shadowOf(retrieve).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> text(details, R.id.tv_shop_name).equals("安居地产"));
        assertEquals("福田店", text(details, R.id.tv_shop_fendian));
        assertEquals("赵店长", text(details, R.id.tv_shop_owner));
        // For this login the invite button shows on a shop reached by search;
        // phoneOfARegisteredShopOpensItsDetailsWithoutInvite shows it gone when reached by phone.
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_shop_invite).getVisibility());

        keyword.setText("乐居");
        // Also waits for the first row's shop name, so a row left from the earlier search is not
        // clicked.
        TestBackend.await(() -> found.getChildCount() == 2 && text(retrieve, R.id.tv_shop_name).equals("乐居置业"));
        click(found.getChildAt(0).findViewById(R.id.ll_shop_retrieve_item));
        // This shop opens the docking details screen rather than shop details.
        ShopButtDetailsActivity butt = Robolectric.buildActivity(ShopButtDetailsActivity.class,
                shadowOf(retrieve).getNextStartedActivity()).setup().get();
        RecyclerView photos = butt.findViewById(R.id.rcy_pic_list);
        TestBackend.await(() -> photos.getChildCount() == 1 && text(butt, R.id.tv_house_name).equals("阳光花园"));
        assertEquals("科苑路8号", text(butt, R.id.tv_shop_details));
        // Tapping the image in the first row opens the picker; after the pick the list has two
        // rows and the shop's img array in the backend holds one entry.
        click(photos.getChildAt(0).findViewById(R.id.iv_selected_image));
        pickPhotos(butt, "front.jpg");
        TestBackend.await(() -> photos.getChildCount() == 2);
        assertEquals(1, shop("13700000002").getAsJsonArray("img").size());
        // Deleting the first row drops a row on screen and empties the backend's img array.
        click(photos.getChildAt(0).findViewById(R.id.iv_delete_image));
        TestBackend.await(() -> photos.getChildCount() == 1);
        assertEquals(0, shop("13700000002").getAsJsonArray("img").size());
    }

    @Test
    public void visitWithoutALocationFixIsRefused() throws Exception {
        TestBackend.logIn("13800000002");
        ShopVisitActivity visit = visitFoundBy("13800000005");
        // With no fix simulated a dialog appears, and its OK button is tapped to carry on.
        click(inDialog(visit, R.id.ok_confirm));
        TestBackend.await(() -> text(visit, R.id.tv_mendian_name).equals("安居地产"));
        click(visit, R.id.ic_pic_add);
        pickPhotos(visit, "visit.jpg");
        ((EditText) visit.findViewById(R.id.edit_beizhu)).setText("洽谈合作");
        int before = server.table("visits").size();
        click(visit, R.id.btn_visit_confirm);
        // Refused with the toast right after the tap, and no visit row is written.
        assertEquals("定位失败，无法拜访", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.table("visits").size());
    }

    @Test
    public void registrationRefusesAPlaceWithoutCoordinates() {
        Address noPoint = address("福华路", 0, 0);
        // Clearing makes hasLatitude and hasLongitude false; 0, 0 would still count as a set
        // point.
        noPoint.clearLatitude();
        noPoint.clearLongitude();
        // Replaces the geocoder answer from setUp for this test only.
        shadowOf(GeocoderTask.geocoder()).setFromLocation(Collections.singletonList(noPoint));
        TestBackend.logIn("13800000002");
        ShopRegisterActivity form = registerForm("13722223333");
        click(form, R.id.tv_select_city);
        pickPlace(form, "福华路");
        click(form, R.id.btn_register_next);
        // The refusal text is the app's own string resource.
        assertEquals(app.getString(R.string.mine_details_dizhi_tip2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneOfARegisteredShopOpensItsDetailsWithoutInvite() {
        TestBackend.logIn("13900000009");
        // The phone of a registered shop makes the phone step open shop details directly.
        ShopDetailsActivity details = Robolectric.buildActivity(ShopDetailsActivity.class, phoneStep("13800000005")).setup().get();
        TestBackend.await(() -> text(details, R.id.tv_shop_name).equals("安居地产"));
        assertEquals(View.GONE, details.findViewById(R.id.btn_shop_invite).getVisibility());
    }
}
