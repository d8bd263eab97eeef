/*
 * Engine record passed between screens as an Intent extra; it has no setters, and being
 * Serializable lets it travel in a Bundle, so every field type must stay serializable.
 */
package com.welterel.production.mvp.modle;

import java.io.Serializable;

/**
 * 发动机信息，由线下质检页通过 Intent 传给发动机页
 */
public class EngineInfo implements Serializable {
    private String engineUrl;
    private String vin;
    private String engineBrand;
    /**
     * A boxed Float, so a missing speed can be null rather than 0; callers that unbox it must
     * check first.
     */
    private Float engineSpeed;
    private String engineModel;
    private String bindState;
    private String lockState;

    /**
     * Stores every value exactly as given, with no checks, so any of them may be null.
     */
    public EngineInfo(String engineUrl, String vin, String engineBrand, Float engineSpeed, String engineModel, String bindState, String lockState) {
        this.engineUrl = engineUrl;
        this.vin = vin;
        this.engineBrand = engineBrand;
        this.engineSpeed = engineSpeed;
        this.engineModel = engineModel;
        this.bindState = bindState;
        this.lockState = lockState;
    }

    public String getEngineUrl() {
        return engineUrl;
    }

    public String getVin() {
        return vin;
    }

    public String getEngineBrand() {
        return engineBrand;
    }

    public Float getEngineSpeed() {
        return engineSpeed;
    }

    public String getEngineModel() {
        return engineModel;
    }

    public String getBindState() {
        return bindState;
    }

    public String getLockState() {
        return lockState;
    }
}
