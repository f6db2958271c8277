package io.dcloud.H58E8B8B4.common.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class EditTextUtils {

    private EditTextUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Keeps spaces and emoji (and other symbols outside the basic plane) out of the field; typed
     * or pasted text loses them. The field's own filters (e.g. maxLength) stay in force.
     */
    public static void setEditTextInputType(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    int type = Character.getType(c);
                    if (Character.isWhitespace(c) || Character.isSurrogate(c)
                            || type == Character.OTHER_SYMBOL || c == '\u200d' || c == '\ufe0f') {
                        changed = true;
                    } else {
                        kept.append(c);
                    }
                }
                return changed ? kept.toString() : null;
            }
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
