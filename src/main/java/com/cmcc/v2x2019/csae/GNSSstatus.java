/*
 * Eight-bit flag field filling one byte, with no unused bits.
 */
package com.cmcc.v2x2019.csae;

import com.cmcc.Utils.BitString;

/**
 * BIT STRING of 8 bits, held in 1 byte.
 */
public class GNSSstatus extends BitString
{
	public GNSSstatus()
	{
		super(1);
		unusedBits = 0;
	}
}
