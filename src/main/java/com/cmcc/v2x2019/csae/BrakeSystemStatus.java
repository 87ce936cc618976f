package com.cmcc.v2x2019.csae;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class BrakeSystemStatus
{

	@Component(0)
	public BrakePedalStatus					brakePadel;
	@Component(1)
	public BrakeAppliedStatus					wheelBrakes;
	@Component(2)
	public TractionControlStatus				traction;
	@Component(3)
	public AntiLockBrakeStatus					abs;
	@Component(4)
	public StabilityControlStatus				scs;
	@Component(5)
	public BrakeBoostApplied					brakeBoost;
	@Component(6)
	public AuxiliaryBrakeStatus				auxBrakes;
	/**
	 * @return the brakePadel
	 */
	public BrakePedalStatus getBrakePadel() {
		return brakePadel;
	}
	/**
	 * @param brakePadel the brakePadel to set
	 */
	public void setBrakePadel(BrakePedalStatus brakePadel) {
		this.brakePadel = brakePadel;
	}
	/**
	 * @return the wheelBrakes
	 */
	public BrakeAppliedStatus getWheelBrakes() {
		return wheelBrakes;
	}
	/**
	 * @param wheelBrakes the wheelBrakes to set
	 */
	public void setWheelBrakes(BrakeAppliedStatus wheelBrakes) {
		this.wheelBrakes = wheelBrakes;
	}
	/**
	 * @return the traction
	 */
	public TractionControlStatus getTraction() {
		return traction;
	}
	/**
	 * @param traction the traction to set
	 */
	public void setTraction(TractionControlStatus traction) {
		this.traction = traction;
	}
	/**
	 * @return the abs
	 */
	public AntiLockBrakeStatus getAbs() {
		return abs;
	}
	/**
	 * @param abs the abs to set
	 */
	public void setAbs(AntiLockBrakeStatus abs) {
		this.abs = abs;
	}
	/**
	 * @return the scs
	 */
	public StabilityControlStatus getScs() {
		return scs;
	}
	/**
	 * @param scs the scs to set
	 */
	public void setScs(StabilityControlStatus scs) {
		this.scs = scs;
	}
	/**
	 * @return the brakeBoost
	 */
	public BrakeBoostApplied getBrakeBoost() {
		return brakeBoost;
	}
	/**
	 * @param brakeBoost the brakeBoost to set
	 */
	public void setBrakeBoost(BrakeBoostApplied brakeBoost) {
		this.brakeBoost = brakeBoost;
	}
	/**
	 * @return the auxBrakes
	 */
	public AuxiliaryBrakeStatus getAuxBrakes() {
		return auxBrakes;
	}
	/**
	 * @param auxBrakes the auxBrakes to set
	 */
	public void setAuxBrakes(AuxiliaryBrakeStatus auxBrakes) {
		this.auxBrakes = auxBrakes;
	}

}
