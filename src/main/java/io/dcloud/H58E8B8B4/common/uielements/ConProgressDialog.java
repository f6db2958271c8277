package io.dcloud.H58E8B8B4.common.uielements;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinner the base screens show while a request runs; a tap outside doesn't close it.
 */
public class ConProgressDialog extends ProgressDialog {

    public ConProgressDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }
}
