/*
 * Sixteen confidence levels numbered 0..15 in declaration order, from unavailable to elev_000_01;
 * valueOf(int) walks values() and returns null for numbers outside that range, so callers must
 * check the result before calling value() on it.
 */
package com.cmcc.v2x2019.csae;

public enum ElevationConfidence
{
	unavailable(0),
	elev_500_00(1),
	elev_200_00(2),
	elev_100_00(3),
	elev_050_00(4),
	elev_020_00(5),
	elev_010_00(6),
	elev_005_00(7),
	elev_002_00(8),
	elev_001_00(9),
	elev_000_50(10),
	elev_000_20(11),
	elev_000_10(12),
	elev_000_05(13),
	elev_000_02(14),
	elev_000_01(15);

	private final int value;

	ElevationConfidence(int value) {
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
	public static ElevationConfidence valueOf(int value) {
		for (ElevationConfidence v : values()) {
			if (v.value == value) {
				return v;
			}
		}
		return null;
	}

}
