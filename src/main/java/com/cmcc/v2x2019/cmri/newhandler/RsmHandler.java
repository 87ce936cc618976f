/*
 * Serializes a RoadsideSafetyMessage into a flat byte layout and parses that layout back into the
 * same object graph. The encoder walks a pointer through a caller-supplied buffer, leaving
 * placeholder bytes for lengths and presence masks and writing them back once the following fields
 * are known. Each optional field sets one mask bit and takes up bytes only when present. The
 * decoder reads fields in the same order and uses those mask bits to decide which bytes to
 * consume. Both methods rely on the same field order and field widths, so a change to one must be
 * made in the other.
 */
package com.cmcc.v2x2019.cmri.newhandler;

import com.cmcc.Utils.LogUtils;
import com.cmcc.Utils.Utils;
import com.cmcc.v2x2019.csae.AccelerationSet4Way;
import com.cmcc.v2x2019.csae.ElevationConfidence;
import com.cmcc.v2x2019.csae.HeadingConfidence;
import com.cmcc.v2x2019.csae.MotionConfidenceSet;
import com.cmcc.v2x2019.csae.ParticipantData;
import com.cmcc.v2x2019.csae.ParticipantType;
import com.cmcc.v2x2019.csae.Position3D;
import com.cmcc.v2x2019.csae.PositionConfidence;
import com.cmcc.v2x2019.csae.PositionConfidenceSet;
import com.cmcc.v2x2019.csae.PositionOffsetLL;
import com.cmcc.v2x2019.csae.PositionOffsetLLV;
import com.cmcc.v2x2019.csae.Position_LL_24B;
import com.cmcc.v2x2019.csae.Position_LL_28B;
import com.cmcc.v2x2019.csae.Position_LL_32B;
import com.cmcc.v2x2019.csae.Position_LL_36B;
import com.cmcc.v2x2019.csae.Position_LL_44B;
import com.cmcc.v2x2019.csae.Position_LL_48B;
import com.cmcc.v2x2019.csae.Position_LLmD_64b;
import com.cmcc.v2x2019.csae.RoadsideSafetyMessage;
import com.cmcc.v2x2019.csae.SourceType;
import com.cmcc.v2x2019.csae.SpeedConfidence;
import com.cmcc.v2x2019.csae.SteeringWheelAngleConfidence;
import com.cmcc.v2x2019.csae.TransmissionState;
import com.cmcc.v2x2019.csae.VehicleClassification;
import com.cmcc.v2x2019.csae.VehicleSize;
import com.cmcc.v2x2019.csae.VerticalOffset;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless static codec: both methods work only on their arguments and on the Utils
 * byte-conversion helpers.
 */
@SuppressWarnings("all")
public class RsmHandler {

    /**
     * 编码方法
     */
    public static int handleRsmEncode(RoadsideSafetyMessage rsm, byte[] byteRsm){

        // Writes the whole message into byteRsm starting at index 0 and returns the number of
        // bytes written. There are no bounds checks, so the caller must size the buffer for the
        // largest message it may send, or an ArrayIndexOutOfBoundsException is thrown. msgCnt, id,
        // refPos, participants and each participant's mandatory fields are dereferenced or unboxed
        // directly, so a null there throws NullPointerException.
        int ptr = 0;
        // 消息id
        byteRsm[0] = 3;
        // Byte 4 is always written as zero; the decoder steps over it without reading its value.
        byteRsm[4] = 0;
        // 消息编号
        byteRsm[5] = rsm.getMsgCnt().byteValue();
        // Every mask starts at zero, so the AND branches below only keep a bit clear; presence is
        // recorded only by the OR branches.
        byte maskRsm = 0;
        ptr = 6;
        byte[] id = rsm.getId();
        // Exactly 8 id bytes are copied to indexes 6–13; an id array shorter than 8 throws.
        for (int i = 0; i < 8 ; i++){
            byteRsm[ptr+i] = id[i];
        }
        ptr = ptr + 8;
        Position3D pos = rsm.getRefPos();
        // Reference latitude goes at indexes 14–17 and longitude at 18–21, the same order the
        // decoder reads them in.
        byte[] lat = Utils.int2bytes(pos.getLat());
        for (int i = 0 ; i < 4 ; i++){
            byteRsm[ptr+i] = lat[i];
        }
        ptr = ptr + 4;
        byte[] lon = Utils.int2bytes(pos.getLong_());
        for (int i = 0 ;i < 4 ; i++){
            byteRsm[ptr+i] = lon[i];
        }
        ptr = ptr + 4;
        //map掩码第1bit 对应 elevation
        if (pos.getElevation() == null){
            maskRsm = (byte)(maskRsm & 0xfe);
        }else {
            // 掩码
            maskRsm = (byte)(maskRsm | 0x01);
            // Optional elevation occupies 22–25 only when mask bit 0x01 is set, so every later
            // offset shifts by 4 depending on this bit.
            byte[] ele = Utils.int2bytes(pos.getElevation());
            for (int i = 0 ;i < 4 ; i++){
                byteRsm[ptr+i] = ele[i];
            }
            ptr = ptr + 4;
        }
        // The top-level mask can go straight into byte 3 because elevation is its only bit and is
        // already decided.
        byteRsm[3] = maskRsm;
        // 记录参与者大小位置
        int ptr_participants = ptr;
        // Two bytes are reserved for the participants block length and filled in after the loop,
        // once the final pointer is known.
        ptr = ptr + 2;
        List<ParticipantData> participants = rsm.getParticipants();
        // 参与者个数
        byteRsm[ptr] = (byte)participants.size();
        ptr++;
        // 记录参与者消息长度位置
        int[] ptr_participant = new int[participants.size()];
        int indexofParticipants = 0;
        for (ParticipantData participant : participants){
            // 记录当前参与者消息长度位置
            ptr_participant[indexofParticipants] = ptr;
            // 预留
            ptr = ptr + 2;
            // map
            byte maskParticipant = 0;
            // Skips the participant mask byte at start+2; it is written last because later
            // optional fields still set bits in it.
            ptr++;
            // ptcType
            byteRsm[ptr] = (byte)participant.getPtcType().value();
            ptr++;
            // PtcId
            byte[] ptcId = Utils.short2bytes(participant.getPtcId().shortValue());
            byteRsm[ptr++] = ptcId[0];
            byteRsm[ptr++] = ptcId[1];
            // src
            byteRsm[ptr] = (byte)participant.getSource().value();
            ptr++;
            // Optional 8-byte participant id, flagged by participant mask bit 0x01.
            if (participant.getId() == null) {
                maskParticipant = (byte)(maskParticipant & 0xfe);
            }else {
                maskParticipant = (byte)(maskParticipant | 0x01);
                //位置属性id
                byte[] idd = participant.getId();
                for (int i = 0 ; i < 8 ; i++){
                    byteRsm[ptr+i] = idd[i];
                }
                ptr = ptr + 8;
            }
            // secMark
            byte[] bytesecMark = Utils.short2bytes(participant.getSecMark().shortValue());
            byteRsm[ptr++] = bytesecMark[0];
            byteRsm[ptr++] = bytesecMark[1];
            // 位置数据
            byte maskPos = 0;
            // 掩码位置
            int ptr_maskPos = ptr;
            // The position mask byte is reserved here and written back once the vertical offset is
            // known.
            ptr++;
            // 位置-choiceID
            int choiceID = participant.getPos().getOffsetLL().choiceID;
            byteRsm[ptr] = (byte)choiceID;
            ptr++;
            // postion
            Position_LL_24B lpos1 = participant.getPos().getOffsetLL().getPosition_LL1();
            Position_LL_28B lpos2 = participant.getPos().getOffsetLL().getPosition_LL2();
            Position_LL_32B lpos3 = participant.getPos().getOffsetLL().getPosition_LL3();
            Position_LL_36B lpos4 = participant.getPos().getOffsetLL().getPosition_LL4();
            Position_LL_44B lpos5 = participant.getPos().getOffsetLL().getPosition_LL5();
            Position_LL_48B lpos6 = participant.getPos().getOffsetLL().getPosition_LL6();
            Position_LLmD_64b lposll  = participant.getPos().getOffsetLL().getPosition_LatLon();
            int llat  = 0;
            int llon =0;
            // A choiceID outside 0–6 matches no case, so llat and llon stay 0 and eight zero bytes
            // are written.
            switch (choiceID){
                case 0:
                    llat = lpos1.getLat();
                    llon = lpos1.getLon();
                    break;
                case 1:
                    llat = lpos2.getLat();
                    llon = lpos2.getLon();
                    break;
                case 2:
                    llat = lpos3.getLat();
                    llon = lpos3.getLon();
                    break;
                case 3:
                    llat = lpos4.getLat();
                    llon = lpos4.getLon();
                    break;
                case 4:
                    llat = lpos5.getLat();
                    llon = lpos5.getLon();
                    break;
                case 5:
                    llat = lpos6.getLat();
                    llon = lpos6.getLon();
                    break;
                case 6:
                    llat = lposll.getLat();
                    llon = lposll.getLon();
                    break;
            }
            // 经度
            byte[] blon = Utils.int2bytes(llon);
            for (int i = 0 ; i < 4 ; i++){
                byteRsm[ptr+i] = blon[i];
            }
            ptr = ptr + 4;
            // 纬度
            byte[] blat = Utils.int2bytes(llat);
            for (int i = 0 ; i < 4 ; i++){
                byteRsm[ptr+i] = blat[i];
            }
            ptr = ptr + 4;
            // Vertical offset is optional under position mask bit 0x01 and takes 3 bytes: a choice
            // byte and a 2-byte value.
            if (participant.getPos().getOffsetV() == null){
                maskPos = (byte)(maskPos & 0xfe);
            }else {
                maskPos = (byte)(maskPos | 0x01);
                //高度
                int vchoiceID = participant.getPos().getOffsetV().choiceID;
                byteRsm[ptr] = (byte)vchoiceID;
                ptr++;
                // For a vertical choice outside 0–6, lele stays 0 and zero is written.
                Integer lele = 0;
                switch (vchoiceID){
                    case 0:lele = participant.getPos().getOffsetV().getOffset1(); break;
                    case 1:lele = participant.getPos().getOffsetV().getOffset2(); break;
                    case 2:lele = participant.getPos().getOffsetV().getOffset3(); break;
                    case 3:lele = participant.getPos().getOffsetV().getOffset4(); break;
                    case 4:lele = participant.getPos().getOffsetV().getOffset5(); break;
                    case 5:lele = participant.getPos().getOffsetV().getOffset6(); break;
                    case 6:lele = participant.getPos().getOffsetV().getElevation(); break;
                }
                // The chosen offset, including the full elevation variant, is truncated to 16
                // bits.
                byte[] bele = Utils.short2bytes(lele.shortValue());
                byteRsm[ptr] = bele[0];
                ptr++;
                byteRsm[ptr] = bele[1];
                ptr++;
            }
            // 记录mask
            byteRsm[ptr_maskPos] = maskPos;
            LogUtils.e("wk", "maskPos: " + maskPos + ", pos: " + ptr_maskPos);
            // 位置精度
            byte maskPosConfidence = 0;
            // Position confidence block: a mask byte, a mandatory position-confidence byte, then
            // an elevation-confidence byte only when its mask bit 0x01 is set.
            int ptr_maskPosConfidence = ptr;
            ptr++;
            byteRsm[ptr] = (byte)participant.getPosConfidence().getPos().value();
            ptr++;
            if (participant.getPosConfidence().getElevation() == null){
                maskPosConfidence = (byte)(maskPosConfidence & 0xfe);
            }else {
                maskPosConfidence = (byte)(maskPosConfidence | 0x01);
                byteRsm[ptr] = (byte)participant.getPosConfidence().getElevation().value();
                ptr++;
            }
            byteRsm[ptr_maskPosConfidence] = maskPosConfidence;
            LogUtils.e("wk", "maskPosConfidence: " + maskPosConfidence + ", pos: " + ptr_maskPosConfidence);
            // 传输状态
            if (participant.getTransmission() == null){
                maskParticipant = (byte)(maskParticipant & 0xfd);
            }else {
                // 标记掩码
                maskParticipant = (byte)(maskParticipant | 0x02);
                byteRsm[ptr] = (byte)participant.getTransmission().value();
                ptr++;
            }
            // 速度
            byte[] bytespeed = Utils.short2bytes(participant.getSpeed().shortValue());
            byteRsm[ptr++] = bytespeed[0];
            byteRsm[ptr++] = bytespeed[1];
            // 朝向
            byte[] byteheading = Utils.short2bytes(participant.getHeading().shortValue());
            byteRsm[ptr++] = byteheading[0];
            byteRsm[ptr++] = byteheading[1];
            // angle
            if (participant.getAngle() == null){
                maskParticipant = (byte)(maskParticipant & 0xfb);
            }else {
                // 标记掩码
                maskParticipant = (byte)(maskParticipant | 0x04);
                byteRsm[ptr] = participant.getAngle().byteValue();
                ptr++;
            }
            // 运动信息精度
            if (participant.getMotionCfd() == null){
                maskParticipant = (byte)(maskParticipant & 0xe7);
            }else {
                // 掩码标记
                maskParticipant = (byte)(maskParticipant | 0x08);
                // Because of this nested mask the block is 1 to 4 bytes long; the decoder needs
                // this mask to know how many bytes to consume.
                byte maskMotionCfd = 0;
                // 掩码指针
                int ptr_maskMotionCfd = ptr;
                ptr++;
                MotionConfidenceSet motionCfd = participant.getMotionCfd();
                if (motionCfd.getSpeedCfd() == null){
                    maskMotionCfd = (byte)(maskMotionCfd & 0xfe);
                }else {
                    // 标记
                    maskMotionCfd = (byte)(maskMotionCfd | 0x01);
                    byteRsm[ptr] = (byte)motionCfd.getSpeedCfd().value();
                    ptr++;
                }
                if (motionCfd.getHeadingCfd() == null){
                    maskMotionCfd = (byte)(maskMotionCfd & 0xfd);
                }else {
                    // 标记
                    maskMotionCfd = (byte)(maskMotionCfd | 0x02);
                    byteRsm[ptr] = (byte)motionCfd.getHeadingCfd().value();
                    ptr++;
                }
                if (motionCfd.getSteerCfd() == null){
                    maskMotionCfd = (byte)(maskMotionCfd & 0xfb);
                }else {
                    // 标记
                    maskMotionCfd = (byte)(maskMotionCfd | 0x04);
                    byteRsm[ptr] = (byte)motionCfd.getSteerCfd().value();
                    ptr++;
                }
                byteRsm[ptr_maskMotionCfd] = maskMotionCfd;
                LogUtils.e("wk", "maskMotionCfd " + maskMotionCfd + ", pos: " + ptr_maskMotionCfd);
            }
            // 加速度
            if (participant.getAccelSet() == null){
                maskParticipant = (byte)(maskParticipant & 0xef);
            }else {
                //掩码标记
                maskParticipant = (byte)(maskParticipant | 0x10);
                // longitude
                byte[] accLon = Utils.short2bytes(participant.getAccelSet().getLong_().shortValue());
                for (int i = 0; i < 2; i++){
                    byteRsm[ptr + i] = accLon[i];
                }
                ptr = ptr + 2;
                // lat
                byte[] accLat = Utils.short2bytes(participant.getAccelSet().getLat().shortValue());
                for (int i = 0; i < 2; i++){
                    byteRsm[ptr + i] = accLat[i];
                }
                ptr = ptr + 2;
                // vert
                byteRsm[ptr] = participant.getAccelSet().getVert().byteValue();
                ptr++;
                // yaw
                byte[] accYaw = Utils.short2bytes(participant.getAccelSet().getYaw().shortValue());
                for (int i = 0; i < 2; i++){
                    byteRsm[ptr + i] = accYaw[i];
                }
                ptr = ptr + 2;
            }
            // 物理信息
            byte maskSize = 0;
            // 预留掩码位
            int ptr_maskSize = ptr;
            // The size block is mandatory: a mask byte, width and length at 2 bytes each, then a
            // one-byte height only under mask bit 0x01.
            ptr++;
            // 宽
            byte[] sizeWidth = Utils.short2bytes(participant.getSize().getWidth().shortValue());
            byteRsm[ptr++] = sizeWidth[0];
            byteRsm[ptr++] = sizeWidth[1];
            // 长
            byte[] sizeLength = Utils.short2bytes(participant.getSize().getLength().shortValue());
            for (int i = 0; i < 2; i++){
                byteRsm[ptr + i] = sizeLength[i];
            }
            ptr = ptr + 2;
            if (participant.getSize().getHeight() == null){
                maskSize = (byte)(maskSize & 0xfe);
            }else {
                maskSize = (byte)(maskSize | 0x01);
                byteRsm[ptr] = participant.getSize().getHeight().byteValue();
                ptr++;
            }
            byteRsm[ptr_maskSize] = maskSize;
            LogUtils.e("wk", "maskSize: " + maskSize + ", pos: " + ptr_maskSize);
            // 车辆信息
            if (participant.getVehicleClass() == null){
                maskParticipant = (byte)(maskParticipant & 0xdf);
            }else {
                // Vehicle classification sets participant mask bit 0x20: a mask byte, a
                // classification byte, then a fuel-type byte under bit 0x01.
                maskParticipant = (byte)(maskParticipant | 0x20);
                // 预留物理基本信息
                byte maskVehicleClass = 0;
                // 掩码记录位
                int ptr_maskVehicleClass = ptr;
                ptr++;
                // 分类
                byteRsm[ptr] = participant.getVehicleClass().getClassification().byteValue();
                ptr++;
                // 燃料类型
                if (participant.getVehicleClass().getFuelType() == null){
                    maskVehicleClass = (byte)(maskVehicleClass & 0xfe);
                }else {
                    maskVehicleClass = (byte)(maskVehicleClass | 0x01);
                    byteRsm[ptr] = participant.getVehicleClass().getFuelType().byteValue();
                    ptr++;
                }
                // 回写掩码
                byteRsm[ptr_maskVehicleClass] = maskVehicleClass;
                LogUtils.e("wk", "maskVehicleClass: " + maskVehicleClass + ", pos: " + ptr_maskVehicleClass);
            }
            // 回写参与者长度位,回写掩码
            byte[] sizeofParticipant = Utils.short2bytes((short)(ptr - ptr_participant[indexofParticipants] - 1));
            byteRsm[ptr_participant[indexofParticipants]] = sizeofParticipant[0];
            byteRsm[ptr_participant[indexofParticipants] + 1] = sizeofParticipant[1];
            // 回写掩码
            byteRsm[ptr_participant[indexofParticipants] + 2] = maskParticipant;
            LogUtils.e("wk", "maskParticipant: " + maskParticipant + ", pos: " + (ptr_participant[indexofParticipants] + 1));
            indexofParticipants++;
        }
        // sizeofParticipants
        byte[] sizeofParticipants = Utils.short2bytes((short)(ptr - ptr_participants -1));
        byteRsm[ptr_participants] = sizeofParticipants[0];
        byteRsm[ptr_participants + 1] = sizeofParticipants[1];
        // 通信ID+掩码+长度
        short sizeofrsm = (short) (ptr - 3);
        byte[] sizeRsm = Utils.short2bytes(sizeofrsm);
        byteRsm[1] = sizeRsm[0];
        byteRsm[2] = sizeRsm[1];

        // ptr is now one past the last written byte, which equals the encoded size in bytes.
        return ptr;
    }

    /**
     * 解码方法
     */
    public static RoadsideSafetyMessage handleRsmDecode(byte[] in){

        // Rebuilds a RoadsideSafetyMessage from bytes laid out as by handleRsmEncode. No lengths
        // are checked, so the input must hold a complete message or an
        // ArrayIndexOutOfBoundsException is thrown.
        RoadsideSafetyMessage rsm = new RoadsideSafetyMessage();
        // Starts at index 3 and does not read the message id byte or the 2-byte total length.
        int ptr = 3;
        // 掩码标记
        byte maskrsm = in[ptr];
        ptr++;
        // 消息段落标志
        ptr++;
        // 消息编号
        rsm.setMsgCnt((int)in[ptr]);
        // msgCnt is read as a signed byte, so stored values 128–255 come back negative.
        ptr++;
        // id
        byte[] id = new byte[8];
        for (int i = 0; i < 8; i++){
            id[i] = in[ptr + i];
        }
        rsm.setId(id);
        ptr = ptr + 8;
        // 3d位置
        Position3D pos = new Position3D();
        // 纬度
        int lat = Utils.bytes2int(in, ptr);
        ptr = ptr + 4;
        pos.setLat(lat);
        // 经度
        int lon = Utils.bytes2int(in, ptr);
        ptr = ptr + 4;
        pos.setLong_(lon);
        // 高程
        if ((maskrsm & 0x01) != 0){
            int ele = Utils.bytes2int(in, ptr);
            ptr = ptr + 4;
            pos.setElevation(ele);
        }
        rsm.setRefPos(pos);
        List<ParticipantData> participants = new ArrayList<>();
        // 参与者长度
        int sizeofParticipants = Utils.bytes2short(in, ptr);
        // The 2-byte block length is stepped over; participants are parsed field by field instead.
        ptr = ptr + 2;
        // 参与者个数
        int countofparticipant = in[ptr];
        ptr++;
        for (int i = 0; i < countofparticipant; i++){
            ParticipantData participant = new ParticipantData();
            // 参与者的字节长度
            int sizeofParticipant = Utils.bytes2short(in, ptr);
            // The record length is passed over as well; the pointer moves only by the fields the
            // mask bits say are present, so the decoder must keep the encoder's field order.
            ptr = ptr + 2;
            // mask
            byte maskparticipant = in[ptr];
            // The participant mask read here controls the id, transmission, angle,
            // motion-confidence, acceleration and vehicle-class fields below.
            ptr++;
            // ptcType
            ParticipantType ptcType = ParticipantType.valueOf(in[ptr]);
            participant.setPtcType(ptcType);
            ptr++;
            // ptcId
            participant.setPtcId(Utils.bytes2UnsignedShort(in, ptr));
            ptr = ptr + 2;
            // src
            SourceType source = SourceType.valueOf(in[ptr]);
            participant.setSource(source);
            ptr++;
            if ((maskparticipant & 0x01) != 0){
                // id
                byte[] idd = new byte[8];
                for (int j = 0; j < 8; j++){
                    idd[j] = in[ptr + j];
                }
                participant.setId(idd);
                ptr = ptr + 8;
            }
            // secMark
            participant.setSecMark(Utils.bytes2UnsignedShort(in, ptr));
            ptr = ptr + 2;
            // pos
            PositionOffsetLLV posLLV = new PositionOffsetLLV();
            // maskLLV
            byte maskLLV = in[ptr];
            ptr++;
            // offset
            PositionOffsetLL posLL = null;
            // The choice byte selects which PositionOffsetLL variant to build; its coordinates
            // always follow as 4-byte longitude then 4-byte latitude.
            int choice = in[ptr];
            ptr++;
            // longitude
            int llon = Utils.bytes2int(in, ptr);
            ptr = ptr + 4;
            // latitude
            int llat = Utils.bytes2int(in, ptr);
            ptr = ptr + 4;
            // A choice outside 0–6 matches no case, leaving posLL null while the 8 coordinate
            // bytes are still consumed.
            switch (choice){
                case 0:
                    Position_LL_24B pos24 = new Position_LL_24B();
                    pos24.setLat(llat);
                    pos24.setLon(llon);
                    posLL = PositionOffsetLL.position_LL1(pos24);
                    break;
                case 1:
                    Position_LL_28B pos28 = new Position_LL_28B();
                    pos28.setLat(llat);
                    pos28.setLon(llon);
                    posLL = PositionOffsetLL.position_LL2(pos28);
                    break;
                case 2:
                    Position_LL_32B pos32 = new Position_LL_32B();
                    pos32.setLat(llat);
                    pos32.setLon(llon);
                    posLL = PositionOffsetLL.position_LL3(pos32);
                    break;
                case 3:
                    Position_LL_36B pos36 = new Position_LL_36B();
                    pos36.setLat(llat);
                    pos36.setLon(llon);
                    posLL = PositionOffsetLL.position_LL4(pos36);
                    break;
                case 4:
                    Position_LL_44B pos44 = new Position_LL_44B();
                    pos44.setLat(llat);
                    pos44.setLon(llon);
                    posLL = PositionOffsetLL.position_LL5(pos44);
                    break;
                case 5:
                    Position_LL_48B pos48 = new Position_LL_48B();
                    pos48.setLat(llat);
                    pos48.setLon(llon);
                    posLL = PositionOffsetLL.position_LL6(pos48);
                    break;
                case 6:
                    Position_LLmD_64b posll = new Position_LLmD_64b();
                    posll.setLat(llat);
                    posll.setLon(llon);
                    posLL = PositionOffsetLL.position_LatLon(posll);
                    break;
            }
            posLLV.setOffsetLL(posLL);
            // Position mask bit 0x01 means a 3-byte vertical offset follows: a choice byte and a
            // signed 2-byte value.
            if ((maskLLV & 0x01) != 0){
                // offsetv
                VerticalOffset verOff = null;
                int vchoice = in[ptr];
                ptr++;
                int lele = Utils.bytes2short(in, ptr);
                ptr = ptr + 2;
                // elevation
                switch (vchoice){
                    case 0: verOff = VerticalOffset.offset1(lele); break;
                    case 1: verOff = VerticalOffset.offset2(lele); break;
                    case 2: verOff = VerticalOffset.offset3(lele); break;
                    case 3: verOff = VerticalOffset.offset4(lele); break;
                    case 4: verOff = VerticalOffset.offset5(lele); break;
                    case 5: verOff = VerticalOffset.offset6(lele); break;
                    case 6: verOff = VerticalOffset.elevation(lele);break;
                }
                posLLV.setOffsetV(verOff);
            }
            participant.setPos(posLLV);
            // 定位精度
            PositionConfidenceSet posConfidence = new PositionConfidenceSet();
            // mask
            byte maskAccuracy = in[ptr];
            ptr++;
            // pos
            PositionConfidence accuracyPos = PositionConfidence.valueOf(in[ptr]);
            posConfidence.setPos(accuracyPos);
            ptr++;
            if ((maskAccuracy & 0x01) != 0){
                ElevationConfidence accuracyEle = ElevationConfidence.valueOf(in[ptr]);
                posConfidence.setElevation(accuracyEle);
                ptr++;
            }
            participant.setPosConfidence(posConfidence);
            // 传输状态
            if ((maskparticipant & 0x02) != 0){
                participant.setTransmission(TransmissionState.valueOf(in[ptr]));
                ptr++;
            }
            // 速度
            participant.setSpeed(Utils.bytes2short(in, ptr));
            ptr = ptr + 2;
            // 朝向
            participant.setHeading(Utils.bytes2short(in, ptr));
            ptr = ptr + 2;
            // angle
            if ((maskparticipant & 0x04) != 0){
                participant.setAngle((int)in[ptr]);
                ptr++;
            }
            // 运动精度
            if ((maskparticipant & 0x08) != 0){
                // mask
                byte mask_motionCfd = in[ptr];
                ptr++;
                // The nested motion mask decides, in speed, heading, steering order, which of up
                // to three confidence bytes follow.
                MotionConfidenceSet motionCfd = new MotionConfidenceSet();
                if ((mask_motionCfd & 0x01) != 0){
                    motionCfd.setSpeedCfd(SpeedConfidence.valueOf(in[ptr]));
                    ptr++;
                }
                if ((mask_motionCfd & 0x02) != 0){
                    motionCfd.setHeadingCfd(HeadingConfidence.valueOf(in[ptr]));
                    ptr++;
                }
                if ((mask_motionCfd & 0x04) != 0){
                    motionCfd.setSteerCfd(SteeringWheelAngleConfidence.valueOf(in[ptr]));
                    ptr++;
                }
                participant.setMotionCfd(motionCfd);
            }
            // 加速度
            if ((maskparticipant & 0x10) != 0){
                // Acceleration is read in the encoder's 2-2-1-2 layout: longitudinal, lateral,
                // vertical, yaw.
                AccelerationSet4Way accelSet = new AccelerationSet4Way();
                accelSet.setLong_(Utils.bytes2short(in, ptr));
                ptr = ptr + 2;
                accelSet.setLat(Utils.bytes2short(in, ptr));
                ptr = ptr + 2;
                accelSet.setVert((int)in[ptr]);
                ptr++;
                accelSet.setYaw(Utils.bytes2short(in, ptr));
                ptr = ptr + 2;
                participant.setAccelSet(accelSet);
            }
            // 物理信息
            VehicleSize vehicleSize = new VehicleSize();
            // mask
            byte maskSize = in[ptr];
            ptr++;
            // width
            vehicleSize.setWidth(Utils.bytes2short(in, ptr));
            ptr = ptr + 2;
            // length
            vehicleSize.setLength(Utils.bytes2short(in, ptr));
            ptr = ptr + 2;
            // height
            if ((maskSize & 0x01) != 0){
                vehicleSize.setHeight((int)in[ptr]);
                ptr++;
            }
            participant.setSize(vehicleSize);
            // 车辆分类
            if ((maskparticipant & 0x20) != 0){
                // mask
                byte maskVehicleClass = in[ptr];
                ptr++;
                VehicleClassification vehicleClassification = new VehicleClassification();
                // 分类
                vehicleClassification.setClassification(Utils.byte2Unsigned(in[ptr]));
                ptr++;
                // Fuel type is present only under the vehicle-class mask bit 0x01 and is read as a
                // signed byte.
                if ((maskVehicleClass & 0x01) != 0){
                    // 车辆燃料类型
                    vehicleClassification.setFuelType((int)in[ptr]);
                    ptr++;
                }
                participant.setVehicleClass(vehicleClassification);
            }
            // When the loop ends the pointer sits after the last record; the decoder does not
            // check it against any stored length.
            participants.add(participant);
        }
        rsm.setParticipants(participants);
        return rsm;
    }
}
