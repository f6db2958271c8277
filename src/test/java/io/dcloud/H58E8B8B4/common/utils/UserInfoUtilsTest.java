/*
 * Checks that UserInfoUtils reads back what a login leaves in the "user_info" preferences, and
 * that its clear methods reset that state. Each test writes the three login keys directly through
 * storeLogin and then queries the token, type, id, level and role. The tests therefore rely on
 * those key names matching the ones UserInfoUtils reads.
 */
package io.dcloud.H58E8B8B4.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserInfoUtilsTest {
    /**
     * The application context is used both to write the preferences and for every UserInfoUtils
     * query, so both sides see the same "user_info" file.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Stores a login the way LoginPresenter does on a status-0 answer. */
    private void storeLogin(String userType, String token, String userJson) {
        // apply() updates the in-memory preferences at once, so reads later in the same test see
        // the values without waiting for the disk write.
        context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putString("userType", userType)
                .putString("userToken", token)
                .putString("userInfo", userJson)
                .apply();
    }

    @Test
    public void firstLaunchFlagIsKeptUntilTheCacheIsCleared() {
        // Robolectric starts each test with a fresh application, so the flag reads true here
        // before anything has been stored.
        assertTrue(UserInfoUtils.isFirstLaunch(context));
        UserInfoUtils.updateFirstLaunch(context);
        assertFalse(UserInfoUtils.isFirstLaunch(context));
        UserInfoUtils.clearAppCache(context);
        assertTrue(UserInfoUtils.isFirstLaunch(context));
    }

    @Test
    public void agentLoginIsReadBackWithLevelAndRole() {
        storeLogin("agents", "tok-1", "{\"id\":\"7\",\"level\":\"5\",\"realname\":\"王五\",\"phone\":\"13800000005\"}");
        assertEquals("tok-1", UserInfoUtils.getUserToken(context));
        assertEquals("agents", UserInfoUtils.getUserType(context));
        assertEquals("7", UserInfoUtils.getUserId(context));
        assertEquals(5, UserInfoUtils.getUserLevel(context));
        assertEquals("店长", UserInfoUtils.getUserRole(context));
    }

    @Test
    public void adminLoginHasNoLevel() {
        storeLogin("admins", "tok-2", "{\"id\":\"3\",\"username\":\"admin\",\"role_id\":\"2\"}");
        assertEquals("3", UserInfoUtils.getUserId(context));
        // The admin JSON has no level field, and in that case getUserLevel gives -1.
        assertEquals(-1, UserInfoUtils.getUserLevel(context));
        assertEquals("案场", UserInfoUtils.getUserRole(context));
    }

    @Test
    public void clearUserInfoLogsOut() {
        storeLogin("agents", "tok-3", "{\"id\":\"8\",\"level\":\"0\"}");
        UserInfoUtils.clearUserInfo(context);
        assertNull(UserInfoUtils.getUserToken(context));
        assertNull(UserInfoUtils.getUserId(context));
        // The stored level was "0", so -1 here shows that the clear removed the user info rather
        // than leaving a real level of zero.
        assertEquals(-1, UserInfoUtils.getUserLevel(context));
    }
}
