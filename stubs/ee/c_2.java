// Stands in for ML Kit's TextRecognizer (not served here): Tesseract (Debian's libtesseract and its
// language data, through tess4j) reads the image line by line.
package ee;

import com.sun.jna.Library;
import com.sun.jna.Native;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.Word;

import java.util.ArrayList;
import java.util.List;

import q9.Task;

public final class c_2 {
    private static final String TESSDATA = "/usr/share/tesseract-ocr/5/tessdata";

    /** libc's setenv */
    private interface LibC extends Library {
        int setenv(String name, String value, int overwrite);
    }

    static {
        // Tesseract's OpenMP threads spin for work and slow the reading many times over on a busy
        // machine: one thread, unless set otherwise (read when libtesseract loads)
        Native.load("c", LibC.class).setenv("OMP_THREAD_LIMIT", "1", 0);
    }

    private final ge.a_2 options;

    c_2(ge.a_2 options) {
        this.options = options;
    }

    /** process */
    public Task<a_2> b(zd.a_2 image) {
        return new Task<>(() -> {
            Tesseract tesseract = new Tesseract();
            tesseract.setDatapath(TESSDATA);
            tesseract.setLanguage(options.language);
            List<String> lines = new ArrayList<>();
            for (Word line : tesseract.getWords(image.toBufferedImage(), ITessAPI.TessPageIteratorLevel.RIL_TEXTLINE)) {
                if (!line.getText().isBlank()) {
                    lines.add(line.getText().trim());
                }
            }
            return new a_2(lines);
        });
    }
}
