/*
 * One CAN reading with its title, its unit, and the minimum and maximum it is compared against;
 * all three numbers are ints, so fractional readings cannot be held.
 */
package com.welterel.production.mvp.modle.vehicle;

/**
 * 一项 CAN 数据及其正常范围
 */
public class CanInfo {
    private String title;
    private String unit;
    private int value;
    private int minValue;
    private int maxValue;

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public int getValue() {
        return value;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }
}
