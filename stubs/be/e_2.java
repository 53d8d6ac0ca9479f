// Stands in for ML Kit's FaceDetectorOptions (not served here). Of its settings, the cascade
// detector in be.d_2 uses the smallest face size; it finds no landmarks, classes or tracks.
package be;

public final class e_2 {
    final float minFaceSize;

    private e_2(float minFaceSize) {
        this.minFaceSize = minFaceSize;
    }

    /** FaceDetectorOptions.Builder */
    public static final class a_2 {
        private float minFaceSize = 0.1F;

        /** setPerformanceMode */
        public a_2 f(int mode) {
            return this;
        }

        /** setLandmarkMode */
        public a_2 d(int mode) {
            return this;
        }

        /** setClassificationMode */
        public a_2 c(int mode) {
            return this;
        }

        /** setMinFaceSize: the smallest face, as a share of the image's width */
        public a_2 e(float size) {
            minFaceSize = size;
            return this;
        }

        /** enableTracking */
        public a_2 b() {
            return this;
        }

        /** build */
        public e_2 a() {
            return new e_2(minFaceSize);
        }
    }
}
