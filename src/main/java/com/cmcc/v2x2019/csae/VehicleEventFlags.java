/*
 * Fixes BitString's size for this type: 2 bytes, 16 - 3 = 13 usable bits.
 */
package com.cmcc.v2x2019.csae;

import com.cmcc.Utils.BitString;

/**
 * BIT STRING of 13 bits, held in 2 bytes.
 */
public class VehicleEventFlags extends BitString
{
	public VehicleEventFlags()
	{
		super(2);
		unusedBits = 3;
	}
}
