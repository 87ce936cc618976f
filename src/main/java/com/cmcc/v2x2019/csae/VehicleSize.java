/*
 * Plain holder for width, length and height, each readable and writable through its public field
 * or a direct getter and setter; width and length carry @NotNull, so bean validation needs both,
 * while height may stay null.
 */
package com.cmcc.v2x2019.csae;

import javax.validation.constraints.NotNull;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class VehicleSize
{
	@NotNull
	@Component(0)
	public Integer	width;
	@NotNull
	@Component(1)
	public Integer	length;
	@Component(2)
	public Integer	height;
	/**
	 * @return the width
	 */
	public Integer getWidth() {
		return width;
	}
	/**
	 * @param width the width to set
	 */
	public void setWidth(Integer width) {
		this.width = width;
	}
	/**
	 * @return the length
	 */
	public Integer getLength() {
		return length;
	}
	/**
	 * @param length the length to set
	 */
	public void setLength(Integer length) {
		this.length = length;
	}
	/**
	 * @return the height
	 */
	public Integer getHeight() {
		return height;
	}
	/**
	 * @param height the height to set
	 */
	public void setHeight(Integer height) {
		this.height = height;
	}

}
