/*
 * Vehicle events; FlatTire is the only constant.
 */
package com.cmcc.data;

public enum VehicleEvent {
    FlatTire;


}
