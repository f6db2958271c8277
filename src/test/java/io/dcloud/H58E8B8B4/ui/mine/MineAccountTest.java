/*
 * Robolectric tests that drive the account screens through real clicks. The Mine tab opens the
 * balance, its details list and the withdrawal chain of code check, confirmation and share. The
 * bank screen unbinds a card and binds a new one with the code the backend issued. Each screen is
 * built from the intent the previous screen started, taken with getNextStartedActivity, so every
 * step depends on the click before it. Further tests cover a login the backend no longer knows, a
 * repeated submit, leaving during the share picture download, and a wrong code.
 */
package io.dcloud.H58E8B8B4.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.testing.TestBackend;
import io.dcloud.H58E8B8B4.ui.MainActivity;
import io.dcloud.H58E8B8B4.ui.mine.account.AccountAuthCodeActivity;
import io.dcloud.H58E8B8B4.ui.mine.account.AccountDetailsActivity;
import io.dcloud.H58E8B8B4.ui.mine.account.ConfirmWithdrawActivity;
import io.dcloud.H58E8B8B4.ui.mine.account.MyAccountActivity;
import io.dcloud.H58E8B8B4.ui.mine.bank.BindBankActivity;
import io.dcloud.H58E8B8B4.ui.mine.bank.MyBankActivity;

/** The account, its details and withdrawal; the bank card. */
@RunWith(RobolectricTestRunner.class)
public class MineAccountTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test because tests change backend rows: the withdrawal drops the
        // balance to 0.00 and the card test replaces the card, while other tests expect the seeded
        // 1000.00 and card ending 0 001.
        MineLogin.reset();
    }

    /**
     * Throws ClassCastException if the id belongs to a view that is not a TextView.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void withdrawalPassesTheCodeCheckAndLowersTheBalance() throws Exception {
        MainActivity main = MineLogin.mineTab("13800000000");
        main.findViewById(R.id.ll_mine_account).performClick();
        // The controller is kept, not only the activity, so the intent that comes back after the
        // share can be delivered to this same instance with newIntent.
        ActivityController<MyAccountActivity> host = Robolectric.buildActivity(MyAccountActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        MyAccountActivity account = host.get();
        // The balance arrives asynchronously, and the confirm screen later has to show this same
        // 1000.00, so the test waits for it before going on.
        TestBackend.await(() -> text(account, R.id.tv_bid_money).equals("1000.00"));

        account.findViewById(R.id.rly_right).performClick();
        AccountDetailsActivity details = Robolectric.buildActivity(AccountDetailsActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        RecyclerView list = details.findViewById(R.id.rly_list);
        // Three entries are expected for this user in the details list.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 3);

        // ButterKnife's debouncing turns clicks off after a click and posts a task to the main
        // looper to turn them back on. Idling runs that task, so the next click on this screen is
        // not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
        account.findViewById(R.id.btn_apply_tixian).performClick();
        AccountAuthCodeActivity auth = Robolectric.buildActivity(AccountAuthCodeActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        auth.findViewById(R.id.btn_get_code).performClick();
        // The test cannot know the issued code in advance, so it waits until the backend has one
        // recorded for the phone and types exactly that.
        TestBackend.await(() -> TestBackend.start().code("13800000000") != null);
        ((EditText) auth.findViewById(R.id.et_auth_code)).setText(TestBackend.start().code("13800000000"));
        // Re-enables clicks after the get-code click, as above.
        shadowOf(Looper.getMainLooper()).idle();
        auth.findViewById(R.id.btn_next).performClick();
        // peek leaves the intent in place, so the getNextStartedActivity call that follows still
        // receives it.
        TestBackend.await(() -> shadowOf(auth).peekNextStartedActivity() != null);

        ConfirmWithdrawActivity confirm = Robolectric.buildActivity(ConfirmWithdrawActivity.class,
                shadowOf(auth).getNextStartedActivity()).setup().get();
        // The amount comes from the withdrawal intent, so it matches the balance read on the
        // account screen.
        assertEquals("1000.00", text(confirm, R.id.tv_money));
        confirm.findViewById(R.id.btn_submit).performClick();
        TestBackend.await(() -> confirm.getSupportFragmentManager().findFragmentByTag("shareDialog") != null);
        DialogFragment share = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("shareDialog");
        // Choosing the WeChat option in the share dialog ends the flow and starts the intent back
        // to the account screen.
        share.getDialog().findViewById(R.id.ll_share_weiChat).performClick();
        TestBackend.await(() -> shadowOf(confirm).peekNextStartedActivity() != null);

        Intent back = shadowOf(confirm).getNextStartedActivity();
        // Because the target is singleTask, a real device would reuse the running account screen,
        // so the test delivers the intent with newIntent instead of building a new activity.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                account.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        host.newIntent(back);
        // The whole 1000.00 was withdrawn, so the refreshed balance reads 0.00.
        TestBackend.await(() -> text(account, R.id.tv_bid_money).equals("0.00"));
    }

    @Test
    public void cardIsUnboundAndBoundAgainWithTheIssuedCode() {
        MainActivity main = MineLogin.mineTab("13800000000");
        main.findViewById(R.id.ll_mine_yanhangka).performClick();
        MyBankActivity bank = Robolectric.buildActivity(MyBankActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Only the last four digits of the seeded card, 0001, show, split as ***0 001.
        TestBackend.await(() -> text(bank, R.id.tv_bank_number).equals("**** **** **** ***0 001"));

        bank.findViewById(R.id.btn_unbind).performClick();
        TestBackend.await(() -> bank.findViewById(R.id.ll_unbind_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bank.findViewById(R.id.tv_unbind_tip).getVisibility());
        // Re-enables clicks after the unbind click, so the tap on rly_right is not lost to
        // debouncing.
        shadowOf(Looper.getMainLooper()).idle();
        bank.findViewById(R.id.rly_right).performClick();
        // The intent is kept because receiveResult needs the same intent to match the result to
        // this request.
        Intent bindIntent = shadowOf(bank).getNextStartedActivity();
        BindBankActivity bind = Robolectric.buildActivity(BindBankActivity.class, bindIntent).setup().get();
        // The card holder name is filled from the logged-in user and is not typed in.
        assertEquals("张普通", text(bind, R.id.tv_user_name));
        ((EditText) bind.findViewById(R.id.et_bank_name)).setText("建设银行 南山支行");
        ((EditText) bind.findViewById(R.id.et_bank_number)).setText("6217000000000000888");
        bind.findViewById(R.id.btn_get_code).performClick();
        TestBackend.await(() -> TestBackend.start().code("13800000000") != null);
        ((EditText) bind.findViewById(R.id.et_auth_code)).setText(TestBackend.start().code("13800000000"));
        shadowOf(Looper.getMainLooper()).idle();
        bind.findViewById(R.id.btn_add_confirm).performClick();
        // Finishing is the sign that the backend accepted the code and the new card.
        TestBackend.await(bind::isFinishing);

        // Robolectric does not send the result back by itself, so the bind screen's result code is
        // handed to the bank screen by hand.
        shadowOf(bank).receiveResult(bindIntent, shadowOf(bind).getResultCode(), null);
        // The last four digits of 6217000000000000888, namely 0888, show as ***0 888.
        TestBackend.await(() -> text(bank, R.id.tv_bank_number).equals("**** **** **** ***0 888"));
        assertEquals("建设银行 南山支行", text(bank, R.id.tv_bank_name));
    }

    /** A login the server no longer knows gets no balance, and withdraw then opens nothing. */
    @Test
    public void withdrawWithoutABalanceOpensNothing() {
        MineLogin.as("13800000000");
        // Resetting after the login leaves a token stored on the device that the backend no longer
        // has, so the balance request finds nothing.
        TestBackend.reset();
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // Runs the callbacks that the failed balance request posted.
        shadowOf(Looper.getMainLooper()).idle();
        account.findViewById(R.id.btn_apply_tixian).performClick();
        assertNull(shadowOf(account).getNextStartedActivity());
    }

    /**
     * Opens the confirm screen directly with a money extra of 1000.00, skipping the code check. It
     * returns the controller so callers can drive the lifecycle.
     */
    private static ActivityController<ConfirmWithdrawActivity> confirmScreen() {
        MineLogin.as("13800000000");
        return Robolectric.buildActivity(ConfirmWithdrawActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ConfirmWithdrawActivity.class).putExtra("money", "1000.00")).setup();
    }

    /** Submit tapped again after the spinner is cancelled: both share pictures arrive, one dialog opens. */
    @Test
    public void submitTappedTwiceOpensOneShareDialog() throws Exception {
        ConfirmWithdrawActivity confirm = confirmScreen().get();
        confirm.findViewById(R.id.btn_submit).performClick();
        // The spinner shown while submitting is the latest dialog; it is cancelled so the second
        // tap can go through.
        Dialog spinner = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        spinner.cancel();
        confirm.findViewById(R.id.btn_submit).performClick();
        // Background work posts its results to the main looper, which only runs when idled. Three
        // rounds of 300 ms give both downloads time to finish and deliver.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One fragment in the manager shows that the second delivery did not add a second dialog.
        assertEquals(1, confirm.getSupportFragmentManager().getFragments().size());
        assertTrue(((DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("shareDialog")).getDialog().isShowing());
    }

    /** Leaving while the share picture downloads cancels it, so nothing opens on the closed screen. */
    @Test
    public void leavingDuringTheDownloadOpensNoDialog() throws Exception {
        ActivityController<ConfirmWithdrawActivity> host = confirmScreen();
        host.get().findViewById(R.id.btn_submit).performClick();
        // Gives the submit request time to answer before the backend is held.
        Thread.sleep(500);
        synchronized (TestBackend.start()) {
            // the picture's address arrives and its download waits at the held server
            shadowOf(Looper.getMainLooper()).idle();
            // The screen is destroyed while the download is still blocked, so no result can reach
            // it first.
            host.pause().stop().destroy();
        }
        // After the lock is released, the download has time to finish and post, and idling runs
        // whatever it posted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("shareDialog"));
    }

    @Test
    public void aWrongCodeStopsTheWithdrawal() {
        MineLogin.as("13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountAuthCodeActivity.class).putExtra("money", "1000.00");
        AccountAuthCodeActivity auth = Robolectric.buildActivity(AccountAuthCodeActivity.class, intent).setup().get();
        auth.findViewById(R.id.btn_get_code).performClick();
        TestBackend.await(() -> TestBackend.start().code("13800000000") != null);
        ((EditText) auth.findViewById(R.id.et_auth_code)).setText("000000".equals(TestBackend.start().code("13800000000")) ? "111111" : "000000");
        shadowOf(Looper.getMainLooper()).idle();
        auth.findViewById(R.id.btn_next).performClick();
        TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is started, so the withdrawal did not get past the code check.
        assertNull(shadowOf(auth).getNextStartedActivity());
    }
}
