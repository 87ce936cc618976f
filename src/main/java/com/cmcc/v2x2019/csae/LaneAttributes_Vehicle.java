/*
 * Two bytes with 8 unused bits, leaving 16 - 8 = 8 bits for flags.
 */
package com.cmcc.v2x2019.csae;

import com.cmcc.Utils.BitString;

/**
 * BIT STRING of 8 bits, held in 2 bytes.
 */
public class LaneAttributes_Vehicle extends BitString
{
	public LaneAttributes_Vehicle()
	{
		super(2);
		unusedBits = 8;
	}
}
