/*
 * Groups infrastructure data for the vehicle: the light details of each phase, the phase that
 * currently applies, and the speed limit. setPhaseInfos stores the given list reference, so later
 * changes to that list show through getPhaseInfos.
 */
package com.cmcc.data;

import java.util.ArrayList;

public class V2IInfo {
    ArrayList<PhaseInfo> phaseInfos;
    LightPhase currentLightPhase;
    int limitSpeed;

    public LightPhase getCurrentLightPhase() {
        return currentLightPhase;
    }

    public void setCurrentLightPhase(LightPhase currentLightPhase) {
        this.currentLightPhase = currentLightPhase;
    }

    public ArrayList<PhaseInfo> getPhaseInfos() {
        return phaseInfos;
    }

    public void setPhaseInfos(ArrayList<PhaseInfo> phaseInfos) {
        this.phaseInfos = phaseInfos;
    }

    public int getLimitSpeed() {
        return limitSpeed;
    }

    public void setLimitSpeed(int limitSpeed) {
        this.limitSpeed = limitSpeed;
    }
}
