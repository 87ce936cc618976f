/*
 * Holds date and time parts as seven boxed Integers tagged @Component 0 to 6; none is @NotNull, so
 * any part may be absent. Accessors read and write the public fields with no range checks, so any
 * integer, such as month 13, is kept as given.
 */
package com.cmcc.v2x2019.csae;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class DDateTime
{
	/**
	 * A fresh instance has every part null; unboxing one into an int throws NullPointerException.
	 */
	@Component(0)
	public Integer	year;
	@Component(1)
	public Integer	month;
	@Component(2)
	public Integer	day;
	@Component(3)
	public Integer	hour;
	@Component(4)
	public Integer	minute;
	@Component(5)
	public Integer	second;
	/**
	 * offset is stored as a bare number; no unit or sign rule is applied here.
	 */
	@Component(6)
	public Integer	offset;
	/**
	 * @return the year
	 */
	public Integer getYear() {
		return year;
	}
	/**
	 * @param year the year to set
	 */
	public void setYear(Integer year) {
		this.year = year;
	}
	/**
	 * @return the month
	 */
	public Integer getMonth() {
		return month;
	}
	/**
	 * @param month the month to set
	 */
	public void setMonth(Integer month) {
		this.month = month;
	}
	/**
	 * @return the day
	 */
	public Integer getDay() {
		return day;
	}
	/**
	 * @param day the day to set
	 */
	public void setDay(Integer day) {
		this.day = day;
	}
	/**
	 * @return the hour
	 */
	public Integer getHour() {
		return hour;
	}
	/**
	 * @param hour the hour to set
	 */
	public void setHour(Integer hour) {
		this.hour = hour;
	}
	/**
	 * @return the minute
	 */
	public Integer getMinute() {
		return minute;
	}
	/**
	 * @param minute the minute to set
	 */
	public void setMinute(Integer minute) {
		this.minute = minute;
	}
	/**
	 * @return the second
	 */
	public Integer getSecond() {
		return second;
	}
	/**
	 * @param second the second to set
	 */
	public void setSecond(Integer second) {
		this.second = second;
	}
	/**
	 * @return the offset
	 */
	public Integer getOffset() {
		return offset;
	}
	/**
	 * @param offset the offset to set
	 */
	public void setOffset(Integer offset) {
		this.offset = offset;
	}

}
