/*
 * Holds a crash flag and the ids involved. crashIds is null until set, and the setter keeps the
 * caller's list itself.
 */
package com.cmcc.data;

import java.util.ArrayList;

public class CrossroadCrashInfo {

    private boolean isCrash;
    private ArrayList<String> crashIds;
    public boolean isCrash() {
        return isCrash;
    }

    public void setCrash(boolean crash) {
        isCrash = crash;
    }

    public ArrayList<String> getCrashIds() {
        return crashIds;
    }

    public void setCrashIds(ArrayList<String> crashIds) {
        this.crashIds = crashIds;
    }
}
