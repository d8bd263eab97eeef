/*
 * Stand-in for the Honeywell AIDC SDK (the handheld's barcode scanner): thrown when a reader that
 * has not been claimed is asked to aim, light or decode.
 */
package com.honeywell.aidc;

public class ScannerNotClaimedException extends Exception {

    public ScannerNotClaimedException(String message) {
        super(message);
    }
}
