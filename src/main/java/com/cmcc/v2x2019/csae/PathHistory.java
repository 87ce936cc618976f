package com.cmcc.v2x2019.csae;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

/**
 * crumbData is the only required component. initialPosition and currGNSSstatus stay null until
 * they are set.
 */
public class PathHistory
{
	@Component(0)
	public FullPositionVector	initialPosition;
	@Component(1)
	public GNSSstatus			currGNSSstatus;
	@NotNull 
	@Component(2)
	public List<PathHistoryPoint>	crumbData;
	/**
	 * @return the initialPosition
	 */
	public FullPositionVector getInitialPosition() {
		return initialPosition;
	}
	/**
	 * @param initialPosition the initialPosition to set
	 */
	public void setInitialPosition(FullPositionVector initialPosition) {
		this.initialPosition = initialPosition;
	}
	/**
	 * @return the currGNSSstatus
	 */
	public GNSSstatus getCurrGNSSstatus() {
		return currGNSSstatus;
	}
	/**
	 * @param currGNSSstatus the currGNSSstatus to set
	 */
	public void setCurrGNSSstatus(GNSSstatus currGNSSstatus) {
		this.currGNSSstatus = currGNSSstatus;
	}
	/**
	 * @return the crumbData
	 */
	public List<PathHistoryPoint> getCrumbData() {
		return crumbData;
	}
	/**
	 * @param crumbData the crumbData to set
	 */
	public void setCrumbData(List<PathHistoryPoint> crumbData) {
		// The list is stored by reference, not copied. Later changes the caller makes to it show
		// up here and through getCrumbData.
		this.crumbData = crumbData;
	}


}
