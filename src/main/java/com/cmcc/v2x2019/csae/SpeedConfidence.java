/*
 * Eight speed confidence levels numbered 0 to 7 in declaration order; value() gives the number,
 * and valueOf(int) walks values() to map it back, as an overload beside the built-in
 * valueOf(String) lookup by name.
 */
package com.cmcc.v2x2019.csae;

public enum SpeedConfidence
{
	unavailable(0),
	prec100ms(1),
	prec10ms(2),
	prec5ms(3),
	prec1ms(4),
	prec0_1ms(5),
	prec0_05ms(6),
	prec0_01ms(7);

	private final int value;

	SpeedConfidence(int value) {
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
	public static SpeedConfidence valueOf(int value) {
		for (SpeedConfidence v : values()) {
			if (v.value == value) {
				return v;
			}
		}
		return null;
	}

}
