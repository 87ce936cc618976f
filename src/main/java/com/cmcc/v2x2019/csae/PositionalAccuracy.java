package com.cmcc.v2x2019.csae;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class PositionalAccuracy
{

	@NotNull 
	@Component(0)
	public Integer	semiMajor;
	@NotNull 
	@Component(1)
	public Integer	semiMinor;
	@NotNull 
	@Component(2)
	public Integer	orientation;
	/**
	 * @return the semiMajor
	 */
	public Integer getSemiMajor() {
		return semiMajor;
	}
	/**
	 * @param semiMajor the semiMajor to set
	 */
	public void setSemiMajor(Integer semiMajor) {
		this.semiMajor = semiMajor;
	}
	/**
	 * @return the semiMinor
	 */
	public Integer getSemiMinor() {
		return semiMinor;
	}
	/**
	 * @param semiMinor the semiMinor to set
	 */
	public void setSemiMinor(Integer semiMinor) {
		this.semiMinor = semiMinor;
	}
	/**
	 * @return the orientation
	 */
	public Integer getOrientation() {
		return orientation;
	}
	/**
	 * @param orientation the orientation to set
	 */
	public void setOrientation(Integer orientation) {
		this.orientation = orientation;
	}

	
}
