/*
 * Stand-in for the Honeywell AIDC SDK (the handheld's barcode scanner): thrown when the scanner
 * cannot be used, here when the reader has been closed.
 */
package com.honeywell.aidc;

public class ScannerUnavailableException extends Exception {

    public ScannerUnavailableException(String message) {
        super(message);
    }
}
