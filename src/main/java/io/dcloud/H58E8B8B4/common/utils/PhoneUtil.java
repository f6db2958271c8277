package io.dcloud.H58E8B8B4.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneUtil {

    private PhoneUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /** Opens the dial panel with the number filled in; the user places the call. */
    public static void startPanel(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phoneNumber == null ? "" : phoneNumber.trim())));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtils.showShort(context, "无法拨打电话");
        }
    }

    /** An 11-digit number with its middle four digits hidden (138****5678); other text as given. */
    public static String xinPhone(String phone) {
        if (phone == null) {
            return "";
        }
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    /**
     * Hides the 4th to 7th characters of any text, so a number being typed is masked as it grows
     * ("1381" -> "138*", "13812345678" -> "138****5678").
     */
    public static String xinPhone2(String phone) {
        if (phone == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(phone);
        for (int i = 3; i < Math.min(7, sb.length()); i++) {
            sb.setCharAt(i, '*');
        }
        return sb.toString();
    }
}
