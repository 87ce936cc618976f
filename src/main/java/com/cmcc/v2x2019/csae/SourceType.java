/*
 * Eight source kinds numbered 0 to 7 in declaration order; valueOf(int) scans values() for a
 * matching number rather than indexing, so an unknown number yields null instead of an exception.
 */
package com.cmcc.v2x2019.csae;

public enum SourceType
{
	unknown(0),
	selfinfo(1),
	v2x(2),
	video(3),
	microwaveRadar(4),
	loop(5),
	lidar(6),
	integrated(7);

	private final int value;

	SourceType(int value) {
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
	public static SourceType valueOf(int value) {
		for (SourceType v : values()) {
			if (v.value == value) {
				return v;
			}
		}
		return null;
	}

}
