/*
 * Serializable request body holding a VIN and a car type for an OBD check.
 */
package com.welterel.production.mvp.modle.body;

import java.io.Serializable;

public class ObdCarCheckBody implements Serializable {

    private String Vin;
    private String CarType;


    /**
     * The parameter names differ in case from the capitalized fields, so these assignments need no
     * this qualifier.
     */
    public ObdCarCheckBody(String vin, String carType) {
        Vin = vin;
        CarType = carType;
    }

    public String getCarType() {
        return CarType;
    }

    public void setCarType(String CarType) {
        this.CarType = CarType;
    }

    public String getVin() {
        return Vin;
    }

    public void setVin(String Vin) {
        this.Vin = Vin;
    }
}
