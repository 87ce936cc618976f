/*
 * Four steering wheel angle confidence levels numbered 0 to 3; BsmTest round-trips prec0_02deg and
 * prec1deg, and valueOf(int) maps a number back by a scan that yields null when nothing matches.
 */
package com.cmcc.v2x2019.csae;

public enum SteeringWheelAngleConfidence
{
	unavailable(0),
	prec2deg(1),
	prec1deg(2),
	prec0_02deg(3);

	private final int value;

	SteeringWheelAngleConfidence(int value) {
		this.value = value;
	}
	/**
	 * @return the number of this value
	 */
	public int value() {
		return value;
	}
	/**
	 * @param value the number of a value
	 * @return the value of that number, or null for an unknown one
	 */
	public static SteeringWheelAngleConfidence valueOf(int value) {
		for (SteeringWheelAngleConfidence v : values()) {
			if (v.value == value) {
				return v;
			}
		}
		return null;
	}

}
