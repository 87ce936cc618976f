package com.cmcc.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MathUtils {

	/**
	 * DecimalFormat rounds half-even, so 0.125 gives 0.12. The root locale's symbols keep the point that
	 * parseDouble reads, whatever the default locale.
	 */
	public static double doubleFormatPlacesTwo(double data){
		DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
		return Double.parseDouble(df.format(data));
	}
}
