/*
 * Tests what the Mine home shows for each user role, and the settings screen's update check and
 * logout. openMine logs in through MineLogin, opens MainActivity on the Mine tab and stores it in
 * main, which the text and shown helpers read. It must therefore run before either helper is used.
 * Some tests change a backend row and then expect the home to show the new value after a refresh.
 */
package io.dcloud.H58E8B8B4.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.testing.TestBackend;
import io.dcloud.H58E8B8B4.ui.MainActivity;
import io.dcloud.H58E8B8B4.ui.mine.personalinfo.PersonalInfoEditActivity;
import io.dcloud.H58E8B8B4.ui.mine.setting.SettingActivity;

/** The Mine home and settings: logout and update check. */
@RunWith(RobolectricTestRunner.class)
public class MineHomeTest {
    /**
     * Set by openMine, or directly by a test that needs the controller.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        MineLogin.reset();
    }

    private MineFragment openMine(String phone) {
        main = MineLogin.mineTab(phone);
        // The fragment is looked up by its tag so a test can call onRefresh on it directly.
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_MINE);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Returns View.VISIBLE, INVISIBLE or GONE, for comparing against the expected role layout.
     */
    private int shown(int id) {
        return main.findViewById(id).getVisibility();
    }

    @Test
    public void shopOwnerSeesCommissionButNoShopSearch() {
        MineFragment mine = openMine("13800000005");
        assertEquals("赵店长", text(R.id.tv_name));
        assertEquals("店长", text(R.id.tv_type));
        assertEquals("12000.00元", text(R.id.tv_mine_yongjin));
        assertEquals(View.VISIBLE, shown(R.id.ll_mine_yongjin));
        assertEquals(View.GONE, shown(R.id.ll_mine_zhuce));
        assertEquals(View.GONE, shown(R.id.rly_shop_retrieve));
        assertEquals(View.GONE, shown(R.id.btn_bind_mendian));

        // Row 3 of users is the one this test logs in with. Its account value is changed at the
        // backend, and the home is then reloaded.
        TestBackend.start().table("users").get(3).getAsJsonObject().addProperty("account", "4500.00");
        mine.onRefresh();
        // The home shows the changed value with the 元 suffix, so 4500.00 becomes 4500.00元.
        TestBackend.await(() -> text(R.id.tv_mine_account).equals("4500.00元"));
    }

    @Test
    public void adminSeesReportsButNoAccount() {
        openMine("13900000009");
        assertEquals("admin", text(R.id.tv_name));
        assertEquals("案场", text(R.id.tv_type));
        assertEquals("案场经理", text(R.id.tv_company));
        assertEquals(View.GONE, shown(R.id.ll_mine_account));
        assertEquals(View.GONE, shown(R.id.rly_bank));
        assertEquals(View.VISIBLE, shown(R.id.rly_shop_retrieve));
        assertEquals(View.VISIBLE, shown(R.id.ll_mine_yejizhoubao));
    }

    @Test
    public void settingsCheckForAnUpdateAndLogOutToTheHouseTab() {
        MineLogin.as("13800000000");
        // The test builds MainActivity itself rather than using openMine so it keeps the
        // controller, which the logout intent needs later.
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        main = host.get();
        main.findViewById(R.id.rdoBtn_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rly_setting).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // The installed version name is fixed before the check so the update request always sees
        // the same value. The test then expects the app_update dialog.
        shadowOf(setting.getPackageManager()).getInternalMutablePackageInfo(setting.getPackageName()).versionName = "4.1.0";
        setting.findViewById(R.id.btn_version_update).performClick();
        TestBackend.await(() -> setting.getSupportFragmentManager().findFragmentByTag("app_update") != null);

        // The token is saved before logout so the backend can be asked about it afterwards.
        String token = UserInfoUtils.getUserToken(setting);
        setting.findViewById(R.id.btn_login_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The index depends on how many fragments are already added, so a change to the update
        // dialog's fragment would shift it.
        DialogFragment confirm = (DialogFragment) setting.getSupportFragmentManager().getFragments().get(1); // after app_update
        confirm.getDialog().findViewById(R.id.ok_confirm).performClick();
        // Logout clears the stored token once the confirmation is accepted.
        TestBackend.await(() -> UserInfoUtils.getUserToken(setting) == null);

        Intent home = shadowOf(setting).getNextStartedActivity();
        assertTrue(home.hasExtra("logout"));
        // The logout intent goes to the existing MainActivity, which switches to the house tab.
        host.newIntent(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rdoBtn_house)).isChecked());
        // After logout the backend answers status 1 for the old token.
        assertEquals(1, MineModel.getInstance().verifyToken(token, true, "").toBlocking().first().getStatus());
    }

    @Test
    public void bindingAShopRefreshesTheMineHome() {
        openMine("13800000000");
        main.findViewById(R.id.btn_bind_mendian).performClick();
        PersonalInfoEditActivity edit = Robolectric.buildActivity(PersonalInfoEditActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.edit_id)).setText("2");
        edit.findViewById(R.id.btn_submit).performClick();
        // Advances the main looper clock 350 ms so callbacks the submit posted with a delay run
        // before waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        // The company line reloads with the name of shop 2.
        TestBackend.await(() -> text(R.id.tv_company).equals("乐居置业"));
    }
}
