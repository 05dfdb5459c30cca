// Stand-in for ML Kit's BarcodeScanner: ML Kit is not served by the registries here. Scans
// nothing; close() marks it closed.
package com.google.mlkit.vision.barcode;

public class BarcodeScanner {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
