/*
 * Exercises the client tab in Main and the screens it opens. These are the status tabs, the date
 * filter, re-reporting a client, search by phone or house name, the details web page with its chat
 * bridge, and paging. Each test logs a seeded user in through TestBackend before building Main. It
 * then waits for server answers by polling the visible texts of the list. The static helpers walk
 * view trees: texts collects shown text, find returns the first view matching a predicate, and
 * text finds a view by its exact text.
 */
package io.dcloud.H58E8B8B4.ui.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.testing.TestBackend;
import io.dcloud.H58E8B8B4.ui.MainActivity;
import io.dcloud.H58E8B8B4.ui.message.ChatRoomActivity;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ClientTabTest {
    /**
     * Gives tests direct access to the server's live tables, both to add rows before a screen
     * loads and to check what a click stored.
     */
    private Backend server;

    @Before
    public void setUp() {
        // reset returns the shared server after restoring its seed tables, so edits made in one
        // test do not leak into the next.
        server = TestBackend.reset();
    }

    /** Logs in through the stand-in server and stores the login as LoginPresenter does. */

    /** Main with the given tab chosen. */
    public static Activity openTab(int tab) {
        // A fresh Main is built on each call. Clicking the tab's radio button and idling lets the
        // tab's fragment show before the caller looks up its views.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The texts of the shown text views under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only shown text views count, so rows hidden by a filter or tab drop out; the view itself
        // comes before its children, in depth-first order.
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The first view under the view that meets the test, or null. */
    public static View find(View view, Predicate<View> test) {
        // Searches depth first, parent before children, and stops at the first match.
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static View text(View view, String text) {
        // The whole text must equal the given string; a partial match is not found.
        return find(view, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    /** Two status tabs, the date filter and a re-report, each answered by the server. */
    @Test
    public void statusTabsDateFilterAndReReport() {
        // Logging in before Main is built means the tab opens on the list rather than on the login
        // screen.
        TestBackend.logIn("13800000000");
        Activity main = openTab(R.id.rdoBtn_client);
        View list = main.findViewById(R.id.rcy_client_list);
        TestBackend.await(() -> texts(list).contains("陈先生"));
        // The re-report is answered by the server. Afterwards the row shows the house line, and
        // the first client's restart_time_type field reads "false".
        text(list, "重新报备").performClick();
        TestBackend.await(() -> texts(list).contains("楼盘：阳光花园"));
        assertEquals("false", server.table("clients").get(0).getAsJsonObject().get("restart_time_type").getAsString());

        main.findViewById(R.id.ll_daikan).performClick();
        TestBackend.await(() -> texts(list).contains("林女士"));
        // ll_daikan switches to another status, whose list holds 林女士 but not 陈先生.
        assertFalse(texts(list).contains("陈先生"));

        main.findViewById(R.id.tv_date_select).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((DatePicker) find(picker, v -> v instanceof DatePicker)).updateDate(2019, 4, 3);
        text(picker, "确定").performClick();
        // Confirming the date reloads the list for that day, which no longer includes 林女士.
        TestBackend.await(() -> !texts(list).contains("林女士"));
        assertEquals("2019-05-03", ((TextView) main.findViewById(R.id.tv_date_select)).getText().toString());
    }

    /** Search by client phone and by house name within the tab's status; an empty keyword searches nothing. */
    @Test
    public void searchByPhoneAndHouseName() {
        // A second seeded account, whose list includes 马先生, is used for both search modes.
        TestBackend.logIn("13900000009");
        Activity main = openTab(R.id.rdoBtn_client);
        TestBackend.await(() -> texts(main.findViewById(R.id.rcy_client_list)).contains("马先生"));
        main.findViewById(R.id.rly_search).performClick();
        // The search screen is built from the intent Main started when the search bar was clicked.
        Activity search = Robolectric.buildActivity(ClientSearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View list = search.findViewById(R.id.rcy_client_list);
        EditText keyword = search.findViewById(R.id.edit_search_keyWords);

        condition(search, "客户电话");
        keyword.setText("13600000009");
        search.findViewById(R.id.tv_search_btn).performClick();
        TestBackend.await(() -> texts(list).contains("马先生"));
        // The phone search matches only 马先生's number.
        assertFalse(texts(list).contains("陈先生"));

        condition(search, "楼盘名称");
        keyword.setText("阳光花园");
        search.findViewById(R.id.tv_search_btn).performClick();
        // The house-name search returns both clients of that house within this tab's status.
        TestBackend.await(() -> texts(list).contains("陈先生") && texts(list).contains("马先生"));

        keyword.setText(" ");
        // A blank keyword sent through the keyboard's search action is refused with a toast, while
        // an empty keyword on the button closes the search screen.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索有效关键字", ShadowToast.getTextOfLatestToast());
        keyword.setText("");
        search.findViewById(R.id.tv_search_btn).performClick();
        assertTrue(search.isFinishing());
    }

    private static void condition(Activity search, String label) {
        search.findViewById(R.id.tv_search_condition).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The choices sit in a popup window, so the label is looked up in the latest popup's
        // content, and its parent is what gets clicked.
        View row = text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), label);
        ((View) row.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen label must then show on the condition button.
        assertEquals(label, ((TextView) search.findViewById(R.id.tv_search_condition)).getText().toString());
    }

    /** A client row opens its details page; the page's consult call opens the client's chat group. */
    @Test
    public void detailsPageConsultOpensChatRoom() throws Exception {
        TestBackend.logIn("13800000000");
        Activity main = openTab(R.id.rdoBtn_client);
        View list = main.findViewById(R.id.rcy_client_list);
        TestBackend.await(() -> texts(list).contains("陈先生"));
        // Clicking the first client row starts ClientWebViewActivity.
        find(list, v -> v.getId() == R.id.ll_client_list_item).performClick();
        Activity details = Robolectric.buildActivity(ClientWebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WebView web = (WebView) find(details.findViewById(R.id.web_view), v -> v instanceof WebView);
        // The page URL carries the stored login token and the client's id, which is 1 for the
        // first row.
        assertEquals("https://admin.estate.example/mobile4.0/customerinfo_app.html?token="
                + UserInfoUtils.getUserToken(details) + "&id=1", shadowOf(web).getLastLoadedUrl());

        // The page reaches native code through the interface registered as "android". Its class is
        // not known here, so onConsultationClick is called by reflection, as the page's script
        // would call it.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        bridge.getClass().getMethod("onConsultationClick", String.class).invoke(bridge, "");
        Intent[] chat = new Intent[1];
        TestBackend.await(() -> (chat[0] = shadowOf(details).getNextStartedActivity()) != null);
        assertEquals(ChatRoomActivity.class.getName(), chat[0].getComponent().getClassName());
        // The chat room is opened for the client's group, which is named after the client.
        assertEquals("陈先生", chat[0].getStringExtra("group_name"));
        // Building the chat room checks that it starts from that intent.
        Robolectric.buildActivity(ChatRoomActivity.class, chat[0]).setup();
    }

    /** Paging: scrolling about at the end of the list asks for the next page once, not once per scroll. */
    @Test
    public void oneScrollLoadsOnePage() throws Exception {
        for (int i = 0; i < 12; i++) {
            // deepCopy keeps each added row separate from the seed row it copies. The ids p0 to
            // p11 keep the twelve rows distinct, and all of them share status "0".
            JsonObject client = server.table("clients").get(1).getAsJsonObject().deepCopy();
            client.addProperty("id", "p" + i);
            client.addProperty("transaction_status", "0");
            server.table("clients").add(client);
        }
        TestBackend.logIn("13800000000");
        RecyclerView list = openTab(R.id.rdoBtn_client).findViewById(R.id.rcy_client_list);
        // The first page shows 7 items.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 7);
        // A 10000-pixel scroll reaches the end of the list, and the three small back-and-forth
        // scrolls then repeat the end-of-list condition.
        list.scrollBy(0, 10000);
        for (int i = 0; i < 3; i++) {
            list.scrollBy(0, -30);
            list.scrollBy(0, 30);
        }
        TestBackend.await(() -> list.getAdapter().getItemCount() >= 12);
        // Waiting 300 ms and idling again gives any further page request time to be answered. The
        // exact count of 12 then shows that one extra page was loaded, not several.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
