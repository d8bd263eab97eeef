/*
 * Holds check details for one vehicle: VIN, user, binding and lock states as strings, speed
 * readings, engine data, device code and a speed-check flag. It is a plain getter and setter bean
 * with no logic, so its values are whatever the code filling it supplies.
 */
package com.welterel.production.mvp.modle.check;

public class CheckResultInfo {

    private String vin;
    private String userName;
    /**
     * Primitive int, so an unset id reads as 0.
     */
    private int structCodeId;
    /**
     * Binding state is a String here, while Terminal keeps its own as an int.
     */
    private String bindState;
    /**
     * Boxed Float, so speed stays null until set and any caller unboxing it must handle that case.
     */
    private Float speed;
    private String engineBrand;
    private String lockState;
    /**
     * Also a boxed Float that can be null, unlike the primitive fields.
     */
    private Float engineSpeed;
    private String deviceCode;
    private String engineModel;
    /**
     * Primitive boolean that defaults to false, so an unset flag cannot be told apart from a false
     * one.
     */
    private boolean speedCheck;
    private String engineUrl;

    public String getEngineUrl() {
        return engineUrl;
    }

    public void setEngineUrl(String engineUrl) {
        this.engineUrl = engineUrl;
    }

    public boolean isSpeedCheck() {
        return speedCheck;
    }

    public void setSpeedCheck(boolean speedCheck) {
        this.speedCheck = speedCheck;
    }

    public String getEngineModel() {
        return engineModel;
    }

    public void setEngineModel(String engineModel) {
        this.engineModel = engineModel;
    }

    public String getBindState() {
        return bindState;
    }

    public void setBindState(String bindState) {
        this.bindState = bindState;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getStructCodeId() {
        return structCodeId;
    }

    public void setStructCodeId(int structCodeId) {
        this.structCodeId = structCodeId;
    }

    public Float getSpeed() {
        return speed;
    }

    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    public String getEngineBrand() {
        return engineBrand;
    }

    public void setEngineBrand(String engineBrand) {
        this.engineBrand = engineBrand;
    }

    public String getLockState() {
        return lockState;
    }

    public void setLockState(String lockState) {
        this.lockState = lockState;
    }

    public Float getEngineSpeed() {
        return engineSpeed;
    }

    public void setEngineSpeed(Float engineSpeed) {
        this.engineSpeed = engineSpeed;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }
}
