/*
 * Tests the shop owner's personal info screen, the image viewer opened from its photo grid, and
 * MineWebActivity pages with their JavaScript bridge. shopOwnerInfo is the shared entry: it logs
 * in as the shop owner, opens personal info from the Mine tab and waits until the shop address has
 * loaded. Backend rows reached through TestBackend.start().table are changed to seed data, such as
 * extra photos, or read to check results, such as the avatar path.
 */
package io.dcloud.H58E8B8B4.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.testing.TestBackend;
import io.dcloud.H58E8B8B4.ui.MainActivity;
import io.dcloud.H58E8B8B4.ui.mine.personalinfo.PersonalHeadPicActivity;
import io.dcloud.H58E8B8B4.ui.mine.personalinfo.PersonalInfoEditActivity;
import io.dcloud.H58E8B8B4.ui.mine.personalinfo.PersonalManagerInfoActivity;

/** Personal info, the Mine web pages and their bridge, the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class MineInfoTest {
    @Before
    public void setUp() throws Exception {
        MineLogin.reset();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static PersonalManagerInfoActivity shopOwnerInfo() {
        MainActivity main = MineLogin.mineTab("13800000005");
        main.findViewById(R.id.ll_mine_personal).performClick();
        PersonalManagerInfoActivity info = Robolectric.buildActivity(PersonalManagerInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The info screen loads asynchronously, so callers only get it once the seeded address is
        // shown.
        TestBackend.await(() -> text(info, R.id.tv_shop_details).equals("福华路1号"));
        return info;
    }

    @Test
    public void shopOwnerEditsTheAddressAndUploadsAnAvatar() throws Exception {
        PersonalManagerInfoActivity info = shopOwnerInfo();
        info.findViewById(R.id.ll_shop_details).performClick();
        PersonalInfoEditActivity edit = Robolectric.buildActivity(PersonalInfoEditActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.edit_id)).setText("福华路2号");
        edit.findViewById(R.id.btn_submit).performClick();
        // Advances the clock 350 ms so delayed callbacks from the submit run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        // The edit screen saves at the backend, and the info screen shows the new address.
        TestBackend.await(() -> text(info, R.id.tv_shop_details).equals("福华路2号"));

        info.findViewById(R.id.ll_head_layout).performClick();
        PersonalHeadPicActivity head = Robolectric.buildActivity(PersonalHeadPicActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        head.findViewById(R.id.ll_photo_album).performClick();
        // Tapping the album starts the image picker; its intent is kept so the picker result can
        // be delivered against it.
        Intent pick = shadowOf(head).getNextStartedActivity();
        // Both the pick result and the crop result point at this small file in the cache
        // directory.
        File photo = new File(head.getCacheDir(), "cropped.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // The picker result carries a list with one ImageItem under extra_result_items, the extra
        // the screen reads the chosen path from.
        shadowOf(head).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", picked));
        // Receiving the picked image makes the screen start a crop, and the crop result returns
        // the same file through EXTRA_OUTPUT.
        Intent crop = shadowOf(head).getNextStartedActivity();
        shadowOf(head).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo)));
        JsonObject owner = TestBackend.start().table("users").get(3).getAsJsonObject();
        // The upload is done once the owner's head_portrait at the backend ends in .jpg.
        TestBackend.await(() -> owner.get("head_portrait").getAsString().endsWith(".jpg"));
    }

    @Test
    public void imageViewerOpensAtTheChosenPhoto() {
        // Two copies of the first picture are added to shop 0's img before the screen opens, so
        // the grid holds three items.
        JsonArray img = TestBackend.start().table("shops").get(0).getAsJsonObject().getAsJsonArray("img");
        img.add(img.get(0).deepCopy());
        img.add(img.get(0).deepCopy());
        PersonalManagerInfoActivity info = shopOwnerInfo();
        RecyclerView grid = info.findViewById(R.id.rcy_pic_list);
        // Lets the grid lay out and bind its items, so the holder at position 2 exists.
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_selected_image).performClick();

        ImageScanActivity scan = Robolectric.buildActivity(ImageScanActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        // Position 2 is the third picture: the title counts from one and reads 3/3, while the
        // pager index counts from zero and reads 2.
        assertEquals("3/3", text(scan, R.id.tv_title));
        assertEquals(2, ((ViewPager) scan.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void performanceKeyLoadsThePerformancePage() {
        MineLogin.as("13800000005");
        MineWebActivity web = Robolectric.buildActivity(MineWebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MineWebActivity.class).putExtra(MineWebActivity.WITCH_URL, "ye_ji")).setup().get();
        assertEquals("我的业绩", text(web, R.id.tv_title));
        // The WebView is the first child of the web_view container, not the container itself.
        WebView page = (WebView) ((android.view.ViewGroup) web.findViewById(R.id.web_view)).getChildAt(0);
        // The loaded address carries the user's token as a query parameter.
        assertEquals(true, shadowOf(page).getLastLoadedUrl().contains("achievement_app.html?token="));
    }

    @Test
    public void commissionPageOpensItsItemsAndSharesThroughTheBridge() throws Exception {
        MainActivity main = MineLogin.mineTab("13800000005");
        main.findViewById(R.id.ll_mine_yongjin).performClick();
        MineWebActivity web = Robolectric.buildActivity(MineWebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("佣金", text(web, R.id.tv_title));
        WebView page = (WebView) ((android.view.ViewGroup) web.findViewById(R.id.web_view)).getChildAt(0);
        assertEquals(true, shadowOf(page).getLastLoadedUrl().contains("commission_cash_app.html?token="));

        // The page's bridge is the object registered under the name android, so calls that
        // JavaScript would make can be made by reflection.
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        Method item = bridge.getClass().getMethod("onItemClick", String.class);
        // setAccessible lets invoke reach the method even if the bridge class itself is not
        // public.
        item.setAccessible(true);
        item.invoke(bridge, TestBackend.start().url() + "page/detail");
        Intent inner = shadowOf(web).getNextStartedActivity();
        // An item click inside the page opens MineWebInnerActivity rather than loading in place.
        assertEquals(MineWebInnerActivity.class.getName(), inner.getComponent().getClassName());
        MineWebInnerActivity innerPage = Robolectric.buildActivity(MineWebInnerActivity.class, inner).setup().get();
        WebView innerView = (WebView) ((android.view.ViewGroup) innerPage.findViewById(R.id.web_view)).getChildAt(0);
        // The inner screen loads exactly the address the bridge received.
        assertEquals(TestBackend.start().url() + "page/detail", shadowOf(innerView).getLastLoadedUrl());

        Method share = bridge.getClass().getMethod("onShareClick", String.class);
        share.setAccessible(true);
        // A share call with a picture address fetches it from the backend and then shows the share
        // dialog.
        share.invoke(bridge, TestBackend.start().url() + "files/seed.png");
        TestBackend.await(() -> web.getSupportFragmentManager().findFragmentByTag("shareDialog") != null);
    }
}
