/*
 * Four siren states, each tied to a number 0 to 3; value() gives the number and valueOf(int) finds
 * the constant again by scanning values().
 */
package com.cmcc.v2x2019.csae;

public enum SirenInUse
{
	unavailable(0),
	notInUse(1),
	inUse(2),
	reserved(3);

	private final int value;

	SirenInUse(int value) {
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
	public static SirenInUse valueOf(int value) {
		for (SirenInUse v : values()) {
			if (v.value == value) {
				return v;
			}
		}
		return null;
	}

}
