/*
 * Groups a vehicle's safety extension data (event flags, path history, path prediction and
 * exterior lights) as four public fields numbered 0 to 3 by @Component, each read and written
 * through a matching getter and setter.
 */
package com.cmcc.v2x2019.csae;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class VehicleSafetyExtensions {

	// 车辆紧急事件
	@Component(0)
	public VehicleEventFlags events;
	
	// 车辆历史轨迹
	@Component(1)
	public PathHistory pathHistory;
	
	// 路径预测
	@Component(2)
	public PathPrediction pathPrediction;
	
	// 车灯
	@Component(3)
	public ExteriorLights lights;

	public VehicleEventFlags getEvents() {
		return events;
	}

	/**
	 * Stores the passed object itself rather than a copy, so later changes by the caller show
	 * through getEvents.
	 */
	public void setEvents(VehicleEventFlags events) {
		this.events = events;
	}

	public PathHistory getPathHistory() {
		return pathHistory;
	}

	public void setPathHistory(PathHistory pathHistory) {
		this.pathHistory = pathHistory;
	}

	public PathPrediction getPathPrediction() {
		return pathPrediction;
	}

	/**
	 * No null check, so a null here leaves the prediction unset.
	 */
	public void setPathPrediction(PathPrediction pathPrediction) {
		this.pathPrediction = pathPrediction;
	}

	public ExteriorLights getLights() {
		return lights;
	}

	public void setLights(ExteriorLights lights) {
		this.lights = lights;
	}
	
	
}
