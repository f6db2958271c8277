/*
 * Static helper that closes an activity's soft keyboard through the InputMethodManager.
 */
package io.dcloud.H58E8B8B4.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    private KeyboardUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /** Hides the soft keyboard of the activity's focused view (or its window when none has focus). */
    public static void hideSoftInput(Activity activity) {
        // A null activity returns quietly instead of throwing.
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // Any view in the window carries the same window token, so the decor view stands in when
        // nothing has focus.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
