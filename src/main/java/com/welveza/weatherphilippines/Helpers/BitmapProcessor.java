package com.welveza.weatherphilippines.Helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap conversions for the BLOB columns, the Base64 banner images, the chosen photos and the
 * tutorial pages.
 */
public class BitmapProcessor {

    /**
     * PNG bytes of the bitmap, for a BLOB column. A null bitmap gives null.
     */
    public static byte[] getBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * The bitmap back from bytes written by getBytes. Null bytes, or bytes that do not decode,
     * give null.
     */
    public static Bitmap getImage(byte[] image) {
        if (image == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    /**
     * Decodes Base64 image text, as the banners arrive, into a bitmap. Text that is not Base64
     * gives null; a null input throws NullPointerException.
     */
    public static Bitmap decodeBase64Profile(String input) {
        try {
            byte[] decoded = Base64.decode(input, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Drawable getDrawableFromBitmap(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Scales so that the longer side becomes maxSize, keeping the aspect ratio. For example
     * 400 x 300 with 200 gives 200 x 150.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float ratio = (float) maxSize / Math.max(width, height);
        int newWidth = Math.max(1, Math.round(width * ratio));
        int newHeight = Math.max(1, Math.round(height * ratio));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * Crops the centre square, its side the shorter side. For example 200 x 150 keeps x 25 to
     * 175, all rows.
     */
    public static Bitmap makeSquare(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int side = Math.min(width, height);
        return Bitmap.createBitmap(bitmap, (width - side) / 2, (height - side) / 2, side, side);
    }

    /**
     * Decodes a drawable resource subsampled by the smallest power of two that makes it fit the
     * screen's width and height in pixels.
     */
    public static Bitmap optimizeFileFromDrawable(Context context, int drawable) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), drawable, options);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int inSampleSize = 1;
        if (metrics.widthPixels > 0 && metrics.heightPixels > 0) {
            while (options.outWidth / inSampleSize > metrics.widthPixels
                    || options.outHeight / inSampleSize > metrics.heightPixels) {
                inSampleSize *= 2;
            }
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeResource(context.getResources(), drawable, options);
    }
}
