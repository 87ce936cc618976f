/*
 * Eight transmission states numbered 0 to 7, with the reserved numbers 4 to 6 and unavailable last
 * at 7, not 0 as in the other enums here; valueOf(int) maps a number back by scanning values().
 */
package com.cmcc.v2x2019.csae;

public enum TransmissionState
{
	neutral(0),
	park(1),
	forwardGears(2),
	reverseGears(3),
	reserved1(4),
	reserved2(5),
	reserved3(6),
	unavailable(7);

	private final int value;

	TransmissionState(int value) {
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
	public static TransmissionState valueOf(int value) {
		for (TransmissionState v : values()) {
			if (v.value == value) {
				return v;
			}
		}
		return null;
	}

}
