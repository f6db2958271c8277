package io.dcloud.H58E8B8B4.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The stand-in backend (stubs/backend) for tests. In {@code @Before}, before any network call: {@code TestBackend.reset()}
 * starts one server per sandbox on a free 127.0.0.1 port, points {@code api.base.url} at it and reloads the seed state.
 * {@code start()} returns the server: {@code code(phone)} (issued codes), {@code table("clients")} (live state), {@code url()}.
 * {@code await(() -> result != null)} idles the main looper until the condition holds (10 s at most).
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
}
