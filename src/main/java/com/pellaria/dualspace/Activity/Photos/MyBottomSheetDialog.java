package com.pellaria.dualspace.Activity.Photos;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;

public class MyBottomSheetDialog extends BottomSheetDialog {

    public MyBottomSheetDialog(Context context, String name, String type, String dateAdded, String dateModified) {
        super(context);
    }
}
