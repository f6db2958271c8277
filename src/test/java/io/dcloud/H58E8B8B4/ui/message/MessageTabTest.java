/*
 * Checks the message tab against group chats registered on EMClient. It covers a logged-in agent's
 * group list, with each group's last message and unread count, and a text sent in a group's room.
 * Group names are given as house|group pairs, and the list shows the two parts separately. deliver
 * feeds incoming messages through the chat manager; find, openTab and texts come from
 * ClientTabTest.
 */
package io.dcloud.H58E8B8B4.ui.message;

import static io.dcloud.H58E8B8B4.ui.client.ClientTabTest.find;
import static io.dcloud.H58E8B8B4.ui.client.ClientTabTest.openTab;
import static io.dcloud.H58E8B8B4.ui.client.ClientTabTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    @Before
    public void setUp() {
        TestBackend.reset();
    }

    private static void deliver(String group, String text) throws InterruptedException {
        // The 2 ms pause keeps consecutive messages from sharing a millisecond, so newest-first
        // order is unambiguous.
        Thread.sleep(2);
        EMMessage message = EMMessage.createReceiveMessage("13800000005", group, new EMTextMessageBody(text));
        // The list prefixes this nickName to the message text, giving 【店长】 赵店长：你好.
        message.setAttribute("nickName", "【店长】 赵店长");
        EMClient.getInstance().chatManager().deliverMessage(message);
    }

    /** After incoming messages the joined groups are listed newest first, each with its unread count. */
    @Test
    public void groupsNewestFirstWithUnreadCounts() throws Exception {
        TestBackend.logIn("13800000000");
        // Groups are added after login and before the tab opens, so the first load lists both.
        EMClient.getInstance().groupManager().addGroup("m1-a", "阳光花园|甲群");
        EMClient.getInstance().groupManager().addGroup("m1-b", "海景豪庭|乙群");
        Activity main = openTab(R.id.rdoBtn_message);
        RecyclerView list = main.findViewById(R.id.rcy_message_list);
        TestBackend.await(() -> texts(list).contains("甲群") && texts(list).contains("乙群"));

        deliver("m1-a", "第一条");
        deliver("m1-a", "第二条");
        deliver("m1-b", "你好");
        TestBackend.await(() -> texts(list).contains("【店长】 赵店长：你好"));
        // m1-b got the latest message, so it is row 0 with unread 1; m1-a follows with its last
        // text and unread 2.
        assertTrue(texts(list.getChildAt(0)).containsAll(Arrays.asList("海景豪庭", "乙群", "1")));
        assertTrue(texts(list.getChildAt(1)).containsAll(Arrays.asList("甲群", "【店长】 赵店长：第二条", "2")));
    }

    /**
     * A text sent in a group's room shows there and, back in the list, as the group's last message; the
     * sender here has no head picture yet, as after registration.
     */
    @Test
    public void sentTextShowsInRoomAndList() {
        // The picture is removed before login, so the session starts without one and sending must
        // still work.
        TestBackend.start().table("users").get(0).getAsJsonObject().remove("head_portrait");
        TestBackend.logIn("13800000000");
        EMClient.getInstance().groupManager().addGroup("m2", "阳光花园|看房群");
        Activity main = openTab(R.id.rdoBtn_message);
        View list = main.findViewById(R.id.rcy_message_list);
        TestBackend.await(() -> texts(list).contains("看房群"));
        // Finding the row by its group name keeps the test independent of row order.
        find(list, v -> v.getId() == R.id.ll_message && texts(v).contains("看房群")).performClick();
        Activity room = Robolectric.buildActivity(ChatRoomActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("看房群", ((TextView) room.findViewById(R.id.tv_title)).getText().toString());

        ((EditText) room.findViewById(R.id.edit_content)).setText("周六看房");
        room.findViewById(R.id.btn_send).performClick();
        View chat = room.findViewById(R.id.chat_room_list);
        TestBackend.await(() -> texts(chat).contains("周六看房"));
        assertTrue(texts(chat).contains("【普通经纪人】 张普通"));

        room.findViewById(R.id.rly_back).performClick();
        // Back in the list, the group row must show the sent text after the sender's label.
        TestBackend.await(() -> texts(list).contains("【普通经纪人】 张普通：周六看房"));
    }
}
