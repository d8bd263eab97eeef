package com.welterel.production.mvp.modle;

import com.welterel.production.mvp.modle.check.OBDCheckResultInfo;

/**
 * OBD 服务器的应答 {"ID": String, "Rtl": int, "Msg": String}，字段都在 OBDCheckResultInfo 中
 */
public class Result2 extends OBDCheckResultInfo {
}
