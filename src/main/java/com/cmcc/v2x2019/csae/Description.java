/*
 * Two-way choice between a String text and a GB2312 byte array; choiceID records which was picked
 * and only that field is set.
 */
package com.cmcc.v2x2019.csae;

import org.asnlab.asndt.runtime.conv.annotation.Component;

public class Description
{
	/**
	 * 0 for textString, 1 for textGB2312; a Description built with new keeps 0 with both fields
	 * null.
	 */
	public int	choiceID;
	@Component(0)
	public String	textString;
	@Component(1)
	public byte[]	textGB2312;
	/**
	 * @param textString the textString to choose
	 * @return the Description with textString chosen
	 */
	public static Description textString(String textString) {
		Description choice = new Description();
		choice.choiceID = 0;
		choice.textString = textString;
		return choice;
	}
	/**
	 * @param textGB2312 the textGB2312 to choose
	 * @return the Description with textGB2312 chosen
	 */
	public static Description textGB2312(byte[] textGB2312) {
		Description choice = new Description();
		choice.choiceID = 1;
		// Stores the caller's array without copying.
		choice.textGB2312 = textGB2312;
		return choice;
	}
	/**
	 * @return the textString, or null where it is not chosen
	 */
	public String getTextString() {
		return textString;
	}
	/**
	 * @return the textGB2312, or null where it is not chosen
	 */
	public byte[] getTextGB2312() {
		return textGB2312;
	}

}
