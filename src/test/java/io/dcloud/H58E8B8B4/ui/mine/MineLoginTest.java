/*
 * Tests the login, clerk registration and password reset screens through their views. openLogin
 * starts the way the app does for a user who is not logged in: tapping the Mine tab starts
 * LoginRegisterActivity. type fills a field, and idle moves the main looper clock forward so
 * delayed callbacks and the debounce re-enabling run. Outcomes are read from the values stored
 * through UserInfoUtils, the latest toast, the started intents and the backend tables.
 */
package io.dcloud.H58E8B8B4.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.testing.TestBackend;
import io.dcloud.H58E8B8B4.ui.MainActivity;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.ui.mine.login.ClerkRegisterActivity;
import io.dcloud.H58E8B8B4.ui.mine.login.ForgetPwdActivity;
import io.dcloud.H58E8B8B4.ui.mine.login.LoginFragment;
import io.dcloud.H58E8B8B4.ui.mine.login.LoginRegisterActivity;

/** Login, clerk registration and password reset. */
@RunWith(RobolectricTestRunner.class)
public class MineLoginTest {
    @Before
    public void setUp() throws Exception {
        // Resets the backend tables and turns ButterKnife click debouncing back on before each
        // test.
        MineLogin.reset();
    }

    private static void idle(long ms) {
        // idle(0) runs only what is already due; larger values also run callbacks delayed by up to
        // that many milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The login screen as the Mine tab opens it without a login. */
    private LoginRegisterActivity openLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rdoBtn_mine).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Without a stored login, the Mine tab must start the login screen.
        assertEquals(LoginRegisterActivity.class.getName(), intent.getComponent().getClassName());
        LoginRegisterActivity login = Robolectric.buildActivity(LoginRegisterActivity.class, intent).setup().get();
        // Runs posted work so the login screen is ready before fields are typed.
        idle(0);
        return login;
    }

    private static void type(LoginRegisterActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void loginStoresTheUserAndReturnsToTheMineTab() {
        // Logs out of the chat client first, so isLoggedInBefore at the end reflects this login
        // alone; the callbacks are ignored.
        EMClient.getInstance().logout(true, new EMCallBack() {
            public void onSuccess() {}
            public void onError(int code, String error) {}
            public void onProgress(int progress, String status) {}
        });
        LoginRegisterActivity login = openLogin();
        type(login, R.id.edit_phone, "13800000005");
        type(login, R.id.edit_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        idle(500);
        // The login answer arrives asynchronously; a stored token marks that it was handled.
        TestBackend.await(() -> UserInfoUtils.getUserToken(login) != null);
        // Runs the navigation posted after the token is stored.
        idle(0);

        // The stored user type and level come from the backend's answer for this shop owner.
        assertEquals("agents", UserInfoUtils.getUserType(login));
        assertEquals(5, UserInfoUtils.getUserLevel(login));
        Intent back = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The intent back asks MainActivity to show the Mine fragment.
        assertEquals(MainActivity.FRAGMENT_MINE, back.getStringExtra(MainActivity.WHICH_FRAGMENT));
        assertTrue(EMClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void loginRefusesAnEmptyPhoneAndAShortPassword() {
        LoginRegisterActivity login = openLogin();
        type(login, R.id.edit_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        // With no phone, the check stops before the password is looked at.
        assertEquals(login.getString(R.string.phone_not_empty), ShadowToast.getTextOfLatestToast());

        type(login, R.id.edit_phone, "13800000005");
        type(login, R.id.edit_password, "12345");
        // Re-enables clicks after the first tap, so the second tap is not debounced away.
        idle(0);
        login.findViewById(R.id.btn_login).performClick();
        idle(600);
        // A five-character password is refused as the wrong length, so six characters pass this
        // check.
        assertEquals(login.getString(R.string.pwd_length_not_correct), ShadowToast.getTextOfLatestToast());

        type(login, R.id.edit_password, "654321");
        login.findViewById(R.id.btn_login).performClick();
        idle(500);
        // 654321 has the right length but the wrong value, so the backend refuses it and no token
        // is stored.
        TestBackend.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserInfoUtils.getUserToken(login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Opens the clerk form from the login screen, fills it in and sends it. */
    private static Activity registerClerk(LoginRegisterActivity login) {
        login.findViewById(R.id.ll_register).performClick();
        idle(0);
        login.findViewById(R.id.imgBtn_register_yewuyuan).performClick();
        Activity clerk = Robolectric.buildActivity(ClerkRegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        String[][] form = {{"edit_name", "钱新人"}, {"edit_phone", "13800000011"}, {"edit_pwd", "abc123"},
                {"edit_again_pwd", "abc123"}, {"edit_id", "1"}};
        for (String[] f : form) {
            ((EditText) clerk.findViewById(clerk.getResources().getIdentifier(f[0], "id", clerk.getPackageName()))).setText(f[1]);
        }
        clerk.findViewById(R.id.btn_register).performClick();
        idle(500);
        return clerk;
    }

    @Test
    public void clerkRegistrationAddsTheAgentAndSwitchesBackToLogin() throws Exception {
        // The controller is kept so the intent the clerk screen starts can be delivered to this
        // login screen.
        ActivityController<LoginRegisterActivity> host = Robolectric.buildActivity(LoginRegisterActivity.class).setup();
        LoginRegisterActivity login = host.get();
        Activity clerk = registerClerk(login);
        TestBackend.await(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));

        Intent again = shadowOf(clerk).getNextStartedActivity();
        // The from extra set to register tells the login screen the user arrives from
        // registration.
        assertEquals("register", again.getStringExtra("from"));
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                login.getPackageManager().getActivityInfo(again.getComponent(), 0).launchMode);
        // The login screen is singleTask, so the intent goes to the running instance, which
        // switches to the login fragment.
        host.newIntent(again);
        idle(0);
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.fly_content) instanceof LoginFragment);
        // The new clerk is expected at index 6 of users, with the name typed into the form.
        assertEquals("钱新人", TestBackend.start().table("users").get(6).getAsJsonObject().get("realname").getAsString());
    }

    /** A server failure during clerk registration ends the wait and says it failed. */
    @Test
    public void clerkRegistrationFailingAtTheServerIsShown() {
        TestBackend.start().table("users").add("unreadable row"); // the server answers 500
        Activity clerk = registerClerk(Robolectric.buildActivity(LoginRegisterActivity.class).setup().get());
        TestBackend.await(() -> "注册失败".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog is closed after the failure, so the wait does not hang.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Nothing is started, so the screen stays on the form.
        assertNull(shadowOf(clerk).getNextStartedActivity());
    }

    @Test
    public void passwordResetTakesTheIssuedCode() {
        LoginRegisterActivity login = openLogin();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) forget.findViewById(R.id.edit_phone)).setText("13800000002");
        forget.findViewById(R.id.btn_get_code).performClick();
        TestBackend.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        idle(0);

        ((EditText) forget.findViewById(R.id.edit_code)).setText(TestBackend.start().code("13800000002"));
        ((EditText) forget.findViewById(R.id.edit_pwd)).setText("654321");
        ((EditText) forget.findViewById(R.id.edit_again_pwd)).setText("654321");
        forget.findViewById(R.id.btn_confirm).performClick();
        idle(400);
        TestBackend.await(forget::isFinishing);
        // Logging in with the new password returns status 0, which shows the reset was saved.
        assertEquals(0, MineModel.getInstance().userLogin("13800000002", "654321", "", "android").toBlocking().first().getStatus());
    }

    @Test
    public void resetIsRefusedForAPhoneOtherThanTheOneTheCodeWentTo() {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.edit_phone)).setText("13800000002");
        forget.findViewById(R.id.btn_get_code).performClick();
        TestBackend.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) forget.findViewById(R.id.edit_phone)).setText("13800000004");
        ((EditText) forget.findViewById(R.id.edit_code)).setText(TestBackend.start().code("13800000002"));
        ((EditText) forget.findViewById(R.id.edit_pwd)).setText("654321");
        ((EditText) forget.findViewById(R.id.edit_again_pwd)).setText("654321");
        forget.findViewById(R.id.btn_confirm).performClick();
        idle(400);
        // The reset is refused with the please_get_vcode_first message, as if no code had been
        // requested.
        assertEquals(forget.getString(R.string.please_get_vcode_first), ShadowToast.getTextOfLatestToast());
        // Row 2's password is still 123456, so nothing was changed at the backend.
        assertEquals("123456", TestBackend.start().table("users").get(2).getAsJsonObject().get("password").getAsString());
    }
}
