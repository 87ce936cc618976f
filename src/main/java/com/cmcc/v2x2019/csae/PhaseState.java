package com.cmcc.v2x2019.csae;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class PhaseState
{
	@NotNull
	@Component(0)
	public LightState		light;
	@Component(1)
	public TimeChangeDetails	timing;
	/**
	 * @return the light
	 */
	public LightState getLight() {
		return light;
	}
	/**
	 * @param light the light to set
	 */
	public void setLight(LightState light) {
		this.light = light;
	}
	/**
	 * @return the timing
	 */
	public TimeChangeDetails getTiming() {
		return timing;
	}
	/**
	 * @param timing the timing to set
	 */
	public void setTiming(TimeChangeDetails timing) {
		this.timing = timing;
	}


}
