package com.dorratro.zxing;

import com.google.zxing.Result;

/**
 * Receives the code an AsyncQRScannerView decoded, on the main thread.
 */
public interface ScanResultListener {

    void handleScanResult(Result result);
}
