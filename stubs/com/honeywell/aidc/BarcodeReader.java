/*
 * Stand-in for the Honeywell AIDC SDK's barcode reader (a device this host does not have).
 * It keeps its claimed/closed state, but there is no scan engine: properties and listeners are
 * taken and dropped, so no reads come from it.
 */
package com.honeywell.aidc;

import java.util.EventListener;

public final class BarcodeReader {

    /**
     * Told about decoded barcodes and failed decodes.
     */
    public interface BarcodeListener extends EventListener {
        void onBarcodeEvent(BarcodeReadEvent event);

        void onFailureEvent(BarcodeFailureEvent event);
    }

    /**
     * Told when the scan trigger is pressed or let go.
     */
    public interface TriggerListener extends EventListener {
        void onTriggerEvent(TriggerStateChangeEvent event);
    }

    private boolean claimed;
    private boolean closed;

    BarcodeReader() {
    }

    public void setProperty(String name, String value) {
    }

    public void setProperty(String name, boolean value) {
    }

    /**
     * Takes the scanner for this reader. Claiming an already claimed reader is allowed.
     */
    public void claim() throws ScannerUnavailableException {
        if (closed) {
            throw new ScannerUnavailableException("BarcodeReader is closed");
        }
        claimed = true;
    }

    public void release() {
        claimed = false;
    }

    public void close() {
        claimed = false;
        closed = true;
    }

    public void aim(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
        checkClaimed();
    }

    public void light(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
        checkClaimed();
    }

    public void decode(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
        checkClaimed();
    }

    public void addBarcodeListener(BarcodeListener listener) {
    }

    public void addTriggerListener(TriggerListener listener) {
    }

    private void checkClaimed() throws ScannerNotClaimedException, ScannerUnavailableException {
        if (closed) {
            throw new ScannerUnavailableException("BarcodeReader is closed");
        }
        if (!claimed) {
            throw new ScannerNotClaimedException("BarcodeReader is not claimed");
        }
    }
}
