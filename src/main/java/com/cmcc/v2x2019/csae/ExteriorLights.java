/*
 * Nine-bit flag field: two bytes, 16 - 7 = 9 bits used.
 */
package com.cmcc.v2x2019.csae;

import com.cmcc.Utils.BitString;

/**
 * BIT STRING of 9 bits, held in 2 bytes.
 */
public class ExteriorLights extends BitString
{
	public ExteriorLights()
	{
		super(2);
		unusedBits = 7;
	}
}
