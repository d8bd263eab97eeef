/*
 * Stand-in for the Honeywell AIDC SDK's "decode failed" event (the scanner is a device this host
 * does not have). It carries nothing but its source.
 */
package com.honeywell.aidc;

import java.util.EventObject;

public class BarcodeFailureEvent extends EventObject {

    public BarcodeFailureEvent(Object source) {
        super(source);
    }
}
