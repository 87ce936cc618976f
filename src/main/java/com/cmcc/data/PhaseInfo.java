/*
 * A mutable holder for one light phase: its movement, light state, countdown and guide speed. The
 * fields are package-private, so code in com.cmcc.data can skip the setters. Numbers that are
 * never set read as 0, and enums read as null.
 */
package com.cmcc.data;

import com.cmcc.v2x2019.csae.LightState;

public class PhaseInfo {
    LightPhase lightPhase;
    LightState lightState;
    int  countingDownTime;
    /**
     * Stays 0 until set, the same value getGuideSpeed returns for states it gives no advice for.
     */
    double guideSpeed;

    public double getGuideSpeed() {
        return guideSpeed;
    }

    public void setGuideSpeed(double guideSpeed) {
        this.guideSpeed = guideSpeed;
    }

    public LightPhase getLightPhase() {
        return lightPhase;
    }

    public void setLightPhase(LightPhase lightPhase) {
        this.lightPhase = lightPhase;
    }

    public LightState getLightState() {
        return lightState;
    }

    public void setLightState(LightState lightState) {
        this.lightState = lightState;
    }

    public int getCountingDownTime() {
        return countingDownTime;
    }

    public void setCountingDownTime(int countingDownTime) {
        this.countingDownTime = countingDownTime;
    }
}
