/*
 * Stand-in for the Honeywell AIDC SDK's trigger event (the scanner is a device this host does not
 * have): getState() is true while the scan key is pressed.
 */
package com.honeywell.aidc;

import java.util.EventObject;

public class TriggerStateChangeEvent extends EventObject {

    private final boolean state;

    public TriggerStateChangeEvent(Object source, boolean state) {
        super(source);
        this.state = state;
    }

    public boolean getState() {
        return state;
    }
}
