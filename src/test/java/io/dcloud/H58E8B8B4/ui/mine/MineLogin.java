package io.dcloud.H58E8B8B4.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import io.dcloud.H58E8B8B4.R;

import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.UserResponse;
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
        UserResponse r = MineModel.getInstance().userLogin(phone, "123456", "", "android").toBlocking().first();
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putString("userType", r.getUsertable())
                .putString("userToken", r.getToken())
                .putString("userInfo", new Gson().toJson(r.getUser()))
                .commit();
    }

    static MainActivity mineTab(String phone) {
        as(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rdoBtn_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
