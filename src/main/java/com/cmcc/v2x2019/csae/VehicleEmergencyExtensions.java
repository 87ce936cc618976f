/*
 * Holds a vehicle's emergency extension values (response type, siren state and lightbar state) as
 * public fields numbered 0 to 2 by @Component, each with a plain getter and setter.
 */
package com.cmcc.v2x2019.csae;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class VehicleEmergencyExtensions {

	
	// 车辆优先响应类型
	@Component(0)
	public ResponseType responseType;
	
	// 警笛使用状态
	@Component(1)
	public SirenInUse sirenUse;
	
	// 灯光状态
	@Component(2)
	public LightbarInUse lightsUse;

	public ResponseType getResponseType() {
		return responseType;
	}

	/**
	 * The fields are also public, so values can be set here or directly; neither way checks for
	 * null.
	 */
	public void setResponseType(ResponseType responseType) {
		this.responseType = responseType;
	}

	public SirenInUse getSirenUse() {
		return sirenUse;
	}

	public void setSirenUse(SirenInUse sirenUse) {
		this.sirenUse = sirenUse;
	}

	public LightbarInUse getLightsUse() {
		return lightsUse;
	}

	public void setLightsUse(LightbarInUse lightsUse) {
		this.lightsUse = lightsUse;
	}
	
	
}
