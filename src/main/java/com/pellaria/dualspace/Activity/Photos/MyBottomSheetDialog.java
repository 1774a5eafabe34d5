package com.pellaria.dualspace.Activity.Photos;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.widget.TextView;

import com.pellaria.dualspace.R;

/**
 * Bottom sheet with the details of an album, a photo or a video, and a control that closes it.
 */
public class MyBottomSheetDialog extends BottomSheetDialog {

    /**
     * Each value is shown as passed, after a fixed label. The caller still has to call show().
     */
    public MyBottomSheetDialog(Context context, String name, String type, String dateAdded, String dateModified) {
        super(context);
        setContentView(R.layout.dialog_bottom_sheet_detail);
        ((TextView) findViewById(R.id.txtName)).setText(name);
        ((TextView) findViewById(R.id.txtType)).setText("Type : " + type);
        ((TextView) findViewById(R.id.txtDateAdded)).setText("Added : " + dateAdded);
        ((TextView) findViewById(R.id.txtDateModified)).setText("Modified : " + dateModified);
        findViewById(R.id.txtClose).setOnClickListener(v -> dismiss());
    }
}
