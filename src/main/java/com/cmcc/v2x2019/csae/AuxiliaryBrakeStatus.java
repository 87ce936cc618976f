/*
 * Auxiliary brake states 0..3, with 3 named reserved; valueOf(int) maps a number back to its
 * constant by scanning values() and gives null outside 0..3.
 */
package com.cmcc.v2x2019.csae;

public enum AuxiliaryBrakeStatus
{
	unavailable(0),
	off(1),
	on(2),
	reserved(3);

	private final int value;

	AuxiliaryBrakeStatus(int value) {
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
	public static AuxiliaryBrakeStatus valueOf(int value) {
		for (AuxiliaryBrakeStatus v : values()) {
			if (v.value == value) {
				return v;
			}
		}
		return null;
	}

}
