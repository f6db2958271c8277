/*
 * Drives the headline details screen through its two ways in and checks the URL its WebView loads
 * from the news id and name. One way is a notification intent built by launchNotificationIntent;
 * the other is a VIEW link resolved through the manifest. Both tests read that URL through
 * loadedUrl.
 */
package io.dcloud.H58E8B8B4.ui.headline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.ui.MainActivity;

/** The headline page opened from a news push notification. */
@RunWith(RobolectricTestRunner.class)
public class HeadLineDetailsTest {
    @Test
    public void notificationOpensTheNewsPageAndBackGoesToMain() {
        // The fourth launchNotificationIntent argument is empty, and the expected URL carries only
        // id and name.
        HeadLineDetailsActivity details = Robolectric.buildActivity(HeadLineDetailsActivity.class,
                HeadLineDetailsActivity.launchNotificationIntent(RuntimeEnvironment.getApplication(), "2", "商铺投资指南", ""))
                .setup().get();
        // The expected name is passed through Uri.encode, so the screen must percent-encode the
        // title before appending it.
        assertEquals("https://admin.example/mobile4.0/news2_app.html?id=2&name=" + Uri.encode("商铺投资指南"), loadedUrl(details));

        details.onBackPressed();
        // Back on a notification-opened screen starts MainActivity and finishes this screen.
        assertEquals(MainActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertTrue(details.isFinishing());
    }

    /** The manifest's VIEW link reaches the screen, and its query names the news. */
    @Test
    public void viewLinkOpensTheNewsOfItsQuery() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("h58e8b8b4://headline?id=3&name=海外置业问答"));
        // resolveActivity with flags 0 asks the package manager which activity matches the link's
        // scheme and host; with no matching manifest filter it returns null and this line throws.
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
        assertEquals(HeadLineDetailsActivity.class.getName(), target.name);
        // The link's component is set to the resolved class, so the built screen receives that
        // same intent with its raw query.
        HeadLineDetailsActivity details = Robolectric.buildActivity(HeadLineDetailsActivity.class,
                link.setClassName(target.packageName, target.name)).setup().get();
        assertEquals("https://admin.example/mobile4.0/news2_app.html?id=3&name=" + Uri.encode("海外置业问答"), loadedUrl(details));
    }

    private static String loadedUrl(HeadLineDetailsActivity details) {
        // Depends on the WebView being child 0 of the web_view container rather than that view
        // itself.
        return shadowOf((WebView) ((ViewGroup) details.findViewById(R.id.web_view)).getChildAt(0)).getLastLoadedUrl();
    }
}
