package com.cmcc.v2x2019.csae;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class RegulatorySpeedLimit
{

	@NotNull
	@Component(0)
	public SpeedLimitType	type;
	@NotNull 
	@Component(1)
	public Integer			speed;
	/**
	 * @return the type
	 */
	public SpeedLimitType getType() {
		return type;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(SpeedLimitType type) {
		this.type = type;
	}
	/**
	 * @return the speed
	 */
	public Integer getSpeed() {
		return speed;
	}
	/**
	 * @param speed the speed to set
	 */
	public void setSpeed(Integer speed) {
		this.speed = speed;
	}
	/**
	 * @return standard speed
	 */
	public double getStandardSpeed() {
		// Scales by 0.02 and rounds to two decimals: speed 1000 gives 20.0.
		return Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(speed * 0.02));
	}
	/**
	 * @return the speed in km/h
	 */
	public int getKmPerHSpeed(){
	    // Applies the same 0.02 scale times 3.6, and the cast truncates: speed 833 gives 59.976,
	    // returned as 59. A null speed throws NullPointerException on unboxing.
	    return (int)(speed * 0.02 * 3.6);
    }
	
}
