/*
 * Four stability control states numbered 0 to 3; valueOf(int) maps a number back by scanning
 * values(), returns null for any other number, and overloads the name-based valueOf(String).
 */
package com.cmcc.v2x2019.csae;

public enum StabilityControlStatus
{
	unavailable(0),
	off(1),
	on(2),
	engaged(3);

	private final int value;

	StabilityControlStatus(int value) {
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
	public static StabilityControlStatus valueOf(int value) {
		for (StabilityControlStatus v : values()) {
			if (v.value == value) {
				return v;
			}
		}
		return null;
	}

}
