// Stand-in for PickImage (PickResult), written for this project; not the vendor's code.
package com.vansuita.pickimage.bean;

import android.graphics.Bitmap;

/**
 * A picked image, or the error that kept it from being read (then the bitmap is null).
 */
public class PickResult {
    private final Bitmap bitmap;
    private final Exception error;

    public PickResult(Bitmap bitmap, Exception error) {
        this.bitmap = bitmap;
        this.error = error;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Exception getError() {
        return error;
    }
}
