/*
 * Describes one terminal device: binding state and time, batch, versions, device code, factory,
 * id, SIM and communication details, and an icon URL. Apart from getBindStateString, which turns
 * the numeric binding state into a display label, every method just reads or writes a field.
 */
package com.welterel.production.mvp.modle.vehicle;

public class Terminal  {

    /**
     * Numeric binding flag; getBindStateString treats only the value 1 as bound.
     */
    private int bindState;
    private String bindTime;
    private String batch;
    private String hardwareVersion;
    private String deviceCode;
    private String terminalFactory;
    /**
     * Primitive int, so an unset id reads as 0.
     */
    private int id;
    private String simCard;
    private String softwareVersion;
    private String terminalType;
    private String commCode;//	通讯模块
    private String iccid;//	sim卡

    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCommCode() {
        return commCode;
    }

    public void setCommCode(String commCode) {
        this.commCode = commCode;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    /**
     * Returns the bound label for 1 and the not-bound label for any other value, so 0, 2 or a
     * negative number all read as not bound. For example, setBindState(1) gives the first label
     * and setBindState(2) gives the second.
     */
    public String getBindStateString() {
        if (bindState == 1) return "已绑定";
        return "未绑定";
    }

    /**
     * Returns the raw number for callers that compare it rather than display it.
     */
    public int getBindState() {
        return bindState;
    }

    public void setBindState(int bindState) {
        this.bindState = bindState;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }


    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTerminalFactory() {
        return terminalFactory;
    }

    public void setTerminalFactory(String terminalFactory) {
        this.terminalFactory = terminalFactory;
    }

    public String getSimCard() {
        return simCard;
    }

    public void setSimCard(String simCard) {
        this.simCard = simCard;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
