// Stands in for ML Kit's InputImage (not served here): a bitmap turned upright.
package zd;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.awt.image.BufferedImage;

public final class a_2 {
    public final Bitmap bitmap;

    private a_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** fromBitmap: the bitmap turned by rotationDegrees. */
    public static a_2 a(Bitmap bitmap, int rotationDegrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees);
        return new a_2(rotationDegrees == 0 ? bitmap
                : Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The image's pixels as a Java2D image, for the recognizers. */
    public BufferedImage toBufferedImage() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        return image;
    }
}
