package com.cmcc.v2x2019.csae;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

/**
 * Both components are required. As boxed Integers they start null, so set both before the object
 * is validated or converted.
 */
public class PathPrediction
{
	@NotNull 
	@Component(0)
	public Integer radiusOfCurve;
	@NotNull 
	@Component(1)
	public Integer confidence;
	/**
	 * @return the radiusOfCurve
	 */
	public Integer getRadiusOfCurve() {
		return radiusOfCurve;
	}
	/**
	 * @param radiusOfCurve the radiusOfCurve to set
	 */
	public void setRadiusOfCurve(Integer radiusOfCurve) {
		this.radiusOfCurve = radiusOfCurve;
	}
	/**
	 * @return the confidence
	 */
	public Integer getConfidence() {
		return confidence;
	}
	/**
	 * @param confidence the confidence to set
	 */
	public void setConfidence(Integer confidence) {
		this.confidence = confidence;
	}


}
