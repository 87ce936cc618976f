/*
 * Plain data holder for one SPAT message: five public fields, each with a getter and setter that
 * read or write it directly, numbered 0 to 4 by @Component in declaration order. msgCnt and
 * intersections carry @NotNull, so bean validation rejects an instance where either is null, while
 * moy, timeStamp and name may stay null.
 */
package com.cmcc.v2x2019.csae;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class SPAT
{
	@NotNull
	@Component(0)
	public Integer	msgCnt;
	@Component(1)
	public Integer	moy;
	@Component(2)
	public Integer	timeStamp;
	@Component(3)
	public String	name;
	@NotNull
	@Component(4)
	public List<IntersectionState>	intersections;
	/**
	 * @return the msgCnt
	 */
	public Integer getMsgCnt() {
		return msgCnt;
	}
	/**
	 * @param msgCnt the msgCnt to set
	 */
	public void setMsgCnt(Integer msgCnt) {
		this.msgCnt = msgCnt;
	}
	/**
	 * @return the moy
	 */
	public Integer getMoy() {
		return moy;
	}
	/**
	 * @param moy the moy to set
	 */
	public void setMoy(Integer moy) {
		this.moy = moy;
	}
	/**
	 * @return the timeStamp
	 */
	public Integer getTimeStamp() {
		return timeStamp;
	}
	/**
	 * @param timeStamp the timeStamp to set
	 */
	public void setTimeStamp(Integer timeStamp) {
		this.timeStamp = timeStamp;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the intersections
	 */
	public List<IntersectionState> getIntersections() {
		return intersections;
	}
	/**
	 * @param intersections the intersections to set
	 */
	public void setIntersections(List<IntersectionState> intersections) {
		// Keeps the caller's list itself, not a copy, so changes made through either reference are
		// shared.
		this.intersections = intersections;
	}

}
