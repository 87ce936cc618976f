/*
 * Two-byte bit string; the empty constructor sets 4 unused bits, leaving 16 - 4 = 12, while the
 * other takes bytes and count from the caller.
 */
package com.cmcc.v2x2019.csae;

import com.cmcc.Utils.BitString;

/**
 * BIT STRING of 12 bits, held in 2 bytes.
 */
public class AllowedManeuvers extends BitString
{
	public AllowedManeuvers()
	{
		super(2);
		unusedBits = 4;
	}

	public AllowedManeuvers(byte[] bytes, byte unusedBits)
	{
		super(bytes, unusedBits);
	}
}
