/*
 * Carries one check outcome for a VIN and device code, with three integer results for parts,
 * exterior and vehicle card. The only constructor takes every field, so all values are supplied up
 * front and setters change them afterwards.
 */
package com.welterel.production.mvp.modle.body;

public class CheckResultBody {
    private String vin;
    private String deviceCode;
    /**
     * The meaning of each integer result is not defined here, and any int is stored without a
     * range check.
     */
    private int parts;
    private int exterior;
    private int vehicleCard;

    public CheckResultBody(String vin, String deviceCode, int parts, int exterior, int vehicleCard) {
        this.vin = vin;
        this.deviceCode = deviceCode;
        this.parts = parts;
        this.exterior = exterior;
        this.vehicleCard = vehicleCard;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public int getParts() {
        return parts;
    }

    public void setParts(int parts) {
        this.parts = parts;
    }

    public int getExterior() {
        return exterior;
    }

    public void setExterior(int exterior) {
        this.exterior = exterior;
    }

    public int getVehicleCard() {
        return vehicleCard;
    }

    public void setVehicleCard(int vehicleCard) {
        this.vehicleCard = vehicleCard;
    }
}
