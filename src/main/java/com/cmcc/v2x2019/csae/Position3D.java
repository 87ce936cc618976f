package com.cmcc.v2x2019.csae;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class Position3D
{
	@NotNull 
	@Component(0)
	public Integer	lat;
	@NotNull 
	@Component(1)
	public Integer	long_;
	@Component(2)
	public Integer	elevation;
	/**
	 * @return the lat
	 */
	public Integer getLat() {
		return lat;
	}
	/**
	 * @param lat the lat to set
	 */
	public void setLat(Integer lat) {
		this.lat = lat;
	}
	/**
	 * @return the long_
	 */
	public Integer getLong_() {
		return long_;
	}
	/**
	 * @param long_ the long_ to set
	 */
	public void setLong_(Integer long_) {
		this.long_ = long_;
	}
	/**
	 * @return the elevation
	 */
	public Integer getElevation() {
		return elevation;
	}
	/**
	 * @param elevation the elevation to set
	 */
	public void setElevation(Integer elevation) {
		this.elevation = elevation;
	}
	/**
	 * @return the standard Lat
	 */
	public double getStandardLat() {
		// Divides by 10^7 in double, then rounds to seven decimals: lat 300000000 gives 30.0. A
		// null lat throws NullPointerException on unboxing.
		return Double.parseDouble(new DecimalFormat("0.0000000", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(lat/10000000.0));
	}
	/**
	 * @return the standard Long
	 */
	public double getStandardLong() {
		// Same scaling as getStandardLat: long_ 1200000000 gives 120.0.
		return Double.parseDouble(new DecimalFormat("0.0000000", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(long_/10000000.0));
	}
	/**
	 * @return the standardElevation
	 */
	public double getStandardElevation() {
		// elevation is unboxed here, so a null value throws NullPointerException.
		return  elevation / 10.0;
	}
	
	

}
