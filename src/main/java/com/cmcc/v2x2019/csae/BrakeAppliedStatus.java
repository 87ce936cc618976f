/*
 * Five-bit flag field: one byte with 3 unused bits, 8 - 3 = 5.
 */
package com.cmcc.v2x2019.csae;

import com.cmcc.Utils.BitString;

/**
 * BIT STRING of 5 bits, held in 1 byte.
 */
public class BrakeAppliedStatus extends BitString
{
	public BrakeAppliedStatus()
	{
		super(1);
		unusedBits = 3;
	}
}
