package io.dcloud.H58E8B8B4;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import io.dcloud.H58E8B8B4.testing.TestBackend;
import io.dcloud.H58E8B8B4.ui.GuideActivity;

/**
 * Starts the app in its host (not a test: `mvn -B test -Dtest=StartApp`, see README). Robolectric launches the
 * manifest's launcher activity with the stand-in backend running and follows the start (Splash, Guide on first
 * launch, Main); each screen it reaches is saved as target/screens/N-Name.png and its visible texts are printed.
 * Drawing needs Robolectric's native graphics, which pom.xml's start-graphics profile asks for where it loads (not on
 * aarch64); without it the start runs the same and only the texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in backend at " + TestBackend.reset().url());
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        if (!drawn()) System.out.println("native graphics are not in use on this machine (" + System.getProperty("os.arch") + "): no PNGs are saved, only the texts are printed");
        for (int n = 1; intent != null && n < 10; n++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            settle(activity);
            show(activity, new File(dir, n + "-" + screen.getSimpleName() + ".png"));
            if (activity instanceof GuideActivity) {
                ViewPager pager = activity.findViewById(R.id.vp_guide);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                settle(activity);
                show(activity, new File(dir, n + "-" + screen.getSimpleName() + "-last.png"));
                activity.findViewById(R.id.btn_guide_open).performClick();
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static boolean drawn() {
        return ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE;
    }

    /**
     * Lets timers, network answers and the main looper's clock run for two seconds, drawing a frame every 100 ms as a
     * device would, so that animations such as Glide's cross-fade run to their end.
     */
    private static void settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (drawn()) frame(activity.getWindow().getDecorView());
            Thread.sleep(100);
        }
    }

    private static Bitmap frame(View root) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (drawn()) {
            try (OutputStream out = new FileOutputStream(png)) {
                frame(root).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("== " + activity.getClass().getSimpleName() + (drawn() ? " (" + png + ")" : ""));
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
