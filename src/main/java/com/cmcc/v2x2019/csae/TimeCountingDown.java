package com.cmcc.v2x2019.csae;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class TimeCountingDown
{
	@NotNull 
	@Component(0)
	public Integer startTime;
	@Component(1)
	public Integer minEndTime;
	@Component(2)
	public Integer maxEndTime;
	@NotNull 
	@Component(3)
	public Integer likelyEndTime;
	@Component(4)
	public Integer timeConfidence;
	@Component(5)
	public Integer nextStartTime;
	@Component(6)
	public Integer nextDuration;
	
	
	/**
	 * @return the startTime
	 */
	public Integer getStartTime() {
		return startTime;
	}
	/**
	 * 获取红绿灯当前状态从开始时间到现在过了多少秒
	 * @return
	 */
	public Integer getStandardStartTime() {
		// Multiplies by 0.1, and the int cast drops the fraction: startTime 125 gives 12. A null
		// startTime throws NullPointerException on unboxing.
		return (int) (startTime * 0.1);
	}
	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(Integer startTime) {
		this.startTime = startTime;
	}
	/**
	 * @return the minEndTime
	 */
	public Integer getMinEndTime() {
		return minEndTime;
	}
	/**
	 * 获取红绿灯当前状态从开始时间到最小结束时间需要过多少秒
	 * @return
	 */
	public Integer getStandardMinEndTime() {
		// minEndTime carries no @NotNull. If it is null, unboxing here throws
		// NullPointerException, so check getMinEndTime first.
		return (int) (minEndTime * 0.1);
	}
	/**
	 * @param minEndTime the minEndTime to set
	 */
	public void setMinEndTime(Integer minEndTime) {
		this.minEndTime = minEndTime;
	}
	/**
	 * @return the maxEndTime
	 */
	public Integer getMaxEndTime() {
		return maxEndTime;
	}
	/**
	 * 获取红绿灯当前状态从开始时间到最大结束时间需要过多少秒
	 * @return
	 */
	public Integer getStandardMaxEndTime() {
		// Same 0.1 scaling with truncation. A null maxEndTime throws NullPointerException on
		// unboxing.
		return (int) (maxEndTime * 0.1);
	}
	/**
	 * @param maxEndTime the maxEndTime to set
	 */
	public void setMaxEndTime(Integer maxEndTime) {
		this.maxEndTime = maxEndTime;
	}
	/**
	 * @return the likelyEndTime
	 */
	public Integer getLikelyEndTime() {
		return likelyEndTime;
	}
	/**
	 * 获取红绿灯当前状态从开始时间到可能结束时间需要过多少秒
	 * @return
	 */
	public Integer getStandardLikelyEndTime() {
		// Same scaling: likelyEndTime 99 gives 9.
		return (int) (likelyEndTime * 0.1);
	}
	/**
	 * @param likelyEndTime the likelyEndTime to set
	 */
	public void setLikelyEndTime(Integer likelyEndTime) {
		this.likelyEndTime = likelyEndTime;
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
	 * @return the nextStartTime
	 */
	public Integer getNextStartTime() {
		return nextStartTime;
	}
	/**
	 * 获取下一个红绿灯从开始时间到现在过了多少秒
	 * @return
	 */
	public Integer getStandardNextStartTime() {
		// Same scaling. A null nextStartTime throws NullPointerException.
		return (int)(nextStartTime * 0.1);
	}
	/**
	 * @param nextStartTime the nextStartTime to set
	 */
	public void setNextStartTime(Integer nextStartTime) {
		this.nextStartTime = nextStartTime;
	}
	/**
	 * @return the nextDuration
	 */
	public Integer getNextDuration() {
		return nextDuration;
	}
	/**
	 * 下一个红绿灯从开始时间到结束时间的持续时间
	 * @return
	 */
	public Integer getStandardNextDuration() {
		// Same scaling: 95 gives 9. A null nextDuration throws NullPointerException.
		return (int) (nextDuration * 0.1);
	}
	/**
	 * @param nextDuration the nextDuration to set
	 */
	public void setNextDuration(Integer nextDuration) {
		this.nextDuration = nextDuration;
	}
	

}
