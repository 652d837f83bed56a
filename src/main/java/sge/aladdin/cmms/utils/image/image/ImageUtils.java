package sge.aladdin.cmms.utils.image.image;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public class ImageUtils {

    /**
     * Scales the bitmap down so that its longer side is maxSide, keeping its proportions; a bitmap
     * that already fits is returned as it is.
     */
    public static Bitmap resize(Bitmap bitmap, int maxSide) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxSide && height <= maxSide) return bitmap;
        float ratio = (float) maxSide / Math.max(width, height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * ratio)), Math.max(1, Math.round(height * ratio)), true);
    }
}
