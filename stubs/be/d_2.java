// Stands in for ML Kit's FaceDetector (not served here): OpenCV's cascade detector (org.openpnp's
// build, whose native library loads on x86_64 and aarch64 Linux) with the frontal-face cascade from
// Debian's opencv-data.
package be;

import android.graphics.Rect;

import nu.pattern.OpenCV;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfRect;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;
import org.opencv.objdetect.CascadeClassifier;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import q9.Task;

public final class d_2 {
    private static final String CASCADE = "/usr/share/opencv4/haarcascades/haarcascade_frontalface_default.xml";

    private final e_2 options;

    d_2(e_2 options) {
        this.options = options;
    }

    /** process: the faces found, each with its box */
    public Task<List<a_2>> b(zd.a_2 image) {
        return new Task<>(() -> {
            OpenCV.loadLocally();
            BufferedImage picture = image.toBufferedImage();
            int width = picture.getWidth();
            int height = picture.getHeight();
            int[] pixels = picture.getRGB(0, 0, width, height, null, 0, width);
            byte[] grey = new byte[pixels.length];
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                grey[i] = (byte) ((((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000);
            }
            Mat mat = new Mat(height, width, CvType.CV_8UC1);
            mat.put(0, 0, grey);
            Imgproc.equalizeHist(mat, mat);
            CascadeClassifier classifier = new CascadeClassifier(CASCADE);
            // ML Kit ships its own model, but detection here depends on a cascade file at this
            // fixed path and fails with this exception when the file is missing.
            if (classifier.empty()) {
                throw new IllegalStateException("no face cascade at " + CASCADE);
            }
            MatOfRect found = new MatOfRect();
            int minSize = Math.round(options.minFaceSize * width);
            classifier.detectMultiScale(mat, found, 1.1, 3, 0, new Size(minSize, minSize), new Size());
            List<a_2> faces = new ArrayList<>();
            for (org.opencv.core.Rect r : found.toArray()) {
                faces.add(new a_2(new Rect(r.x, r.y, r.x + r.width, r.y + r.height)));
            }
            return faces;
        });
    }
}
