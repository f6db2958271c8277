/*
 * Reads and writes the logged-in user's session data and app flags in two private
 * SharedPreferences files. "user_info" holds the token, type, client id, a JSON user record and
 * notification switches, and "app_cache" holds the first-launch flag. Getters that need user
 * details read "userType" first, then parse "userInfo" with Gson: as AgentUser when the type is
 * "agents" and as AdminUser when it is "admins", and they return one field. Any other type, or a
 * missing key, yields null, -1 or false. Writers use apply(), so later reads in the process see
 * the change at once while the disk write finishes in the background.
 */
package io.dcloud.H58E8B8B4.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.jasonxu.fuju.library.util.DeviceUtils;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.model.entity.AdminUser;
import io.dcloud.H58E8B8B4.model.entity.AgentUser;

public class UserInfoUtils {

    /**
     * Throwing here stops even reflective construction; the class is used only through its static
     * methods.
     */
    private UserInfoUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Returns the stored session token, or null when the key is absent or StringUtils.isEmpty
     * treats it as empty, so callers need only a null check.
     */
    public static String getUserToken(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userToken = preferences.getString("userToken", null);
        return StringUtils.isEmpty(userToken) ? null : userToken;
    }

    /**
     * Uses the same null-on-empty rule for the account type; getUserRole relies on it, so an empty
     * stored type behaves like no type at all.
     */
    public static String getUserType(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userToken = preferences.getString("userType", null);
        return StringUtils.isEmpty(userToken) ? null : userToken;
    }

    /**
     * Returns the raw JSON user record undecoded; the typed getters below each parse it themselves
     * on every call.
     */
    public static String getUserInfo(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userInfo = preferences.getString("userInfo", null);
        return StringUtils.isEmpty(userInfo) ? null : userInfo;
    }

    /**
     * Unlike the other getters, this one never returns null for an empty value: an absent or empty
     * "clientId" is replaced by DeviceUtils.getAndroidID() on every call, and that value is not
     * saved back.
     */
    public static String getClientId(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String clientId = preferences.getString("clientId", null);
        return StringUtils.isEmpty(clientId) ? DeviceUtils.getAndroidID() : clientId;
    }

    /**
     * Wipes every key in "user_info", not only login data. FIRST_SET and the notification switches
     * go too, so the next initNotification call writes its defaults again.
     */
    public static void clearUserInfo(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Clearing "app_cache" also resets isFirstLaunch to its default of true.
     */
    public static void clearAppCache(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_cache", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Returns true until updateFirstLaunch stores false.
     */
    public static boolean isFirstLaunch(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_cache", Context.MODE_PRIVATE);
        return preferences.getBoolean("isFirstLaunch", true);
    }

    public static void updateFirstLaunch(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences("app_cache", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isFirstLaunch", false);
        editor.apply();
    }


    //经纪人返回其等级，否则返回 -1
    public static int getUserLevel(@NonNull Context context) {
        // Only agents have a level. It is read from the agent record's string field and converted
        // with Integer.valueOf, so "5" gives 5. A non-numeric level throws NumberFormatException,
        // and a record that is not valid JSON lets Gson's exception through, since nothing here
        // catches either.
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userType = preferences.getString("userType", null);
        if (userType != null) {
            if (userType.equals("agents")) {
                String userInfo = preferences.getString("userInfo", null);
                if (userInfo != null) {
                    Gson gson = new Gson();
                    AgentUser agentUser = gson.fromJson(userInfo, AgentUser.class);
                    // Logs the raw level before the emptiness check, including the text "null"
                    // when the field is missing.
                    LogUtils.e("level", agentUser.getLevel() + "");

                    // An empty level falls through to -1, the same result as a user who is not an
                    // agent.
                    if (!StringUtils.isEmpty(agentUser.getLevel())) {
                        int level = Integer.valueOf(agentUser.getLevel());
                        return level;
                    }
                }
            }
        }
        return -1;
    }


    /**
     * Agents and admins are parsed into different classes, and the id comes from whichever type
     * matches. Any other type returns null even when a record is stored.
     */
    public static String getUserId(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userType = preferences.getString("userType", null);
        if (userType != null) {
            String userInfo = preferences.getString("userInfo", null);
            Gson gson = new Gson();
            if (userInfo != null) {
                if (userType.equals("agents")) {
                    AgentUser agentUser = gson.fromJson(userInfo, AgentUser.class);
                    return agentUser.getId();
                } else if (userType.equals("admins")) {
                    AdminUser adminUser = gson.fromJson(userInfo, AdminUser.class);
                    return adminUser.getId();
                }
            }
        }
        return null;
    }

    /**
     * Agents report their realname and admins their username, so the value is not the same kind of
     * name for both.
     */
    public static String getUserName(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userType = preferences.getString("userType", null);
        if (userType != null) {
            String userInfo = preferences.getString("userInfo", null);
            if (userInfo != null) {
                Gson gson = new Gson();
                if (userType.equals("agents")) {
                    AgentUser agentUser = gson.fromJson(userInfo, AgentUser.class);
                    return agentUser.getRealname();
                } else if (userType.equals("admins")) {
                    AdminUser adminUser = gson.fromJson(userInfo, AdminUser.class);
                    return adminUser.getUsername();
                }
            }
        }
        return null;
    }

    /**
     * Agents get their phone field. Admins get a value built from their id instead, so id "12"
     * gives "admin_12".
     */
    public static String getUserPhone(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userType = preferences.getString("userType", null);
        if (userType != null) {
            String userInfo = preferences.getString("userInfo", null);
            if (userInfo != null) {
                Gson gson = new Gson();
                if (userType.equals("agents")) {
                    AgentUser agentUser = gson.fromJson(userInfo, AgentUser.class);
                    return agentUser.getPhone();
                } else if (userType.equals("admins")) {
                    AdminUser adminUser = gson.fromJson(userInfo, AdminUser.class);
                    return "admin_" + adminUser.getId();
                }
            }
        }
        return null;
    }

    /**
     * Differs from getUserPhone only for admins, who get their username instead of "admin_" plus
     * their id.
     */
    public static String getUserPhone2(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userType = preferences.getString("userType", null);
        if (userType != null) {
            String userInfo = preferences.getString("userInfo", null);
            if (userInfo != null) {
                Gson gson = new Gson();
                if (userType.equals("agents")) {
                    AgentUser agentUser = gson.fromJson(userInfo, AgentUser.class);
                    return agentUser.getPhone();
                } else if (userType.equals("admins")) {
                    AdminUser adminUser = gson.fromJson(userInfo, AdminUser.class);
                    return adminUser.getUsername();
                }
            }
        }
        return null;
    }

    /**
     * In this variant admins get AdminUser's own phone field. All three phone getters return the
     * same value for agents.
     */
    public static String getUserPhone3(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userType = preferences.getString("userType", null);
        if (userType != null) {
            String userInfo = preferences.getString("userInfo", null);
            if (userInfo != null) {
                Gson gson = new Gson();
                if (userType.equals("agents")) {
                    AgentUser agentUser = gson.fromJson(userInfo, AgentUser.class);
                    return agentUser.getPhone();
                } else if (userType.equals("admins")) {
                    AdminUser adminUser = gson.fromJson(userInfo, AdminUser.class);
                    return adminUser.getPhone();
                }
            }
        }
        return null;
    }

    public static String getUserHead(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userType = preferences.getString("userType", null);
        if (userType != null) {
            String userInfo = preferences.getString("userInfo", null);
            if (userInfo != null) {
                Gson gson = new Gson();
                if (userType.equals("agents")) {
                    AgentUser agentUser = gson.fromJson(userInfo, AgentUser.class);
                    return agentUser.getHead_portrait();
                } else if (userType.equals("admins")) {
                    AdminUser adminUser = gson.fromJson(userInfo, AdminUser.class);
                    return adminUser.getHead_portrait();
                }
            }
        }
        return null;
    }

    public static String getUserRole(@NonNull Context context) {
        // The level is read before the type. For admins it is always -1 and is ignored. Agents map
        // only levels 0, 2, 4, 5 and 6 to role strings; any other level, such as 1, 3 or the -1
        // that getUserLevel gives for a missing level, returns null.
        int level = getUserLevel(context);
        String userType = getUserType(context);
        if (userType != null) {
            if (userType.equals("admins")) {
                return context.getString(R.string.message_type_anchang);
            } else if (userType.equals("agents")) {
                if (level == 0) {
                    return context.getString(R.string.message_type_putong);
                } else if (level == 2) {
                    return context.getString(R.string.message_type_yewuyuan);
                } else if (level == 4) {
                    return context.getString(R.string.message_type_zuyuan);
                } else if (level == 5) {
                    return context.getString(R.string.message_type_dianzhang);
                } else if (level == 6) {
                    return context.getString(R.string.message_type_zuzhang);
                }
            }

        }
        return null;
    }


    /**
     * Each notification switch reads false until initNotification or setNotification stores true.
     */
    public static boolean getNotificationAll(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return preferences.getBoolean("notification_all", false);
    }

    public static boolean getNotificationVoice(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return preferences.getBoolean("notification_voice", false);
    }

    public static boolean getNotificationShake(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return preferences.getBoolean("notification_shake", false);
    }

    /**
     * FIRST_SET defaults to true, so the first call turns on the "all" and "voice" switches and
     * stores FIRST_SET as false. Later calls do nothing until clearUserInfo removes the flag. The
     * shake switch is never touched here.
     */
    public static void initNotification(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        Boolean first = preferences.getBoolean("FIRST_SET", true);
        if (first) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("FIRST_SET", false);
            editor.putBoolean("notification_all", true);
            editor.putBoolean("notification_voice", true);
            editor.apply();
        }
    }

    /**
     * Performs the same writes as initNotification but skips the FIRST_SET check. It re-enables
     * the "all" and "voice" switches on every call, overriding any value stored before.
     */
    public static void setNotification(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("FIRST_SET", false);
        editor.putBoolean("notification_all", true);
        editor.putBoolean("notification_voice", true);
        editor.apply();
    }


    /**
     * Agents get their shop name and admins their username.
     */
    public static String getGroupName(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userType = preferences.getString("userType", null);
        if (userType != null) {
            String userInfo = preferences.getString("userInfo", null);
            if (userInfo != null) {
                Gson gson = new Gson();
                if (userType.equals("agents")) {
                    AgentUser agentUser = gson.fromJson(userInfo, AgentUser.class);
                    return agentUser.getAgentshopname();
                } else if (userType.equals("admins")) {
                    AdminUser adminUser = gson.fromJson(userInfo, AdminUser.class);
                    return adminUser.getUsername();
                }
            }
        }
        return null;
    }


    //权限 1：有 edit_verify   2：无 edit_verify   -1：其他
    public static int getCaseManagerType(@NonNull Context context) {
        // Agents return -1 without parsing. For admins the power string is searched for the
        // substring "edit_verify": a power of "view,edit_verify" gives 1 and "view" gives 2. An
        // empty power, or an exception while parsing, falls through to -1.
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userType = preferences.getString("userType", null);
        if (userType != null) {
            String userInfo = preferences.getString("userInfo", null);
            if (userInfo != null) {
                Gson gson = new Gson();
                if (userType.equals("agents")) {
                    return -1;
                } else if (userType.equals("admins")) {
                    try {
                        AdminUser adminUser = gson.fromJson(userInfo, AdminUser.class);
                        if (!StringUtils.isEmpty(adminUser.getPower())) {
                            if (adminUser.getPower().contains("edit_verify")) return 1;
                            else return 2;
                        }
                    } catch (Exception e) {
                        // The exception is caught so a malformed record cannot crash the caller;
                        // after the stack trace is printed, the method returns -1.
                        e.printStackTrace();
                    }
                }
            }
        }
        return -1;
    }

    /**
     * An admin counts as an inspector only when role_id equals the string "-1". Agents, empty role
     * ids, other types and parse failures all give false.
     */
    public static boolean isInspector(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userType = preferences.getString("userType", null);
        if (userType != null) {
            String userInfo = preferences.getString("userInfo", null);
            if (userInfo != null) {
                Gson gson = new Gson();
                if (userType.equals("agents")) {
                    return false;
                } else if (userType.equals("admins")) {
                    try {
                        AdminUser adminUser = gson.fromJson(userInfo, AdminUser.class);
                        if (!StringUtils.isEmpty(adminUser.getRole_id())) {
                            return adminUser.getRole_id().equals("-1");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    //权限 1:案经权限   2：置业顾问   -2:巡检   -1：其他
    public static int getCaseManagerType2(@NonNull Context context) {
        // role_id "-1" is tested before the role name, so an inspector returns -2 even when the
        // name also matches. Among names, the first substring test wins, so 1 takes precedence
        // over 2. Names matching neither, empty names, agents and caught parse errors give -1.
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        String userType = preferences.getString("userType", null);
        if (userType != null) {
            String userInfo = preferences.getString("userInfo", null);
            if (userInfo != null) {
                Gson gson = new Gson();
                if (userType.equals("agents")) {
                    return -1;
                } else if (userType.equals("admins")) {
                    try {
                        AdminUser adminUser = gson.fromJson(userInfo, AdminUser.class);
                        if (!StringUtils.isEmpty(adminUser.getRole_id())) {
                            if (adminUser.getRole_id().equals("-1")) return -2;
                        }
                        if (!StringUtils.isEmpty(adminUser.getRole_name())) {
                            if (adminUser.getRole_name().contains("案场经理")) return 1;
                            else if (adminUser.getRole_name().contains("置业顾问")) return 2;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return -1;
    }
}
