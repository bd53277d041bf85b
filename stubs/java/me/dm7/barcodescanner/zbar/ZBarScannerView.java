// Stand-in for dm7's barcodescanner zbar (me.dm7.barcodescanner:zbar), whose view loads native
// libraries that the JVM cannot: a scanner view without a camera. The camera frames are handed in
// through onFrame and decoded with ZXing.
package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.List;

public class ZBarScannerView extends FrameLayout {

    public interface ResultHandler {
        void handleResult(Result result);
    }

    private ResultHandler resultHandler;
    private List<BarcodeFormat> formats;
    private boolean cameraStarted;

    public ZBarScannerView(Context context) {
        super(context);
    }

    public ZBarScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Formats to read; null (the default) reads all.
     */
    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats;
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        cameraStarted = true;
    }

    public void stopCamera() {
        cameraStarted = false;
    }

    /**
     * One camera frame: a QR code found in it goes to the result handler while the camera is
     * started; a frame without one is dropped.
     */
    public void onFrame(Bitmap frame) {
        if (!cameraStarted || resultHandler == null
                || (formats != null && !formats.contains(BarcodeFormat.QRCODE))) {
            return;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        String contents;
        try {
            contents = new QRCodeReader().decode(bitmap).getText();
        } catch (ReaderException e) {
            return;
        }
        resultHandler.handleResult(new Result(contents));
    }
}
