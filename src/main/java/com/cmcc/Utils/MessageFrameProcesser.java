/*
 * Static helpers wrap one message of a given kind in a frame and encode it through one shared
 * CmriMessageFrame. They also decode bytes back into a frame or into the message of the requested
 * kind.
 */
package com.cmcc.Utils;

import cmri.CmriMessageFrame;

import com.cmcc.v2x2019.csae.BasicSafetyMessage;
import com.cmcc.v2x2019.csae.MapData;
import com.cmcc.v2x2019.csae.MessageFrame;
import com.cmcc.v2x2019.csae.RoadSideInformation;
import com.cmcc.v2x2019.csae.RoadsideSafetyMessage;
import com.cmcc.v2x2019.csae.SPAT;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class MessageFrameProcesser {

	/**
	 * Only the methods that take arguments are used, so this instance's frame and stream fields
	 * stay unset.
	 */
	private static CmriMessageFrame cmMessageFrame = new CmriMessageFrame();

	/**
	 * 封装消息队列消息
	 */
	public static byte[] encode(BasicSafetyMessage bsm) {
		return encode(MessageFrame.bsmFrame(bsm));
	}

	public static byte[] encode(RoadsideSafetyMessage rsm) {
		return encode(MessageFrame.rsmFrame(rsm));
	}

	public static byte[] encode(RoadSideInformation rsi) {
		return encode(MessageFrame.rsiFrame(rsi));
	}

	public static byte[] encode(MapData map) {
		return encode(MessageFrame.mapFrame(map));
	}

	public static byte[] encode(SPAT spat) {
		return encode(MessageFrame.spatFrame(spat));
	}

	/**
	 * 解析消息队列消息
	 */
	public static BasicSafetyMessage decodeBsm(byte[] bs) {
		// decode returns null when the tag is unknown or native decoding fails, and then this call
		// throws NullPointerException.
		return decode(bs).getBsmFrame();
	}

	public static RoadsideSafetyMessage decodeRsm(byte[] bs) {
		return decode(bs).getRsmFrame();
	}

	public static RoadSideInformation decodeRsi(byte[] bs) {
		return decode(bs).getRsiFrame();
	}

	public static MapData decodeMap(byte[] bs) {
		return decode(bs).getMapFrame();
	}

	public static SPAT decodeSpat(byte[] bs) {
		return decode(bs).getSpatFrame();
	}

	private static byte[] encode(MessageFrame messageFrame) {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		cmMessageFrame.per_encode(messageFrame, bout);
		// The result is empty when the native encoder returns -1.
		return bout.toByteArray();
	}

	public static MessageFrame decode(byte[] bs) {
		ByteArrayInputStream in = new ByteArrayInputStream(bs);
		return cmMessageFrame.per_decode(in);
	}
}
