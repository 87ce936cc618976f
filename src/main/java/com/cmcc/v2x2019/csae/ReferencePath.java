package com.cmcc.v2x2019.csae;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class ReferencePath
{
	/**
	 * Both components are required.
	 */
	@NotNull 
	@Component(0)
	public List<PositionOffsetLLV>	activePath;
	@NotNull 
	@Component(1)
	public Integer					pathRadius;
	/**
	 * @return the activePath
	 */
	public List<PositionOffsetLLV> getActivePath() {
		return activePath;
	}
	/**
	 * @param activePath the activePath to set
	 */
	public void setActivePath(List<PositionOffsetLLV> activePath) {
		// The list is kept by reference, not copied. A caller that changes it afterwards changes
		// this path too.
		this.activePath = activePath;
	}
	/**
	 * @return the pathRadius
	 */
	public Integer getPathRadius() {
		return pathRadius;
	}
	/**
	 * @param pathRadius the pathRadius to set
	 */
	public void setPathRadius(Integer pathRadius) {
		this.pathRadius = pathRadius;
	}

	
}
