package com.pellaria.dualspace.Activity.Photos;

import android.graphics.Bitmap;

/**
 * Bitmap helpers for the photo screens.
 */
public class BaseClass {

    /**
     * Scales the bitmap down to fit maxWidth by maxHeight, keeping its aspect ratio; a bitmap that
     * already fits is returned as it is.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }
        // The smaller ratio bounds both sides. For example, 4000x3000 into 1000x1000 gives a scale
        // of 0.25, so the result is 1000x750.
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        // Math.max keeps each side at least one pixel for very thin pictures.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }
}
