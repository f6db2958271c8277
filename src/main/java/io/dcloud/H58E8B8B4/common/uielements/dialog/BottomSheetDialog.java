package io.dcloud.H58E8B8B4.common.uielements.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * The design library's bottom sheet, with its window ending below the status bar so the dim
 * behind the sheet doesn't paint the status bar black.
 */
public class BottomSheetDialog extends android.support.design.widget.BottomSheetDialog {

    public BottomSheetDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources res = getContext().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        int statusBar = id > 0 ? res.getDimensionPixelSize(id) : 0;
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    res.getDisplayMetrics().heightPixels - statusBar);
        }
    }
}
