/*
 * Drives UpdateAppDialog through its confirm button in both states of the system download
 * provider. The test registers the provider package and disables it. It then shows the dialog for
 * a VersionUpdate with a content text and an APK URL, and checks that confirm enqueues nothing and
 * leaves the dialog up. After the provider is re-enabled, the same button enqueues exactly one
 * DownloadManager request for the APK URL and dismisses the dialog.
 */
package io.dcloud.H58E8B8B4.common.versionupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import io.dcloud.H58E8B8B4.R;

@RunWith(RobolectricTestRunner.class)
public class UpdateAppDialogTest {

    /** The update dialog downloads only while the system download provider is enabled. */
    @Test
    public void confirmDownloadsTheApkOnceTheProviderIsEnabled() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PackageManager pm = activity.getPackageManager();
        PackageInfo provider = new PackageInfo();
        provider.packageName = "com.android.providers.downloads";
        // The provider package is registered with the shadow package manager so that its enabled
        // setting can be changed, here to disabled-by-user.
        shadowOf(pm).installPackage(provider);
        pm.setApplicationEnabledSetting(provider.packageName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0);

        VersionUpdate update = new VersionUpdate();
        update.setApk_url("https://admin.example/app/new.apk");
        update.setContent("修复已知问题");
        UpdateAppDialog dialog = UpdateAppDialog.newInstance(update, false);
        dialog.show(activity.getSupportFragmentManager(), "update");
        // show() commits the fragment transaction asynchronously, and idling the main looper runs
        // it so that getView() is non-null.
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.getView();
        assertEquals("修复已知问题", ((TextView) view.findViewById(R.id.tv_content)).getText().toString());

        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        view.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the provider disabled, the click must neither enqueue a request nor dismiss the
        // dialog, which isAdded() confirms.
        assertEquals(0, downloads.getRequestCount());
        assertTrue(dialog.isAdded());

        // Back in the default enabled state, a second click on the same view now takes the
        // download path.
        pm.setApplicationEnabledSetting(provider.packageName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, 0);
        view.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, downloads.getRequestCount());
        assertEquals("https://admin.example/app/new.apk", shadowOf(downloads.getRequest(0)).getUri().toString());
        assertFalse(dialog.isAdded());
    }
}
