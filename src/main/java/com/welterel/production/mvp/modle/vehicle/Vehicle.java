/*
 * Holds one vehicle's descriptive data: model and series, VIN, id, engine details, mass, type,
 * structure code and its id, plate number, production date, color, power and passenger figures,
 * icon URL and sale type. Almost every method is a plain field accessor. The exceptions are
 * getFeatureType, which translates the stored code into a label, and saleCarType, which starts as
 * an empty string instead of null.
 */
package com.welterel.production.mvp.modle.vehicle;

public class Vehicle {
    private String vehicleModel;
    private String vin;
    /**
     * Primitive int, so an unset id reads as 0.
     */
    private int id;
    private String engineName;
    private String totalQuality;
    private String vehicleType;

    private String vehicleSeries;//	车辆型号
    private String featureType;//	车辆特征（1.整车；2.底盘）
    private String structCode;//	结构码
    private String engineBrand;//	发动机品牌
    private String vehicleNo;//	车牌号
    /**
     * Declared as Object, so it holds whatever value was assigned, and callers must check its
     * runtime type before using it as a date or string.
     */
    private Object produceDate;//	生产日期
    private String vehicleColor;
    private String engineModel;

    private String engineDischargeVolume;
    private String maxNetPower;
    private String vehicleModelName;
    private String drivePassenger;

    private String iconUrl;
    /**
     * Boxed Integer, unlike the primitive id, so it is null when no structure code id was set.
     */
    private Integer structCodeId;

    /**
     * Starts as an empty string, so getSaleCarType returns "" rather than null until a setter
     * stores something else, including null.
     */
    private String saleCarType = "";



    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public String getEngineModel() {
        return engineModel;
    }

    public void setEngineModel(String engineModel) {
        this.engineModel = engineModel;
    }

    public String getEngineDischargeVolume() {
        return engineDischargeVolume;
    }

    public void setEngineDischargeVolume(String engineDischargeVolume) {
        this.engineDischargeVolume = engineDischargeVolume;
    }

    public String getMaxNetPower() {
        return maxNetPower;
    }

    public void setMaxNetPower(String maxNetPower) {
        this.maxNetPower = maxNetPower;
    }

    public String getVehicleModelName() {
        return vehicleModelName;
    }

    public void setVehicleModelName(String vehicleModelName) {
        this.vehicleModelName = vehicleModelName;
    }

    public String getDrivePassenger() {
        return drivePassenger;
    }

    public void setDrivePassenger(String drivePassenger) {
        this.drivePassenger = drivePassenger;
    }

    public Integer getStructCodeId() {
        return structCodeId;
    }

    public void setStructCodeId(Integer structCodeId) {
        this.structCodeId = structCodeId;
    }

    public String getEngineBrand() {
        return engineBrand;
    }

    public void setEngineBrand(String engineBrand) {
        this.engineBrand = engineBrand;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public Object getProduceDate() {
        return produceDate;
    }

    public void setProduceDate(Object produceDate) {
        this.produceDate = produceDate;
    }

    public String getStructCode() {
        return structCode;
    }

    public void setStructCode(String structCode) {
        this.structCode = structCode;
    }

    public String getVehicleSeries() {
        return vehicleSeries;
    }

    public void setVehicleSeries(String vehicleSeries) {
        this.vehicleSeries = vehicleSeries;
    }

    /**
     * Maps the stored code to a label: "1" returns the first label and "2" the second. Any other
     * value, including null, comes back unchanged, because equals is called on the literals and
     * never dereferences the field. Passing this result back to setFeatureType stores the label
     * rather than the code, and later calls then return that label unchanged.
     */
    public String getFeatureType() {
        if ("1".equals(featureType)) return "整车";
        else if ("2".equals(featureType)) return "底盘";
        return featureType;
    }

    /**
     * Stores the raw code; nothing limits it to "1" or "2".
     */
    public void setFeatureType(String featureType) {
        this.featureType = featureType;
    }


    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEngineName() {
        return engineName;
    }

    public void setEngineName(String engineName) {
        this.engineName = engineName;
    }

    public String getTotalQuality() {
        return totalQuality;
    }

    public void setTotalQuality(String totalQuality) {
        this.totalQuality = totalQuality;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getSaleCarType() {
        return saleCarType;
    }

    public void setSaleCarType(String saleCarType) {
        this.saleCarType = saleCarType;
    }
}
