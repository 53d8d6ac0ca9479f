/*
 * Recolors a bitmap. It copies the pixels into an array and sets every pixel that is not exactly
 * opaque white to the given color. It then returns a new bitmap of the same size and config, or
 * null for a null source.
 */
package com.miterix.utils.mdl;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class Helper {

    public final Bitmap replaceColor(Bitmap src, int color) {
        if (src == null) {
            return null;
        }
        // Source image size
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int x = 0; x < pixels.length; ++x) {
            // The test compares the whole ARGB int, so a transparent pixel or a near-white pixel
            // such as 0xFFFEFEFE is recolored too.
            if (pixels[x] != -1) { // check if it is an opaque white pixel
                pixels[x] = color;
            }
        }
        // create result bitmap output
        Bitmap result = Bitmap.createBitmap(width, height, src.getConfig());
        Intrinsics.checkNotNullExpressionValue(result, "createBitmap(width, height, src.config)");
        // set pixels
        result.setPixels(pixels, 0, width, 0, 0, width, height);

        return result;
    }
}
