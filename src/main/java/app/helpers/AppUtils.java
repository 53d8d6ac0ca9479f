/*
 * Static, stateless helpers for an Android app: image work on Base64 strings, bitmaps and content
 * URIs, one-time codes from a Base32 secret, server URLs from a host and port, dd/MM/yyyy dates,
 * substrings between markers, a SHA-256 hex digest of phone and PIN, and a network check. The
 * methods do not call one another. Several catch their own exceptions and fall back to a fixed
 * value (the input unchanged, an empty string or null), as noted on each.
 */
package app.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.gemalto.jp2.JP2Decoder;
import com.telnozo.wallet.android.sdk.utilities.otp.Base32String;

import org.jnbis.api.Jnbis;
import org.jnbis.api.handler.WsqHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AppUtils {


    /**
     * Reads the EXIF orientation tag from the content URI in image and returns source rotated to
     * match. A missing tag defaults to 1, and any value other than 6, 3 or 8 leaves the rotation
     * at 0. Tag 6 on a 4000x3000 bitmap gives a 3000x4000 one. Any failure, such as a URI that
     * can't be opened, returns source unchanged.
     */
    public static Bitmap fixOrientation(Context context, Bitmap source, String image){
        int rotate = 0;
        try {
            int orientation;
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(image))) {
                ExifInterface exif = new ExifInterface(in);
                orientation = exif.getAttributeInt("Orientation", 1);
            }
            // EXIF orientation values: 6 = rotate 90, 3 = rotate 180, 8 = rotate 270
            switch (orientation) {
                case 6: {
                    rotate = 90;
                    break;
                }
                case 3: {
                    rotate = 180;
                    break;
                }
                case 8: {
                    rotate = 270;
                    break;
                }
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }catch(Exception ex){
            ex.printStackTrace();
            return source;
        }
    }

    /**
     * Turns timeCounter, a caller-supplied step count, into a digitCount-digit code: HMAC of the
     * counter under the Base32-decoded secret, truncation to a 31-bit value, then reduction modulo
     * 10^digitCount. A null algorithm makes Mac.getInstance throw, and that failure, like any
     * other, leaves the empty string as the result.
     */
    public static String generateTotp(long timeCounter, String secret, String hmacAlgorithm, int digitCount){
        // The HMAC message is the counter as 8 big-endian bytes.
        byte[] timeBytes = ByteBuffer.allocate(8).putLong(timeCounter).array();
        int modulus = 1;
        //whenever we apply modulus to OTP to limit number of digits, we multiply by 10 for each digit limit
        for (int i = digitCount; i > 0; i--) {
            // modulus ends as 10^digitCount, such as 1,000,000 for 6 digits, so digitCount must
            // stay at 9 or below to fit an int.
            modulus *= 10;
        }
        String otp = "";
        try {
            String macAlgorithm = hmacAlgorithm;
            // Accepts both "SHA1" and "HmacSHA1" style names: "Hmac" is prefixed only when it is
            // absent in any letter case.
            if (hmacAlgorithm != null && !hmacAlgorithm.toLowerCase().contains("hmac")) {
                macAlgorithm = "Hmac" + hmacAlgorithm;
            }
            Mac mac = Mac.getInstance(macAlgorithm);
            mac.init(new SecretKeySpec(Base32String.decode(secret), hmacAlgorithm));
            byte[] bits = mac.doFinal(timeBytes);
            // use last byte to find offset
            int offset = bits[bits.length - 1] & 0xf;
            // grab 4 bytes at offset
            long otpLong = (bits[offset] & 0x7f) << 24 |
                    (bits[offset + 1] & 0xff) << 16 |
                    (bits[offset + 2] & 0xff) << 8 |
                    (bits[offset + 3] & 0xff);
            // The low nibble of the last byte gives an offset from 0 to 15, so the four-byte read
            // ends by index 18, inside even a 20-byte SHA-1 output. Clearing the top bit keeps
            // otpLong non-negative. For example, 1234567890 % 1,000,000 gives 567890.
            otp = Long.toString(otpLong % modulus);
            //prepend 0s until the OTP has digitCount digits
            while (otp.length() != digitCount) {
                // Left-pads, so 42 with 6 digits becomes "000042".
                otp = "0" + otp;
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return otp;
    }

    public static String getAndroidId(Context context){
        return Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
    }

    /**
     * Shrinks by 0.7 per side, truncating, and re-encodes as PNG after each step, stopping once
     * the image is within 250 wide and 150 high or after 49 steps. At least one step always runs.
     * For example, 1000x800 goes to 700x560, 490x392, 343x274, 240x191 and then 168x133, which is
     * returned. Null, empty or undecodable input returns encodedPic unchanged.
     */
    public static String shrinkImage(String encodedPic){
        if(encodedPic != null && encodedPic.length() > 0){
            try{
                byte[] imageBytes = Base64.decode(encodedPic.getBytes(), Base64.DEFAULT);
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap src = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
                for(int i = 1; i < 50; i++){
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    src = Bitmap.createScaledBitmap(src, (int)(src.getWidth() * 0.7), (int)(src.getHeight() * 0.7), false);
                    // PNG is lossless, so the quality value 60 has no effect on the output.
                    src.compress(Bitmap.CompressFormat.PNG, 60, baos);
                    byte[] bytes = baos.toByteArray();
                    if(i == 49){
                        System.gc();
                        return Base64.encodeToString(bytes, Base64.NO_WRAP);
                    }
                    if(src.getHeight() <= 150 && src.getWidth() <= 250){
                        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
                    }
                }
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
        return encodedPic;
    }

    public static String buildUrl(String host, String port){
        if(port == null || port.equalsIgnoreCase("null") || port.trim().equals("")){
            if(!host.startsWith("https://")){
                host = "https://" + host;
            }
        }else{
            if(host.startsWith("http://") || host.startsWith("https://")){
                host += ":" + port;
            }else{
                host = "http://" + host + ":" + port;
            }
        }
        return host;
    }

    /**
     * Formats as dd/MM/yyyy with zero-padded day, month and year. The year is two digits: for a
     * birth date above 21 maps to 19xx, otherwise to 20xx; an expiry date is always 20xx. For
     * example, day 5, month 3, year 85 gives "05/03/1985", and year 5 gives 2005.
     */
    public static String formatDate(model.DateValue date, boolean expiry) {
        String month, day;
        if(date.month < 10){
            month = "0" + date.month;
        }else{
            month = date.month + "";
        }
        if(date.day < 10){
            day = "0" + date.day;
        }else{
            day = date.day + "";
        }
        String year;
        if(!expiry && date.year > 21){
            year = "19" + date.year;
        }else{
            year = String.format("20%02d", date.year);
        }
        String newDate = day + "/" + month + "/" + year;
        return newDate;
    }

    public static void decodeImage(String type, ByteArrayInputStream is) throws IOException {

        // MIME types match case-insensitively. The two JPEG 2000 names and WSQ get their own
        // decoders, and every other type goes to BitmapFactory.
        if(type.equalsIgnoreCase("image/jp2") || type.equalsIgnoreCase("image/jpeg2000")) {
            JP2Decoder jp2Decoder = new JP2Decoder(is);
            jp2Decoder.decode();
        } else if(type.equalsIgnoreCase("image/x-wsq")) {
            WsqHandler wsqDecoder = Jnbis.wsq();
            org.jnbis.api.model.Bitmap wsqImage = wsqDecoder.decode(is).asBitmap();
            byte[] data = wsqImage.getPixels();
            int[] rgba = new int[data.length];
            // Each 8-bit grey sample g becomes the opaque pixel 0xFFgggggg, so 0x80 gives
            // 0xFF808080. The 0xff mask keeps bytes above 127 from turning negative before the
            // shifts.
            for (int i = 0; i < rgba.length; i++) {
                int oneChannel = data[i] & 0xff;
                rgba[i] = (0xff << 24 | (oneChannel << 16) | (oneChannel << 8) | oneChannel);
            }

            // Stride equals width, so the pixel rows are read packed one after another.
            Bitmap bm = Bitmap.createBitmap(rgba, 0, wsqImage.getWidth(),
                    wsqImage.getWidth(),
                    wsqImage.getHeight(),
                    Bitmap.Config.ARGB_8888);
        } else {
            BitmapFactory.decodeStream(is);
        }
    }

    /**
     * Returns each substring between a begin marker and the next end marker after it, scanning
     * left to right without overlap. It returns null for null or empty text, an empty marker, or
     * no match. For "[a][b]" with "[" and "]", it finds "a" ending at index 2, resumes at 3, finds
     * "b" ending at 5 and returns {"a", "b"}. A begin with no later end stops the scan and keeps
     * the earlier matches.
     */
    public static String[] splitBetween(String text, String begin, String end) {
        if (text == null || TextUtils.isEmpty(begin) || TextUtils.isEmpty(end)) {
            return null;
        }
        final int len = text.length();
        if (len == 0) {
            return null;
        }
        final int endLen = end.length();
        final int beginLen = begin.length();
        // Past len - endLen no end marker can fit, so the loop stops there.
        final int max = len - endLen;
        int start = 0;
        final ArrayList<String> matches = new ArrayList<String>();
        while (start < max) {
            start = text.indexOf(begin, start);
            if (start < 0) {
                break;
            }
            start += beginLen;
            final int finish = text.indexOf(end, start);
            if (finish < 0) {
                break;
            }
            matches.add(text.substring(start, finish));
            start = finish + endLen;
        }
        if (matches.isEmpty()) {
            return null;
        }
        return matches.toArray(new String[matches.size()]);
    }

    /**
     * Decodes the image at a sample size that fits it within 500 pixels per side with its aspect
     * ratio kept, shrinks that by a further 0.8, and returns it as Base64 PNG. Any exception,
     * including null or undecodable input, gives null.
     */
    public static String scaleBase64Image(String base64Image) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            byte[] imageBytes = Base64.decode(base64Image.getBytes(), Base64.DEFAULT);
            // Because inJustDecodeBounds is set, this decode only fills outWidth and outHeight and
            // yields no pixels.
            Bitmap bm = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, o);

            // Decode dimensions from image header, then
            // limit the target size to 500 pixels per side.
            int height = o.outHeight;
            int width = o.outWidth;
            int view_width = width;
            int view_height = height;
            float aspect = (float) width / (float) height;

            int max_size = 500;
            // Only the longer side is clamped to 500, and the shorter one follows the ratio. So
            // 2000x1000 targets 500x250, and a square image targets 500x500.
            if (height > (float)max_size || width > (float)max_size) {
                view_width = max_size;
                view_height = max_size;

                // Calculate estimated aspect ratio
                // for constrained image size.
                if (aspect < 1.0F) {
                    view_width = (int) (((float) max_size / (float) height) * (float) width);
                } else if (aspect > 1.0F) {
                    view_height = (int) (((float) max_size / (float) width) * (float) height);
                }
            }

            // Pick a sample size for the target dimensions.
            int sampleSize = 1;
            if (height > view_height || width > view_width) {
                int heightRatio, widthRatio;
                heightRatio = Math.round((float)height / (float)view_height);
                widthRatio = Math.round((float)width / (float)view_width);
                // The smaller rounded ratio is taken. For 2000x1000 to 500x250 both ratios are 4.
                sampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            }

            float pixel_count = (float) (width * height);
            float scaled_pixel_count = (float)(view_width * view_height * 2);
            // Raises the sample size until the decoded pixel count is at most twice the target
            // area. In the example, 2,000,000 / 16 = 125,000 is under 250,000, so 4 stands.
            while ((pixel_count / (float)(sampleSize * sampleSize)) > (float) scaled_pixel_count) {
                sampleSize++;
            }

            o.inSampleSize = sampleSize;
            o.inJustDecodeBounds = false;
            o.inDither = false;
            o.inPurgeable = true;
            o.inInputShareable = true;
            o.inTempStorage = new byte[16*1024];

            // Decode full image into per-pixel
            // map using computed sample size.
            try {
                bm = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, o);
            } catch (OutOfMemoryError oom) {
                oom.printStackTrace();
            }

            // Draw the decoded image scaled into an
            // RGB_565 bitmap of the target size.
            Bitmap regen = null;
            try {
                regen = Bitmap.createBitmap(view_width, view_height,
                        Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError oom) {
                oom.printStackTrace();
            }

            float scalingx = (float) view_width / (float) o.outWidth;
            float scalingy = (float) view_height / (float) o.outHeight;
            float px = (float) view_width / 2;
            float py = (float) view_height / 2;

            Matrix scale = new Matrix();
            scale.setScale(scalingx, scalingy, px, py);

            Canvas regen_canvas = new Canvas(regen);
            regen_canvas.setMatrix(scale);
            regen_canvas.drawBitmap(bm, px - bm.getWidth() / 2,
                    py - bm.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

            // In the example, the 500x250 decode becomes 400x200 here.
            Bitmap resized = Bitmap.createScaledBitmap(bm, (int)(bm.getWidth()*0.8), (int)(bm.getHeight()*0.8), false);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            resized.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();
            System.gc();
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e){
            return null;
        }
    }

    /**
     * Hashes "<lowercased phone>-<pin>-secure-database" with SHA-256 into 64 lowercase hex
     * characters. Any letter case of the same phone gives the same digest.
     */
    public static String databaseHash(String phone, String pin) {
        String strToHash = phone.toLowerCase() + "-" + pin + "-secure-database";
        MessageDigest mdEnc = null;
        byte[] digest  = null;
        try {
            mdEnc = MessageDigest.getInstance("SHA-256");
            digest = mdEnc.digest(strToHash.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        StringBuilder hashString = new StringBuilder();
        // Convert to hex, two characters per byte
        for (int i = 0; i < digest.length; i++) {
            // toHexString sign-extends negative bytes, so 0xAB yields "ffffffab" and only its last
            // two characters are kept. Values 0 to 15 give one character and get a leading 0, so
            // 0x0A becomes "0a".
            String hex = Integer.toHexString(digest[i]);
            if (hex.length() == 1) {
                hashString.append(0);
                hashString.append(hex.charAt(hex.length() - 1));
            } else {
                hashString.append(hex.substring(hex.length() - 2));
            }
        }
        return hashString.toString();
    }

    /**
     * A null context counts as connected. Otherwise the active network counts only if it has
     * cellular, Wi-Fi or Ethernet transport. No connectivity service, or no capabilities for the
     * active network, gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if(context == null) return true;

        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true;
                } else return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
            }
        }
        return false;
    }
}
