package io.dcloud.H58E8B8B4.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Status bar colour and icon mode. Before Android M only MIUI 6+ and Flyme 4+ can show dark
 * status bar icons, through their own window flags.
 */
public class SystemBarHelper {

    private static final String TAG_STATUS_BAR_VIEW = "system_bar_helper_status_view";

    private SystemBarHelper() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /** MIUI reports its UI version code in a system property; V6 is code 4. */
    public static boolean isMIUI6Later() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            String code = (String) properties.getMethod("get", String.class).invoke(null, "ro.miui.ui.version.code");
            return code != null && !code.isEmpty() && Integer.parseInt(code.trim()) >= 4;
        } catch (Exception e) {
            return false;
        }
    }

    /** Flyme names itself and its version in the build's display id, e.g. "Flyme OS 4.5.4.2U". */
    public static boolean isFlyme4Later() {
        Matcher m = Pattern.compile("Flyme[^0-9]*(\\d+)", Pattern.CASE_INSENSITIVE).matcher(String.valueOf(Build.DISPLAY));
        return m.find() && Integer.parseInt(m.group(1)) >= 4;
    }

    /** Dark status bar icons and text, for a light status bar colour. */
    public static void setStatusBarDarkMode(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (isMIUI6Later()) {
            try {
                Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(params);
                window.getClass().getMethod("setExtraFlags", int.class, int.class).invoke(window, flag, flag);
            } catch (Exception ignored) {
            }
        } else if (isFlyme4Later()) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field dark = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field flags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                dark.setAccessible(true);
                flags.setAccessible(true);
                flags.setInt(lp, flags.getInt(lp) | dark.getInt(null));
                window.setAttributes(lp);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Colours the status bar; alpha (0..1) darkens the colour toward black, 0 keeps it. On KitKat
     * the bar turns translucent and a view of the colour is laid under it.
     */
    public static void tintStatusBar(Activity activity, int statusBarColor, float alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int color = darken(statusBarColor, alpha);
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decor = (ViewGroup) window.getDecorView();
        View bar = decor.findViewWithTag(TAG_STATUS_BAR_VIEW);
        if (bar == null) {
            bar = new View(activity);
            bar.setTag(TAG_STATUS_BAR_VIEW);
            decor.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(true);
            }
        }
        bar.setBackgroundColor(color);
    }

    static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static int darken(int color, float alpha) {
        float keep = 1 - Math.max(0f, Math.min(1f, alpha));
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * keep + 0.5f),
                (int) (Color.green(color) * keep + 0.5f), (int) (Color.blue(color) * keep + 0.5f));
    }
}
