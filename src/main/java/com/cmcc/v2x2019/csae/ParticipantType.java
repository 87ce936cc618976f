/*
 * Maps participant kinds to the fixed numbers 0 to 4. valueOf(int) scans values() for a match, so
 * valueOf(3) gives pedestrian and valueOf(5) gives null.
 */
package com.cmcc.v2x2019.csae;

public enum ParticipantType
{
	unknown(0),
	motor(1),
	non_motor(2),
	pedestrian(3),
	rsu(4);

	private final int value;

	ParticipantType(int value) {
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
	public static ParticipantType valueOf(int value) {
		for (ParticipantType v : values()) {
			if (v.value == value) {
				return v;
			}
		}
		return null;
	}

}
