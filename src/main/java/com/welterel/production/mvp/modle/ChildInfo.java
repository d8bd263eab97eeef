/*
 * Holds the rows of one group in an expandable list; the list stays null until setChildName is
 * called.
 */
package com.welterel.production.mvp.modle;

import java.util.ArrayList;

/**
 * 可折叠列表中一组的子项
 */
public class ChildInfo {
    private ArrayList<IteamInfo> childName;

    public ArrayList<IteamInfo> getChildName() {
        return childName;
    }

    public void setChildName(ArrayList<IteamInfo> childName) {
        this.childName = childName;
    }
}
