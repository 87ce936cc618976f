package com.cmcc.v2x2019.csae;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class PositionOffsetLLV
{
	@NotNull
	@Component(0)
	public PositionOffsetLL	offsetLL;
	@Component(1)
	public VerticalOffset	offsetV;
	/**
	 * @return the offsetLL
	 */
	public PositionOffsetLL getOffsetLL() {
		return offsetLL;
	}
	/**
	 * @param offsetLL the offsetLL to set
	 */
	public void setOffsetLL(PositionOffsetLL offsetLL) {
		this.offsetLL = offsetLL;
	}
	/**
	 * @return the offsetV
	 */
	public VerticalOffset getOffsetV() {
		return offsetV;
	}
	/**
	 * @param offsetV the offsetV to set
	 */
	public void setOffsetV(VerticalOffset offsetV) {
		this.offsetV = offsetV;
	}
	

}
