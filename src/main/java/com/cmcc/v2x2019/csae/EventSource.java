/*
 * Event sources numbered 0..5; valueOf(int) returns the constant whose number matches, or null,
 * and overloads rather than replaces Enum.valueOf(String).
 */
package com.cmcc.v2x2019.csae;

public enum EventSource
{
	unknown(0),
	police(1),
	government(2),
	meteorological(3),
	internet(4),
	detection(5);

	private final int value;

	EventSource(int value) {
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
	public static EventSource valueOf(int value) {
		for (EventSource v : values()) {
			if (v.value == value) {
				return v;
			}
		}
		return null;
	}

}
