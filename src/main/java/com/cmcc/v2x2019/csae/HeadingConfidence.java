/*
 * Heading precision levels numbered 0..7; value() returns a constant's number and valueOf(int)
 * scans values(), giving null for anything outside 0..7, e.g. 8 or -1.
 */
package com.cmcc.v2x2019.csae;

public enum HeadingConfidence
{
	unavailable(0),
	prec10deg(1),
	prec05deg(2),
	prec01deg(3),
	prec0_1deg(4),
	prec0_05deg(5),
	prec0_01deg(6),
	prec0_0125deg(7);

	private final int value;

	HeadingConfidence(int value) {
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
	public static HeadingConfidence valueOf(int value) {
		for (HeadingConfidence v : values()) {
			if (v.value == value) {
				return v;
			}
		}
		return null;
	}

}
