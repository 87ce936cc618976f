package com.cmcc.v2x2019.csae;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

/**
 * Seven components at indexes 0 to 6. Every getStandard method multiplies by 0.1 and truncates
 * through the int cast, so 1234 becomes 123. timeConfidence has no scaled getter.
 */
public class UTCTiming
{
	@NotNull 
	@Component(0)
	public Integer startUTCTime;
	@Component(1)
	public Integer minEndUTCTime;
	@Component(2)
	public Integer maxEndUTCTime;
	@NotNull 
	@Component(3)
	public Integer likelyEndUTCTime;
	@Component(4)
	public Integer timeConfidence;
	@Component(5)
	public Integer nextStartUTCTime;
	@Component(6)
	public Integer nextEndUTCTime;
	/**
	 * @return the startUTCTime
	 */
	public Integer getStartUTCTime() {
		return startUTCTime;
	}
	/**
	 * @return the standardStartUTCTime
	 */
	public Integer getStandardStartUTCTime() {
		// startUTCTime is required, but it is still null until set, and unboxing a null here
		// throws NullPointerException.
		return (int) (startUTCTime * 0.1) ;
	}
	/**
	 * @param startUTCTime the startUTCTime to set
	 */
	public void setStartUTCTime(Integer startUTCTime) {
		this.startUTCTime = startUTCTime;
	}
	/**
	 * @return the minEndUTCTime
	 */
	public Integer getMinEndUTCTime() {
		return minEndUTCTime;
	}
	/**
	 * @return the standardMinEndUTCTime
	 */
	public Integer getStandardMinEndUTCTime() {
		// minEndUTCTime, maxEndUTCTime, nextStartUTCTime and nextEndUTCTime lack @NotNull. Their
		// getStandard methods throw NullPointerException when the field is null, so check the raw
		// getter first.
		return (int) (minEndUTCTime * 0.1) ;
	}
	/**
	 * @param minEndUTCTime the minEndUTCTime to set
	 */
	public void setMinEndUTCTime(Integer minEndUTCTime) {
		this.minEndUTCTime = minEndUTCTime;
	}
	/**
	 * @return the maxEndUTCTime
	 */
	public Integer getMaxEndUTCTime() {
		return maxEndUTCTime;
	}
	/**
	 * @return the standardMaxEndUTCTime
	 */
	public Integer getStandardMaxEndUTCTime() {
		return (int) (maxEndUTCTime * 0.1) ;
	}
	/**
	 * @param maxEndUTCTime the maxEndUTCTime to set
	 */
	public void setMaxEndUTCTime(Integer maxEndUTCTime) {
		this.maxEndUTCTime = maxEndUTCTime;
	}
	/**
	 * @return the likelyEndUTCTime
	 */
	public Integer getLikelyEndUTCTime() {
		return likelyEndUTCTime;
	}
	/**
	 * @return the standardLikelyEndUTCTime
	 */
	public Integer getStandardLikelyEndUTCTime() {
		return (int) (likelyEndUTCTime * 0.1) ;
	}
	/**
	 * @param likelyEndUTCTime the likelyEndUTCTime to set
	 */
	public void setLikelyEndUTCTime(Integer likelyEndUTCTime) {
		this.likelyEndUTCTime = likelyEndUTCTime;
	}
	/**
	 * @return the timeConfidence
	 */
	public Integer getTimeConfidence() {
		return timeConfidence;
	}
	/**
	 * @param timeConfidence the timeConfidence to set
	 */
	public void setTimeConfidence(Integer timeConfidence) {
		this.timeConfidence = timeConfidence;
	}
	/**
	 * @return the nextStartUTCTime
	 */
	public Integer getNextStartUTCTime() {
		return nextStartUTCTime;
	}
	/**
	 * @return the standardNextStartUTCTime
	 */
	public Integer getStandardNextStartUTCTime() {
		return (int) (nextStartUTCTime * 0.1) ;
	}
	/**
	 * @param nextStartUTCTime the nextStartUTCTime to set
	 */
	public void setNextStartUTCTime(Integer nextStartUTCTime) {
		this.nextStartUTCTime = nextStartUTCTime;
	}
	/**
	 * @return the nextEndUTCTime
	 */
	public Integer getNextEndUTCTime() {
		return nextEndUTCTime;
	}
	/**
	 * @return the standardNextEndUTCTime
	 */
	public Integer getStandardNextEndUTCTime() {
		return (int) (nextEndUTCTime * 0.1) ;
	}
	/**
	 * @param nextEndUTCTime the nextEndUTCTime to set
	 */
	public void setNextEndUTCTime(Integer nextEndUTCTime) {
		this.nextEndUTCTime = nextEndUTCTime;
	}
	

}
