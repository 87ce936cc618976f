/*
 * Signal light states numbered 0..8; value() gives a constant's number and valueOf(int) returns
 * the matching constant by linear scan, or null for any other number such as 9.
 */
package com.cmcc.v2x2019.csae;

public enum LightState
{
	unavailable(0),
	dark(1),
	flashing_red(2),
	red(3),
	flashing_green(4),
	permissive_green(5),
	protected_green(6),
	yellow(7),
	flashing_yellow(8);

	private final int value;

	LightState(int value) {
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
	public static LightState valueOf(int value) {
		for (LightState v : values()) {
			if (v.value == value) {
				return v;
			}
		}
		return null;
	}

}
