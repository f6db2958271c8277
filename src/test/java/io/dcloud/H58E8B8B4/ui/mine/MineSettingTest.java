/*
 * Drives the settings screens under Robolectric. fromSettings builds SettingActivity, clicks one
 * of its rows and returns the intent that click started, and each test launches the target screen
 * from that intent, so the screen gets the same extras as in the app. The password test logs in
 * through MineLogin, submits the change and polls for the success toast with TestBackend.await. It
 * then checks the redirect extra and that the new password logs in. The notification test writes
 * defaults with UserInfoUtils, toggles switches, then rebuilds the screen from the same intent to
 * see what was persisted.
 */
package io.dcloud.H58E8B8B4.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.testing.TestBackend;
import io.dcloud.H58E8B8B4.ui.mine.setting.SettingActivity;
import io.dcloud.H58E8B8B4.ui.mine.setting.SettingNotificationActivity;
import io.dcloud.H58E8B8B4.ui.mine.setting.SettingUpdatePwdActivity;

/** Password change and notification switches. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingTest {
    @Before
    public void setUp() throws Exception {
        // Runs before each test, so each test starts from MineLogin's reset state rather than a
        // login left by the test before.
        MineLogin.reset();
    }

    /**
     * Builds a fresh SettingActivity through create, start and resume, clicks the row with this id
     * and returns the next intent Robolectric recorded; that is null if the click started nothing.
     */
    private static Intent fromSettings(int row) {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(row).performClick();
        return shadowOf(setting).getNextStartedActivity();
    }

    @Test
    public void passwordChangeTakesTheOldPasswordAndAsksForANewLogin() {
        // The old password typed below is expected to be this account's current one, or the change
        // would not reach the success toast.
        MineLogin.as("13800000004");
        SettingUpdatePwdActivity pwd = Robolectric.buildActivity(SettingUpdatePwdActivity.class,
                fromSettings(R.id.ll_mine_update_pwd)).setup().get();
        ((EditText) pwd.findViewById(R.id.edit_pwd)).setText("123456");
        ((EditText) pwd.findViewById(R.id.edit_new_pwd)).setText("abcdef");
        ((EditText) pwd.findViewById(R.id.edit_again_pwd)).setText("abcdef");
        pwd.findViewById(R.id.btn_update).performClick();
        // Advances the main looper's clock by 500 ms, so posts the click delayed run before the
        // toast is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestBackend.await(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // The screen hands off to another screen tagged from=update_pwd; that extra is how the
        // request for a new login is checked.
        assertEquals("update_pwd", shadowOf(pwd).getNextStartedActivity().getStringExtra("from"));
        // Logs in through the model with the new password; toBlocking().first() waits for the
        // RxJava result, and status 0 is what this test takes as success.
        assertEquals(0, MineModel.getInstance().userLogin("13800000004", "abcdef", "", "android").toBlocking().first().getStatus());
    }

    @Test
    public void switchesAreStoredAndTheMasterSwitchLocksTheOthers() {
        // Writes the notification defaults first, so voice starts checked as the next assertion
        // expects.
        UserInfoUtils.initNotification(RuntimeEnvironment.getApplication());
        Intent intent = fromSettings(R.id.ll_mine_notification);
        SettingNotificationActivity set = Robolectric.buildActivity(SettingNotificationActivity.class, intent).setup().get();
        assertTrue(((SwitchCompat) set.findViewById(R.id.switch_voice)).isChecked());
        // Shake is toggled before the master switch goes off, and both values are then read back
        // from the stored preferences rather than from the views.
        set.findViewById(R.id.switch_zhendong).performClick();
        set.findViewById(R.id.switch_all).performClick();
        assertTrue(UserInfoUtils.getNotificationShake(set));
        assertFalse(UserInfoUtils.getNotificationAll(set));

        // A new instance built from the same intent has to read the saved state: with the master
        // switch off, voice shows unchecked and disabled, while its own stored value is still
        // true.
        set = Robolectric.buildActivity(SettingNotificationActivity.class, intent).setup().get();
        SwitchCompat voice = set.findViewById(R.id.switch_voice);
        assertFalse(((SwitchCompat) set.findViewById(R.id.switch_all)).isChecked());
        assertFalse(voice.isChecked());
        assertFalse(voice.isEnabled());
        assertTrue(UserInfoUtils.getNotificationVoice(set));
    }
}
