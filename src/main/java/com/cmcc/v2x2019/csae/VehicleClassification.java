package com.cmcc.v2x2019.csae;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class VehicleClassification
{
	@NotNull 
	@Component(0)
	public Integer	classification;
	@Component(1)
	public Integer	fuelType;
	/**
	 * @return the classification
	 */
	public Integer getClassification() {
		return classification;
	}
	/**
	 * @param classification the classification to set
	 */
	public void setClassification(Integer classification) {
		this.classification = classification;
	}
	/**
	 * @return the fuelType
	 */
	public Integer getFuelType() {
		return fuelType;
	}
	/**
	 * @param fuelType the fuelType to set
	 */
	public void setFuelType(Integer fuelType) {
		this.fuelType = fuelType;
	}

}
