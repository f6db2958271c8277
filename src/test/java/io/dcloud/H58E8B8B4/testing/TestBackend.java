package io.dcloud.H58E8B8B4.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import backend.Backend;
import io.dcloud.H58E8B8B4.model.data.remote.MineModel;
import io.dcloud.H58E8B8B4.model.entity.UserResponse;

/**
 * The stand-in backend (stubs/backend) for tests. In {@code @Before}, before any network call: {@code TestBackend.reset()}
 * starts one server per sandbox on a free 127.0.0.1 port, points {@code api.base.url} at it and reloads the seed state.
 * {@code start()} returns the server: {@code code(phone)} (issued codes), {@code table("clients")} (live state), {@code url()}.
 * {@code await(() -> result != null)} idles the main looper until the condition holds (10 s at most).
 * {@code logIn(phone)} logs a seeded user in and stores the answer as LoginPresenter does.
 */
public final class TestBackend {
    private static Backend server;

    private TestBackend() {
    }

    public static synchronized Backend start() {
        if (server == null) {
            server = new Backend("stubs/backend/data.json");
            server.start(0);
            System.setProperty("api.base.url", server.url());
        }
        return server;
    }

    public static Backend reset() {
        start().reset();
        return server;
    }

    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            LockSupport.parkNanos(10_000_000L);
        }
    }

    /** Logs in with the seeded password and stores the answer as LoginPresenter does; returns the token. */
    public static String logIn(String phone) {
        UserResponse r = MineModel.getInstance().userLogin(phone, "123456", "cid", "android").toBlocking().first();
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putString("userType", r.getUsertable()).putString("userToken", r.getToken())
                .putString("userInfo", new Gson().toJson(r.getUser())).commit();
        return r.getToken();
    }
}
