/*
 * Converts message frames of five kinds (basic safety, map, roadside safety, SPAT, roadside
 * information) to and from UPER bytes and XML through a native library. Encoding dispatches on the
 * frame's choiceID to a per-kind handler. The handler fills an intermediate byte array of
 * Config.byteArraySize, and the native encoder turns the filled part into UPER. Decoding runs the
 * native decoder into an intermediate buffer and dispatches on that buffer's first byte to a
 * handler that rebuilds the frame. The no-argument encode and decode calls work from the held
 * frame and stream fields, so those fields must be set first.
 */
package cmri;

import com.cmcc.Utils.Config;
import com.cmcc.Utils.LogUtils;
import com.cmcc.v2x2019.cmri.newhandler.BsmHandler;
import com.cmcc.v2x2019.cmri.newhandler.MapHandler;
import com.cmcc.v2x2019.cmri.newhandler.RsiHandler;
import com.cmcc.v2x2019.cmri.newhandler.RsmHandler;
import com.cmcc.v2x2019.cmri.newhandler.SpatHandler;
import com.cmcc.v2x2019.csae.BasicSafetyMessage;
import com.cmcc.v2x2019.csae.MapData;
import com.cmcc.v2x2019.csae.MessageFrame;
import com.cmcc.v2x2019.csae.RoadSideInformation;
import com.cmcc.v2x2019.csae.RoadsideSafetyMessage;
import com.cmcc.v2x2019.csae.SPAT;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class CmriMessageFrame {
    static {
        // The native methods below live in this library; if it cannot be loaded,
        // UnsatisfiedLinkError is thrown and the class cannot initialise.
        System.loadLibrary("v2x2019");
    }

    /**
     * Source frame for per_encode(ByteArrayOutputStream) and, through it, per_encode().
     */
    public MessageFrame messageFrame;
    /**
     * Target of per_encode(); created on demand there.
     */
    public ByteArrayOutputStream osmfUPER;
    /**
     * Source of per_decode(); when it is null that call returns null.
     */
    public ByteArrayInputStream ismfUPER;

    public CmriMessageFrame() {
    }

    public CmriMessageFrame(MessageFrame msgFrame) {
        messageFrame = msgFrame;
    }

    public CmriMessageFrame(MessageFrame msgFrame, ByteArrayOutputStream osmfUPER) {
        messageFrame = msgFrame;
        this.osmfUPER = osmfUPER;
    }

    public void setMsgFrame(MessageFrame msgFrame) {
        this.messageFrame = msgFrame;
    }

    public MessageFrame getMsgFrame() {
        return this.messageFrame;
    }

    public void setOsmfUPER(ByteArrayOutputStream osmfUPER) {
        this.osmfUPER = osmfUPER;
    }

    public ByteArrayOutputStream getOsmfUPER() {
        return this.osmfUPER;
    }

    public void setIsmfUPER(ByteArrayInputStream ismfUPER) {
        this.ismfUPER = ismfUPER;
    }

    public ByteArrayInputStream getIsmfUPER() {
        return this.ismfUPER;
    }


    //编码协议编码：MessageFrame输入，ByteArrayOutputStream输出，内部变量
    public void per_encode(ByteArrayOutputStream out) {
        // With no frame held, the call returns and nothing is written to out.
        if (null == messageFrame) return;
        per_encode(messageFrame, out);
    }

    public void per_encode() {
        // The stream is kept, and ByteArrayOutputStream appends, so each further call adds another
        // encoded frame after the earlier ones.
        if (null == osmfUPER) {
            osmfUPER = new ByteArrayOutputStream();
        }
        per_encode(osmfUPER);
    }

    //编码协议编码: 用本地库函数编码
    private int per_encode(MessageFrame msgFrame, byte[] uper) {
        byte byte_sents[] = new byte[Config.byteArraySize];
        //因为首先得根据格式转为一个byte数组，所以先写成固定数组，这个size后面给编码用的
        int size = messageFrame2Bytes(msgFrame, byte_sents);
        LogUtils.e("wk", "encode before size: " + size);
        LogUtils.e("wk", "java_encode = " + Arrays.toString(byte_sents));
        // Passes the filled length, not the array length, so the native encoder reads only the
        // bytes the handler wrote.
        return encode_from_byte(byte_sents, uper, size);
    }

    //编码协议编码：MessageFrame输入，ByteArrayOutputStream输出
    public void per_encode(MessageFrame msgFrame, ByteArrayOutputStream out) {
        byte byte_sents[] = new byte[Config.byteArraySize];
        //因为首先得根据格式转为一个byte数组，所以先写成固定数组，这个size后面给编码用的
        int size = messageFrame2Bytes(msgFrame, byte_sents);
        LogUtils.e("wk", "encode before size: " + size);
        LogUtils.e("wk", "java_encode = " + Arrays.toString(byte_sents));
        // The output buffer is as long as the intermediate form, so the native encoder has that
        // many bytes of room.
        byte[] byte_encode_UPER = new byte[size];
        size = encode_from_byte(byte_sents, byte_encode_UPER, size);
        LogUtils.e("wk", "encode after size: " + size);
        // A result of -1 from the native encoder writes nothing; otherwise only the first size
        // bytes go to out.
        if (size != -1) out.write(byte_encode_UPER, 0, size);
    }

    private int messageFrame2Bytes(MessageFrame msgFrame, byte byte_sents[]) {
        int size = 0;
        // choiceID counts from 0 (0 BSM, 1 MAP, 2 RSM, 3 SPAT, 4 RSI); any other value leaves size
        // at 0.
        switch (msgFrame.choiceID) {
            case 0: {
                BasicSafetyMessage bsm = msgFrame.getBsmFrame();
                size = handleBsmEncode(bsm, byte_sents);
                break;
            }
            case 1: {
                MapData mapData = msgFrame.getMapFrame();
                size = handleMapEncode(mapData, byte_sents);
                break;
            }
            case 2: {
                RoadsideSafetyMessage rsm = msgFrame.getRsmFrame();
                size = handleRsmEncode(rsm, byte_sents);
                break;
            }
            case 3: {
                SPAT spat = msgFrame.getSpatFrame();
                size = handleSpatEncode(spat, byte_sents);
                break;
            }
            case 4: {
                RoadSideInformation rsi = msgFrame.getRsiFrame();
                size = handleRsiEncode(rsi, byte_sents);
                break;
            }
            default:
                break;
        }
        return size;
    }

    //编码协议解码: 内部变量ismfUPER为输入
    public MessageFrame per_decode() {
        if (null == ismfUPER) return null;
        return per_decode(ismfUPER);
    }

    public MessageFrame per_decode(byte[] uper) {
        return per_decode(uper, uper.length);
    }

    private MessageFrame per_decode(byte[] uper, int sizeofuper) {
        LogUtils.e("wk", "decode before size: " + sizeofuper);
        MessageFrame msgFrame = null;
        // The decoded intermediate form gets three times the input length, e.g. 40 UPER bytes give
        // a 120-byte buffer.
        byte byte_out[] = new byte[sizeofuper * 3];
        int sizeofbyte = decode_to_byte(uper, byte_out, sizeofuper);

        LogUtils.e("wk", "decode after size: " + sizeofbyte);
        LogUtils.e("wk", "c decode: " + Arrays.toString(byte_out));
        // A zero or negative native result returns null.
        if (sizeofbyte > 0) {
            // This tag counts from 1, unlike choiceID: 0x01 is BSM and 0x05 is RSI. Any other tag
            // leaves msgFrame null. The handlers receive the whole buffer, tag included.
            byte choice = byte_out[0];
            switch (choice) {
                case 0x01:
                    msgFrame = MessageFrame.bsmFrame(handleBsmDecode(byte_out));
                    break;
                case 0x02:
                    msgFrame = MessageFrame.mapFrame(handleMapDecode(byte_out));
                    break;
                case 0x03:
                    msgFrame = MessageFrame.rsmFrame(handleRsmDecode(byte_out));
                    break;
                case 0x04:
                    msgFrame = MessageFrame.spatFrame(handleSpatDecode(byte_out));
                    break;
                case 0x05:
                    msgFrame = MessageFrame.rsiFrame(handleRsiDecode(byte_out));
                    break;
            }
        }
        return msgFrame;
    }

    public MessageFrame per_decode(ByteArrayInputStream in) {
        // For a ByteArrayInputStream, available() is the count of bytes not yet read, so this
        // consumes the rest of the stream. A second decode of the same stream sees zero bytes.
        int sizeofuper = in.available();
        byte byte_in[] = new byte[sizeofuper];
        in.read(byte_in, 0, in.available());
        return per_decode(byte_in, sizeofuper);
    }


    //转XML：MessageFrame输入
    public int toXML(MessageFrame msgFrame, byte[] xml) {
        byte[] byte_input = new byte[Config.byteArraySize];
        // XML is produced from the same intermediate form that encoding uses; the native result is
        // returned as is.
        int size = messageFrame2Bytes(msgFrame, byte_input);
        return encode_to_XML(byte_input, xml, size);
    }

    //转XML：UPER字节流输入
    public int toXML(ByteArrayInputStream uper, byte[] xml) {
        int sizeofuper = uper.available();
        byte byte_in[] = new byte[sizeofuper];
        uper.read(byte_in, 0, sizeofuper);
        return toXML(byte_in, sizeofuper, xml);
    }

    public int toXML(byte[] uper, int sizeofuper, byte[] xml) {
        // The native call takes the length last, after the XML output buffer.
        return decode_to_XML(uper, xml, sizeofuper);
    }

    /**
     * Each of these wrappers forwards to the static encoder or decoder of the matching handler
     * class.
     */
    private int handleBsmEncode(BasicSafetyMessage bsm, byte byteBsm[]) {
        return BsmHandler.handleBsmEncode(bsm, byteBsm);
    }

    private int handleRsmEncode(RoadsideSafetyMessage rsm, byte byteRsm[]) {
        return RsmHandler.handleRsmEncode(rsm, byteRsm);
    }

    private int handleMapEncode(MapData mapData, byte byteMap[]) {
        return MapHandler.handleMapEncode(mapData, byteMap);
    }

    private int handleRsiEncode(RoadSideInformation rsi, byte byteRsi[]) {
        return RsiHandler.handleRsiEncode(rsi, byteRsi);
    }

    private int handleSpatEncode(SPAT spat, byte byteSpat[]) {
        return SpatHandler.handleSpatEncode(spat, byteSpat);
    }

    private BasicSafetyMessage handleBsmDecode(byte byteBsm[]) {
        return BsmHandler.handleBsmDecode(byteBsm);
    }

    private MapData handleMapDecode(byte byteMap[]) {
        return MapHandler.handleMapDecode(byteMap);
    }

    private RoadsideSafetyMessage handleRsmDecode(byte byteRsm[]) {
        return RsmHandler.handleRsmDecode(byteRsm);
    }

    private SPAT handleSpatDecode(byte byteSpat[]) {
        return SpatHandler.handleSpatDecode(byteSpat);
    }

    private RoadSideInformation handleRsiDecode(byte byteRsi[]) {
        return RsiHandler.handleRsiDecode(byteRsi);
    }

    /**
     * Each native call takes an input buffer, an output buffer and the input length; callers use
     * the int result as the number of bytes written.
     */
    private native int decode_to_byte(byte[] buffer_in, byte[] buffer_out, int lenofin);

    private native int encode_from_byte(byte[] buffer_in, byte[] buffer_out, int lenofin);

    private native int encode_to_XML(byte[] buffer_in, byte[] buffer_out, int lenofin);

    private native int decode_to_XML(byte[] buffer_in, byte[] buffer_out, int lenofin);
}
