// Stand-in for me.dm7.barcodescanner:zbar's scanner view. The camera is a device and the served AAR's native zbar
// can't load on the JVM: this plain view opens no camera and decodes nothing. A run (the device's part) hands the
// registered ResultHandler a Result whose contents it made.
package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.widget.FrameLayout;

public class ZBarScannerView extends FrameLayout {
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler resultHandler;
    private boolean flash;

    public ZBarScannerView(Context context) { super(context); }

    public void setResultHandler(ResultHandler resultHandler) { this.resultHandler = resultHandler; }

    public void resumeCameraPreview(ResultHandler resultHandler) { this.resultHandler = resultHandler; }

    public void setBorderColor(int color) { }

    public void setLaserColor(int color) { }

    public void setBorderStrokeWidth(int width) { }

    public void setSquareViewFinder(boolean square) { }

    public void setupScanner() { }

    public void setAutoFocus(boolean autoFocus) { }

    public void startCamera() { }

    public void stopCamera() { }

    public void stopCameraPreview() { }

    public boolean getFlash() { return flash; }

    public void setFlash(boolean flash) { this.flash = flash; }
}
