package com.cmcc.v2x2019.csae;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

/**
 * A single required component, posOffset, at index 0. It is null until set.
 */
public class RoadPoint
{
	@NotNull 
	@Component(0)
	public PositionOffsetLLV	posOffset;
	/**
	 * @return the posOffset
	 */
	public PositionOffsetLLV getPosOffset() {
		return posOffset;
	}
	/**
	 * @param posOffset the posOffset to set
	 */
	public void setPosOffset(PositionOffsetLLV posOffset) {
		this.posOffset = posOffset;
	}
	

}
