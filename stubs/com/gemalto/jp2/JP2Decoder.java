// Stands in for the JPEG 2000 decoder (not served here): it reads the image's bytes and, having no
// JPEG 2000 codec, gives no picture.
package com.gemalto.jp2;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

public class JP2Decoder {
    private final InputStream in;

    public JP2Decoder(InputStream in) {
        this.in = in;
    }

    /** Consumes the encoded image and returns null: no JPEG 2000 decoding is done here. */
    public Bitmap decode() throws IOException {
        in.readAllBytes();
        return null;
    }
}
