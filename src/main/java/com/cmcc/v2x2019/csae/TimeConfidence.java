/*
 * Forty time confidence levels, numbered 0 to 39 in declaration order with unavailable at 0;
 * value() gives the number and valueOf(int) finds the constant for it.
 */
package com.cmcc.v2x2019.csae;

public enum TimeConfidence
{
	unavailable(0),
	time_100_000(1),
	time_050_000(2),
	time_020_000(3),
	time_010_000(4),
	time_002_000(5),
	time_001_000(6),
	time_000_500(7),
	time_000_200(8),
	time_000_100(9),
	time_000_050(10),
	time_000_020(11),
	time_000_010(12),
	time_000_005(13),
	time_000_002(14),
	time_000_001(15),
	time_000_000_5(16),
	time_000_000_2(17),
	time_000_000_1(18),
	time_000_000_05(19),
	time_000_000_02(20),
	time_000_000_01(21),
	time_000_000_005(22),
	time_000_000_002(23),
	time_000_000_001(24),
	time_000_000_000_5(25),
	time_000_000_000_2(26),
	time_000_000_000_1(27),
	time_000_000_000_05(28),
	time_000_000_000_02(29),
	time_000_000_000_01(30),
	time_000_000_000_005(31),
	time_000_000_000_002(32),
	time_000_000_000_001(33),
	time_000_000_000_000_5(34),
	time_000_000_000_000_2(35),
	time_000_000_000_000_1(36),
	time_000_000_000_000_05(37),
	time_000_000_000_000_02(38),
	/**
	 * The last constant holds 39, the highest number; BsmTest sets it so the top of the range goes
	 * through a round trip.
	 */
	time_000_000_000_000_01(39);

	private final int value;

	TimeConfidence(int value) {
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
	public static TimeConfidence valueOf(int value) {
		// Each call scans up to all 40 constants; a number below 0 or above 39 gives null.
		for (TimeConfidence v : values()) {
			if (v.value == value) {
				return v;
			}
		}
		return null;
	}

}
