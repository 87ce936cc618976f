/*
 * Tracked-vehicle lane flags held in two bytes, every one of 16 bits used.
 */
package com.cmcc.v2x2019.csae;

import com.cmcc.Utils.BitString;

/**
 * BIT STRING of 16 bits, held in 2 bytes.
 */
public class LaneAttributes_TrackedVehicle extends BitString
{
	public LaneAttributes_TrackedVehicle()
	{
		super(2);
		unusedBits = 0;
	}
}
