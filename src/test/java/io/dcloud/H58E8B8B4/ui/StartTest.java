/*
 * Runs the app's start-up screens end to end under Robolectric against the test backend. It covers
 * the first-launch Guide, Splash leading to Main, the client tab's login detour, the update and
 * banner dialogs Main shows after its version check, and notifications raised by a push payload
 * and a chat message. Each screen is followed by taking its started intent with next() and
 * building the target with open(), which also checks the target class. Looper time moves only when
 * the main looper is idled. So next() and main() push that clock forward while TestBackend.await
 * polls in real time for asynchronous answers.
 */
package io.dcloud.H58E8B8B4.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;


import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.testing.TestBackend;
import io.dcloud.H58E8B8B4.ui.house.HouseDetailsActivity;
import io.dcloud.H58E8B8B4.ui.house.WebViewActivity;
import io.dcloud.H58E8B8B4.ui.mine.login.LoginRegisterActivity;

/** The start: Splash, Guide, Main with its tabs, start-up dialogs and push. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test starts from the server's seed tables, which the banner click count and the
        // client list rely on.
        TestBackend.reset();
    }

    /**
     * Runs only tasks that are already due; unlike next(), it does not move the clock, so delayed
     * posts stay pending.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity starts, letting the clock run on for delayed steps. */
    private static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        TestBackend.await(() -> {
            // Each poll moves the looper clock on by 100 ms, so screens started after a delay,
            // such as from Splash, still appear within await's 10 s of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity removes the intent it returns, so each call to next yields
            // the following start rather than the same one again.
            return (next[0] = shadowOf(activity).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails fast if the activity went to some screen other than the expected one, before
        // building it.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Main once its start-up version check has answered with the update dialog or the popup banner. */
    private static ActivityController<MainActivity> main() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentManager fragments = main.get().getSupportFragmentManager();
        // One second of looper time lets Main's delayed start-up work run before the wait for the
        // version check's answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Either fragment shows that the check has answered. It is the update dialog when the
        // server's version is newer than the installed one, and the popup banner in the banner
        // test, where no update is offered.
        TestBackend.await(() -> fragments.findFragmentByTag("app_update") != null
                || fragments.findFragmentByTag("pop_dialog") != null);
        return main;
    }

    /** True once each page the pager holds shows its picture, not the colour shown while loading or on failure. */
    private static boolean picturesShown(ViewPager pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            // A ColorDrawable on any page means that page's picture has not been set yet, so the
            // check fails until every child has its picture.
            if (((ImageView) pages.getChildAt(i)).getDrawable() instanceof ColorDrawable) return false;
        }
        // An empty pager also counts as not shown, so a check made before the pages exist keeps
        // waiting.
        return pages.getChildCount() > 0;
    }

    @Test
    public void firstLaunchShowsTheGuideOnceThenSplashLeadsToMain() {
        // Fresh preferences make this the first launch, so Splash starts Guide rather than Main.
        GuideActivity guide = open(GuideActivity.class, next(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        View open = guide.findViewById(R.id.btn_guide_open);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(3, ((LinearLayout) guide.findViewById(R.id.ll_dot_container)).getChildCount());
        // The open button stays hidden until the last of the three pages is reached.
        assertEquals(View.INVISIBLE, open.getVisibility());
        TestBackend.await(() -> picturesShown(pages));
        // Index 2 is the last of the three pages, and reaching it reveals the open button.
        pages.setCurrentItem(2);
        idle();
        assertEquals(View.VISIBLE, open.getVisibility());
        // Moving the pager may create new page views, so the pictures are awaited again before the
        // click.
        TestBackend.await(() -> picturesShown(pages));
        // The click records the first launch as done and starts Splash again, which then starts
        // Main; the nested calls below read from the inside out.
        open.performClick();
        assertFalse(UserInfoUtils.isFirstLaunch(app));
        open(MainActivity.class, next(open(SplashActivity.class, next(guide))));

        // a later launch goes straight from Splash to Main
        open(MainActivity.class, next(Robolectric.buildActivity(SplashActivity.class).setup().get()));
    }

    @Test
    public void clientTabAsksForALoginThenShowsTheClientList() {
        ActivityController<MainActivity> host = main();
        MainActivity main = host.get();
        // Without a stored login, the client tab starts the login screen instead of showing the
        // list.
        main.findViewById(R.id.rdoBtn_client).performClick();
        LoginRegisterActivity login = open(LoginRegisterActivity.class, next(main));
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // After a successful login, the login screen starts Main again and names the client tab in
        // the WHICH_FRAGMENT extra.
        Intent back = next(login);
        assertEquals(MainActivity.FRAGMENT_CLIENT, back.getStringExtra(MainActivity.WHICH_FRAGMENT));
        // newIntent hands the intent to the existing Main, as the system would for a running
        // instance, so that same activity switches to the client fragment.
        host.newIntent(back);
        idle();
        Fragment client = main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_CLIENT);
        TestBackend.await(() -> client.getView() != null
                && ((RecyclerView) client.getView().findViewById(R.id.rcy_client_list)).getAdapter().getItemCount() > 1);

        // the house tab then takes the place of the client list
        main.findViewById(R.id.rdoBtn_house).performClick();
        idle();
        // Switching tabs hides the client fragment instead of removing it, so the same instance
        // and its list stay in the fragment manager.
        assertTrue(client.isHidden());
    }

    @Test
    public void aNewerServerVersionOffersTheUpdateAndDownloadsItsApk() {
        // Setting the installed version name to 4.1.0 makes the server's version newer, so the
        // start-up check answers with the update dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.1.0";
        PackageInfo provider = new PackageInfo();
        provider.packageName = "com.android.providers.downloads";
        // The download provider is registered here and left enabled, so confirm takes the download
        // path.
        shadowOf(app.getPackageManager()).installPackage(provider);
        MainActivity main = main().get();
        DialogFragment update = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("app_update");
        update.getView().findViewById(R.id.tv_confirm).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // The request URI is the server's base URL followed by the APK path, which names the 4.2.0
        // file.
        assertEquals(TestBackend.start().url() + "files/app-4.2.0.apk", shadowOf(downloads.getRequest(0)).getUri().toString());
    }

    @Test
    public void anUpdateAnsweredWhileInTheBackgroundIsStillOffered() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.1.0";
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        // Main is paused, has its state saved and is stopped before the version check answers.
        // This is the state in which a plain fragment commit is rejected, and the dialog must
        // still end up added.
        host.pause().saveInstanceState(new Bundle()).stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestBackend.await(() -> host.get().getSupportFragmentManager().findFragmentByTag("app_update") != null);
    }

    @Test
    public void startUpBannerIsShownAndItsClickOpensItsPage() {
        MainActivity main = main().get();
        // Here the installed version is left as built, so no update is offered and only the banner
        // appears.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("app_update"));
        DialogFragment banner = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("pop_dialog");
        banner.getView().findViewById(R.id.banner_image).performClick();
        Intent page = next(main);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The banner's link is the server's base URL plus its page path, passed to WebViewActivity
        // in the url_data extra.
        assertEquals(TestBackend.start().url() + "page/activity?id=1", page.getStringExtra("url_data"));
        // The click is also reported to the server asynchronously, so the first banner's clicks
        // counter is polled until it reaches 1.
        TestBackend.await(() -> TestBackend.start().table("banners").get(0).getAsJsonObject().get("clicks").getAsInt() == 1);
    }

    @Test
    public void aPushedHouseBecomesANotificationOpeningItsDetails() {
        main();
        String payload = "{\"type\":\"house\",\"id\":1,\"title\":\"阳光花园\",\"content\":\"新盘开售\"}";
        // The push must be accepted, and the title in its payload becomes the notification title
        // that notified() looks for.
        assertTrue(PushManager.getInstance().deliverPayload(payload.getBytes(StandardCharsets.UTF_8)));
        HouseDetailsActivity details = open(HouseDetailsActivity.class, notified("阳光花园"));
        // The details screen loads house id 1 from the server, so the name only appears after that
        // answer.
        TestBackend.await(() -> "阳光花园".equals(((TextView) details.findViewById(R.id.tv_house_details_info_basic_name)).getText().toString()));
    }

    @Test
    public void aChatMessageInTheBackgroundNotifiesAndOpensTheMessageTab() {
        // Main starts already logged in, and the group s5 is registered with its name before the
        // message arrives.
        TestBackend.logIn("13800000000");
        EMClient.getInstance().groupManager().addGroup("s5", "阳光花园|看房群");
        ActivityController<MainActivity> host = main();
        host.get().findViewById(R.id.rdoBtn_message).performClick();
        idle();
        // Pausing and stopping Main puts the app in the background. There the arriving message is
        // posted as a notification titled with the sender's nickName attribute.
        host.pause().stop();
        EMMessage message = EMMessage.createReceiveMessage("13800000005", "s5", new EMTextMessageBody("周六看房"));
        message.setAttribute("nickName", "赵店长");
        EMClient.getInstance().chatManager().deliverMessage(message);
        Intent open = notified("赵店长发来新消息");
        // Returning to the foreground and delivering the notification's intent must leave the
        // message tab checked.
        host.start().resume().newIntent(open);
        idle();
        assertTrue(((RadioButton) host.get().findViewById(R.id.rdoBtn_message)).isChecked());
    }

    /** The intent of the posted notification with this title. */
    private Intent notified(String title) {
        // Polls the notification manager's posted notifications for a matching title extra. It
        // returns the intent saved in the content PendingIntent, ready for open() or newIntent.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] found = new Notification[1];
        TestBackend.await(() -> {
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                // If several notifications match, the last one scanned is kept.
                if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) found[0] = n;
            }
            return found[0] != null;
        });
        return shadowOf(found[0].contentIntent).getSavedIntent();
    }
}
