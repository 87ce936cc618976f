/*
 * Seven response types numbered 0 to 6. valueOf(int) loops over values() and returns the one with
 * that number, so valueOf(2) gives nonEmergency and valueOf(7) gives null.
 */
package com.cmcc.v2x2019.csae;

public enum ResponseType
{
	notInUseOrNotEquipped(0),
	emergency(1),
	nonEmergency(2),
	pursuit(3),
	stationary(4),
	slowMoving(5),
	stopAndGoMovement(6);

	private final int value;

	ResponseType(int value) {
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
	public static ResponseType valueOf(int value) {
		for (ResponseType v : values()) {
			if (v.value == value) {
				return v;
			}
		}
		return null;
	}

}
