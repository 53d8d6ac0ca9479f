/*
 * Reads a front and optional back document image, given as Base64 text, into field values and
 * delivers them as JSON through an ApiCallback. run decodes the images into the shared
 * ScanSession. It then picks a one- or two-sided layout from documentType, issuingCountry and
 * whether a back image decoded, and starts up to three passes: one over the front image that can
 * store a cropped Base64 PNG copy in state.userId, an optional secondary text pass over the front
 * image, and a primary text pass over the back or front image. The text listeners split recognized
 * text into lines and fill state.data using keyword, neighbouring-line and fixed-position rules
 * per document type and country. Each listener, on success or failure, sets its own flag among
 * primaryDone, secondaryDone and recognitionDone, and the one that finds all three set serializes
 * state.data with Gson and calls onComplete. When the front image does not decode, the callback
 * gets empty data at once.
 */
package app.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.List;

/**
 * Each instance carries one scan request, and run is its only behavior. The fields are fixed at
 * construction, while everything run produces goes into the shared ScanSession. Two tasks given
 * the same ScanSession would write the same bitmaps, flags and data fields. Each run therefore
 * needs its own session whose three completion flags are still false, because this class only ever
 * sets them to true and never clears them.
 */
public final class DocumentOcrTask implements Runnable {

    /**
     * Base64 text of the front image, decoded with Base64.DEFAULT. It is the one image the scan
     * depends on: when it fails to decode, run starts no pass and reports empty data.
     */
    public final String frontImageBase64;
    /**
     * When non-null and non-empty, this key is handed with the context to the AppUtils orientation
     * call, and the bitmap that call returns replaces the decoded front image; otherwise the front
     * bitmap is used exactly as decoded.
     */
    public final String imageKey;
    /**
     * Used only by the two orientation calls, for the front and the back image.
     */
    public final Context context;
    /**
     * Optional back image in Base64. Null or empty text skips back decoding, and the back image
     * only matters for the two-sided document types chosen in run.
     */
    public final String backImageBase64;
    /**
     * Orientation key for the back image, applied under the same non-empty rule as imageKey.
     */
    public final String backImageKey;
    /**
     * Selects both the branch taken in run and every parser in the listeners. It is compared with
     * equalsIgnoreCase at each use, so case does not matter, but the value must be non-null.
     */
    public final String documentType;
    /**
     * Read only when documentType is NID or DL, where it picks the country-specific parser. For
     * those types it must be non-null, while every other type never dereferences it.
     */
    public final String issuingCountry;
    /**
     * Controls whether the first pass crops the front image into state.userId. It is a boxed
     * Boolean unboxed inside that pass's success listener, so it must be non-null.
     */
    public final Boolean cropPhoto;
    /**
     * Receives the ResponseModel through onComplete. This happens either right away, when the
     * front image does not decode, or from whichever listener finds all three completion flags
     * set.
     */
    public final ApiCallback callback;
    /**
     * The mutable session every pass shares. It holds the bitmaps, the three completion flags, the
     * secondary pass's raw lines, the userId string and the data object that is serialized into
     * the response.
     */
    public final ScanSession state;

    /**
     * Only stores the arguments; no decoding, validation or recognition happens until run is
     * called.
     */
    public DocumentOcrTask(
            ScanSession state,
            String frontImageBase64,
            String imageKey,
            Context context,
            String backImageBase64,
            String backImageKey,
            String documentType,
            String issuingCountry,
            Boolean cropPhoto,
            ApiCallback callback
    ) {
        this.state = state;
        this.frontImageBase64 = frontImageBase64;
        this.imageKey = imageKey;
        this.context = context;
        this.backImageBase64 = backImageBase64;
        this.backImageKey = backImageKey;
        this.documentType = documentType;
        this.issuingCountry = issuingCountry;
        this.cropPhoto = cropPhoto;
        this.callback = callback;
    }

    /**
     * Decoding, the choice of branch and listener registration happen in run's own body. The
     * parsing and the final onComplete call happen inside the listeners registered here.
     */
    @Override
    public void run() {
        // One response object per run, captured by every listener. Whichever listener completes
        // the flag set fills in data and userId and passes this same instance to the callback.
        final ResponseModel response_mlkit = new ResponseModel();

        // Both decodes share this try. An exception from the back image, raised after the front
        // succeeded, therefore leaves the front bitmap set, and the scan goes on without a back
        // image from this run.
        try {
            // Base64.decode throws IllegalArgumentException on malformed text, which the catch
            // absorbs. BitmapFactory.decodeByteArray instead returns null for bytes that are not a
            // decodable image, and the null check before the passes handles that case.
            byte[] decodedString = Base64.decode(frontImageBase64, Base64.DEFAULT);
            state.frontBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            // The orientation step runs only with a non-empty key, and it replaces the front
            // bitmap with the one returned.
            if (imageKey != null && imageKey.length() > 0) {
                state.frontBitmap = AppUtils.fixOrientation(context, state.frontBitmap, imageKey);
            }

            // The back image is optional. Null and empty text both skip it, so state.backBitmap
            // keeps whatever value it already held.
            if (backImageBase64 != null && !backImageBase64.equalsIgnoreCase("")) {
                byte[] decodedString1 = Base64.decode(backImageBase64, Base64.DEFAULT);
                state.backBitmap = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length);

                // Same non-empty-key rule as for the front image.
                if (backImageKey != null && backImageKey.length() > 0) {
                    state.backBitmap = AppUtils.fixOrientation(context, state.backBitmap, backImageKey);
                }
            }

        } catch (Exception e) {
            // an undecodable image leaves its bitmap unset
        }


        // Everything below assumes a decoded front bitmap. A null one goes to the else branch at
        // the end of run, which reports empty data without starting any pass.
        if (state.frontBitmap != null) {

            // Client for the first pass, configured from option values passed straight through.
            // Its success result is handled below as a list of items, each with a bounding Rect.
            final be.d_2 client = be.c_2.a(new be.e_2.a_2()
                    .f(2)
                    .d(2)
                    .c(2)
                    .e(0.15F)
                    .b()
                    .a());
            // The first pass reads this image. Both branches below leave it assigned exactly once,
            // from secondaryImg when that is set and otherwise from primaryImg.
            final zd.a_2 image;
            // These two stay null unless the two-sided branch runs. A non-null secondaryOcrEngine
            // is what later starts the secondary pass.
            ee.c_2 secondaryOcrEngine = null;
            ee.c_2 primaryOcrEngine;
            zd.a_2 secondaryImg = null;
            zd.a_2 primaryImg;

            // Two-sided handling needs a decoded back bitmap and one of four cases: VID, INE, NID
            // with COL, or NID with FRB. NID with ECU, DL, PT and every other type, or any type
            // without a back bitmap, take the single-sided branch. Short-circuit evaluation keeps
            // issuingCountry from being read unless the type is NID.
            if (state.backBitmap != null && (documentType.equalsIgnoreCase("VID") || documentType.equalsIgnoreCase("INE") ||
                    (documentType.equalsIgnoreCase("NID") && issuingCountry.equalsIgnoreCase("COL")) ||
                    (documentType.equalsIgnoreCase("NID") && issuingCountry.equalsIgnoreCase("FRB")))) {

                // Both engines come from the same factory call with the same argument. The two
                // text passes therefore differ only in the image they receive and in the parsing
                // done by their listeners.
                secondaryOcrEngine = ee.b_2.a(ge.a_2.c);
                primaryOcrEngine = ee.b_2.a(ge.a_2.c);
                // In this branch the primary pass reads the back image and the secondary pass
                // reads the front image. That is why the secondary listener holds the front-side
                // parsers for these types.
                primaryImg = zd.a_2.a(state.backBitmap, 0);
                secondaryImg = zd.a_2.a(state.frontBitmap, 0);

            } else {
                // No secondary pass will run, so its flag is raised here. Without this, the
                // completion checks in the other two passes would never see all three flags set,
                // and the callback would not fire.
                state.secondaryDone = true;
                primaryOcrEngine = ee.b_2.a(ge.a_2.c);
                // Single-sided documents read the front image in the primary pass.
                primaryImg = zd.a_2.a(state.frontBitmap, 0);
            }

            // both branches point this at the front image
            if (secondaryImg != null) {
                image = secondaryImg;

            } else {
                image = primaryImg;
            }

            // Starts the first pass on the front image and registers both listeners. Success and
            // failure each set recognitionDone, so this pass counts toward completion whatever its
            // outcome.
            client.b(image)
                    .g(new q9.h_2() {
                        @Override
                        public void a(Object result) {
                            // The result arrives as Object and is cast to a list of items; each
                            // item's a() is used as a Rect below.
                            @SuppressWarnings("unchecked")
                            List<be.a_2> blocks = (List<be.a_2>) result;
                            // Cropping is opt-in. With cropPhoto false, this pass changes nothing
                            // but its own flag, and state.userId keeps its prior value.
                            if (cropPhoto) {
                                // Keeps the item with the widest bounding Rect. With widths 80,
                                // 140 and 120, the loop settles on the 140-wide item. A tie keeps
                                // the earlier item because the comparison is strict, and an empty
                                // list or zero widths leave largestFaceBlocks null.
                                int width = 0;
                                be.a_2 largestFaceBlocks = null;
                                for (be.a_2 block : blocks) {
                                    Rect rect = block.a();
                                    if (width < rect.width()) {
                                        width = rect.width();
                                        largestFaceBlocks = block;
                                    }
                                }

                                // Without a chosen item, no crop is attempted, and userId is
                                // neither set nor cleared by this pass.
                                if (largestFaceBlocks != null) {
                                    try {
                                        // The crop works on a mutable ARGB_8888 copy, so
                                        // state.frontBitmap itself is left as decoded.
                                        Bitmap croppedBitmap = state.frontBitmap.copy(Bitmap.Config.ARGB_8888, true);

                                        if (blocks.size() >= 1) {

                                            // ScanSession.cropBitmap receives the copy and the
                                            // chosen item, and its return value replaces the copy
                                            // before encoding.
                                            croppedBitmap = ScanSession.cropBitmap(croppedBitmap, largestFaceBlocks);

                                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                            // PNG is lossless, so the encoder ignores the quality
                                            // value 100. The compressed bytes are then turned into
                                            // Base64.DEFAULT text, which wraps lines, and stored
                                            // as state.userId for the response.
                                            croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                            byte[] byteArray = stream.toByteArray();
                                            state.userId = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                        } else {
                                            state.userId = "";
                                        }
                                    } catch (Exception e) {
                                        // Any failure while copying, cropping or encoding sets
                                        // userId to an empty string. A failed crop is therefore
                                        // reported as empty rather than leaving an older value.
                                        state.userId = "";
                                    }
                                }
                            }


                            // Set only after cropping, so the completion check below, or the check
                            // in a later pass, reads a finished userId.
                            state.recognitionDone = true;

                            // Completion test shared by all six listeners: each sets its own flag
                            // first, then sends only if the other two flags are already set.
                            // Whichever pass finishes last delivers the response, and the earlier
                            // finishers return without calling the callback.
                            if (state.primaryDone && state.secondaryDone) {
                                // state.data is serialized with Gson at send time, so it holds
                                // every field written by the passes so far. userId goes into its
                                // own field of the response.
                                response_mlkit.setData(new Gson().toJson(state.data));
                                response_mlkit.setUserID(state.userId);
                                callback.onComplete(response_mlkit);
                            }

                        }
                    })
                    .e(new q9.g_2() {
                        @Override
                        public void onFailure(Exception e) {

                            // A failed first pass still marks itself done and leaves userId
                            // untouched, so the scan completes with the text results alone.
                            state.recognitionDone = true;

                            if (state.primaryDone && state.secondaryDone) {
                                response_mlkit.setData(new Gson().toJson(state.data));
                                response_mlkit.setUserID(state.userId);
                                callback.onComplete(response_mlkit);
                            }

                        }
                    });


            // Secondary pass over the front image (two-sided documents only)
            if (secondaryOcrEngine != null) {
                // Started only when the two-sided branch created the engine. Its success listener
                // parses the front-image text according to documentType and saves the raw lines in
                // state.lines for the primary pass's VID/INE fallback.
                secondaryOcrEngine.b(secondaryImg).g(new q9.h_2<ee.a_2>() {
                    @Override
                    public void a(ee.a_2 result) {
                        // Wraps all front-side parsing. Any exception thrown while parsing ends
                        // the parse early, but control still reaches the flag update after it, and
                        // fields written before the exception stay set.
                        try {
                            // Lines come from splitting result.a() on newlines. The array is
                            // stored in state.lines before any type-specific parsing, so it stays
                            // available even when a parser below throws.
                            String[] line = result.a().split("\n");
                            state.lines = line;

                            // Only NID, VID and INE reach this listener, because the engine is
                            // created only for those types. For NID, only COL and FRB get here, so
                            // no other NID country needs a branch.
                            if (documentType.equalsIgnoreCase("NID")) {

                                if (issuingCountry.equalsIgnoreCase("COL")) {
                                    // Each line is matched against every rule in turn, and later
                                    // lines overwrite earlier values, so the last match in the
                                    // text wins for each field.
                                    for (int i = 0; i < line.length; i++) {

                                        String itemString = line[i];

                                        // A line containing one of these name-label variants,
                                        // which include the NUMERO forms, makes the line above it
                                        // the SurnameName, because on this side the value sits
                                        // above its label.
                                        if (itemString.toUpperCase().contains("NOMBRES") || itemString.toUpperCase().contains("SDMBRES")
                                                || itemString.toUpperCase().contains("NOMBRE") || itemString.toUpperCase().contains("NDMBRES")
                                                || itemString.toUpperCase().contains("N0MBRE") || itemString.toUpperCase().contains("N0MBRES")
                                                || itemString.toUpperCase().contains("MBRES") || itemString.toUpperCase().contains("PMBRES")
                                                || itemString.toUpperCase().contains("NUMERO") || itemString.toUpperCase().contains("NUMERG")
                                                || itemString.contains("DMaRES") || itemString.contains("OMBAES")
                                                || itemString.contains("0MBAES")) {

                                            state.data.SurnameName = line[i - 1];

                                        } else if (i == 4) {
                                            // Positional fallback when the line matches no name
                                            // label: the line after index 4 becomes SurnameName.
                                            // This fallback and the label rule can overwrite each
                                            // other, depending on which comes later in the text.
                                            state.data.SurnameName = line[i + 1];
                                        }

                                        // Surname-label variants take the line above as givenName;
                                        // the data field names are used as they stand.
                                        if (itemString.toLowerCase().contains("apellidos") || itemString.toLowerCase().contains("apellid0s")
                                                || itemString.toLowerCase().contains("apellid00s") || itemString.toLowerCase().contains("apellido0s")
                                                || itemString.toUpperCase().contains("APELLIN") || itemString.toUpperCase().contains("APELIDOS")
                                                || itemString.toUpperCase().contains("APELLDE") || itemString.toUpperCase().contains("APELL")
                                                || itemString.contains("APELLIDOs") || itemString.toUpperCase().contains("APELLIDOE")) {

                                            state.data.givenName = line[i - 1];

                                        } else if (i == 3) {
                                            // Positional fallback at index 3 when no surname label
                                            // matches. The next line becomes givenName, unless it
                                            // contains a NUMER, NUSE or NJMEP variant, in which
                                            // case the line two below is used. For index 4
                                            // 'NUMERO' and index 5 'AAA', givenName becomes 'AAA'.
                                            String givenName = line[i + 1];

                                            if (givenName.toUpperCase().contains("NUMER") || givenName.toUpperCase().contains("NUSE")
                                                    || givenName.toUpperCase().contains("NJMEP")) {
                                                givenName = line[i + 2];
                                            }

                                            state.data.givenName = givenName;

                                        }


                                        // A line containing COLOMBIA or a close variant is stored
                                        // whole as Nationality.
                                        if (itemString.toUpperCase().contains("REPUBLICA DE COLOMBIA") ||
                                                itemString.toUpperCase().contains("COLOMBIA")
                                                || itemString.toUpperCase().contains("COLOMBLIA")) {
                                            state.data.Nationality = itemString;
                                        }

                                    }

                                } else if (issuingCountry.equalsIgnoreCase("FRB")) {

                                    try {

                                        // The FRB parser splits result.a() again into its own
                                        // array and has its own catch. An exception therefore
                                        // stops only this loop, and the fields set before it stay.
                                        String generatedString = result.a();
                                        String[] newLine = generatedString.split("\n");
                                        for (int i = 0; i < newLine.length; i++) {

                                            String itemString = newLine[i];

                                            // A line with a REPÚBLICA-style word is kept whole as
                                            // Nationality; the nationality-label rule below can
                                            // overwrite it later in the loop.
                                            if (itemString.contains("REPBLICA") || itemString.contains("REPÚBLICA")
                                                    || itemString.contains("REPÚB")) {
                                                state.data.Nationality = itemString;
                                            }

                                            // Social-name label variants make the next line the
                                            // SurnameName.
                                            if (itemString.contains("Nome S0cal / Social Name") || itemString.contains("Nome S0cal")
                                                    || itemString.contains("Social Name") || itemString.contains("Norme Social / Social Name")
                                                    || itemString.toLowerCase().contains("nome social") || itemString.toLowerCase().contains(" social name")
                                                    || itemString.contains("Nome Social / Socal Name") || itemString.toLowerCase().contains("sooa name")
                                                    || itemString.toLowerCase().contains("socal name") || itemString.toLowerCase().contains("social narme")
                                                    || itemString.toLowerCase().contains("socal narme") || itemString.toLowerCase().contains("nome socal")
                                                    || itemString.toLowerCase().contains("soca name") || itemString.toLowerCase().contains("nome sockal")
                                                    || itemString.toLowerCase().contains("soca narne") || itemString.toLowerCase().contains("social narne")
                                                    || itemString.toLowerCase().contains("socal narne") || itemString.toLowerCase().contains("norne socal")
                                                    || itemString.toLowerCase().contains("norme socal") || itemString.toLowerCase().contains("none social")
                                                    || itemString.toLowerCase().contains("social nane")) {
                                                state.data.SurnameName = newLine[i + 1];
                                            }

                                            // Spaces are stripped before most of these tests, so
                                            // 'Nome / Name' and 'Nome/Name' both match; the line
                                            // after the label becomes givenName.
                                            if (itemString.replaceAll(" ", "").toLowerCase().contains("nome/name") ||
                                                    itemString.toLowerCase().contains("nome name") || itemString.replaceAll(" ", "").toLowerCase().contains("norme/name") ||
                                                    itemString.replaceAll(" ", "").toLowerCase().contains("nome/narme") || itemString.replaceAll(" ", "").toLowerCase().contains("norne/name") ||
                                                    itemString.replaceAll(" ", "").toLowerCase().contains("nome/nane") || itemString.replaceAll(" ", "").toLowerCase().contains("nome/nane") ||
                                                    itemString.replaceAll(" ", "").toLowerCase().contains("norme/narme") || itemString.replaceAll(" ", "").toLowerCase().contains("nome/nane")) {
                                                state.data.givenName = newLine[i + 1];
                                            }


                                            // Birth-date label variants take the next line as
                                            // DateofBirth. When that line is a Nacionalidade label
                                            // instead of a value, the line two below is used.
                                            if (itemString.toLowerCase().contains("data de nascimento") || itemString.toLowerCase().contains("date de nascimento")
                                                    || itemString.toLowerCase().contains("date of brtt") || itemString.toLowerCase().contains("date of brtt")
                                                    || itemString.toLowerCase().contains("data de nasamento") || itemString.toLowerCase().contains("date de nasamento")
                                                    || itemString.toLowerCase().contains("date of brht") || itemString.toLowerCase().contains("date of birtt")
                                                    || itemString.toLowerCase().contains("data de nascamento") || itemString.toLowerCase().contains("date de nascamento")
                                                    || itemString.toLowerCase().contains("date of brt") || itemString.toLowerCase().contains("oata de nascimento")
                                                    || itemString.toLowerCase().contains("dae of birtt") || itemString.toLowerCase().contains("oata de nasomento")
                                                    || itemString.toLowerCase().contains("date of bt")) {
                                                String dob = newLine[i + 1];
                                                if (dob.contains("Naconaildade") || dob.contains("Nacionalidade")) {
                                                    dob = newLine[i + 2];
                                                }
                                                state.data.DateofBirth = dob;
                                            }

                                            // Gender look-ahead: each candidate longer than one
                                            // character moves the choice one line down, up to
                                            // three lines below the label. The result is kept only
                                            // if it is one character containing a letter. For
                                            // 'Sexo / Sex', 'Nacionalidade', 'F', the first
                                            // candidate is too long, the second is 'F', and Gender
                                            // becomes 'F'.
                                            if (itemString.toLowerCase().contains("sexo/ sex") || itemString.toLowerCase().contains("sexo") || itemString.toLowerCase().contains("sex0")) {
                                                String gender = newLine[i + 1];
                                                if (gender.length() > 1) {
                                                    gender = newLine[i + 2];
                                                }

                                                if (gender.length() > 1) {
                                                    gender = newLine[i + 3];
                                                }

                                                // The pattern needs at least one ASCII letter, so a
                                                // lone digit or punctuation mark is not stored.
                                                boolean containStr = gender.matches(".*[a-zA-Z]+.*");
                                                if (gender.length() < 2 && containStr) {
                                                    state.data.Gender = gender;
                                                }
                                            }

                                            // Both the line after an Expiry label and the line
                                            // above a Sgnature label write ExpireDate; whichever
                                            // comes later in the text wins.
                                            if (itemString.contains("Data de ValidadeDate of Expiry") || itemString.contains("Expiry")) {
                                                state.data.ExpireDate = newLine[i + 1];
                                            }

                                            if (itemString.contains("icec's Sgnature") || itemString.contains("Sgnature")) {
                                                state.data.ExpireDate = newLine[i - 1];
                                            }

                                            // Place-of-birth variants take the next line as
                                            // PlaceofBirth. Because && binds tighter than ||, the
                                            // Naluradade test needs a slash on the same line,
                                            // while every other alternative stands on its own.
                                            if (itemString.contains("Naturalidade l Place of Birht") || itemString.contains("Place of Birht") || itemString.toLowerCase().contains("naturaldade")
                                                    || itemString.contains("aturalidade / Place of Birtt") || itemString.contains("Naluradade") && itemString.contains("/")
                                                    || itemString.contains("Naluradade / Pace of Btt") || itemString.toLowerCase().contains("naturalidade") || itemString.toLowerCase().contains("naturatidade")
                                                    || itemString.toLowerCase().contains("naturaidade") || itemString.toLowerCase().contains("naturatdade") || itemString.toLowerCase().contains("nauralidade")
                                                    || itemString.toLowerCase().contains("naturaliaade") || itemString.toLowerCase().contains("nauradade") || itemString.toLowerCase().contains("nadonadade") ||
                                                    itemString.toLowerCase().contains("place of brht") || itemString.toLowerCase().contains("place ot birt") || itemString.toLowerCase().contains("place of btt")
                                                    || itemString.toLowerCase().contains("place of bint") || itemString.toLowerCase().contains("place of biht")
                                                    || itemString.toLowerCase().contains("place of bint") || itemString.toLowerCase().contains("place ot biht")
                                                    || itemString.toLowerCase().contains("place ot bint") || itemString.toLowerCase().contains("pace ot biht")
                                                    || itemString.toLowerCase().contains("pace ot bint")
                                                    || itemString.toLowerCase().contains("pace of bint")
                                                    || itemString.toLowerCase().contains("pace of bnt")
                                                    || itemString.toLowerCase().contains("pace ot bnt")
                                                    || itemString.toLowerCase().contains("pace of bitt")
                                            ) {
                                                state.data.PlaceofBirth = newLine[i + 1];
                                            }

                                            // Nationality-label variants. Broad fragments such as
                                            // 'naciona' and 'nadiona' match most spellings, and a
                                            // write here overrides a REPÚBLICA line taken earlier
                                            // in the loop.
                                            if (itemString.toLowerCase().contains("naionalidade") || itemString.toLowerCase().contains("nationalty")
                                                    || itemString.toLowerCase().contains("nationality") || itemString.toLowerCase().contains("nacionalidade")
                                                    || itemString.toUpperCase().contains("NACIONAL") || itemString.toUpperCase().contains("NACIONALJDAD")
                                                    || itemString.toUpperCase().contains("NACIONALIDAD") || itemString.toLowerCase().contains("nadonaidde")
                                                    || itemString.toLowerCase().contains("nacionaidade") || itemString.toLowerCase().contains("nadonaldade")
                                                    || itemString.toLowerCase().contains("nabonalty") || itemString.toLowerCase().contains("nadonaldae")
                                                    || itemString.toLowerCase().contains("nadonalidade") || itemString.toLowerCase().contains("nacdona")
                                                    || itemString.toLowerCase().contains("naconaise") || itemString.toLowerCase().contains("nadonaidade")
                                                    || itemString.toLowerCase().contains("nacionatdde") || itemString.toLowerCase().contains("nadon aidade")
                                                    || itemString.toLowerCase().contains("nadionalidac") || itemString.toLowerCase().contains("nacionad") ||
                                                    itemString.toLowerCase().contains("nadionasdade") ||
                                                    itemString.toLowerCase().contains("nadionasdae") ||
                                                    itemString.toLowerCase().contains("nacionaiade") ||
                                                    itemString.toLowerCase().contains("nadionaidde") ||
                                                    itemString.toLowerCase().contains("nadiona") ||
                                                    itemString.toLowerCase().contains("naciona") ||
                                                    itemString.toLowerCase().contains("naconadade")) {
                                                // The candidate moves down while it contains a
                                                // slash, up to four lines below the label, so lines
                                                // of the form 'x / y' are passed over. If the line
                                                // after the label is 'Nationality / Nacionalidade'
                                                // and the next is 'AAA', Nationality becomes 'AAA'.
                                                String nationality = newLine[i + 1];
                                                if (nationality.contains("/")) {
                                                    nationality = newLine[i + 2];
                                                }

                                                if (nationality.contains("/")) {
                                                    nationality = newLine[i + 3];
                                                }

                                                if (nationality.contains("/")) {
                                                    nationality = newLine[i + 4];
                                                }
                                                state.data.Nationality = nationality;
                                            }

                                            // Personal-number and CPF label variants take the next
                                            // line, skipping it when it contains 'sex'. If the
                                            // candidate is then a single character, the line three
                                            // below the label is used instead.
                                            if (itemString.toLowerCase().contains("personal number") || itemString.toLowerCase().contains("resgistro") || itemString.toLowerCase().contains("geral-cpf")
                                                    || itemString.toLowerCase().contains("geral cpf")) {
                                                String personal_no = newLine[i + 1];

                                                if (personal_no.toLowerCase().contains("sex")) {
                                                    personal_no = newLine[i + 2];
                                                }

                                                if (personal_no.toLowerCase().length() == 1) {
                                                    personal_no = newLine[i + 3];
                                                }

                                                state.data.PersonalCode = personal_no;
                                            }
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                            } else if (documentType.equalsIgnoreCase("VID")) {
                                // VID front parsing; the INE branch below repeats these rules
                                // unchanged. The else-if chain lets each line feed only one field
                                // group, tested in the order curp, elector key, registration year,
                                // address.
                                String lineText = result.a();

                                try {
                                    String[] itemString = lineText.split("\n");
                                    for (int i = 0; i < itemString.length; i++) {
                                        // A line containing 'urp' yields curp. The text after
                                        // 'URP' on the same line is used when at least 18
                                        // characters remain after trimming; otherwise the next
                                        // line is used under the same length rule. Only the first
                                        // 18 characters are kept. For 'CURP ABCD123456HDFXYZ09',
                                        // the part after URP trims to exactly 18 characters and is
                                        // stored whole.
                                        if (itemString[i].toLowerCase().contains("urp")) {
                                            // String.split takes a regular expression; 'URP' holds
                                            // no special characters, so the upper-cased line
                                            // splits on that literal text.
                                            String[] curp = itemString[i].toUpperCase().split("URP");
                                            if (curp.length > 1 && curp[1].trim().length() > 17) {
                                                state.data.curp = curp[1].trim().substring(0, 18);
                                            } else if (itemString.length > i + 1) {
                                                if (itemString[i + 1].trim().length() > 17) {
                                                    state.data.curp = itemString[i + 1].trim().substring(0, 18);
                                                }
                                            }
                                        } else if (itemString[i].toLowerCase().contains("elector") && !itemString[i].toUpperCase().contains("ELECTORAL")) {
                                            // Elector-key lines. A line containing ELECTORAL is
                                            // excluded, so a heading with that word is not read as
                                            // the key, and the same 18-character rule as curp
                                            // applies.
                                            String[] key = itemString[i].toUpperCase().split("ELECTOR");
                                            if (key.length > 1 && key[1].trim().length() > 17) {
                                                state.data.electorKey = key[1].trim().substring(0, 18);
                                            } else if (itemString.length > i + 1) {
                                                if (itemString[i + 1].trim().length() > 17) {
                                                    state.data.electorKey = itemString[i + 1].trim().substring(0, 18);
                                                }
                                            }
                                        } else if (itemString[i].toUpperCase().contains("REGASTRO")) {
                                            // REGASTRO is tested before REGISTRO. Either one gives
                                            // a four-character registrationYear, taken from the
                                            // rest of the line or from the next line, provided at
                                            // least four characters remain after trimming.
                                            // 'REGISTRO 2005 03' gives '2005'.
                                            String[] regstro = itemString[i].toUpperCase().split("REGASTRO");
                                            if (regstro.length > 1 && regstro[1].trim().length() > 3) {
                                                state.data.registrationYear = regstro[1].trim().substring(0, 4);
                                            } else if (itemString.length > i + 1) {
                                                if (itemString[i + 1].trim().length() > 3) {
                                                    state.data.registrationYear = itemString[i + 1].trim().substring(0, 4);

                                                }
                                            }
                                        } else if (itemString[i].toUpperCase().contains("REGISTRO")) {
                                            String[] regstro = itemString[i].toUpperCase().split("REGISTRO");
                                            if (regstro.length > 1 && regstro[1].trim().length() > 3) {
                                                state.data.registrationYear = regstro[1].trim().substring(0, 4);
                                            } else if (itemString.length > i + 1) {
                                                if (itemString[i + 1].trim().length() > 3) {
                                                    state.data.registrationYear = itemString[i + 1].trim().substring(0, 4);
                                                }
                                            }
                                        } else if (itemString[i].toUpperCase().contains("DOMICILIO") || itemString[i].toUpperCase().contains("DOMICILI0")
                                                || itemString[i].toUpperCase().contains("DOMICILUIO") || itemString[i].toUpperCase().contains("DOMICIUO")
                                                || itemString[i].toUpperCase().contains("DOMICIIO")
                                                || itemString[i].toUpperCase().contains("DOMCIUO")
                                                || itemString[i].toUpperCase().contains("DOMICI")) {
                                            // An address label starts a fixed four-line layout.
                                            // The next line is AddressLine1, the one after gives
                                            // zipCode and AddressLine2, and the third below gives
                                            // City and State. Each of these lines is read only if
                                            // it exists.
                                            if (itemString.length > i + 1) {
                                                state.data.AddressLine1 = itemString[i + 1];
                                            }
                                            if (itemString.length > i + 2) {
                                                String addressZip = itemString[i + 2].trim();
                                                // The last space-separated word is the zipCode, and
                                                // the rest are rejoined with a leading space before
                                                // each word. 'CALLE UNO 12345' gives zipCode '12345'
                                                // and AddressLine2 ' CALLE UNO'. A single-word line
                                                // goes to AddressLine2 untrimmed and leaves zipCode
                                                // unset.
                                                String[] address_zip = addressZip.split(" ");
                                                if (address_zip.length > 1) {
                                                    state.data.zipCode = address_zip[address_zip.length - 1];

                                                    String address2 = "";
                                                    for (int j = 0; j < address_zip.length - 1; j++) {
                                                        address2 = address2 + " " + address_zip[j];
                                                    }

                                                    state.data.AddressLine2 = address2;
                                                } else {
                                                    state.data.AddressLine2 = itemString[i + 2];
                                                }
                                            }
                                            if (itemString.length > i + 3) {
                                                String cityState = itemString[i + 3].trim();
                                                // Same split for the next line: the last word is
                                                // State, and the rest, each with a leading space,
                                                // form City. 'CIUDAD EJEMPLO ABC' gives State 'ABC'
                                                // and City ' CIUDAD EJEMPLO', while a single word
                                                // goes wholly to City.
                                                String[] cState = cityState.split(" ");
                                                if (cState.length > 1) {
                                                    state.data.State = cState[cState.length - 1];

                                                    String city = "";
                                                    for (int j = 0; j < cState.length - 1; j++) {
                                                        city = city + " " + cState[j];
                                                    }

                                                    state.data.City = city;
                                                } else {
                                                    state.data.City = itemString[i + 3];
                                                }
                                            }
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (documentType.equalsIgnoreCase("INE")) {
                                // INE front parsing, with rules identical to the VID branch above.
                                String lineText = result.a();

                                try {
                                    String[] itemString = lineText.split("\n");
                                    for (int i = 0; i < itemString.length; i++) {
                                        if (itemString[i].toLowerCase().contains("urp")) {
                                            String[] curp = itemString[i].toUpperCase().split("URP");
                                            if (curp.length > 1 && curp[1].trim().length() > 17) {
                                                state.data.curp = curp[1].trim().substring(0, 18);
                                            } else if (itemString.length > i + 1) {
                                                if (itemString[i + 1].trim().length() > 17) {
                                                    state.data.curp = itemString[i + 1].trim().substring(0, 18);
                                                }
                                            }
                                        } else if (itemString[i].toLowerCase().contains("elector") && !itemString[i].toUpperCase().contains("ELECTORAL")) {
                                            String[] key = itemString[i].toUpperCase().split("ELECTOR");
                                            if (key.length > 1 && key[1].trim().length() > 17) {
                                                state.data.electorKey = key[1].trim().substring(0, 18);
                                            } else if (itemString.length > i + 1) {
                                                if (itemString[i + 1].trim().length() > 17) {
                                                    state.data.electorKey = itemString[i + 1].trim().substring(0, 18);
                                                }
                                            }
                                        } else if (itemString[i].toUpperCase().contains("REGASTRO")) {
                                            String[] regstro = itemString[i].toUpperCase().split("REGASTRO");
                                            if (regstro.length > 1 && regstro[1].trim().length() > 3) {
                                                state.data.registrationYear = regstro[1].trim().substring(0, 4);
                                            } else if (itemString.length > i + 1) {
                                                if (itemString[i + 1].trim().length() > 3) {
                                                    state.data.registrationYear = itemString[i + 1].trim().substring(0, 4);
                                                }
                                            }
                                        } else if (itemString[i].toUpperCase().contains("REGISTRO")) {
                                            String[] regstro = itemString[i].toUpperCase().split("REGISTRO");
                                            if (regstro.length > 1 && regstro[1].trim().length() > 3) {
                                                state.data.registrationYear = regstro[1].trim().substring(0, 4);
                                            } else if (itemString.length > i + 1) {
                                                if (itemString[i + 1].trim().length() > 3) {
                                                    state.data.registrationYear = itemString[i + 1].trim().substring(0, 4);
                                                }
                                            }
                                        } else if (itemString[i].toUpperCase().contains("DOMICILIO") || itemString[i].toUpperCase().contains("DOMICILI0")
                                                || itemString[i].toUpperCase().contains("DOMICILUIO") || itemString[i].toUpperCase().contains("DOMICIUO")
                                                || itemString[i].toUpperCase().contains("DOMICIIO")
                                                || itemString[i].toUpperCase().contains("DOMCIUO")
                                                || itemString[i].toUpperCase().contains("DOMICI")) {
                                            if (itemString.length > i + 1) {
                                                state.data.AddressLine1 = itemString[i + 1];
                                            }
                                            if (itemString.length > i + 2) {
                                                String addressZip = itemString[i + 2].trim();
                                                String[] address_zip = addressZip.split(" ");
                                                if (address_zip.length > 1) {
                                                    state.data.zipCode = address_zip[address_zip.length - 1];

                                                    String address2 = "";
                                                    for (int j = 0; j < address_zip.length - 1; j++) {
                                                        address2 = address2 + " " + address_zip[j];
                                                    }

                                                    state.data.AddressLine2 = address2;
                                                } else {
                                                    state.data.AddressLine2 = itemString[i + 2];
                                                }
                                            }
                                            if (itemString.length > i + 3) {
                                                String cityState = itemString[i + 3].trim();
                                                String[] cState = cityState.split(" ");
                                                if (cState.length > 1) {
                                                    state.data.State = cState[cState.length - 1];

                                                    String city = "";
                                                    for (int j = 0; j < cState.length - 1; j++) {
                                                        city = city + " " + cState[j];
                                                    }

                                                    state.data.City = city;
                                                } else {
                                                    state.data.City = itemString[i + 3];
                                                }
                                            }
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } catch (Exception e) {
                            // Exceptions the type-specific parsers let through end up here, and
                            // execution continues to the flag update below.
                            e.printStackTrace();
                        }

                        // Set only after parsing, so the completion check in another pass cannot
                        // send the response before this pass's fields are written.
                        state.secondaryDone = true;

                        if (state.primaryDone && state.recognitionDone) {
                            response_mlkit.setData(new Gson().toJson(state.data));
                            response_mlkit.setUserID(state.userId);
                            callback.onComplete(response_mlkit);
                        }
                    }
                }).e(new q9.g_2() {
                    @Override
                    public void onFailure(Exception e) {

                        try {
                            // A failed secondary pass still marks itself done, so the scan
                            // completes. In that case neither its parsed fields nor state.lines
                            // are written by this run.
                            state.secondaryDone = true;

                            if (state.primaryDone && state.recognitionDone) {
                                response_mlkit.setData(new Gson().toJson(state.data));
                                response_mlkit.setUserID(state.userId);
                                callback.onComplete(response_mlkit);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
            }

            // Primary pass: the back image for two-sided documents, otherwise the front image
            primaryOcrEngine.b(primaryImg).g(new q9.h_2<ee.a_2>() {
                @Override
                public void a(ee.a_2 result) {
                    // USDS, VA and PRID each rebuild one flat string from the elements of
                    // result.b(). Every element's text is prefixed with a space, and newlines are
                    // then turned into spaces, so the marker pairs used below can span the
                    // original line breaks.
                    if (documentType.equalsIgnoreCase("USDS")) {
                        try {
                            StringBuilder stringBuilder = new StringBuilder();
                            String generatedString;
                            for (int i = 0; i < result.b().size(); i++) {
                                stringBuilder.append(" " + ((ee.a_2.e_2) result.b().get(i)).e());
                            }
                            generatedString = stringBuilder.toString();

                            generatedString = generatedString.replace("\n", " ");

                            // Every field is read in its own try. A marker that is missing, or a
                            // result too short to index, costs only that field, and the later
                            // lookups still run. Each lookup stores element 0 of
                            // AppUtils.splitBetween for its pair of markers.
                            try {
                                String firstName[] = AppUtils.splitBetween(generatedString, "/Apellidas", "Given");

                                state.data.givenName = firstName[0];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String fullName[] = AppUtils.splitBetween(generatedString, "Nombres ", "Nationality ");

                                state.data.SurnameName = fullName[0];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String nationality[] = AppUtils.splitBetween(generatedString, "Nationalité/Nacionalidad ", "Date ");

                                // A null first element gives an empty Nationality; otherwise an
                                // accented Ú is turned into a plain U.
                                if (nationality[0] != null) {
                                    state.data.Nationality = nationality[0].replace("Ú", "U");
                                } else {
                                    state.data.Nationality = "";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String dob[] = AppUtils.splitBetween(generatedString, "nacimiento ", "Place ");

                                state.data.DateofBirth = dob[0];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String placeOfBirth[] = AppUtils.splitBetween(generatedString, "Lugar de nacimiento ", "Date ");

                                state.data.PlaceofBirth = placeOfBirth[0];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // IssuedDate and ExpireDate both start at 'expedición ' and differ
                                // only in the closing marker: 'Date ' for the issue date and
                                // 'Endorsements ' for expiry.
                                String issueDate[] = AppUtils.splitBetween(generatedString, "expedición ", "Date ");

                                state.data.IssuedDate = issueDate[0];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String gender[] = AppUtils.splitBetween(generatedString, "/Sexo ", "Authority ");

                                state.data.Gender = gender[0].trim();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String expiryDate[] = AppUtils.splitBetween(generatedString, "expedición ", "Endorsements ");

                                state.data.ExpireDate = expiryDate[0].trim();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String issueAuthority[] = AppUtils.splitBetween(generatedString, "caduiaad ", "Sex/Sexe ");

                                // A fixed 'United States ' prefix goes before the trimmed text.
                                state.data.IssueAuthority = "United States " + issueAuthority[0].trim();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // MRZ is everything before the first '27 USA' in the flat text.
                                // When that marker is absent, split returns the whole string as
                                // its only element, so the entire text is stored.
                                String mrz[] = generatedString.split("27 USA");

                                state.data.MRZ = mrz[0];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String cardNumber[] = AppUtils.splitBetween(generatedString, "Type/ ype P ", "Surname/Nom ");

                                state.data.CardNumber = cardNumber[0];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (documentType.equalsIgnoreCase("PT") || documentType.equalsIgnoreCase("VID") || documentType.equalsIgnoreCase("INE")) {
                        // PT, VID and INE search the primary text items for an MRZ. The first form
                        // tried is two lines starting with P, each padded to 44 characters; the
                        // second is three lines starting with ID, each padded to 30. When neither
                        // is found, VID and INE fall back to the secondary pass's saved lines.
                        try {
                            String mrz = "";
                            String line1 = "";
                            String line2 = "";

                            for (int i = 0; i < result.b().size(); i++) {
                                ((ee.a_2.e_2) result.b().get(i)).e();
                            }

                            // a failure while searching leaves the MRZ empty
                            try {
                                // Items are scanned in order. The first whose text, trimmed,
                                // upper-cased and stripped of spaces, starts with 'P<', 'PK', or
                                // 'P' together with six '<' anywhere in it, begins the MRZ. That
                                // item and the next one become its two lines.
                                for (int i = 0; i < result.b().size(); i++) {

                                    line1 = ((ee.a_2.e_2) result.b().get(i)).e().trim().toUpperCase().replaceAll(" ", "");

                                    if (line1.startsWith("P<") || line1.startsWith("PK") ||
                                            (line1.startsWith("P") && !line1.startsWith("P<") && line1.contains("<<<<<<"))) {

                                        // A leading 'PK' is rewritten as 'P<', so 'PKUSA' becomes
                                        // 'P<USA'. A P line that ends in six '<' gets '<' inserted
                                        // after the P and loses its last three characters, so
                                        // 'PUSA<<<<<<' becomes 'P<USA<<<'.
                                        if (line1.startsWith("PK")) {
                                            line1 = line1.substring(0, 1) + "<" + line1.substring(2);
                                        } else if (line1.startsWith("P") && !line1.startsWith("P<") && line1.endsWith("<<<<<<")) {
                                            line1 = line1.substring(0, 1) + "<" + line1.substring(1, line1.length() - 3);
                                        }

                                        // Variants of the '<' filler are replaced by '<' before
                                        // padding: a K after a run of '<', a run of four K, and
                                        // the '«' glyph.
                                        line1 = line1.replaceAll(" ", "");
                                        line1 = line1.replaceAll("<<<<<<K", "<<<<<<<");
                                        line1 = line1.replaceAll("<<<<<K", "<<<<<<");
                                        line1 = line1.replaceAll("<<<<K", "<<<<<");
                                        line1 = line1.replaceAll("«", "<");
                                        line1 = line1.replaceAll("KKKK", "<<<<");
                                        line1 = line1.replaceAll("KKKKK", "<<<<<");
                                        line1 = line1.replaceAll("KKKKKK", "<<<<<<");
                                        line1 = line1.replaceAll("KKKKKKK", "<<<<<<<");
                                        line1 = line1.trim().toUpperCase();

                                        // Short lines are padded with '<' to 44 characters, so
                                        // 'P<USA<<<', at 8 characters, gains 36. Longer lines are
                                        // left as they are here.
                                        if (line1.length() != 44) {
                                            while (line1.length() < 44) {
                                                line1 = line1 + "<";
                                            }
                                        }

                                        // The item after the first line becomes the second line.
                                        // With no next item, line2 stays empty until the padding
                                        // turns it into 44 '<' characters.
                                        line2 = "";
                                        if (result.b().size() > (i + 1)) {
                                            line2 = ((ee.a_2.e_2) result.b().get(i + 1)).e();
                                        }


                                        // The second line gets the same space removal and filler
                                        // replacements, with upper-casing last.
                                        line2 = line2.replaceAll(" ", "");
                                        line2 = line2.replaceAll("<<<<<<K", "<<<<<<<");
                                        line2 = line2.replaceAll("<<<<<K", "<<<<<<");
                                        line2 = line2.replaceAll("<<<<K", "<<<<<");
                                        line2 = line2.replaceAll("«", "<");
                                        line2 = line2.replaceAll("KKKK", "<<<<");
                                        line2 = line2.replaceAll("KKKKK", "<<<<<");
                                        line2 = line2.replaceAll("KKKKKK", "<<<<<<");
                                        line2 = line2.replaceAll("KKKKKKK", "<<<<<<<");
                                        line2 = line2.trim().toUpperCase();

                                        if (line2.length() != 44) {
                                            while (line2.length() < 44) {
                                                line2 = line2 + "<";
                                            }
                                        }

                                        // The two lines are joined with a newline and the loop
                                        // stops, so only the first matching item is used.
                                        mrz = line1 + "\n" + line2;
                                        break;
                                    }
                                }

                                // The ID form is tried only when no P line matched. The first item
                                // starting with 'ID' and up to two following items make three
                                // lines, each padded to 30 characters. A missing following item
                                // leaves that line empty and unpadded, so an ID item at the end of
                                // the list gives the padded first line followed by two empty
                                // lines.
                                if (mrz.length() == 0) {
                                    for (int i = 0; i < result.b().size(); i++) {
                                        line1 = ((ee.a_2.e_2) result.b().get(i)).e().trim().toUpperCase().replaceAll(" ", "");

                                        if (line1.startsWith("ID")) {

                                            // The ID line is read again from the item and gets the
                                            // same filler replacements as the P form.
                                            line1 = ((ee.a_2.e_2) result.b().get(i)).e().trim().toUpperCase().replaceAll(" ", "");
                                            line1 = line1.replaceAll("<<<<<<K", "<<<<<<<");
                                            line1 = line1.replaceAll("<<<<<K", "<<<<<<");
                                            line1 = line1.replaceAll("<<<<K", "<<<<<");
                                            line1 = line1.replaceAll("«", "<");
                                            line1 = line1.replaceAll("KKKK", "<<<<");
                                            line1 = line1.replaceAll("KKKKK", "<<<<<");
                                            line1 = line1.replaceAll("KKKKKK", "<<<<<<");
                                            line1 = line1.replaceAll("KKKKKKK", "<<<<<<<");
                                            line1 = line1.trim().toUpperCase();


                                            if (line1.length() != 30) {
                                                while (line1.length() < 30) {
                                                    line1 = line1 + "<";
                                                }
                                            }

                                            line2 = "";
                                            if (result.b().size() > (i + 1)) {
                                                line2 = ((ee.a_2.e_2) result.b().get(i + 1)).e();
                                                line2 = line2.trim().toUpperCase();
                                                line2 = line2.replaceAll(" ", "");

                                                line2 = line2.replaceAll("<<<<<<K", "<<<<<<<");
                                                line2 = line2.replaceAll("<<<<<K", "<<<<<<");
                                                line2 = line2.replaceAll("<<<<K", "<<<<<");
                                                line2 = line2.replaceAll("«", "<");
                                                line2 = line2.replaceAll("KKKK", "<<<<");
                                                line2 = line2.replaceAll("KKKKK", "<<<<<");
                                                line2 = line2.replaceAll("KKKKKK", "<<<<<<");
                                                line2 = line2.replaceAll("KKKKKKK", "<<<<<<<");
                                                line2 = line2.trim().toUpperCase();

                                                if (line2.length() != 30) {
                                                    while (line2.length() < 30) {
                                                        line2 = line2 + "<";
                                                    }
                                                }

                                            }

                                            String line3 = "";
                                            if (result.b().size() > (i + 2)) {
                                                line3 = ((ee.a_2.e_2) result.b().get(i + 2)).e();
                                                line3 = line3.trim().toUpperCase();

                                                line3 = line3.replaceAll(" ", "");
                                                line3 = line3.replaceAll("<<<<<<K", "<<<<<<<");
                                                line3 = line3.replaceAll("<<<<<K", "<<<<<<");
                                                line3 = line3.replaceAll("<<<<K", "<<<<<");
                                                line3 = line3.replaceAll("«", "<");
                                                line3 = line3.replaceAll("KKKK", "<<<<");
                                                line3 = line3.replaceAll("KKKKK", "<<<<<");
                                                line3 = line3.replaceAll("KKKKKK", "<<<<<<");
                                                line3 = line3.replaceAll("KKKKKKK", "<<<<<<<");
                                                line3 = line3.trim().toUpperCase();

                                                if (line3.length() != 30) {
                                                    while (line3.length() < 30) {
                                                        line3 = line3 + "<";
                                                    }
                                                }
                                            }

                                            mrz = line1 + "\n" + line2 + "\n" + line3;
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Log.e("Passport", "mrz ####################  " + mrz);

                            // A non-empty mrz means one of the two searches matched; otherwise the
                            // VID/INE fallback in the else branch runs.
                            if (mrz != null && mrz.length() > 0) {
                                try {
                                    // Before the MRZ is decoded, every 'place of birth' label in
                                    // the primary text sets PlaceofBirth from the following line,
                                    // trimmed, so the last such label wins.
                                    String[] lines = result.a().split("\n");
                                    for (int i = 0; i < lines.length; i++) {
                                        if (lines[i].toLowerCase().contains("place of birth")) {
                                            if (lines.length > (i + 1)) {
                                                state.data.PlaceofBirth = lines[i + 1].trim();
                                            }
                                        }
                                    }


                                    String[] m = mrz.split("\n");
                                    // For PT only, both lines are cut to at most 44 characters.
                                    // When their lengths then differ by one to seven, the shorter
                                    // gains that many '<' characters; a larger difference adds
                                    // nothing. Lines of 32 and 30 characters, as an ID-form MRZ
                                    // can give, leave the second line with '<<' appended.
                                    if (documentType.equalsIgnoreCase("PT") && m != null && m.length > 1) {


                                        String m1 = m[0];
                                        String m2 = m[1];

                                        if (m1.length() > 44) {
                                            m1 = m1.substring(0, 44);
                                        }

                                        if (m2.length() > 44) {
                                            m2 = m2.substring(0, 44);
                                        }

                                        if (m1.length() > m2.length()) {
                                            String lastSign = "";
                                            int len = m1.length() - m2.length();
                                            switch (len) {
                                                case 1:
                                                    lastSign = "<";
                                                    break;
                                                case 2:
                                                    lastSign = "<<";
                                                    break;
                                                case 3:
                                                    lastSign = "<<<";
                                                    break;
                                                case 4:
                                                    lastSign = "<<<<";
                                                    break;
                                                case 5:
                                                    lastSign = "<<<<<";
                                                    break;
                                                case 6:
                                                    lastSign = "<<<<<<";
                                                    break;
                                                case 7:
                                                    lastSign = "<<<<<<<";
                                                    break;
                                            }

                                            m2 = m2 + lastSign;

                                        } else if (m2.length() > m1.length()) {
                                            String lastSign = "";
                                            int len = m2.length() - m1.length();

                                            switch (len) {
                                                case 1:
                                                    lastSign = "<";
                                                    break;
                                                case 2:
                                                    lastSign = "<<";
                                                    break;
                                                case 3:
                                                    lastSign = "<<<";
                                                    break;
                                                case 4:
                                                    lastSign = "<<<<";
                                                    break;
                                                case 5:
                                                    lastSign = "<<<<<";
                                                    break;
                                                case 6:
                                                    lastSign = "<<<<<<";
                                                    break;
                                                case 7:
                                                    lastSign = "<<<<<<<";
                                                    break;
                                            }

                                            m1 = m1 + lastSign;
                                        }

                                        // The MRZ text is rebuilt from the first two lines only,
                                        // in their equalized form.
                                        mrz = m1 + "\n" + m2;

                                    }

                                    // lh.c_2.d is given the MRZ text, the class held in the
                                    // returned object's c field is instantiated by reflection, and
                                    // mrzRecord.a is given the same text before any field is read.
                                    // A failed newInstance is rethrown unchecked and caught by
                                    // this block's catch, so no MRZ-derived field is written in
                                    // that case.
                                    final lh.c_2 mrzFormat = lh.c_2.d(mrz);
                                    final jh.e_2 mrzRecord;
                                    try {
                                        mrzRecord = mrzFormat.c.newInstance();
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                    mrzRecord.a(mrz);

                                    // Commas and periods are stripped from both name fields;
                                    // replaceAll takes a regex, which is why the period is
                                    // escaped.
                                    state.data.givenName = mrzRecord.s.replaceAll(",", "").replaceAll("\\.", "");
                                    state.data.SurnameName = mrzRecord.o.replaceAll(",", "").replaceAll("\\.", "");
                                    // Two country values map to fixed display text: USA gives
                                    // Nationality 'UNITED STATES OF AMERICA' with Country 'USA',
                                    // and MEX gives 'MEXICANA' with 'México'. Any other value goes
                                    // into both fields unchanged.
                                    if (mrzRecord.f1.equalsIgnoreCase("USA")) {
                                        state.data.Nationality = "UNITED STATES OF AMERICA";
                                        state.data.Country = "USA";
                                    } else if (mrzRecord.f1.equalsIgnoreCase("MEX")) {
                                        state.data.Nationality = "MEXICANA";
                                        state.data.Country = "México";
                                    } else {
                                        state.data.Nationality = mrzRecord.f1;
                                        state.data.Country = mrzRecord.f1;
                                    }
                                    // Birth and expiry dates go through AppUtils.formatDate, with
                                    // false and true respectively as the second argument.
                                    state.data.DateofBirth = AppUtils.formatDate(mrzRecord.X, false);
                                    state.data.ExpireDate = AppUtils.formatDate(mrzRecord.Z, true);
                                    // Gender is first set to the string form of
                                    // lh.d_2.a(mrzRecord.Y); the type check below can then remap
                                    // it.
                                    state.data.Gender = "" + lh.d_2.a(mrzRecord.Y);

                                    // VID and INE remap that value, compared without case: 'H'
                                    // becomes 'M' and 'M' becomes 'F'. Any other value keeps the
                                    // assignment above.
                                    if (documentType.equalsIgnoreCase("VID") || documentType.equalsIgnoreCase("INE")) {
                                        if ("H".equalsIgnoreCase("" + lh.d_2.a(mrzRecord.Y))) {
                                            state.data.Gender = "M";
                                        } else if ("M".equalsIgnoreCase("" + lh.d_2.a(mrzRecord.Y))) {
                                            state.data.Gender = "F";
                                        }
                                    }

                                    // CardNumber and IssueAuthority are copied from the record
                                    // without cleanup.
                                    state.data.CardNumber = mrzRecord.l;
                                    state.data.IssueAuthority = mrzRecord.e;


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // With no MRZ, VID and INE parse state.lines, the front-image
                                // lines written by the secondary pass. Nothing happens when that
                                // array is null or empty, and PT gets no further parsing.
                                if (state.lines != null && state.lines.length > 0 &&
                                        (documentType.equalsIgnoreCase("VID") || documentType.equalsIgnoreCase("INE"))) {

                                    try {

                                        String[] loc = state.lines;
                                        for (int i = 0; i < loc.length; i++) {
                                            String itemString = loc[i];
                                            Log.e("OCR", "task else ################# itemString " + itemString);
                                            // Each line feeds at most one rule through the else-if
                                            // chain. A MEX line among the first five sets
                                            // Nationality 'MEXICANA' and Country 'México', and the
                                            // name and gender rules apply to the other lines.
                                            if (i < 5 && itemString.toUpperCase().contains("MEX")) {
                                                state.data.Nationality = "MEXICANA";
                                                state.data.Country = "México";
                                            } else if (itemString.toUpperCase().contains("NOMBRE")) {

                                                // A NOMBRE label takes the next two lines, trimmed
                                                // and joined with a space, as SurnameName, and the
                                                // third line below as givenName. After 'NOMBRE' then
                                                // 'A', 'B', 'C', SurnameName is 'A B' and givenName
                                                // is 'C'. Near the end of the list, only the lines
                                                // that exist are used.
                                                if (loc.length > (i + 1)) {
                                                    state.data.SurnameName = loc[i + 1].trim();


                                                    if (loc.length > (i + 2)) {
                                                        state.data.SurnameName = loc[i + 1].trim() + " " + loc[i + 2].trim();
                                                    }

                                                    if (loc.length > (i + 3)) {
                                                        state.data.givenName = loc[i + 3].trim();
                                                    }
                                                }

                                            } else if (itemString.toUpperCase().contains("SEXO")) {
                                                // The text after SEXO on the same line is mapped 'H'
                                                // to 'M' and 'M' to 'F', and any other value is
                                                // stored upper-cased. 'SEXO H' gives 'M', while a
                                                // line ending in SEXO sets nothing, because split
                                                // drops the trailing empty part.
                                                String[] gender = itemString.toUpperCase().split("SEXO");
                                                if (gender.length > 1) {
                                                    String genderStr = gender[1].trim().toUpperCase();
                                                    if ("H".equalsIgnoreCase(genderStr)) {
                                                        state.data.Gender = "M";
                                                    } else if ("M".equalsIgnoreCase(genderStr)) {
                                                        state.data.Gender = "F";
                                                    } else {
                                                        state.data.Gender = genderStr;
                                                    }
                                                }
                                            }
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (documentType.equalsIgnoreCase("VA")) {
                        try {
                            // VA uses the same flat-string approach as USDS, with one try per
                            // field and a log line for each value read.
                            StringBuilder stringBuilder = new StringBuilder();
                            String generatedString;
                            for (int i = 0; i < result.b().size(); i++) {
                                stringBuilder.append(" " + ((ee.a_2.e_2) result.b().get(i)).e());
                            }
                            generatedString = stringBuilder.toString();

                            generatedString = generatedString.replace("\n", " ");

                            try {
                                String firstName[] = AppUtils.splitBetween(generatedString, "Name ", "Address ");

                                // SurnameName is the first space-separated word of the text
                                // between 'Name ' and 'Address '. givenName, read from the same
                                // span below, is the second word with commas replaced by spaces.
                                String[] fName = firstName[0].split(" ");

                                Log.e("DL", "DL FirstName: " + fName[0]);
                                state.data.SurnameName = fName[0];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String lastName[] = AppUtils.splitBetween(generatedString, "Name ", "Address ");

                                String[] lName = lastName[0].split(" ");

                                Log.e("DL", "DL LastName: " + lName[1].replace(",", " "));
                                state.data.givenName = lName[1].replace(",", " ");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String dateOfBirth[] = AppUtils.splitBetween(generatedString, "birth ", "Sex ");

                                Log.e("DL", "DL dateOfBirth: " + dateOfBirth[0]);

                                state.data.DateofBirth = dateOfBirth[0].trim();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String dateOfIssue[] = AppUtils.splitBetween(generatedString, "ORI ", "Bndorsemnents ");

                                Log.e("DL", "DL dateOfIssue: " + dateOfIssue[0]);
                                state.data.IssuedDate = dateOfIssue[0].trim();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String gender[] = AppUtils.splitBetween(generatedString, "Class ", "SA ");

                                Log.e("DL", "DL gender: " + gender[0]);

                                state.data.Gender = gender[0].trim();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String dlClass[] = AppUtils.splitBetween(generatedString, "SA ", "Iss ");

                                Log.e("DL", "DL class: " + dlClass[0]);
                                state.data.Class = dlClass[0].trim();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String expiryDate[] = AppUtils.splitBetween(generatedString, "Exp ", "Restrictions ");

                                Log.e("DL", "DL expiryDate: " + expiryDate[0]);
                                state.data.ExpireDate = expiryDate[0].trim();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String eyeColor[] = AppUtils.splitBetween(generatedString, "** ", "Eyes ");

                                Log.e("DL", "DL eyeColor: " + eyeColor[0]);
                                state.data.EyeColor = eyeColor[0].trim();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            try {
                                // Height is stored only when ScanSession.parseHeight returns
                                // non-null for the trimmed text. The helper is called again for
                                // the log line and once more for the stored value.
                                String height[] = AppUtils.splitBetween(generatedString, "Height ", "NONE ");
                                String h = height[0].trim();
                                if (ScanSession.parseHeight(state, h) != null) {
                                    Log.e("DL", "DL Height: " + ScanSession.parseHeight(state, h));
                                    state.data.Height = ScanSession.parseHeight(state, h);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String identifierNumber[] = AppUtils.splitBetween(generatedString, "identifier ", "Name ");

                                Log.e("DL", "DL identifierNumber: " + identifierNumber[0]);
                                state.data.IdentifierNumber = identifierNumber[0].trim();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String address[] = AppUtils.splitBetween(generatedString, "Address ", "1S2GUR ");

                                Log.e("DL", "DL address: " + address[0]);
                                state.data.Address = address[0].trim();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String ddNumber[] = AppUtils.splitBetween(generatedString, "DD ", "");

                                Log.e("DL", "DL ddNumber: " + ddNumber[0]);
                                state.data.DDNumber = ddNumber[0].trim();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (documentType.equalsIgnoreCase("PRID")) {
                        try {
                            // PRID builds the same flat string. Because every element is prefixed
                            // with a space, the string always begins with a space.
                            StringBuilder stringBuilder = new StringBuilder();
                            String generatedString;
                            for (int i = 0; i < result.b().size(); i++) {
                                stringBuilder.append(" " + ((ee.a_2.e_2) result.b().get(i)).e());
                            }
                            generatedString = stringBuilder.toString();
                            generatedString = generatedString.replace("\n", " ");

                            Log.e("Resident Card", "Line Separator :  " + generatedString);

                            try {
                                // CardNationality joins the first three space-separated parts, and
                                // because of the leading space the first part is empty. Elements
                                // 'REPUBLICA', 'DE', 'PANAMA' give ' REPUBLICA DE'. Fewer than
                                // three parts, counting the empty one, throw and leave the field
                                // unset.
                                String[] nationality = generatedString.split(" ");

                                state.data.CardNationality =   nationality[0] + " " + nationality[1] + " " + nationality[2];
                                Log.e("Resident Card", "Panama Resident Issued Nationality:  " + state.data.CardNationality);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String Authority[] = AppUtils.splitBetween(generatedString, "PANAMA ", "RESIDENTE ");
                                Log.e("Resident Card", "Panama Resident Authority:  " + Authority[0]);
                                state.data.IssueAuthority = Authority[0].trim();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // SurnameName and givenName are the first and second words between
                                // 'Apellido ' and 'Nacionalidad ', read in two separate tries.
                                String firstName[] = AppUtils.splitBetween(generatedString, "Apellido ", "Nacionalidad ");

                                String[] fName = firstName[0].split(" ");

                                Log.e("Resident Card", "Panama Resident FirstName:  " + fName[0]);
                                state.data.SurnameName = fName[0];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String lastName[] = AppUtils.splitBetween(generatedString, "Apellido ", "Nacionalidad ");

                                String[] lName = lastName[0].split(" ");

                                Log.e("Resident Card", "Panama Resident LastName:  " + lName[1]);
                                state.data.givenName = lName[1];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String passport[] = AppUtils.splitBetween(generatedString, "Pasaporte ", "Resolución ");
                                Log.e("Resident Card", "Panama Resident passport:  " + passport[0]);
                                state.data.PassportNumber = passport[0].trim();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String expiryDate[] = AppUtils.splitBetween(generatedString, "Expedición ", "PANAMA ");
                                Log.e("Resident Card", "Panama Resident expiryDate:  " + expiryDate[0]);
                                state.data.ExpireDate = expiryDate[0].trim();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String Nationality[] = AppUtils.splitBetween(generatedString, "Nacionalidad ", "CION ");

                                Log.e("Resident Card", "Panama Resident nationality:  " + Nationality[0]);
                                state.data.Nationality = Nationality[0].trim().toUpperCase();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // Proceedings tries the 'No. ' marker first and uses 'No ' only if
                                // that lookup throws; a first lookup that succeeds with an empty
                                // result is kept. Resolution below does the same with 'Resolución
                                // No ' and then 'Resolución No. '.
                                String Proceedings[] = AppUtils.splitBetween(generatedString, "No. ", "Pasaporte ");
                                Log.e("Resident Card", "Panama Resident Proceedings:  " + Proceedings[0]);
                                state.data.Proceedings = Proceedings[0].trim();
                            } catch (Exception e) {
                                try {
                                    String Proceedings1[] = AppUtils.splitBetween(generatedString, "No ", "Pasaporte ");
                                    Log.e("Resident Card", "Panama Resident Proceedings:  " + Proceedings1[0]);
                                    state.data.Proceedings = Proceedings1[0].trim();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }

                            try {
                                String resolution[] = AppUtils.splitBetween(generatedString, "Resolución No ", "Fecha ");
                                Log.e("Resident Card", "Panama Resident resolution:  " + resolution[0]);
                                state.data.Resolution = resolution[0].trim();
                            } catch (Exception e) {
                                try {
                                    String resolution1[] = AppUtils.splitBetween(generatedString, "Resolución No. ", "Fecha ");
                                    Log.e("Resident Card", "Panama Resident resolution:  " + resolution1[0]);
                                    state.data.Resolution = resolution1[0].trim();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }

                            try {
                                String ApprovedDate[] = AppUtils.splitBetween(generatedString, "Resol ", "Fecha ");
                                Log.e("Resident Card", "Panama Resident approvedDate:  " + ApprovedDate[0]);
                                state.data.ApprovedDate = ApprovedDate[0].trim();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String cardNumber[] = AppUtils.splitBetween(generatedString, "SEGURIDAD PÚBLICA ", "SERVICIO ");
                                Log.e("Resident Card", "Panama Resident cardNumber:  " + cardNumber[0]);
                                state.data.CardNumber = cardNumber[0].trim();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (documentType.equalsIgnoreCase("DL")) {

                        // DL splits on issuingCountry: COL reads labels from the result.a() lines,
                        // and every other country uses prefix and keyword rules over the same kind
                        // of lines.
                        if (issuingCountry.equalsIgnoreCase("COL")) {
                            Log.e("selected issuingAuthorityCode", issuingCountry);

                            try {


                                String itemString = result.a();
                                // Each COL line is checked against all the rules below rather than
                                // an else-if chain, so one line can feed several fields.
                                String[] separated = itemString.split("\n");

                                for (int i = 0; i < separated.length; i++) {
                                    String str = separated[i];
                                    String subStr = "";

                                    Log.e("lineText", str);

                                    if (str.contains("REPBLICA") || str.contains("REPÚBLICA") || str.contains("REPÚB")
                                            || str.contains("REPÚBLICA DE COLOMBIA") || str.contains("REPUBLICA DE COLOMBLA")
                                            || str.contains("REPUBLICA DECOLOMB") || str.contains("REPUBLICA DE COLOMBIA")) {
                                        // A REPÚBLICA-style line is stored whole as Nationality;
                                        // the index i + 0 is the line itself.
                                        state.data.Nationality = separated[i + 0];

                                    }

                                    // A name label without a slash takes the next line as
                                    // SurnameName. When the line is not such a label, index 3
                                    // supplies a positional fallback from the next line, or from
                                    // the one after it if the next line contains a period.
                                    if ((str.contains("NOMBRE") || str.contains("N0MBRE") || str.contains("oMBRES") || str.contains("MBRES")
                                            || str.contains("NOARE") || str.contains("N0MBRS") || str.contains("NONB RE")
                                            || str.contains("NONE RE") || str.contains("NONERE") || str.contains("N0NERE") || str.contains("NOMERE")
                                            || str.contains("NOMB RE") || str.contains("NONBRE") || str.contains("N0NBRE") || str.contains("OERE")
                                            || str.contains("NONERC") || str.contains("wONERE")) && !str.contains("/")) {

                                        state.data.SurnameName = separated[i + 1];

                                    } else if (i == 3) {
                                        subStr = separated[i + 1];

                                        if (subStr.contains(".")) {
                                            subStr = separated[i + 2];
                                        }
                                        state.data.SurnameName = subStr;
                                    }

                                    // Birth-date label variants, FECHA DE VENCIMENTO among them,
                                    // look up to four lines below for a date with a hyphen. A
                                    // candidate without a hyphen, or one containing 'E-R' in the
                                    // first two steps, moves the choice down, and the fourth line
                                    // is used regardless. The chosen line goes through
                                    // ScanSession.normalizeDate.
                                    if (str.contains("FECHA DE VENCIMENTO") || str.contains("FECHA DE NAGIMIENTO") || str.contains("FECHA DE NACIMIENTO")
                                            || str.contains("NACHENTO") || str.contains("FEC4 CE: NACHENTO") || str.contains("FECK HE NACHENTO") || str.contains("FECtE NACHENTO")
                                            || str.contains("FEC E ACNENTO") || str.contains("FECH DEaCMIENTO") || str.contains("FECN DE acIENTO") || str.contains("FECHA DENACIMIENTOp")) {

                                        subStr = separated[i + 1];

                                        if (!subStr.contains("-") || subStr.contains("E-R"))
                                            subStr = separated[i + 2];
                                        if (!subStr.contains("-") || subStr.contains("E-R"))
                                            subStr = separated[i + 3];
                                        if (!subStr.contains("-")) subStr = separated[i + 4];

                                        subStr = ScanSession.normalizeDate(subStr);

                                        state.data.DateofBirth = subStr;
                                    }

                                    // The line after any of these expedición-label variants is
                                    // normalized and stored in ExpireDate.
                                    if (str.contains("FECHA DE EXPEDICION") || str.contains("ESCHA UE EPEOICION") || str.contains("UE EPEOICION") || str.contains(" DE EXPEDICION")
                                            || str.contains("SOHA GE EXPEDIC") || str.contains("FECAl/") || str.contains("SCHA UE EXPEOIC") ||
                                            str.contains("ESCHA OE EXPEOICION") || str.contains("ECHA UE FXPEDICION") || str.contains("FECHA OE EXPEOION") ||
                                            str.contains("FECHA CEEKPEOIC") || str.contains("PECH ocogoy")) {
                                        subStr = separated[i + 1];
                                        subStr = ScanSession.normalizeDate(subStr);
                                        state.data.ExpireDate = subStr;
                                    }


                                    // Blood-type label variants take the next line, unchanged, as
                                    // BloodType.
                                    if (str.contains("SANGRI R") || str.contains("SANGRE-RIF") || str.contains("SANGRI ")
                                            || str.contains("SANGRER") || str.contains("SANGRE RII") || str.contains("SANGRE-R")
                                            || str.contains("SANGRES-RIF") || str.contains("SANGRE RH") || str.contains("SANGRE RtH")) {
                                        subStr = separated[i + 1];
                                        state.data.BloodType = subStr;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            try {

                                // Other DL countries use an else-if chain, so each line feeds at
                                // most one rule. The rules are tested in the order country, name
                                // block, birth date, expiry, eyes.
                                String itemString = result.a();
                                String[] separated = itemString.split("\n");

                                for (int i = 0; i < separated.length; i++) {
                                    String str = separated[i];

                                    Log.e("OCR", "task else ################# itemString " + str);

                                    // 'USA' within the first eight lines sets Nationality and
                                    // Country. Because this rule is first in the chain, such a
                                    // line feeds no other rule.
                                    if (i < 8 && str.toUpperCase().contains("USA")) {
                                        state.data.Nationality = "USA";
                                        state.data.Country = "USA";
                                    } else if ((str.startsWith("1.2") || str.startsWith("1,2") || str.startsWith("12"))
                                            && !str.contains("12 REST") && state.data.givenName == null) {

                                        // The name block starts at the first line beginning with
                                        // '1.2', '1,2' or '12' that does not contain '12 REST',
                                        // and only while givenName is still null. The prefix is
                                        // cut, two characters for '12' and three otherwise, so
                                        // '1.2AAA' gives givenName 'AAA'.
                                        if (str.startsWith("12")) {
                                            state.data.givenName = str.substring(2);
                                        } else {
                                            state.data.givenName = str.substring(3);
                                        }


                                        // The lines after the block start give SurnameName, then
                                        // AddressLine1 with its first two characters removed, then
                                        // a line split into City, State and a trailing zipCode.
                                        // 'CITY ST 12345' gives City 'CITY', State 'ST' and
                                        // zipCode '12345'.
                                        if (separated.length > (i + 1)) {
                                            state.data.SurnameName = separated[i + 1].trim();
                                        }

                                        if (separated.length > (i + 2)) {
                                            state.data.AddressLine1 = separated[i + 2].trim().substring(2);
                                        }

                                        if (separated.length > (i + 3)) {
                                            String addressZip = separated[i + 3].trim();
                                            String[] address_zip = addressZip.split(" ");
                                            if (address_zip.length > 1) {
                                                state.data.zipCode = address_zip[address_zip.length - 1];
                                                state.data.City = address_zip[0];
                                                state.data.State = address_zip[1];
                                            }
                                        }


                                    } else if (str.toUpperCase().contains("DOB") || str.toUpperCase().startsWith("30O8") || str.startsWith("3008") || str.startsWith("308") ||
                                            str.toUpperCase().startsWith("3DS") || str.startsWith("3 08") || str.toUpperCase().startsWith("3DO8") || str.toUpperCase().startsWith("3D08")
                                            || str.toUpperCase().startsWith("3 D08") || str.toUpperCase().startsWith("DOS") || str.toUpperCase().startsWith("3 DOS")
                                            || str.toUpperCase().startsWith("3DOS") || str.toUpperCase().startsWith("30O") || str.toUpperCase().startsWith("3 DO8")
                                            || str.toUpperCase().startsWith("30OS") || str.toUpperCase().startsWith("3POB") || str.toUpperCase().startsWith("3 POB")
                                            || str.toUpperCase().startsWith("SPOE") || str.toUpperCase().startsWith("S POE") || str.toUpperCase().startsWith("3DOE")
                                            || str.toUpperCase().startsWith("3 DOE") || str.toUpperCase().startsWith("SDO8") || str.toUpperCase().startsWith("S DO8")) {

                                        // Lines containing DOB, or starting with one of the listed
                                        // variants, give the first space-separated word that
                                        // contains a hyphen, with hyphens turned into slashes:
                                        // '3DOB 01-02-1990' gives '01/02/1990'. A line with no
                                        // such word leaves DateofBirth unchanged.
                                        String[] dob_split = str.split(" ");

                                        if (dob_split != null && dob_split.length > 0) {
                                            for (String dobString : dob_split) {
                                                if (dobString.contains("-")) {
                                                    state.data.DateofBirth = dobString.trim().replaceAll("-", "/");
                                                    break;
                                                }
                                            }
                                        }


                                    } else if (str.contains("EXP")) {

                                        // A line containing EXP takes the second space-separated
                                        // word of the next line as ExpireDate. For 'X 01-02-2030'
                                        // that is '01-02-2030', and a one-word next line sets
                                        // nothing.
                                        if (separated.length > (i + 1)) {
                                            String[] date_split = separated[i + 1].split(" ");
                                            if (date_split.length > 1) {
                                                state.data.ExpireDate = date_split[1];
                                            }

                                        }

                                    } else if (str.toUpperCase().contains("EYE")) {
                                        // The line after an EYE label is split on spaces. Its last
                                        // word is EyeColor, and its first word gives Gender and,
                                        // from the second character on, the height. With 'M5-09
                                        // BRO', Gender is 'M', EyeColor is 'BRO', and the height
                                        // text is '5-09'.
                                        String[] separatedLine = separated[i + 1].toUpperCase().split(" ");
                                        if (separatedLine.length > 0) {
                                            String firstVal = separatedLine[0].trim().toUpperCase();
                                            state.data.EyeColor = separatedLine[separatedLine.length - 1].toUpperCase();

                                            //Set Height
                                            String goodHeight = "";
                                            if (firstVal.length() > 1) {
                                                goodHeight = firstVal.substring(1);
                                            } else if (separatedLine.length == 3) {
                                                // When the first word is a single character, the
                                                // height comes from the middle word of a three-word
                                                // line. For a one-word line it comes instead from
                                                // the first word of the following line, whose last
                                                // word then replaces EyeColor.
                                                goodHeight = separatedLine[1];
                                            } else if (separatedLine.length == 1) {
                                                String[] separatedLine2 = separated[i + 2].toUpperCase().split(" ");
                                                if (separatedLine2.length > 1) {
                                                    state.data.EyeColor = separatedLine2[separatedLine2.length - 1].toUpperCase();
                                                    goodHeight = separatedLine2[0];
                                                }

                                                if (separatedLine2.length > 0) {
                                                    goodHeight = separatedLine2[0];
                                                }

                                            }

                                            // Only a height containing a hyphen is stored. The
                                            // hyphen gains an apostrophe, a double quote is
                                            // appended, and every '0' is removed, so '5-09'
                                            // becomes 5'-9".
                                            if (goodHeight.contains("-")) {
                                                goodHeight = goodHeight.replace("-", "'-") + "\"";
                                                goodHeight = goodHeight.replace("0", "");
                                                state.data.Height = goodHeight;
                                            }

                                            // Gender is 'M' or 'F' for a first word starting with
                                            // either letter, and otherwise the whole upper-cased
                                            // first word.
                                            if (firstVal.startsWith("M")) {
                                                firstVal = "M";
                                                state.data.Gender = firstVal;
                                            } else if (firstVal.startsWith("F")) {
                                                firstVal = "F";
                                                state.data.Gender = firstVal;
                                            } else {
                                                state.data.Gender = firstVal;
                                            }

                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else if (documentType.equalsIgnoreCase("NID")) {
                        Log.e("selectCard", documentType);
                        Log.e("issuingAuthorityCode", issuingCountry);
                        // ECU reads the primary text as labels followed by values. The else-if
                        // chain lets each line feed only one field, and values are taken from the
                        // lines after the label.
                        if (issuingCountry.equalsIgnoreCase("ECU")) {
                            try {
                                Log.e("selected issuingAuthorityCode", issuingCountry);

                                String itemString = result.a();
                                String[] separated = itemString.split("\n");
                                for (int i = 0; i < separated.length; i++) {
                                    String str = separated[i];
                                    Log.e("lineText", str);
                                    if (str.toLowerCase().contains("apellidos") || str.toLowerCase().contains("apellid0s") ||
                                            str.toUpperCase().contains("APELIOOS") || str.toUpperCase().contains("APELLIDO08") ||
                                            str.toUpperCase().contains("PELLIDOS") || str.toUpperCase().contains("APELLDOS") || str.toUpperCase().contains("APELLIDOS")) {

                                        // The two lines after a surname label form givenName,
                                        // joined by a space. A DENTIDAD line right after the label
                                        // moves both down one, and a CONDICION line after it moves
                                        // them one further. For the label then 'IDENTIDAD', 'AAA',
                                        // 'BBB', givenName is 'AAA BBB'.
                                        String namePart1 = separated[i + 1];
                                        String namePart2 = separated[i + 2];

                                        // skip a "CONDICION" label line
                                        if (namePart1.toUpperCase().contains("CONDICION") || namePart1.toUpperCase().contains("CONDICIÓN")
                                                || namePart1.toUpperCase().contains("C0NDICI0N") || namePart1.toUpperCase().contains("C0NDICION")
                                                || namePart1.toUpperCase().contains("CONDICI0N") || namePart1.contains("cONDIOION")
                                                || namePart1.contains("cONDICION") || namePart1.contains("cONDICIÓN")) {
                                            namePart1 = separated[i + 2];
                                            namePart2 = separated[i + 3];
                                        }

                                        if (namePart1.toUpperCase().contains("DENTIDAD")) {
                                            namePart1 = separated[i + 2];
                                            namePart2 = separated[i + 3];
                                            if (namePart1.toUpperCase().contains("CONDICION") || namePart1.toUpperCase().contains("CONDICIÓN")
                                                    || namePart1.toUpperCase().contains("C0NDICI0N") || namePart1.toUpperCase().contains("C0NDICION")
                                                    || namePart1.toUpperCase().contains("CONDICI0N") || namePart1.contains("cONDIOION")) {
                                                namePart1 = separated[i + 3];
                                                namePart2 = separated[i + 4];
                                            }
                                        }

                                        state.data.givenName = namePart1 + " " + namePart2;

                                    } else if (str.contains("NACIONALIDAD") || str.contains("NACIONAL") || str.contains("NACIONALDID")
                                            || str.contains("NACIONALOAD") || str.toUpperCase().contains("NACIONALUOAD")) {

                                        // The line after a nationality label is stored as it is.
                                        state.data.Nationality = separated[i + 1];

                                    } else if (str.toLowerCase().contains("nombre") || str.toLowerCase().contains("n0mbre")
                                            || str.toUpperCase().contains("NOMBRES") || str.toUpperCase().contains("N0MBRES") ||
                                            str.toUpperCase().contains("OMBRES")) {

                                        // Any nombre-label variant makes the next line the
                                        // SurnameName.
                                        state.data.SurnameName = separated[i + 1];

                                    } else if (str.toUpperCase().contains("FECHA DE NACIMIENTO") || str.toUpperCase().contains("PECHADE") ||
                                            (str.contains("FECHA") && (str.contains("NACIMIENTO") || str.contains("NAGIMIENTO")))) {

                                        // The line after the label, or the one after that when it
                                        // mentions SEX, is the birth date. Spaces become hyphens
                                        // before ScanSession.normalizeDate, so '01 02 1990'
                                        // reaches it as '01-02-1990'.
                                        String dob = separated[i + 1];

                                        if (dob.toUpperCase().contains("SEX") || dob.contains("sEXO")) {
                                            dob = separated[i + 2];
                                        }

                                        dob = dob.replace(" ", "-");
                                        dob = ScanSession.normalizeDate(dob);
                                        state.data.DateofBirth = dob;

                                    } else if (str.toUpperCase().contains("LUGAR DE NACIMIENTO") || str.toUpperCase().contains("LUGAR") || str.toUpperCase().contains("GAR")
                                            || str.contains("LwGAR")) {

                                        // Place of birth joins two lines after the label with a
                                        // space, moving past lines that contain a period. The
                                        // first value can move down two lines, and the second can
                                        // reach five lines below the label. With the label then
                                        // 'X.', 'AAA', 'BBB', PlaceofBirth is 'AAA BBB'.
                                        String str2 = separated[i + 1];
                                        String str3 = separated[i + 2];

                                        if (str2.contains(".")) {
                                            str2 = separated[i + 2];
                                            str3 = separated[i + 3];

                                            if (str3.contains(".")) {
                                                str3 = separated[i + 4];
                                            }
                                        }

                                        if (str2.contains(".")) {
                                            str2 = separated[i + 3];
                                            str3 = separated[i + 4];
                                            if (str3.contains(".")) {
                                                str3 = separated[i + 5];
                                            }
                                        }

                                        if (str3.contains(".")) {
                                            str3 = separated[i + 3];
                                        }

                                        if (str3.contains(".")) {
                                            str3 = separated[i + 4];
                                        }

                                        str2 = str2 + " " + str3;
                                        state.data.PlaceofBirth = str2;
                                    } else if (str.toUpperCase().contains("SEXO") || str.contains("sEXO")) {

                                        // Candidates containing a space move the choice down, up
                                        // to four lines below the label. A value starting HOM or
                                        // H0M sets 'M', MUJ or M0J sets 'F', and anything else
                                        // leaves Gender unchanged.
                                        String gen = separated[i + 1];

                                        if (gen.contains(" ")) {
                                            gen = separated[i + 2];
                                        }

                                        if (gen.contains(" ")) {
                                            gen = separated[i + 3];
                                        }

                                        if (gen.contains(" ")) {
                                            gen = separated[i + 4];
                                        }

                                        if (gen.startsWith("HOM") || gen.startsWith("H0M") || gen.startsWith("HOMBRE")) {
                                            gen = "M";
                                            state.data.Gender = gen;
                                        } else if (gen.startsWith("MUJ") || gen.startsWith("M0J") || gen.startsWith("MUJJER")) {
                                            gen = "F";
                                            state.data.Gender = gen;
                                        }


                                    } else if (str.toUpperCase().contains("FECHA DE VENCIMENTO") || (str.toUpperCase().contains("FECHA") && str.toUpperCase().contains("VENCIMENTO"))
                                            || (str.toUpperCase().contains("FECHA") && str.toUpperCase().contains("VENCMENTO"))) {

                                        // The next line, or the one after it when the next line
                                        // has a space or FIRMA, becomes ExpireDate after spaces
                                        // turn into hyphens and ScanSession.normalizeDate runs.
                                        String exp = separated[i + 1];
                                        if (exp.contains(" ") || exp.toUpperCase().contains("FIRMA")) {
                                            exp = separated[i + 2];
                                        }
                                        exp = exp.replace(" ", "-");
                                        exp = ScanSession.normalizeDate(exp);
                                        state.data.ExpireDate = exp;
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (issuingCountry.equalsIgnoreCase("COL")) {
                                try {
                                    //NID COL
                                    String itemString = result.a();
                                    // On this side a value sits above its label, so the birth date
                                    // and place of birth are read from the lines before the label
                                    // line, while height, blood type and gender come from lines
                                    // after it.
                                    String[] separated = itemString.split("\n");
                                    for (int i = 0; i < separated.length; i++) {
                                        String str = separated[i];
                                        Log.e("lineText", str);

                                        // The i - 1 > -1 test keeps a label on the first line from
                                        // reading before the array. The line above is hyphenated
                                        // at its spaces, normalized, and stored as DateofBirth.
                                        if ((str.toUpperCase().contains("FECHA DE NACIMIENTO") || str.toUpperCase().contains("FEQHA") || str.toUpperCase().contains("FECHA DE NAGIMIENTO"))
                                                && (i - 1) > -1) {

                                            //DATEOFBIRTH
                                            String dob = separated[i - 1];
                                            dob = dob.replace(" ", "-");
                                            dob = ScanSession.normalizeDate(dob);
                                            state.data.DateofBirth = dob;


                                        } else if (str.toUpperCase().contains("LUGAR DE NACIMIENTO") || str.contains("LwGAR")) {

                                            //PLACE OF BIRTH
                                            String dob = null, placeOfbirth = null, dob2 = "";

                                            // The two lines above the label, the farther one
                                            // first, form PlaceofBirth.
                                            dob = separated[i - 1];
                                            dob2 = separated[i - 2];
                                            placeOfbirth = dob2 + " " + dob;
                                            state.data.PlaceofBirth = placeOfbirth;


                                            //HIGHT
                                            String dob3 = separated[i + 1];
                                            // Height is the first line containing a period among
                                            // the four below the label, the fourth being used
                                            // regardless.
                                            if (!dob3.contains(".")) {
                                                dob3 = separated[i + 2];
                                            }

                                            if (!dob3.contains(".")) {
                                                dob3 = separated[i + 3];
                                            }
                                            if (!dob3.contains(".")) {
                                                dob3 = separated[i + 4];
                                            }

                                            // The height text is parsed as a double, divided by
                                            // 0.3, rounded to one decimal with half-even rounding,
                                            // and its point replaced by 'FT' before
                                            // ScanSession.parseHeight. '1.75' gives 5.8333…, then
                                            // '5.8', then '5FT8'. Text that is not a number
                                            // throws, and the catch below ends this loop.
                                            double heightInInechs = Double.parseDouble(dob3) / 0.3;
                                            String resultHt = String.valueOf(new BigDecimal(heightInInechs).setScale(1, BigDecimal.ROUND_HALF_EVEN));
                                            resultHt = resultHt.replace(".", "FT");
                                            Log.e("height", resultHt);
                                            state.data.Height = ScanSession.parseHeight(state, resultHt);

                                            //BLOOD TYPE
                                            String blood_group = separated[i + 2];

                                            // Blood type is the first line with '+' or '-' among
                                            // the second to fourth lines below the label, the
                                            // fourth taken regardless.
                                            if (!blood_group.contains("+") && !blood_group.contains("-")) {
                                                blood_group = separated[i + 3];
                                            }
                                            if (!blood_group.contains("+") && !blood_group.contains("-")) {
                                                blood_group = separated[i + 4];
                                            }
                                            state.data.BloodType = blood_group;


                                            //GENDER
                                            String gender = separated[i + 1];
                                            // Gender is the first line equal to M or F, ignoring
                                            // case, among the five below the label, the fifth
                                            // taken regardless.
                                            if (!gender.equalsIgnoreCase("M") && !gender.equalsIgnoreCase("F")) {
                                                gender = separated[i + 2];
                                            }

                                            if (!gender.equalsIgnoreCase("M") && !gender.equalsIgnoreCase("F")) {
                                                gender = separated[i + 3];
                                            }
                                            if (!gender.equalsIgnoreCase("M") && !gender.equalsIgnoreCase("F")) {
                                                gender = separated[i + 4];
                                            }
                                            if (!gender.equalsIgnoreCase("M") && !gender.equalsIgnoreCase("F")) {
                                                gender = separated[i + 5];
                                            }
                                            state.data.Gender = gender;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (issuingCountry.equalsIgnoreCase("FRB")) {
                                    try {
                                        // From the FRB primary image only IssuedDate is read: the
                                        // line after an Issue Date label.
                                        String itemString = result.a();
                                        String[] separated = itemString.split("\n");
                                        for (int i = 0; i < separated.length; i++) {
                                            String str = separated[i];
                                            Log.e("lineText", str);
                                            if (str.contains("Data de Emissão Issue Date") || str.contains("Issue Date")) {
                                                state.data.IssuedDate = separated[i + 1];
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {

                                        // Any other NID country. nameShift records that a
                                        // one-character line at index 2 moved the positional name
                                        // lines down.
                                        boolean nameShift = false;

                                        String itemString = result.a();
                                        String[] separated = itemString.split("\n");
                                        for (int i = 0; i < separated.length; i++) {
                                            String str = separated[i];
                                            String subStr = "";
                                            Log.e("lineText", str);

                                            if (str.contains("Apellidos") || str.contains("ApelidoS") || str.contains("Sumama") || str.contains("Sumame") || str.contains("Surname") || str.contains("Nom")) {
                                                str.contains("/");
                                            }

                                            // The chain is exclusive and ordered: a REPÚBLICA line
                                            // is Nationality, a TRIBUNAL line is IssueAuthority,
                                            // then come the positional name lines, then the
                                            // labelled fields. A line claimed early never reaches
                                            // the later rules.
                                            if (str.contains("REPBLICA") || str.contains("REPÚBLICA") || str.contains("REPÚB") || str.contains("REPUBLICA DE")) {
                                                state.data.Nationality = str;
                                            } else if (str.contains("TRIBUNAL")) {
                                                state.data.IssueAuthority = str;
                                            } else if (i == 2 || (i == 3 && nameShift)) {
                                                // Index 2, or 3 after a shift, is givenName when
                                                // longer than one character, and index 3, or 4 after
                                                // a shift, is SurnameName. With 'X' at index 2
                                                // followed by 'AAA' and 'BBB', givenName is 'AAA'
                                                // and SurnameName is 'BBB'.
                                                if (str.length() > 1) {
                                                    state.data.givenName = str;
                                                }

                                                // a one-character line pushes the name lines down by one
                                                if (str.length() < 2) {
                                                    nameShift = true;
                                                }
                                            } else if (i == 3 || (i == 4 && nameShift)) {
                                                state.data.SurnameName = str;
                                            } else if (str.contains("FECHA DE NACIMIENTO") || str.contains("FECHA") || str.contains("FEOHA DE")) {
                                                // A date line that splits into exactly two parts on
                                                // ':' gives the normalized second part. Otherwise,
                                                // and only when Nationality already contains COLOM,
                                                // the nearest of the three lines above that holds a
                                                // hyphen is used, the third taken regardless.
                                                subStr = str;
                                                String[] birthday_split = subStr.split(":");
                                                if (birthday_split.length == 2) {
                                                    state.data.DateofBirth = ScanSession.normalizeDate(birthday_split[1]);
                                                } else {
                                                    if (state.data.Nationality != null && state.data.Nationality.contains("COLOM")) {
                                                        subStr = separated[i - 1];
                                                        if (!subStr.contains("-")) {
                                                            subStr = separated[i - 2];
                                                        }

                                                        if (!subStr.contains("-")) {
                                                            subStr = separated[i - 3];
                                                        }

                                                        subStr = ScanSession.normalizeDate(subStr);
                                                        state.data.DateofBirth = subStr;

                                                    }
                                                }
                                            } else if (str.contains("LUGAR DE NACIMIENTO") || str.contains("LUGAR")) {
                                                // PlaceofBirth is the text after a single colon, or
                                                // else the text after NACIMIENTO or NACIMENTO. When
                                                // Nationality already contains COLOM, it is replaced
                                                // by the line above.
                                                subStr = str;
                                                String[] place_split = subStr.split(":");
                                                if (place_split.length == 2) {
                                                    state.data.PlaceofBirth = place_split[1];
                                                } else {
                                                    if (place_split.length == 1) {
                                                        String[] placeOfBirt = subStr.split("NACIMIENTO");
                                                        String placeOfBirt2[] = subStr.split("NACIMENTO");
                                                        if (placeOfBirt.length == 2) {
                                                            state.data.PlaceofBirth = placeOfBirt[1];
                                                        } else if (placeOfBirt2.length == 2) {
                                                            state.data.PlaceofBirth = placeOfBirt2[1];
                                                        }
                                                    }
                                                }

                                                if (state.data.Nationality != null && state.data.Nationality.contains("COLOM")) {
                                                    state.data.PlaceofBirth = separated[i - 1];
                                                }
                                            } else if (str.contains("SEXO") || str.contains("SEXO:") || str.contains("SEX0") || str.contains("SEX0:")) {
                                                // Gender is the trimmed text after the colon, or the
                                                // second word of a two-word line; any other shape
                                                // leaves it unchanged.
                                                subStr = str;
                                                if (subStr.contains(":")) {
                                                    String[] gender = subStr.split(":");
                                                    if (gender.length == 2) {
                                                        state.data.Gender = gender[1].trim();
                                                    }
                                                } else {
                                                    String[] gender = subStr.split(" ");
                                                    if (gender.length == 2) {
                                                        state.data.Gender = gender[1].trim();
                                                    }
                                                }
                                            } else if (str.contains("EXPEDIDA") || str.contains("EXPED")) {
                                                // IssuedDate is the untrimmed text after a single
                                                // colon.
                                                String[] place_split = str.split(":");
                                                if (place_split.length == 2) {
                                                    state.data.IssuedDate = place_split[1];
                                                }
                                            } else if (i == 9 && str.contains("-")) {
                                                // Index 9 with a hyphen becomes IdentifierNumber,
                                                // unless an earlier rule in the chain already
                                                // claimed that line.
                                                state.data.IdentifierNumber = str;
                                            } else if (str.contains("EXPIRA:")) {
                                                // Expiry here, and blood type below, are read from
                                                // the text after a colon, each only when the line
                                                // splits into exactly two parts.
                                                String[] exp_split = str.split(":");

                                                if (exp_split.length == 2) {
                                                    state.data.ExpireDate = exp_split[1];
                                                }
                                            } else if (str.contains("SANGRE:")) {
                                                String[] bt_split = str.split(":");

                                                if (bt_split.length == 2) {
                                                    state.data.BloodType = bt_split[1];
                                                }
                                            }

                                            // a label line holds the value on the line above it
                                            if ((str.toLowerCase().contains("apellidos") || str.toLowerCase().contains("apellid0s")
                                                    || str.toLowerCase().contains("apellidoos") || str.toLowerCase().contains("apellid0os")
                                                    || str.toLowerCase().contains("apellid00s") || str.toLowerCase().contains("apellido0s"))
                                                    && !str.contains("/")) {
                                                // These label checks run on every line after the
                                                // chain and take the line above, so they can
                                                // overwrite names set positionally. Lines containing
                                                // '/' are ignored.
                                                state.data.givenName = separated[i - 1];
                                            }

                                            if ((str.contains("NOMBRE") || str.contains("Nom") || str.contains("N0MBRE")
                                                    || str.contains("N0MBRS")) && !str.contains("/")) {
                                                state.data.SurnameName = separated[i - 1];
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }
                    }

                    // primaryDone is set only after all parsing of this result, so the response
                    // never goes out without the primary fields; the same completion test as in
                    // the other listeners follows.
                    state.primaryDone = true;

                    if (state.secondaryDone && state.recognitionDone) {
                        response_mlkit.setData(new Gson().toJson(state.data));
                        response_mlkit.setUserID(state.userId);
                        callback.onComplete(response_mlkit);
                    }

                    Log.e("OCR", "task ################# end ");

                }
            }).e(new q9.g_2() {
                @Override
                public void onFailure(Exception e) {
                    Log.e("requestcode", "msg error : " + e);
                    // A failed primary pass logs the exception and still marks itself done, so the
                    // scan completes with the fields found by the other passes.
                    state.primaryDone = true;

                    if (state.secondaryDone && state.recognitionDone) {
                        response_mlkit.setData(new Gson().toJson(state.data));
                        response_mlkit.setUserID(state.userId);
                        callback.onComplete(response_mlkit);
                    }
                }
            });


        } else {
            // No decodable front image: empty data and an empty userId are sent at once, no pass
            // starts, and the session flags are left as they were.
            Log.e("Bitmap", "Bitmp");
            response_mlkit.setData("");
            response_mlkit.setUserID("");

            callback.onComplete(response_mlkit);
        }


    }
}
