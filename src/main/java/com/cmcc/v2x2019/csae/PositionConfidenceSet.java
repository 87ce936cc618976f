package com.cmcc.v2x2019.csae;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class PositionConfidenceSet
{
	@NotNull 
	@Component(0)
	public PositionConfidence		pos;
	@Component(1)
	public ElevationConfidence	elevation;
	/**
	 * @return the pos
	 */
	public PositionConfidence getPos() {
		return pos;
	}
	/**
	 * @param pos the pos to set
	 */
	public void setPos(PositionConfidence pos) {
		this.pos = pos;
	}
	/**
	 * @return the elevation
	 */
	public ElevationConfidence getElevation() {
		return elevation;
	}
	/**
	 * @param elevation the elevation to set
	 */
	public void setElevation(ElevationConfidence elevation) {
		this.elevation = elevation;
	}
	

}
