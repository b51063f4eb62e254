// Stand-in for ML Kit barcode scanning: com.google.mlkit.vision.barcode.BarcodeScanning, which makes
// scanners. The scanners decode with ZXing (com.google.zxing:core) instead of ML Kit's model.
package com.google.mlkit.vision.barcode;

public class BarcodeScanning {

    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return new ZxingBarcodeScanner(new BarcodeScannerOptions.Builder().build());
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new ZxingBarcodeScanner(options);
    }
}
