/*
 * Bean for an OBD check reply with an ID, an integer Rtl and a message; the field names keep their
 * capitalized form, and Rtl reads as 0 when never set.
 */
package com.welterel.production.mvp.modle.check;

public class OBDCheckResultInfo {

    private String ID;
    private int Rtl;
    private String Msg;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getRtl() {
        return Rtl;
    }

    public void setRtl(int Rtl) {
        this.Rtl = Rtl;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }
}
