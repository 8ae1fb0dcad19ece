package com.dorratro.zxing;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Camera preview that scans for a QR code. startCamera opens the back camera and shows its
 * preview; each preview frame is decoded on a background thread, one at a time (frames that come
 * while one is decoding are dropped). The first code found goes to the result handler on the main
 * thread, and decoding then rests until the next startCamera. stopCamera releases the camera.
 */
public class AsyncQRScannerView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "AsyncQRScannerView";

    private final SurfaceView previewView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();

    private ScanResultListener resultHandler;
    private Camera camera;
    /** Preview frame size, read once when the camera opens. */
    private int frameWidth;
    private int frameHeight;
    private boolean surfaceReady;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /** Set while a frame is being decoded, or once a code was found. */
    private volatile boolean busy;
    /** Counts startCamera calls, so a result decoded for an earlier run is not handed on. */
    private volatile int session;

    public AsyncQRScannerView(Context context) {
        this(context, null);
    }

    public AsyncQRScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        reader.setHints(hints);

        previewView = new SurfaceView(context);
        previewView.getHolder().addCallback(this);
        addView(previewView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setResultHandler(ScanResultListener resultHandler) {
        this.resultHandler = resultHandler;
    }

    /**
     * Opens the camera and starts scanning. Without a usable camera nothing is scanned.
     */
    public void startCamera() {
        if (camera != null) return;
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            Log.e(TAG, "camera can not be opened", e);
            camera = null;
        }
        if (camera == null) return;

        session++;
        busy = false;
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());

        // The screen is portrait and the sensor landscape.
        camera.setDisplayOrientation(90);
        Camera.Size size = camera.getParameters().getPreviewSize();
        frameWidth = size.width;
        frameHeight = size.height;
        camera.setPreviewCallback(this);
        if (surfaceReady) {
            startPreview(previewView.getHolder());
        }
    }

    public void stopCamera() {
        if (camera == null) return;
        session++;
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        decodeThread.quit();
        decodeThread = null;
        decodeHandler = null;
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "camera preview can not be started", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /**
     * A preview frame in the camera's format, NV21 by default: its first width * height bytes
     * are the luminance the decoder reads.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera frameCamera) {
        if (busy || decodeHandler == null || data == null) return;
        final int width = frameWidth;
        final int height = frameHeight;
        if (data.length < width * height) return;
        busy = true;
        final int frameSession = session;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final Result result = decode(data, width, height);
                if (result == null) {
                    busy = false;
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Dropped when the camera was stopped or restarted meanwhile.
                        if (frameSession == session && camera != null && resultHandler != null) {
                            resultHandler.handleScanResult(result);
                        }
                    }
                });
            }
        });
    }

    private Result decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
                width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            return reader.decodeWithState(bitmap);
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
