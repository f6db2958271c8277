/*
 * Makes the status bar see-through so content draws under it, with one path per API level: nothing
 * below KitKat, the translucent flag on KitKat, a transparent colour from Lollipop.
 */
package io.dcloud.H58E8B8B4.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    private StatusBarUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Makes the status bar transparent and lays the content (e.g. a full-bleed image) under it.
     * needOffsetView, when given, is moved down by the status bar's height so it stays below.
     */
    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared and system bar backgrounds enabled, since
            // setStatusBarColor only takes effect with both.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            // Existing flags are kept by OR; LAYOUT_FULLSCREEN puts content under the bar,
            // LAYOUT_STABLE keeps insets steady.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (needOffsetView != null && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // The height is added to the current margin, so each call shifts the view down again.
            lp.topMargin += SystemBarHelper.getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(lp);
        }
    }
}
