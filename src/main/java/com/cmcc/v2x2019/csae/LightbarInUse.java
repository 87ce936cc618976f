/*
 * Lightbar states numbered 0..7 in declaration order; valueOf(int) compares each constant's number
 * and returns null when none matches, so -1 or 8 give null.
 */
package com.cmcc.v2x2019.csae;

public enum LightbarInUse
{
	unavailable(0),
	notInUse(1),
	inUse(2),
	yellowCautionLights(3),
	schooldBusLights(4),
	arrowSignsActive(5),
	slowMovingVehicle(6),
	freqStops(7);

	private final int value;

	LightbarInUse(int value) {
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
	public static LightbarInUse valueOf(int value) {
		for (LightbarInUse v : values()) {
			if (v.value == value) {
				return v;
			}
		}
		return null;
	}

}
