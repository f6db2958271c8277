/*
 * Follows entries of the house and mine tabs into screens that load web pages and checks the URL
 * each WebView receives, with the login token where one is needed. Tests reset the backend, may
 * log in to get a token, then chain two helpers: click waits for a view to show and returns the
 * intent its click started, and open builds that intent's screen from its class name. callPage
 * invokes the WebView's android JavaScript interface by reflection, as page script would.
 * weChatAnswers replays a share response through the WeChat SDK's channel.
 */
package io.dcloud.H58E8B8B4.ui.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.testing.TestBackend;
import io.dcloud.H58E8B8B4.ui.MainActivity;
import io.dcloud.H58E8B8B4.ui.mine.login.LoginRegisterActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HouseWebPagesTest {
    /**
     * Prefix shared by several page URLs below; other pages use their own hosts.
     */
    private static final String ESTATE = "https://admin.estate.example/mobile4.0/";
    /**
     * Set by login and spliced into expected URLs; it stays null in tests that never log in.
     */
    private String token;
    /**
     * Set by clickInHouseTab so later steps can click other views of the same MainActivity.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    /** Logs in at the stand-in and stores the answer the way LoginPresenter does. */
    private void login(String phone) {
        token = TestBackend.logIn(phone);
    }

    /** Clicks a view of the screen once it shows, and returns the screen that click starts. */
    private static Intent click(Activity activity, int id) {
        // Waits for the view to exist and be shown, since entries can appear or become visible
        // only after data loads.
        TestBackend.await(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        activity.findViewById(id).performClick();
        // Gives null when the click started nothing, which tests use to assert a refused entry.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent clickInHouseTab(int id) {
        // Each call builds a new MainActivity and replaces main.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return click(main, id);
    }

    private static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static android.webkit.WebView web(Activity activity) {
        return (android.webkit.WebView) ((ViewGroup) activity.findViewById(R.id.web_view)).getChildAt(0);
    }

    private static String loadedUrl(Activity activity) {
        return shadowOf(web(activity)).getLastLoadedUrl();
    }

    /** Calls the page script's window.android.name(args...) on the screen's bridge. */
    private static void callPage(Activity activity, String name, String... args) throws Exception {
        // The object registered under the name android is the one page script reaches as
        // window.android.
        Object bridge = shadowOf(web(activity)).getJavascriptInterface("android");
        // Takes the first declared method with that name. The string args are passed as they are,
        // so that method must take exactly that many String parameters.
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                // setAccessible allows invoking a method of a bridge class that is not public.
                m.setAccessible(true);
                m.invoke(bridge, (Object[]) args);
                return;
            }
        }
        // Reached only when no declared method has that name.
        throw new AssertionError("the page's bridge has no " + name);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window's view tree, not only the content layout.
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void caiPanOpensTheFormFromTheListAndThePledgeListFromMine() throws Exception {
        login("13800000004");
        // the list shows the report button of a house whose iscanreport is "0"
        TestBackend.start().table("houses").get(0).getAsJsonObject().addProperty("iscanreport", "0");
        Activity form = open(clickInHouseTab(R.id.imgBtn_report));
        // house_type is 0 for this house row and 1 for the shop row below.
        assertEquals(ESTATE + "caipan_add_app.html?token=" + token + "&house_id=1&house_type=0", loadedUrl(form));
        // The page's backPressed call must finish the form.
        callPage(form, "backPressed");
        assertTrue(form.isFinishing());
        // a shop row opens the form as a shop
        ((RecyclerView) main.findViewById(R.id.rcy_house_list)).getChildAt(3).findViewById(R.id.imgBtn_report).performClick();
        Activity shopForm = open(shadowOf(main).getNextStartedActivity());
        assertEquals(ESTATE + "caipan_add_app.html?token=" + token + "&house_id=3&house_type=1", loadedUrl(shopForm));

        ((View) main.findViewById(R.id.rdoBtn_mine)).performClick();
        Activity list = open(click(main, R.id.ll_mine_caiPan));
        assertEquals("认筹名单", text(list, R.id.tv_title));
        assertEquals(ESTATE + "caipan_list_app.html?token=" + token, loadedUrl(list));
    }

    @Test
    public void businessCollegeListSearchAndDetailsPages() throws Exception {
        Activity college = open(clickInHouseTab(R.id.rly_college_layout));
        // The college list loads on its own host, with no token.
        assertEquals("https://app.example/mobile4.0/s_school_app.html", loadedUrl(college));
        // onItemClick takes a relative page and a title; the details screen shows the title and
        // loads the page under its base URL.
        callPage(college, "onItemClick", "school_detail.html?id=1", "如何带看");
        Activity details = open(shadowOf(college).getNextStartedActivity());
        assertEquals("如何带看", text(details, R.id.business_details));
        assertEquals("https://admin.house-app.example/mobile4.0/school_detail.html?id=1", loadedUrl(details));

        // The search screen opens from the college screen, not from the tab.
        Activity search = open(click(college, R.id.ll_college_search));
        assertEquals("https://admin.house-app.example/mobile4.0/search_business_results_app.html", loadedUrl(search));
        callPage(search, "onItemClick", "school_detail.html?id=2", "商铺报备须知");
        Activity found = open(shadowOf(search).getNextStartedActivity());
        assertEquals("https://admin.house-app.example/mobile4.0/school_detail.html?id=2", loadedUrl(found));
    }

    @Test
    public void invitePageShowsCountsRewardsAndTheInvitedFriends() throws Exception {
        login("13800000005");
        AppCompatActivity invite = open(clickInHouseTab(R.id.rly_addFriend_layout));
        RecyclerView rewards = invite.findViewById(R.id.rcy_house_type_list);
        // Waits until both the reward rows and a non-zero invite count have loaded.
        TestBackend.await(() -> rewards.getChildCount() == 2 && !text(invite, R.id.tv_invite_people).equals("0"));
        assertEquals("2", text(invite, R.id.tv_invite_people));
        assertEquals("300.00", text(invite, R.id.tv_jiangli_money));
        assertEquals("奖励200元", text(rewards.getChildAt(0), R.id.tv_jiangli));
        // The face-to-face invite starts no screen and shows a fragment tagged share instead.
        assertNull(click(invite, R.id.ll_face_invite));
        TestBackend.await(() -> invite.getSupportFragmentManager().findFragmentByTag("share") != null);

        Activity friends = open(click(invite, R.id.ll_friend_list));
        RecyclerView rows = friends.findViewById(R.id.rly_friend_list);
        TestBackend.await(() -> rows.getChildCount() == 3);
        assertEquals("张普通", text(rows.getChildAt(0), R.id.tv_name));
        assertEquals("13800000002", text(rows.getChildAt(1), R.id.tv_phone));
    }

    @Test
    public void aShareToWeChatIsRecordedAndACancelledOneIsNot() throws Exception {
        login("13800000005");
        open(clickInHouseTab(R.id.rly_addFriend_layout));
        // A cancelled answer goes first and a successful one second; only the second may raise
        // invite_shares.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        JsonObject agent = TestBackend.start().table("users").get(3).getAsJsonObject(); // 13800000005
        TestBackend.await(() -> agent.has("invite_shares"));
        // Once the count appears, a further 500 ms gives any second record time to land before
        // checking for exactly 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, agent.get("invite_shares").getAsInt());
    }

    /** WeChat's answer to a share, delivered to the app's WXEntryActivity through the SDK's channel as WeChat sends it. */
    private static void weChatAnswers(int errCode) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        // The response is written into the bundle the channel carries; the token key marks it as a
        // message response.
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // send starts an activity in the app's package. The shadow records it, and open builds it
        // so the answer gets handled.
        MMessageActV2.send(app, args);
        Activity entry = open(shadowOf(app).getNextStartedActivity());
        // The entry screen must finish itself after handling the answer.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void postersLoadTheListAndMyPostersPages() throws Exception {
        login("13800000005");
        Activity list = open(clickInHouseTab(R.id.rly_poster_layout));
        // Poster pages use their own host and carry the token.
        assertEquals("https://web.sample-site.example/mobile4.0/poster_app.html?token=" + token, loadedUrl(list));
        Activity mine = open(click(list, R.id.rly_right));
        assertEquals("我的海报", text(mine, R.id.tv_title));
        assertEquals("https://web.sample-site.example/mobile4.0/poster_my_app.html?token=" + token, loadedUrl(mine));
    }

    @Test
    public void achievementPageOpensForRankedAgents() throws Exception {
        // This agent may see the achievement page; 13800000000 is refused in the last test.
        login("13800000002");
        Activity page = open(clickInHouseTab(R.id.rly_achievement_layout));
        assertEquals(ESTATE + "achievement_app.html?token=" + token, loadedUrl(page));
    }

    @Test
    public void lectureVideoOfThePageOpensInThePlayer() throws Exception {
        // url_witch selects the page: da_jiang_tang with house_id 1 gives
        // dajiangtang_app.html?id=1.
        Intent lecture = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url_witch", "da_jiang_tang").putExtra("house_title", "阳光花园").putExtra("house_id", 1);
        Activity page = open(lecture);
        assertEquals("https://portal.example/mobile4.0/dajiangtang_app.html?id=1", loadedUrl(page));
        // The second openVideo argument is the video URL, which must leave as an ACTION_VIEW
        // intent with that URL as data.
        callPage(page, "openVideo", "<video>", "https://portal.example/v/1.mp4");
        // The condition is already true, so only the work await does before checking runs ahead of
        // reading the started intent.
        TestBackend.await(() -> true);
        Intent player = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("https://portal.example/v/1.mp4", player.getDataString());
    }

    @Test
    public void entriesNeedingALoginOpenTheLoginScreen() {
        // With no login, the poster entry opens LoginRegisterActivity instead of the poster page.
        assertEquals(LoginRegisterActivity.class.getName(),
                clickInHouseTab(R.id.rly_poster_layout).getComponent().getClassName());
    }

    @Test
    public void achievementIsRefusedToLevelZeroAgents() {
        login("13800000000");
        // No screen starts; the refusal shows only as a toast.
        assertNull(clickInHouseTab(R.id.rly_achievement_layout));
        assertEquals("您没有查看业绩权限！", ShadowToast.getTextOfLatestToast());
    }
}
