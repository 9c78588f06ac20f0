/*
 * Turns text into a barcode bitmap with zxing's MultiFormatWriter, paints each module of the
 * resulting BitMatrix as a black or white pixel, and can stamp a logo over the centre and write
 * the result as a JPEG. The single static method keeps no state; it throws WriterException when
 * zxing cannot encode the content and IOException when the file cannot be written.
 */
package com.alsano.util.qr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码: draws a code with zxing, with an optional logo in its middle, and saves it as a JPEG to
 * the given file when there is one.
 */
public class EncodeUtils {

    public static Bitmap encode(String content, BarcodeFormat format, String charset, int width, int height,
                                Map<EncodeHintType, Object> extraHints, Bitmap logo, File file)
            throws WriterException, IOException {
        // Defaults go in first and extraHints are merged after them, so a caller's own MARGIN,
        // CHARACTER_SET or ERROR_CORRECTION replaces the value set here.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, charset == null ? "UTF-8" : charset);
        hints.put(EncodeHintType.MARGIN, 1);
        // High correction keeps the code readable under the logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        if (extraHints != null) hints.putAll(extraHints);
        BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        // Pixels are stored row by row at index y * width + x; for a width of 300, point (10, 2)
        // lands at 610.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            // A bitmap made from an int array is immutable, so it is copied to a mutable one
            // before a Canvas can draw on it.
            Bitmap mutable = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // The logo is stretched into a centred square a fifth of the shorter side: for 400x400
            // the size is 80 and the rect is (160, 160, 240, 240).
            int size = Math.min(width, height) / 5;
            new Canvas(mutable).drawBitmap(logo, null,
                    new Rect((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2), null);
            bitmap = mutable;
        }
        if (file != null) {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        }
        return bitmap;
    }
}
