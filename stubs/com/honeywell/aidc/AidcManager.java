/*
 * Stand-in for the Honeywell AIDC SDK (the handheld's barcode scanner service), a device this host
 * does not have. create() answers at once with a manager whose readers can be claimed and released
 * but never read anything: no barcode or trigger events come from this stand-in.
 */
package com.honeywell.aidc;

import android.content.Context;

public final class AidcManager {

    /**
     * Told when the manager is ready.
     */
    public interface CreatedCallback {
        void onCreated(AidcManager aidcManager);
    }

    private boolean closed;

    private AidcManager() {
    }

    /**
     * Creates a manager and hands it to the callback synchronously, on the calling thread.
     */
    public static void create(Context context, CreatedCallback callback) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback is null");
        }
        callback.onCreated(new AidcManager());
    }

    /**
     * A new, unclaimed reader; a closed manager gives none.
     */
    public BarcodeReader createBarcodeReader() {
        if (closed) {
            throw new IllegalStateException("AidcManager is closed");
        }
        return new BarcodeReader();
    }

    public void close() {
        closed = true;
    }
}
