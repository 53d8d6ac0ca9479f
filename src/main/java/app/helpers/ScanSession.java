package app.helpers;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.telnozo.wallet.android.sdk.services.models.response.OcrResponseModel;

import java.util.ArrayList;
import java.util.List;

/** The state of one document scan: its images, what the passes found, and which passes are done. */
public final class ScanSession {
    private static final String[] MONTHS = {"JAN|ENE", "FEB|FEV", "MAR", "APR|ABR", "MAY|MAI", "JUN",
            "JUL", "AUG|AGO", "SEP|SET", "OCT|OUT", "NOV", "DEC|DIC|DEZ"};

    public Bitmap frontBitmap;
    public Bitmap backBitmap;
    public boolean primaryDone;
    public boolean secondaryDone;
    public boolean recognitionDone;
    public String userId;
    public OcrResponseModel data = new OcrResponseModel();
    public String[] lines;

    /** The part of the bitmap inside the face's box, the box cut to the bitmap's edges. */
    public static Bitmap cropBitmap(Bitmap bitmap, be.a_2 face) {
        Rect box = new Rect(face.a());
        box.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, box.left, box.top, box.width(), box.height());
    }

    /**
     * A height read as feet and inches, such as "5FT8", "5'-08\"" or "5 08", written as 5'08";
     * null when the text holds no two numbers.
     */
    public static String parseHeight(ScanSession session, String text) {
        String[] numbers = text.replaceAll("[^0-9]+", " ").trim().split(" ");
        if (numbers.length < 2) {
            return null;
        }
        return Integer.parseInt(numbers[0]) + "'" + String.format("%02d", Integer.parseInt(numbers[1])) + "\"";
    }

    /**
     * A date read as day, month and year (or year, month and day), with the month as a number or
     * as a name in English, Spanish or Portuguese, written as dd/MM/yyyy; the text unchanged when it
     * is not such a date. For example, "12-ENE-1990" gives "12/01/1990".
     */
    public static String normalizeDate(String text) {
        List<String> parts = new ArrayList<>();
        for (String part : text.trim().toUpperCase().split("[^0-9A-Z]+")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        if (parts.size() != 3) {
            return text;
        }
        if (parts.get(0).length() == 4) {
            parts.add(parts.remove(0));
            parts.add(0, parts.remove(1));
        }
        String month = parts.get(1);
        for (int i = 0; i < MONTHS.length; i++) {
            if (month.length() >= 3 && month.substring(0, 3).matches(MONTHS[i])) {
                month = String.valueOf(i + 1);
            }
        }
        if (!(parts.get(0) + month + parts.get(2)).matches("[0-9]+") || parts.get(2).length() != 4) {
            return text;
        }
        return String.format("%02d/%02d/%s", Integer.parseInt(parts.get(0)), Integer.parseInt(month), parts.get(2));
    }
}
