/*
 * Holds the own vehicle's speed as an int and its current event. Both fields are package-private
 * and default to 0 and null.
 */
package com.cmcc.data;

public class SelfVehicleInfo {
    //自车速度
    int speed;
    //自车事件
    VehicleEvent vehicleEvent;



    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public VehicleEvent getVehicleEvent() {
        return vehicleEvent;
    }

    public void setVehicleEvent(VehicleEvent vehicleEvent) {
        this.vehicleEvent = vehicleEvent;
    }
}
