/*
 * One offline inspection record; only the two status flags have setters, so a row's state can be
 * changed in place, for example from 0 to 1 once its upload completes.
 */
package com.welterel.production.mvp.modle.log;

/**
 * 一条质检记录；qualifiedNg / produceNg：0 = 该次上传失败，1 = 完成
 */
public class OfflineInspectionLogInfo {
    private int id;
    private String vin;
    private String operator;
    private String checkResultTime;
    private int qualifiedNg;
    private int produceNg;

    public int getId() {
        return id;
    }

    public String getVin() {
        return vin;
    }

    public String getOperator() {
        return operator;
    }

    public String getCheckResultTime() {
        return checkResultTime;
    }

    public int getQualifiedNg() {
        return qualifiedNg;
    }

    public void setQualifiedNg(int qualifiedNg) {
        this.qualifiedNg = qualifiedNg;
    }

    public int getProduceNg() {
        return produceNg;
    }

    public void setProduceNg(int produceNg) {
        this.produceNg = produceNg;
    }
}
