/*
 * Request payload that pairs a VIN with a terminal id and a structure-code id; values come in
 * through either constructor or the setters and are read back through getters.
 */
package com.welterel.production.mvp.modle.body;

public class BindVehicleBody {
    private Integer structCodeId;
    private String vin;
    private Integer terminalId;

    public BindVehicleBody() {
    }

    public BindVehicleBody(Integer structCodeId, String vin, int terminalId) {
        this.structCodeId = structCodeId;
        this.vin = vin;
        this.terminalId = terminalId;
    }

    /**
     * Unboxes the Integer field, so calling it after the no-arg constructor, before any setter,
     * throws NullPointerException.
     */
    public int getStructCodeId() {
        return structCodeId;
    }

    public void setStructCodeId(int structCodeId) {
        this.structCodeId = structCodeId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public int getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(int terminalId) {
        this.terminalId = terminalId;
    }
}
