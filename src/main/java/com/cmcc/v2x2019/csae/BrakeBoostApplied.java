/*
 * Three-state enum numbered 0..2; value() gives the number and valueOf(int) finds the constant by
 * linear scan, returning null for any other number.
 */
package com.cmcc.v2x2019.csae;

public enum BrakeBoostApplied
{
	unavailable(0),
	off(1),
	on(2);

	private final int value;

	BrakeBoostApplied(int value) {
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
	public static BrakeBoostApplied valueOf(int value) {
		for (BrakeBoostApplied v : values()) {
			if (v.value == value) {
				return v;
			}
		}
		return null;
	}

}
