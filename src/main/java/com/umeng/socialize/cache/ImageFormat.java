/*
 * Guesses an image or media format from its first two bytes and returns a lowercase name from
 * FORMAT_NAMES, or an empty string when nothing matches. The TYPE_ constants are indexes into that
 * array, so their order must stay aligned with it. Checks run in a fixed sequence, and the first
 * matching pair wins.
 */
package com.umeng.socialize.cache;

import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.UmengText;

import app.utils.StringHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class ImageFormat {

    public static final int TYPE_JPEG = 0;

    public static final int TYPE_GIF = 1;

    public static final int TYPE_PNG = 2;

    public static final int TYPE_BMP = 3;

    public static final int TYPE_PCX = 4;

    public static final int TYPE_IFF = 5;

    public static final int TYPE_RAS = 6;

    public static final int TYPE_PBM = 7;

    public static final int TYPE_PGM = 8;

    public static final int TYPE_PPM = 9;

    public static final int TYPE_PSD = 10;

    public static final int TYPE_SWF = 11;

    public static final String[] FORMAT_NAMES = {"jpeg", "gif", "png", "bmp", "pcx", "iff", "ras", "pbm", "pgm", "ppm",
            "psd", "swf"};

    /**
     * Detect the format of image.
     * 
     * @param data
     * @return the format name, or "" if unknown
     */
    public static String detectFormat(byte[] data) {
        ByteArrayInputStream input = null;
        try {
            input = new ByteArrayInputStream(data);
            // read returns -1 past the end, so empty data gives -1 for both bytes and falls
            // through to the empty result. Null data throws inside the try, is logged, and also
            // yields an empty string.
            int c1 = input.read();
            int c2 = input.read();
            int format = -1;
            if (c1 == 71 && c2 == 73) {
                format = TYPE_GIF;
                return FORMAT_NAMES[format];
            }
            if (c1 == 137 && c2 == 80) {
                format = TYPE_PNG;
                return FORMAT_NAMES[format];
            }
            if (c1 == 255 && c2 == 216) {
                format = TYPE_JPEG;
                return FORMAT_NAMES[format];

            }
            if (c1 == 66 && c2 == 77) {
                format = TYPE_BMP;
                return FORMAT_NAMES[format];
            }
            // Only the first byte is fixed here; any second byte under 6 matches, including -1
            // when data has just one byte.
            if (c1 == 10 && c2 < 6) {
                format = TYPE_PCX;
                return FORMAT_NAMES[format];
            }
            if (c1 == 70 && c2 == 79) {
                format = TYPE_IFF;
                return FORMAT_NAMES[format];
            }
            if (c1 == 89 && c2 == 166) {
                format = TYPE_RAS;
                return FORMAT_NAMES[format];
            }
            // Six second-byte values map to three formats: after subtracting 48, c2 is 1 to 6, and
            // (c2 - 1) % 3 sends 1 and 4 to pbm, 2 and 5 to pgm, and 3 and 6 to ppm.
            if (c1 == 80 && c2 >= 49 && c2 <= 54) {
                c2 -= 48;
                if (c2 >= 1 && c2 <= 6) {
                    int[] pnms = {TYPE_PBM, TYPE_PGM, TYPE_PPM};
                    format = pnms[(c2 - 1) % 3];
                    return FORMAT_NAMES[format];
                } else {
                    return "";
                }
            }
            if (c1 == 56 && c2 == 66) {
                format = TYPE_PSD;
                return FORMAT_NAMES[format];
            }
            // Shares its first byte with the iff check above and is told apart only by the second
            // byte.
            if (c1 == 70 && c2 == 87) {
                format = TYPE_SWF;
                return FORMAT_NAMES[format];
            }

        } catch (Exception e) {
        	Log.um(UmengText.CHECK_FORMAT_ERROR + e.getMessage());
        } finally {
            try {
                if (null != input) {
                    input.close();
                }
            } catch (IOException e) {
            	StringHelper.reportError(new StringBuilder(), UmengText.CHECK_FORMAT_ERROR, e);
            }
        }
        return "";
    }
}
