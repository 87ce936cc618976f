/*
 * Thirteen speed limit kinds numbered 0 to 12 in declaration order, so each number equals the
 * constant's index in values(); MapTest's speedLimit picks constants by that index.
 */
package com.cmcc.v2x2019.csae;

public enum SpeedLimitType
{
	unknown(0),
	maxSpeedInSchoolZone(1),
	maxSpeedInSchoolZoneWhenChildrenArePresent(2),
	maxSpeedInConstructionZone(3),
	vehicleMinSpeed(4),
	vehicleMaxSpeed(5),
	vehicleNightMaxSpeed(6),
	truckMinSpeed(7),
	truckMaxSpeed(8),
	truckNightMaxSpeed(9),
	vehiclesWithTrailersMinSpeed(10),
	vehiclesWithTrailersMaxSpeed(11),
	vehiclesWithTrailersNightMaxSpeed(12);

	private final int value;

	SpeedLimitType(int value) {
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
	public static SpeedLimitType valueOf(int value) {
		// A linear scan over all 13 constants; the valueOf(String) that Java adds to every enum
		// looks up by name instead.
		for (SpeedLimitType v : values()) {
			if (v.value == value) {
				return v;
			}
		}
		return null;
	}

}
