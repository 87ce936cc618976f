package com.cmcc.Utils;

import java.text.DecimalFormat;

public class MathUtils {

	/**
	 * DecimalFormat rounds half-even, so 0.125 gives 0.12.
	 */
	public static double doubleFormatPlacesTwo(double data){
		DecimalFormat df = new DecimalFormat("0.00");
		return Double.parseDouble(df.format(data));
	}
}
