/*
 * Fixed display labels for the rows of the vehicle, engine and terminal info lists, grouped by
 * section. The private constructor blocks instantiation, so the constants are used directly.
 */
package com.welterel.production.mvp.modle;

/**
 * 信息列表的行标题
 */
public class IteamTitle {
    //车辆
    public static final String Vin = "VIN码";
    public static final String VehicleType = "车辆类型";
    public static final String SaleCarType = "销售车型";
    public static final String VehicleSeries = "车辆型号";
    public static final String StructCode = "结构区分号";
    public static final String FeatureType = "车辆特征";
    public static final String VehicleModelMaxPower = "最大净功率";
    public static final String Displacement = "排量";
    public static final String LoadWeightMax = "总质量";
    public static final String NumberOfPassengers = "驾驶室准乘人数";
    //发动机
    public static final String EngineBrand = "发动机品牌";
    public static final String EngineModel = "发动机型号";
    public static final String EngineName = "发动机名称";
    public static final String EngineSpeed = "发动机转速";
    public static final String BindState = "绑定状态";
    public static final String LockState = "锁车状态";
    //终端
    public static final String TerminalType = "终端型号";
    public static final String CommCode = "通讯模块";
    public static final String DeviceCode = "终端编号";
    public static final String SimCard = "SIM卡号";
    public static final String Iccid = "ICCID";
    public static final String HardwareVersion = "硬件版本";
    public static final String SoftwareVersion = "软件版本";
    public static final String TerminalFactory = "终端厂家";
    public static final String Batch = "批次";
    /**
     * Holds the same text as BindState; that one sits in the engine group and this one in the
     * terminal group, so editing one label leaves the other unchanged.
     */
    public static final String BindState2 = "绑定状态";
    public static final String BindTime = "绑定时间";

    private IteamTitle() {
    }
}
