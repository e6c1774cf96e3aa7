/*
 * STAND-IN for the absent vendor class of this name: decodes a camera frame's Y (luminance)
 * plane with zxing core. A frame without a code gives a result whose data is null.
 */
package com.cyvevex.obneza.sdk.utils.qrcodescanner;

import android.media.Image;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class QRCodeScannerSDK {
    /** Code types (flags): QR code, Data Matrix. */
    public static final int QR_CODE = 1;
    public static final int DATA_MATRIX = 2;

    public static final int ERROR_NO_IMAGE = -4600;
    public static final int ERROR_DECODING = -4601;

    private QRCodeScannerSDK() {
    }

    public static QRCodeScannerSDKDecodingResultData decodeImage(Image image, int codeTypes) throws QRCodeScannerSDKException {
        if (image == null || image.getPlanes() == null || image.getPlanes().length == 0) {
            throw new QRCodeScannerSDKException(ERROR_NO_IMAGE, null);
        }
        Image.Plane plane = image.getPlanes()[0];
        int width = image.getWidth();
        int height = image.getHeight();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        ByteBuffer buffer = plane.getBuffer().duplicate();
        buffer.rewind();
        byte[] luminance = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * rowStride + x * pixelStride;
                luminance[y * width + x] = index < buffer.limit() ? buffer.get(index) : 0;
            }
        }
        return decodeLuminance(luminance, width, height, codeTypes);
    }

    /** Decodes a width x height 8-bit luminance frame. */
    public static QRCodeScannerSDKDecodingResultData decodeLuminance(byte[] luminance, int width, int height, int codeTypes) throws QRCodeScannerSDKException {
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((codeTypes & QR_CODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        if ((codeTypes & DATA_MATRIX) != 0) {
            formats.add(BarcodeFormat.DATA_MATRIX);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return new QRCodeScannerSDKDecodingResultData(result.getText(), result.getBarcodeFormat() == BarcodeFormat.DATA_MATRIX ? DATA_MATRIX : QR_CODE);
        } catch (ReaderException e) {
            // no code, or none that reads cleanly in this frame
            return new QRCodeScannerSDKDecodingResultData(null, 0);
        } catch (IllegalArgumentException e) {
            throw new QRCodeScannerSDKException(ERROR_DECODING, e);
        }
    }

    public static class QRCodeScannerSDKDecodingResultData {
        private final String scannedImageData;
        private final int scannedImageFormat;

        public QRCodeScannerSDKDecodingResultData(String scannedImageData, int scannedImageFormat) {
            this.scannedImageData = scannedImageData;
            this.scannedImageFormat = scannedImageFormat;
        }

        /** The code's text, or null when the frame holds no code. */
        public String getScannedImageData() {
            return scannedImageData;
        }

        public int getScannedImageFormat() {
            return scannedImageFormat;
        }
    }
}
