/*
 * Confidence levels numbered 0 to 15 in declaration order. valueOf(int) walks values() and returns
 * the level whose number matches: valueOf(9) gives a1m, while 16 or -1 gives null.
 */
package com.cmcc.v2x2019.csae;

public enum PositionConfidence
{
	unavailable(0),
	a500m(1),
	a200m(2),
	a100m(3),
	a50m(4),
	a20m(5),
	a10m(6),
	a5m(7),
	a2m(8),
	a1m(9),
	a50cm(10),
	a20cm(11),
	a10cm(12),
	a5cm(13),
	a2cm(14),
	a1cm(15);

	private final int value;

	PositionConfidence(int value) {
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
	public static PositionConfidence valueOf(int value) {
		for (PositionConfidence v : values()) {
			if (v.value == value) {
				return v;
			}
		}
		return null;
	}

}
