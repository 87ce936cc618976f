/*
 * Ten-bit flag field: two bytes, 16 - 6 = 10 bits used.
 */
package com.cmcc.v2x2019.csae;

import com.cmcc.Utils.BitString;

/**
 * BIT STRING of 10 bits, held in 2 bytes.
 */
public class LaneSharing extends BitString
{
	public LaneSharing()
	{
		super(2);
		unusedBits = 6;
	}
}
