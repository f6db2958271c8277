package io.dcloud.H58E8B8B4.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import io.dcloud.H58E8B8B4.R;

import io.dcloud.H58E8B8B4.testing.TestBackend;
import io.dcloud.H58E8B8B4.ui.MainActivity;

/** Logs in at the stand-in backend and stores the answer as LoginPresenter does; opens the Mine tab. */
final class MineLogin {
    private MineLogin() {
    }

    /** Resets the stand-in backend and ButterKnife's click debouncing, which a test ending right after a click leaves off. */
    static void reset() throws ReflectiveOperationException {
        TestBackend.reset();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    static void as(String phone) {
        TestBackend.logIn(phone);
    }

    static MainActivity mineTab(String phone) {
        as(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rdoBtn_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
