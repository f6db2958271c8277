/*
 * Checks the shop tab of MainActivity and its SearchActivity: opening the tab, each segment's
 * house list, paging on scroll, and the screen each row opens. Helpers find the tab fragment by
 * its tag and take each segment's list from the pager's children. They read row titles by binding
 * fresh view holders, so rows that are not laid out are read too. TestBackend.reset runs before
 * each test, and TestBackend.await polls until the asynchronous loads show up.
 */
package io.dcloud.H58E8B8B4.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.testing.TestBackend;
import io.dcloud.H58E8B8B4.ui.MainActivity;
import io.dcloud.H58E8B8B4.ui.house.CaiPanWebViewActivity;
import io.dcloud.H58E8B8B4.ui.house.HouseDetailsActivity;
import io.dcloud.H58E8B8B4.ui.house.ShopListDetailActivity;

/** The shop tab of MainActivity and its search against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ShopTabTest {
    /**
     * Set by openShopTab; tests take the intents MainActivity started from it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    private View openShopTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rdoBtn_shop).performClick();
        // Tapping the radio button adds the shop fragment; the wait lasts until a fragment is
        // found under its tag, since the add may be committed later.
        TestBackend.await(() -> main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_SHOP) != null);
        return main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_SHOP).getView();
    }

    /** The titles of the list's rows (the footer aside), once the list has rows. */
    private static List<String> titles(RecyclerView list) {
        // More than one item means at least one house besides the footer; it does not wait for a
        // full page.
        TestBackend.await(() -> list.getAdapter().getItemCount() > 1);
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // The last item is the footer, so the loop stops one short of the count.
        for (int i = 0; i < adapter.getItemCount() - 1; i++) {
            // Each position is bound into a new holder, so rows off screen are read as well.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(R.id.tv_house_title)).getText().toString());
        }
        return out;
    }

    private static void click(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        // Scrolls the row into view and waits for its holder, since
        // findViewHolderForAdapterPosition is null until the row is laid out.
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    private static RecyclerView page(View shop, int index) {
        // Takes the pager's index-th child view, so that page must already be attached.
        return (RecyclerView) ((ViewGroup) shop.findViewById(R.id.shop_vp)).getChildAt(index)
                .findViewById(R.id.rcy_message_list);
    }

    @Test
    public void segmentsListTheirOwnHouseTypesPageAndOpenDetails() {
        JsonArray houses = TestBackend.start().table("houses");
        for (int id = 7; id <= 10; id++) {
            // Copies the house at index 4 as ids 7 to 10 with numbered titles, so the first
            // segment has more than one page.
            JsonObject h = houses.get(4).getAsJsonObject().deepCopy();
            h.addProperty("id", "" + id);
            h.addProperty("title", "金边公寓" + id);
            houses.add(h);
        }
        View shop = openShopTab();
        RecyclerView cambodia = page(shop, 0);
        // Five houses before any scroll: the two originals and three copies.
        assertEquals(Arrays.asList("金边公寓", "西港商铺", "金边公寓7", "金边公寓8", "金边公寓9"), titles(cambodia));
        cambodia.scrollBy(0, 5000);
        // Scrolling down loads the next page with the fourth copy: six houses plus the footer make
        // seven items.
        TestBackend.await(() -> cambodia.getAdapter().getItemCount() == 7);
        assertEquals("金边公寓10", titles(cambodia).get(5));

        click(cambodia, 0, R.id.ll_house_item);
        Intent intent = shadowOf(main).getNextStartedActivity();
        HouseDetailsActivity details = Robolectric.buildActivity(HouseDetailsActivity.class, intent).setup().get();
        TextView name = details.findViewById(R.id.tv_house_details_info_basic_name);
        TestBackend.await(() -> "金边公寓".contentEquals(name.getText()));

        ((ViewGroup) shop.findViewById(R.id.shop_seg)).getChildAt(1).performClick();
        // The second segment button switches the pager to the domestic page.
        RecyclerView domestic = page(shop, 1);
        assertEquals(Arrays.asList("阳光花园", "海景豪庭", "中心商铺", "科技园商铺"), titles(domestic));
        click(domestic, 2, R.id.ll_house_item);
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopListDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Domestic rows open ShopListDetailActivity with the house id as an int extra; the third
        // row carries id 3.
        assertEquals(3, intent.getIntExtra("houseId", 0));
    }

    @Test
    public void searchFindsTheKeywordWithinTheCurrentTab() {
        View shop = openShopTab();
        ((ViewGroup) shop.findViewById(R.id.shop_seg)).getChildAt(1).performClick();
        // The search entry is tapped with the second segment selected, so the search runs within
        // that tab.
        shop.findViewById(R.id.rly_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EditText box = search.findViewById(R.id.et_house_name);
        box.setText("商铺");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.search_rcy);
        assertEquals(Arrays.asList("中心商铺", "科技园商铺"), titles(results));
        // a second search on the same screen replaces the results
        box.setText("花园");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for the count to drop to two, one house plus the footer, because titles only waits
        // for more than one item.
        TestBackend.await(() -> results.getAdapter().getItemCount() == 2 && results.getChildCount() == 2);
        assertEquals(Arrays.asList("阳光花园"), titles(results));
    }

    /** Before the mend an empty first search threw: the presenter was only made for a keyword. */
    @Test
    public void emptySearchListsTheWholeTab() {
        // house_type 2 is given in the intent, and with no keyword typed the search lists every
        // house of that type.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("house_type", "2")).setup().get();
        ((EditText) search.findViewById(R.id.et_house_name)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.search_rcy);
        assertEquals(Arrays.asList("金边公寓", "西港商铺"), titles(results));
        // a Cambodia result opens in the house details
        click(results, 0, R.id.ll_house_item);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(HouseDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // This type's rows open HouseDetailsActivity; the first result carries id 5.
        assertEquals(5, intent.getIntExtra("houseId", 0));
    }

    /** A level-4 agent's report button on a reportable row opens the pledge page of that house. */
    @Test
    public void caiPanAgentReportsFromTheRow() {
        // Writes a logged-in level-4 agent into the user_info preferences before MainActivity is
        // built, so the tab finds that login when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putString("userType", "agents").putString("userToken", "tok")
                .putString("userInfo", "{\"id\":\"3\",\"level\":\"4\",\"phone\":\"13800000004\"}").apply();
        RecyclerView cambodia = page(openShopTab(), 0);
        assertEquals("西港商铺", titles(cambodia).get(1));
        // The report button on the second row; this intent carries the house id as a string extra,
        // unlike the int houseId the other rows send.
        click(cambodia, 1, R.id.imgBtn_report);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CaiPanWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("6", intent.getStringExtra("house_id"));
    }
}
