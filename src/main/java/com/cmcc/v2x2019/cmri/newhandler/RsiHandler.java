/*
 * Converts a RoadSideInformation object to and from a flat byte layout. handleRsiEncode walks the
 * object and writes a fixed header, the reference position, and then optional lists of RTEData and
 * RTSData into a buffer the caller supplies; handleRsiDecode reads the same layout back into new
 * objects. Optional fields are flagged by bits in mask bytes. Every nested list gets a two-byte
 * size placeholder, which the encoder fills in once the contents are written, followed by a
 * one-byte count. The decoder uses only masks and counts to move its single cursor, so both
 * methods must handle fields in exactly the same order.
 */
package com.cmcc.v2x2019.cmri.newhandler;

import android.util.Log;

import com.cmcc.Utils.LogUtils;
import com.cmcc.Utils.Utils;
import com.cmcc.v2x2019.csae.Description;
import com.cmcc.v2x2019.csae.EventSource;
import com.cmcc.v2x2019.csae.NodeReferenceID;
import com.cmcc.v2x2019.csae.Position3D;
import com.cmcc.v2x2019.csae.PositionOffsetLL;
import com.cmcc.v2x2019.csae.PositionOffsetLLV;
import com.cmcc.v2x2019.csae.Position_LL_24B;
import com.cmcc.v2x2019.csae.Position_LL_28B;
import com.cmcc.v2x2019.csae.Position_LL_32B;
import com.cmcc.v2x2019.csae.Position_LL_36B;
import com.cmcc.v2x2019.csae.Position_LL_44B;
import com.cmcc.v2x2019.csae.Position_LL_48B;
import com.cmcc.v2x2019.csae.Position_LLmD_64b;
import com.cmcc.v2x2019.csae.RSITimeDetails;
import com.cmcc.v2x2019.csae.RTEData;
import com.cmcc.v2x2019.csae.RTSData;
import com.cmcc.v2x2019.csae.ReferenceLanes;
import com.cmcc.v2x2019.csae.ReferenceLink;
import com.cmcc.v2x2019.csae.ReferencePath;
import com.cmcc.v2x2019.csae.RoadSideInformation;
import com.cmcc.v2x2019.csae.TimeConfidence;
import com.cmcc.v2x2019.csae.VerticalOffset;

import java.util.ArrayList;
import java.util.List;

import static com.cmcc.Utils.Utils.byte2Unsigned;
import static com.cmcc.Utils.Utils.bytes2UnsignedShort;
import static com.cmcc.Utils.Utils.bytes2chars;
import static com.cmcc.Utils.Utils.bytes2int;
import static com.cmcc.Utils.Utils.bytes2short;
import static com.cmcc.Utils.Utils.chars2bytes;
import static com.cmcc.Utils.Utils.int2bytes;
import static com.cmcc.Utils.Utils.short2bytes;

/**
 * Has no fields. Both static methods work only on their arguments and local variables, so calls
 * share no state. The encoder and decoder are a matched pair, and any layout change in one needs
 * the same change in the other.
 */
public class RsiHandler {
    /**
     * Writes rsi into byteRsi from index 0 and returns the number of bytes written, which is also
     * the final cursor value. byteRsi's length is never checked, so a buffer that is too short
     * throws ArrayIndexOutOfBoundsException partway through and leaves a partly written array.
     * msgCnt, id, refPos and its latitude and longitude must be non-null. The id must have at
     * least 8 bytes. Example: with no moy, no elevation and no lists the message is 23 bytes long,
     * with size field 20 and mask 0.
     */
    public static int handleRsiEncode(RoadSideInformation rsi, byte[] byteRsi) {
        // ptr is the only write cursor. Each field moves it forward by exactly the number of bytes
        // written, and placeholders are reserved by saving ptr into a ptr_… variable before
        // skipping over them.
        int ptr = 0;
        // Byte 0 always holds the constant 5. handleRsiDecode skips this byte without checking it,
        // so it plays no part in decoding here.
        byteRsi[ptr] = 5;
        ptr ++;
        // Bytes 1 and 2 are kept free for the message size. The size depends on every optional
        // section, so it can only be written at the very end, once ptr reaches its final value.
        ptr += 2;
        // Byte 3 is reserved for maskRsi and is also written at the end. Bit 1 means moy is
        // present, bit 2 means the RTE list follows, and bit 4 means the RTS list follows.
        ptr++;
        byte maskRsi = 0;
        // Byte 4 is always written as 0, and the decoder skips it the same way, so fixed fields
        // run from index 0 to index 5.
        byteRsi[ptr] = 0;
        ptr ++;
        // Byte 5 holds the message count, cut to one byte by byteValue(). The decoder reads it
        // back as a signed byte, so only values from 0 to 127 come back unchanged.
        byteRsi[ptr] = rsi.getMsgCnt().byteValue();
        ptr++;
        //moy
        if(rsi.getMoy() == null){
            // When moy is null, bit 1 stays clear and nothing is written. maskRsi starts at 0, so
            // this &= has no effect on the value. Every optional field below follows the same
            // pattern: a null field adds no bytes and leaves its bit at 0.
            maskRsi &= (~1);
        } else {
            maskRsi |= 1;
            // moy takes 4 bytes. The 8-byte id therefore starts at index 10 when moy is present
            // and at index 6 when it is absent.
            byte[] timestamp = int2bytes(rsi.getMoy());
            for(int i = 0; i < 4; i++){
                byteRsi[ptr + i] = timestamp[i];
            }
            ptr += 4;
        }
        //id

        byte[] id = rsi.getId();
        // Exactly 8 id bytes are copied, with no length check. An array shorter than 8 throws, and
        // any bytes past the eighth are dropped. The decoder also always reads 8 bytes here.
        for(int i = 0; i < 8; i++){
            byteRsi[ptr + i] = id[i];
        }
        ptr += 8;
        //position3D
        Position3D pos = rsi.getRefPos();
        // The reference position has its own mask byte, reserved at ptr_maskPathPos before
        // latitude and longitude are written. It is filled in after the elevation check. Only bit
        // 1 (elevation present) is ever used.
        byte mask_PathPos = 0;
        int ptr_maskPathPos = ptr;
        ptr++;
        // In the reference position, latitude comes before longitude. Every PositionOffsetLL
        // further down writes longitude first. handleRsiDecode follows both orders, so swapping
        // either one breaks the round trip.
        byte[] lat = int2bytes(pos.getLat());
        for(int i = 0; i < 4; i++){
            byteRsi[ptr + i] = lat[i];
        }
        ptr += 4;
        byte[] lon = int2bytes(pos.getLong_());
        for(int i = 0; i < 4; i++){
            byteRsi[ptr + i] = lon[i];
        }
        ptr += 4;
        // Elevation is the only optional part of Position3D. With its mask byte, the position
        // block is 9 bytes without elevation and 13 bytes with it, stored as a full 4-byte int.
        if(pos.getElevation() == null) {
            mask_PathPos &= (~1);
        } else {
            mask_PathPos |= 1;
            byte[] ele = int2bytes(pos.getElevation());
            for(int i = 0; i < 4; i++){
                byteRsi[ptr + i] = ele[i];
            }
            ptr += 4;
        }
        // The position mask goes into its saved slot last, because its value is only known after
        // elevation has been checked.
        byteRsi[ptr_maskPathPos] = mask_PathPos;
        // The LogUtils.e calls here and throughout only log values and buffer positions. They
        // never change byteRsi or ptr, so removing them does not affect the output.
        LogUtils.e("wk", "mask_PathPos: " + mask_PathPos + ", pos: " + ptr_maskPathPos);

        //RTES
        if(rsi.getRtes() == null){
            // Without an RTE list, bit 2 stays clear and no size or count bytes are written. The
            // RTS section, if there is one, then starts directly after the reference position.
            maskRsi &= (~2);
        } else{
            maskRsi |= 2;
            // ptr_sizeofrtes marks a 2-byte size placeholder for the whole RTE section, filled in
            // after the loop. handleRsiDecode reads this value but moves only by counts and masks,
            // so a wrong size would not show up when decoding.
            int ptr_sizeofrtes = ptr;
            ptr += 2;

            List<RTEData> rteDataList = rsi.getRtes();
            // The number of RTEs is stored in a single byte through a cast. The decoder reads it
            // as in[ptr], a signed byte, and runs its loop that many times.
            byteRsi[ptr] = (byte)rteDataList.size();//rtes count
            LogUtils.e("wk", "rtes count: " + rteDataList.size() + ", pos: " + ptr);
            ptr ++;

            // maskRte holds one mask byte per RTE. Each one is copied into its reserved slot only
            // after that RTE is fully written, because its bits depend on which optional fields
            // turned out to be present.
            byte[] maskRte = new byte[rteDataList.size()];
            int indexofRte = 0;
            for(RTEData rteData: rteDataList){
                // Each RTE starts with its own 2-byte size placeholder, followed by a reserved
                // mask byte, and both are filled in at the end of the loop body. An RTE with no
                // optional fields takes 8 bytes: size 2, mask 1, rteId 2, eventType 2 and
                // eventSource 1.
                int ptr_sizeofRte = ptr;
                ptr += 2;
                maskRte[indexofRte] = 0;
                int ptr_maskRte = ptr;
                ptr ++;

                //rteid
                byte[] rteid = short2bytes(rteData.getRteId().shortValue());
                // rteId is narrowed to a short and stored as 2 bytes in the order short2bytes
                // returns them. The decoder reads it back with bytes2short, so both must use the
                // same byte order from Utils.
                byteRsi[ptr] = rteid[0];
                LogUtils.e("wk", "rteid[0]: "+ rteid[0] + ",pos: " + ptr);
                ptr ++;
                byteRsi[ptr] = rteid[1];
                LogUtils.e("wk", "rteid[1]: "+ rteid[1] + ",pos: " + ptr);
                ptr ++;

                //eventtype
                byte[] eventType = short2bytes(rteData.getEventType().shortValue());
                // eventType is written the same way as rteId. The decoder, however, reads it with
                // bytes2UnsignedShort rather than bytes2short. Both fields are required, and a
                // null getter throws here.
                for(int i = 0; i < 2; i++){
                    byteRsi[ptr + i] = eventType[i];
                    LogUtils.e("wk", "eventType["+ i + "] "+ byteRsi[ptr + i] + ", pos: " + (ptr + i));
                }
                ptr += 2;

                //eventsource
                byteRsi[ptr] = (byte)rteData.getEventSource().value();
                LogUtils.e("wk", "eventSource: "+ byteRsi[ptr] + ", pos: " + ptr);
                ptr ++;

                //eventPos
                if(rteData.getEventPos() == null){
                    // Without eventPos, bit 1 of this RTE's mask stays clear and no LLV bytes
                    // follow. The decoder then goes straight to the radius check.
                    maskRte[indexofRte] &= (~1);
                } else{
                    maskRte[indexofRte] |= 1;
                    // An LLV block consists of a mask byte (bit 1 means a vertical offset
                    // follows), a choice byte, 4 bytes of longitude, 4 bytes of latitude and, if
                    // flagged, a vertical choice byte plus 2 value bytes. That makes 10 or 13
                    // bytes.
                    PositionOffsetLLV eventPos = rteData.getEventPos();
                    int maskLLV = 0;
                    int ptr_maskLLV = ptr;
                    ptr ++;

                    //LL
                    int choiceID = eventPos.getOffsetLL().choiceID;
                    // choiceID selects which Position_LL variant holds the point, and only its
                    // index from 0 to 6 is stored. Whatever the variant, latitude and longitude
                    // always go out as full 4-byte ints, so the variant only affects which class
                    // the decoder rebuilds.
                    byteRsi[ptr] = (byte) choiceID;
                    ptr ++;

                    // All seven variant getters are called, but the switch dereferences only the
                    // one that matches choiceID. The others can therefore be null, while the
                    // selected one must be non-null or the switch throws.
                    Position_LL_24B lpos1 = eventPos.getOffsetLL().getPosition_LL1();
                    Position_LL_28B lpos2 = eventPos.getOffsetLL().getPosition_LL2();
                    Position_LL_32B lpos3 = eventPos.getOffsetLL().getPosition_LL3();
                    Position_LL_36B lpos4 = eventPos.getOffsetLL().getPosition_LL4();
                    Position_LL_44B lpos5 = eventPos.getOffsetLL().getPosition_LL5();
                    Position_LL_48B lpos6 = eventPos.getOffsetLL().getPosition_LL6();
                    Position_LLmD_64b lposll = eventPos.getOffsetLL().getPosition_LatLon();
                    int llat = 0, llon = 0;
                    // For a choiceID outside 0 to 6, the default branch leaves llat and llon at 0.
                    // The choice byte is still written and followed by eight zero bytes, and the
                    // decoder then stores a null offsetLL for that choice.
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
                        default:
                            break;
                    }
                    // Inside every position offset, longitude is written first and latitude
                    // second, the reverse of the reference position. The decoder reads llon before
                    // llat to match.
                    byte[] blon = int2bytes(llon);
                    for(int i = 0; i < 4; i++){
                        byteRsi[ptr + i] = blon[i];
                    }
                    ptr += 4;
                    byte[] blat = int2bytes(llat);
                    for(int i = 0; i < 4; i++){
                        byteRsi[ptr + i] = blat[i];
                    }
                    ptr += 4;

                    //Vertical offset
                    if(eventPos.getOffsetV() == null){
                        // Without a vertical offset, bit 1 of maskLLV stays clear and the LLV
                        // block ends right after the latitude.
                        maskLLV &= (~1);
                    } else{
                        maskLLV |= 1;

                        // The vertical choice byte comes first, so the decoder knows which
                        // VerticalOffset factory to use for the 2-byte value that follows.
                        int vchoiceID = eventPos.getOffsetV().choiceID;
                        byteRsi[ptr] = (byte) vchoiceID;
                        ptr ++;

                        // lele starts at 0, so a vchoiceID outside 0 to 6 still writes two zero
                        // bytes after its choice byte. A valid choice whose getter returns null
                        // throws at shortValue() below.
                        Integer lele = 0;
                        switch (vchoiceID) {
                            case 0:
                                lele = eventPos.getOffsetV().getOffset1();
                                break;
                            case 1:
                                lele = eventPos.getOffsetV().getOffset2();
                                break;
                            case 2:
                                lele = eventPos.getOffsetV().getOffset3();
                                break;
                            case 3:
                                lele = eventPos.getOffsetV().getOffset4();
                                break;
                            case 4:
                                lele = eventPos.getOffsetV().getOffset5();
                                break;
                            case 5:
                                lele = eventPos.getOffsetV().getOffset6();
                                break;
                            case 6:
                                lele = eventPos.getOffsetV().getElevation();
                                break;
                            default:
                                break;
                        }

                        // The offset is narrowed with shortValue(), so values outside the short
                        // range wrap around: 40000 becomes -25536. The decoder reads the value
                        // back as a signed short.
                        byte[] bele = short2bytes(lele.shortValue());

                        byteRsi[ptr] = bele[0];
                        ptr ++;
                        byteRsi[ptr] = bele[1];
                        ptr ++;
                    }


                    // maskLLV is an int, but only bit 1 can be set, so the cast to byte keeps its
                    // value. It is written after the optional vertical offset so that the bit
                    // matches what was emitted.
                    byteRsi[ptr_maskLLV] = (byte) maskLLV;
                    LogUtils.e("wk", "maskLLV: "+ maskLLV + ", pos: " + ptr_maskLLV);
                }


                //EventRadius
                if(rteData.getEventRadius() == null){
                    // Without a radius, bit 2 of the RTE mask stays clear and no bytes are added.
                    maskRte[indexofRte] &= (~2);
                } else{
                    maskRte[indexofRte] |= 2;
                    // eventRadius is narrowed to a short and written as 2 bytes. The decoder reads
                    // it back with bytes2UnsignedShort.
                    byte[] eventRadius = short2bytes(rteData.getEventRadius().shortValue());
                    for (int i = 0; i < 2; i++) {
                        byteRsi[ptr + i] = eventRadius[i];
                        LogUtils.e("wk", "eventRadius["+ i + "] "+ byteRsi[ptr + i] + ", pos: " + (ptr + i));
                    }
                    ptr += 2;
                }


                //Description
                if(rteData.getDescription() == null){
                    // Without a description, bit 4 stays clear and neither a choice byte nor text
                    // is written.
                    maskRte[indexofRte] &= (~4);
                } else{
                    maskRte[indexofRte] |= 4;

                    // The description choice byte is written even when the choice is unknown. In
                    // that case no length or text follows, and the decoder likewise reads nothing
                    // more for an unknown choice, so the cursors stay aligned.
                    int vchoiceID = rteData.getDescription().choiceID;
                    byteRsi[ptr] = (byte)vchoiceID;
                    LogUtils.e("wk", "description choiceID: "+ byteRsi[ptr] + ", pos: " + ptr);
                    ptr ++;

                    switch (vchoiceID){
                        case 0:
                            //textString
                            char[] chDescription = rteData.getDescription().getTextString().toCharArray();
                            // Choice 0 turns the text string into bytes with chars2bytes and
                            // stores a 2-byte length followed by those bytes. The decoder rebuilds
                            // the text with bytes2chars, so the two converters must remain a
                            // matching pair.
                            byte[] byDescription = chars2bytes(chDescription);
                            byte[] sizeofdescription = new byte[2];
                            // The stored length is the byte count after conversion, not the
                            // character count. It is cast to short, and the decoder reads it with
                            // bytes2short, so it must fit in the positive short range to come back
                            // as the same number.
                            int lengthofdescription = byDescription.length;
                            LogUtils.e("wk", "lengthofdescription: "+ lengthofdescription);
                            sizeofdescription = short2bytes((short)lengthofdescription);

                            for (int i = 0; i < 2; i++) {
                                byteRsi[ptr + i] = sizeofdescription[i];
                            }
                            ptr += 2;
                            for(int i = 0; i < lengthofdescription; i++){
                                byteRsi[ptr + i] = byDescription[i];
                            }
                            ptr += lengthofdescription;
                            break;
                        case 1:
                            // Choice 1 copies the GB2312 bytes unchanged after a 2-byte length
                            // equal to the array's length. The array must be non-null.
                            byte[] byteDescription = rteData.getDescription().getTextGB2312();
                            Integer length = byteDescription.length;
                            byte[] byteLength = short2bytes(length.shortValue());
                            byteRsi[ptr] = byteLength[0];
                            ptr ++;
                            byteRsi[ptr] = byteLength[1];
                            ptr ++;
                            for(int i = 0; i < length; i++){
                                byteRsi[ptr + i] = byteDescription[i];
                            }
                            ptr += length;
                            break;
                        default:
                            break;
                    }
                }



                //TimeDetails
                if(rteData.getTimeDetails() == null){
                    // Without time details, bit 8 stays clear and no sub-block is written.
                    maskRte[indexofRte] &= (~8);
                } else{
                    maskRte[indexofRte] |= 8;
                    // Time details form their own sub-block: a mask byte (1 start, 2 end, 4 end
                    // confidence), then start time (4 bytes), end time (4 bytes) and confidence (1
                    // byte), each only if present. With all three set, the sub-block is 10 bytes
                    // and the mask is 7.
                    RSITimeDetails timeDetails = rteData.getTimeDetails();
                    byte mask_timeDetails = 0;
                    int ptr_maskTimeDetails = ptr;
                    ptr ++;


                    //startTime
                    if(timeDetails.getStartTime() == null){
                        // Each sub-field sets its own bit and moves ptr only when it is present.
                        // The decoder can then tell which parts are absent from the mask alone.
                        mask_timeDetails &= (~1);
                    } else {
                        mask_timeDetails |= 1;
                        byte[] startTime = int2bytes(timeDetails.getStartTime());
                        for (int i = 0; i < 4; i++){
                            byteRsi[ptr + i] = startTime[i];
                            LogUtils.e("wk", "startTime["+ i + "] "+ byteRsi[ptr + i] + ", pos: " + (ptr + i));
                        }
                        ptr += 4;
                    }
                    //endtime
                    if(timeDetails.getEndTime() == null){
                        mask_timeDetails &= (~2);
                    } else{
                        mask_timeDetails |= 2;
                        byte[] endTime = int2bytes(timeDetails.getEndTime());
                        for (int i = 0; i < 4; i++){
                            byteRsi[ptr + i] = endTime[i];
                            LogUtils.e("wk", "endTime["+ i + "] "+ byteRsi[ptr + i] + ", pos: " + (ptr + i));
                        }
                        ptr += 4;
                    }

                    //endtimeconfidence
                    if(timeDetails.getEndTimeConfidence() == null){
                        mask_timeDetails &= (~4);
                    } else{
                        mask_timeDetails |= 4;
                        // endTimeConfidence is stored as its value() cast to a single byte and
                        // read back through TimeConfidence.valueOf.
                        byteRsi[ptr] = (byte)timeDetails.getEndTimeConfidence().value();
                        LogUtils.e("wk", "endtimeconfidence: "+ byteRsi[ptr] + ", pos: " + ptr);
                        ptr ++;
                    }

                    // The time-details mask is written into the slot reserved before the
                    // sub-fields, once all three presence checks are done.
                    byteRsi[ptr_maskTimeDetails] = mask_timeDetails;
                    LogUtils.e("wk", "mask_timeDetails: "+ mask_timeDetails + ", pos: " + ptr_maskTimeDetails);
                }

                //priority
                if(rteData.getPriority() == null){
                    // Without a priority, bit 16 stays clear.
                    maskRte[indexofRte] &= (~16);
                } else{
                    maskRte[indexofRte] |= 16;
                    // Only priority[0] is written, as exactly one byte. An empty array throws, and
                    // any further bytes are dropped. The decoder always rebuilds a 1-byte array.
                    byte[] priority = rteData.getPriority();
                    byteRsi[ptr] = priority[0];
                    ptr ++;
                }

                //referencepaths
                if(rteData.getReferencePaths() == null){
                    // Without reference paths, bit 32 stays clear.
                    maskRte[indexofRte] &= (~32);
                } else{
                    maskRte[indexofRte] |= 32;
                    // Reference paths use three levels of size placeholders: one for the whole
                    // list, one for each path and one for each path's point list. Each is filled
                    // in after its contents, from the innermost level outwards.
                    int ptr_sizeofReferencePaths = ptr;
                    ptr += 2;
                    List<ReferencePath> referencePathList = rteData.getReferencePaths();
                    // The number of paths is stored in one byte, which the decoder reads as a
                    // signed count.
                    byteRsi[ptr] = (byte) referencePathList.size();
                    ptr ++;

                    for(ReferencePath referencePath: referencePathList){
                        // Each path is laid out as size 2, point-list size 2, point count 1, the
                        // points, and pathRadius 2. The path size is filled in last, once the
                        // radius is written.
                        int ptr_sizeofReferencePath = ptr;
                        ptr += 2;

                        int ptr_sizeofPaths = ptr;
                        ptr += 2;

                        List<PositionOffsetLLV> pathlist = referencePath.getActivePath();
                        // The point count is taken from getActivePath(), which must be non-null,
                        // and stored in one byte.
                        byteRsi[ptr] = (byte)pathlist.size();
                        LogUtils.e("wk", "PathPointList COUNT: " + byteRsi[ptr] + ", pos " + ptr);
                        ptr ++;

                        // maskLLV holds one mask byte per point. Each is copied into its reserved
                        // slot once the point's vertical offset is known.
                        byte[] maskLLV = new byte[pathlist.size()];
                        int indexofPath = 0;
                        for(PositionOffsetLLV path: pathlist){
                            // Unlike eventPos, each path point has its own 2-byte size in front of
                            // its mask. A point without a vertical offset spans 12 bytes from its
                            // size field, so its size value is 12 - 1 = 11. With a vertical offset
                            // it spans 15 bytes and stores 14.
                            int ptr_sizeofPath = ptr;
                            ptr += 2;
                            maskLLV[indexofPath] = 0;
                            int ptr_maskLLV = ptr;
                            ptr ++;

                            //LL
                            int choiceID = path.getOffsetLL().choiceID;
                            byteRsi[ptr] = (byte) choiceID;
                            ptr ++;

                            // Same variant lookup as for eventPos: only the getter matching
                            // choiceID is dereferenced, and an unknown choice leaves latitude and
                            // longitude at 0.
                            Position_LL_24B lpos1 = path.getOffsetLL().getPosition_LL1();
                            Position_LL_28B lpos2 = path.getOffsetLL().getPosition_LL2();
                            Position_LL_32B lpos3 = path.getOffsetLL().getPosition_LL3();
                            Position_LL_36B lpos4 = path.getOffsetLL().getPosition_LL4();
                            Position_LL_44B lpos5 = path.getOffsetLL().getPosition_LL5();
                            Position_LL_48B lpos6 = path.getOffsetLL().getPosition_LL6();
                            Position_LLmD_64b lposll = path.getOffsetLL().getPosition_LatLon();
                            int llat = 0, llon = 0;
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
                                default:
                                    break;
                            }
                            // Path points also put longitude before latitude, matching the
                            // decoder's llon-then-llat reads.
                            byte[] blon = int2bytes(llon);
                            for(int i = 0; i < 4; i++){
                                byteRsi[ptr + i] = blon[i];
                                LogUtils.e("wk", "LLV lon["+ i + "] "+ byteRsi[ptr + i] + ", pos: " + (ptr + i));

                            }
                            ptr += 4;
                            byte[] blat = int2bytes(llat);
                            for(int i = 0; i < 4; i++){
                                byteRsi[ptr + i] = blat[i];
                                LogUtils.e("wk", "LLV lat["+ i + "] "+ byteRsi[ptr + i] + ", pos: " + (ptr + i));

                            }
                            ptr += 4;

                            //Vertical offset
                            if(path.getOffsetV() == null){
                                maskLLV[indexofPath] &= (~1);
                            } else{
                                // The vertical offset adds a choice byte and 2 value bytes to this
                                // point and sets bit 1 of its mask. An unknown choice writes 0 as
                                // the value.
                                maskLLV[indexofPath] |= 1;

                                int vchoiceID = path.getOffsetV().choiceID;
                                byteRsi[ptr] = (byte) vchoiceID;
                                LogUtils.e("wk", "llv verticalOffset PRESENT: "+ byteRsi[ptr] + ", pos: " + ptr);
                                ptr ++;

                                Integer lele = 0;
                                switch (vchoiceID) {
                                    case 0:
                                        lele = path.getOffsetV().getOffset1();
                                        break;
                                    case 1:
                                        lele = path.getOffsetV().getOffset2();
                                        break;
                                    case 2:
                                        lele = path.getOffsetV().getOffset3();
                                        break;
                                    case 3:
                                        lele = path.getOffsetV().getOffset4();
                                        break;
                                    case 4:
                                        lele = path.getOffsetV().getOffset5();
                                        break;
                                    case 5:
                                        lele = path.getOffsetV().getOffset6();
                                        break;
                                    case 6:
                                        lele = path.getOffsetV().getElevation();
                                        break;
                                    default:
                                        break;
                                }

                                byte[] bele = short2bytes(lele.shortValue());

                                byteRsi[ptr] = bele[0];
                                ptr ++;
                                byteRsi[ptr] = bele[1];
                                ptr ++;
                            }

                            // Every size in this method is ptr minus the index of the size field
                            // minus 1, which covers the content plus one of the two size bytes.
                            // For a 12-byte point whose size field is at index 100, ptr ends at
                            // 112 and the stored value is 112 - 100 - 1 = 11.
                            byte[] sizeofPath = short2bytes((short)(ptr - ptr_sizeofPath - 1));

                            byteRsi[ptr_sizeofPath] = sizeofPath[0];
                            byteRsi[ptr_sizeofPath + 1] = sizeofPath[1];

                            // The point mask is written after the point, so its bit reflects
                            // whether the vertical offset was actually emitted.
                            byteRsi[ptr_maskLLV] = maskLLV[indexofPath];
                            LogUtils.e("wk", "PositionOffsetLLVMask: "+ maskLLV[indexofPath] + ", pos: " + ptr_maskLLV);
                            indexofPath++;
                        }
                        // The point-list size is fixed before pathRadius is written, so the radius
                        // is not counted in it. One 12-byte point spans 2 + 1 + 12 = 15 bytes from
                        // the field, giving a value of 14.
                        byte[] sizeofPaths = short2bytes((short)(ptr - ptr_sizeofPaths - 1));

                        byteRsi[ptr_sizeofPaths] = sizeofPaths[0];
                        byteRsi[ptr_sizeofPaths + 1] = sizeofPaths[1];

                        // pathRadius is required and narrowed to 2 bytes. It comes after the last
                        // point, which is where the decoder reads it once the point loop finishes.
                        byte[] radius = short2bytes(referencePath.getPathRadius().shortValue());
                        byteRsi[ptr] = radius[0];
                        LogUtils.e("wk", "referencePath radius[0]: " + radius[0] + ", pos: " + ptr);
                        ptr ++;
                        byteRsi[ptr] = radius[1];
                        LogUtils.e("wk", "referencePath radius[1]: " + radius[1] + ", pos: " + ptr);
                        ptr ++;
                        // The path size does include the radius. With one 12-byte point, the path
                        // spans 2 + 2 + 1 + 12 + 2 = 19 bytes from its field and stores 18.
                        byte[] sizeofReferencePath = short2bytes((short)(ptr - ptr_sizeofReferencePath - 1));

                        byteRsi[ptr_sizeofReferencePath] = sizeofReferencePath[0];
                        byteRsi[ptr_sizeofReferencePath+ 1] = sizeofReferencePath[1];

                    }
                    // The size of the whole reference-path list is written once every path and its
                    // inner sizes are done.
                    byte[] sizeofReferencePaths = short2bytes((short)(ptr - ptr_sizeofReferencePaths - 1));

                    byteRsi[ptr_sizeofReferencePaths] = sizeofReferencePaths[0];
                    byteRsi[ptr_sizeofReferencePaths + 1] = sizeofReferencePaths[1];
                    LogUtils.e("wk", "referencepaths size: " + byteRsi[ptr_sizeofReferencePaths] + ", pos: " + ptr_sizeofReferencePaths);
                }


                //referencelinks
                if(rteData.getReferenceLinks() == null){
                    // Without reference links, bit 64 stays clear.
                    maskRte[indexofRte] &= (~64);
                } else{
                    maskRte[indexofRte] |= 64;
                    // The link list is laid out as a 2-byte size placeholder, a one-byte count,
                    // and then each link.
                    int ptr_sizeofLinks = ptr;
                    ptr += 2;
                    List<ReferenceLink> linkList = rteData.getReferenceLinks();
                    byteRsi[ptr] = (byte)linkList.size();
                    ptr ++;
                    byte[] maskLink = new byte[linkList.size()];
                    int indexofLink = 0;
                    for(ReferenceLink link: linkList){
                        // Each link is laid out as size 2, link mask 1 (bit 1 means reference
                        // lanes follow), the upstream and downstream node IDs, and optional lanes.
                        // With no regions and no lanes a link spans 9 bytes and stores 8. Two
                        // regions add 4 bytes and lanes add 6.
                        int ptr_sizeofLink = ptr;
                        ptr += 2;

                        maskLink[indexofLink] = 0;
                        int ptr_maskLink = ptr;
                        ptr ++;

                        //upNodeReferenceID
                        NodeReferenceID upstreamNodeId = link.getUpstreamNodeId();
                        // Each node ID has a mask byte (bit 1 means a region follows), an optional
                        // 2-byte region and a required 2-byte id. getUpstreamNodeId must be
                        // non-null.
                        byte mask_upstreamNode = 0;
                        int ptr_mask_upstreamNode = ptr;
                        ptr ++;
                        //region
                        if(upstreamNodeId.getRegion() == null){
                            mask_upstreamNode &= (~1);
                        } else{
                            mask_upstreamNode |= 1;
                            byte[] region = short2bytes(upstreamNodeId.getRegion().shortValue());
                            for(int i = 0; i < 2; i++){
                                byteRsi[ptr + i] = region[i];
                            }
                            ptr += 2;
                            byteRsi[ptr_mask_upstreamNode] = mask_upstreamNode;
                            LogUtils.e("wk", "mask_upstreamNode: " + mask_upstreamNode + ", pos: " + ptr_mask_upstreamNode);
                        }

                        //id
                        byte[] upstreamId = short2bytes(upstreamNodeId.getId().shortValue());
                        // The node id is always written, narrowed to 2 bytes. The decoder reads
                        // both region and id with bytes2UnsignedShort.
                        for(int i = 0; i < 2; i++){
                            byteRsi[ptr + i] = upstreamId[i];
                        }
                        ptr += 2;

                        //downNodeReferenceID
                        NodeReferenceID downstreamNodeId = link.getDownstreamNodeId();
                        // The downstream node uses the same layout as the upstream one: mask byte,
                        // optional region, id.
                        byte mask_downstreamNode = 0;
                        int ptr_mask_downstreamNode = ptr;
                        ptr ++;
                        //region
                        if(downstreamNodeId.getRegion() == null){
                            mask_downstreamNode &= (~1);
                        } else{
                            mask_downstreamNode |= 1;
                            byte[] region = short2bytes(downstreamNodeId.getRegion().shortValue());
                            for(int i = 0; i < 2; i++){
                                byteRsi[ptr + i] = region[i];
                            }
                            ptr += 2;
                            byteRsi[ptr_mask_downstreamNode] = mask_downstreamNode;
                            LogUtils.e("wk", "mask_downstreamNode: " + mask_downstreamNode + ", pos: " + ptr_mask_downstreamNode);
                        }

                        //id
                        byte[] downstreamId = short2bytes(downstreamNodeId.getId().shortValue());
                        for(int i = 0; i < 2; i++){
                            byteRsi[ptr + i] = downstreamId[i];
                        }
                        ptr += 2;

                        //referencelanes
                        if(link.getReferenceLanes() == null){
                            maskLink[indexofLink] &= (~1);
                        } else {
                            // Reference lanes take 6 bytes: the bit-string size from
                            // Utils.getBitStringSize, unusedBits widened to 2 bytes, and the first
                            // two bytes of the bit array. The bytes array must have at least 2
                            // entries.
                            maskLink[indexofLink] |= 1;
                            byte[] referenceLanesSize = short2bytes(Utils.getBitStringSize(link.getReferenceLanes()));
                            byteRsi[ptr] = referenceLanesSize[0];
                            ptr ++;
                            byteRsi[ptr] = referenceLanesSize[1];
                            ptr ++;

                            byte[] referenceLanesUnused = short2bytes(link.getReferenceLanes().unusedBits);
                            byteRsi[ptr] = referenceLanesUnused[0];
                            ptr ++;
                            byteRsi[ptr] = referenceLanesUnused[1];
                            ptr ++;

                            byte[] lanes = link.getReferenceLanes().bytes;
                            byteRsi[ptr] = lanes[0];
                            ptr ++;
                            byteRsi[ptr] = lanes[1];
                            ptr ++;
                        }


                        // The link's size and mask are filled in after the optional lanes, because
                        // both depend on whether lanes were written.
                        byte[] sizeofLink = short2bytes((short)(ptr - ptr_sizeofLink - 1));
                        byteRsi[(ptr_sizeofLink)] = sizeofLink[0];
                        byteRsi[(ptr_sizeofLink)+ 1] = sizeofLink[1];
                        byteRsi[ptr_maskLink] = maskLink[indexofLink];
                        LogUtils.e("wk", "ReferenceLinkMask: "+ maskLink[indexofLink] + ", pos: " + ptr_maskLink);

                        indexofLink++;

                    }
                    // The size of the whole link list covers its count byte and every link, plus
                    // one size byte.
                    byte[] sizeofLinks = short2bytes((short)(ptr - ptr_sizeofLinks - 1));

                    byteRsi[ptr_sizeofLinks] = sizeofLinks[0];
                    byteRsi[ptr_sizeofLinks + 1] = sizeofLinks[1];
                }

                //EventConfidence
                if(rteData.getEventConfidence() == null){
                    // Without an event confidence, bit 128 stays clear.
                    maskRte[indexofRte] &= (~128);
                } else{
                    // Setting bit 128 makes the mask byte negative when read as signed; with all
                    // eight bits set it reads -1. The decoder's (maskRte & 128) test on the
                    // sign-extended byte still finds the bit.
                    maskRte[indexofRte] |= 128;
                    // Event confidence is cut to one byte by byteValue() and read back unsigned
                    // through byte2Unsigned.
                    byteRsi[ptr] = rteData.getEventConfidence().byteValue();
                    ptr ++;
                }


                // This RTE's size and mask are written last. An RTE with only its required fields
                // stores 8 - 1 = 7.
                byte[] sizeofRte = short2bytes((short)(ptr - ptr_sizeofRte - 1));
                byteRsi[ptr_sizeofRte] = sizeofRte[0];
                byteRsi[ptr_sizeofRte + 1] = sizeofRte[1];
                byteRsi[ptr_maskRte] = maskRte[indexofRte];
                LogUtils.e("wk", "RTEDataMask: "+ maskRte[indexofRte] + ", pos: " + ptr_maskRte);

                // indexofRte keeps maskRte in step with the list position, so each RTE's mask slot
                // gets its own byte.
                indexofRte ++;
            }
            // The RTE section size covers the count byte and all RTEs, plus one size byte.
            byte[] sizeofRtes = short2bytes((short)(ptr - ptr_sizeofrtes - 1));
            byteRsi[ptr_sizeofrtes] = sizeofRtes[0];
            byteRsi[ptr_sizeofrtes + 1] = sizeofRtes[1];
        }
        //RTSS
        if(rsi.getRtss() == null){
            // Without an RTS list, bit 4 stays clear and the message ends after the RTE section,
            // or after the reference position if there are no RTEs either.
            maskRsi &= (~4);
        } else {
            maskRsi |= 4;
            // The RTS section mirrors the RTE section: a 2-byte size placeholder, a one-byte
            // count, and then each RTS with its own size and mask.
            int ptr_sizeofrtss = ptr;
            ptr += 2;
            List<RTSData> rtsDataList = rsi.getRtss();
            byteRsi[ptr] = (byte)rtsDataList.size();//rtss count
            ptr ++;

            // RTS mask bits are 1 signPos, 2 description, 4 time details, 8 priority, 16 reference
            // paths and 32 reference links. They differ from the RTE bits because an RTS has no
            // radius or confidence, so the two masks must not be mixed up.
            byte[] maskRts = new byte[rtsDataList.size()];
            int indexofRts = 0;
            for(RTSData rtsData: rtsDataList){
                // An RTS with only its required fields has size 2, mask 1, rtsId 2 and signType 2,
                // a total of 7 bytes, so it stores 6.
                int ptr_sizeofRts = ptr;
                ptr += 2;

                maskRts[indexofRts] = 0;
                int ptr_maskRts = ptr;
                ptr ++;

                //rtsid
                byte[] rtsid = short2bytes(rtsData.getRtsId().shortValue());
                // rtsId is written as 2 bytes and read back by the decoder with the signed
                // bytes2short.
                byteRsi[ptr] = rtsid[0];
                LogUtils.e("wk", "rtsid[0]: "+ rtsid[0] + ", pos: " + ptr);
                ptr ++;
                byteRsi[ptr] = rtsid[1];
                LogUtils.e("wk", "rtsid[1]: "+ rtsid[1] + ", pos: " + ptr);
                ptr ++;

                //signtype
                byte[] signType = short2bytes(rtsData.getSignType().shortValue());
                // signType is written as 2 bytes and read back with bytes2UnsignedShort.
                for(int i = 0; i < 2; i++){
                    byteRsi[ptr + i] = signType[i];
                    LogUtils.e("wk", "signType["+ i + "] " + byteRsi[ptr + i] + ", pos: " + (ptr + i));
                }
                ptr += 2;

                //signpos
                if (rtsData.getSignPos() == null){
                    maskRts[indexofRts] &= (~1);
                } else {
                    maskRts[indexofRts] |= 1;
                    // signPos uses the same LLV layout as eventPos: mask, choice, longitude,
                    // latitude and an optional vertical choice and value.
                    PositionOffsetLLV signPos = rtsData.getSignPos();
                    int maskLLV = 0;
                    int ptr_maskLLV = ptr;
                    ptr ++;

                    //LL
                    int choiceID = signPos.getOffsetLL().choiceID;
                    byteRsi[ptr] = (byte) choiceID;
                    LogUtils.e("wk", "LLv positionOffsetLL present: "+ byteRsi[ptr] + ", pos: " + ptr);
                    ptr ++;

                    Position_LL_24B lpos1 = signPos.getOffsetLL().getPosition_LL1();
                    Position_LL_28B lpos2 = signPos.getOffsetLL().getPosition_LL2();
                    Position_LL_32B lpos3 = signPos.getOffsetLL().getPosition_LL3();
                    Position_LL_36B lpos4 = signPos.getOffsetLL().getPosition_LL4();
                    Position_LL_44B lpos5 = signPos.getOffsetLL().getPosition_LL5();
                    Position_LL_48B lpos6 = signPos.getOffsetLL().getPosition_LL6();
                    Position_LLmD_64b lposll = signPos.getOffsetLL().getPosition_LatLon();
                    int llat = 0, llon = 0;
                    // As before, an unknown choiceID leaves latitude and longitude at 0, while the
                    // choice byte is still written.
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
                        default:
                            break;
                    }
                    // Longitude first, then latitude, as in every position offset.
                    byte[] blon = int2bytes(llon);
                    for(int i = 0; i < 4; i++){
                        byteRsi[ptr + i] = blon[i];
                        LogUtils.e("wk", "lon["+ i + "] "+ byteRsi[ptr + i] + ", pos: " + (ptr + i));
                    }
                    ptr += 4;
                    byte[] blat = int2bytes(llat);
                    for(int i = 0; i < 4; i++){
                        byteRsi[ptr + i] = blat[i];
                        LogUtils.e("wk", "lat["+ i + "] "+ byteRsi[ptr + i] + ", pos: " + (ptr + i));
                    }
                    ptr += 4;

                    //Vertical offset
                    if(signPos.getOffsetV() == null){
                        maskLLV &= (~1);
                    } else{
                        maskLLV |= 1;

                        // Vertical choice byte followed by 2 value bytes. An unknown choice writes
                        // 0 as the value.
                        int vchoiceID = signPos.getOffsetV().choiceID;
                        byteRsi[ptr] = (byte) vchoiceID;
                        LogUtils.e("wk", "llv verticalOffset PRESENT: "+ byteRsi[ptr] + ", pos: " + ptr);
                        ptr ++;

                        Integer lele = 0;
                        switch (vchoiceID) {
                            case 0:
                                lele = signPos.getOffsetV().getOffset1();
                                break;
                            case 1:
                                lele = signPos.getOffsetV().getOffset2();
                                break;
                            case 2:
                                lele = signPos.getOffsetV().getOffset3();
                                break;
                            case 3:
                                lele = signPos.getOffsetV().getOffset4();
                                break;
                            case 4:
                                lele = signPos.getOffsetV().getOffset5();
                                break;
                            case 5:
                                lele = signPos.getOffsetV().getOffset6();
                                break;
                            case 6:
                                lele = signPos.getOffsetV().getElevation();
                                break;
                            default:
                                break;
                        }

                        byte[] bele = short2bytes(lele.shortValue());

                        byteRsi[ptr] = bele[0];
                        ptr ++;
                        byteRsi[ptr] = bele[1];
                        ptr ++;

                        byteRsi[ptr_maskLLV] = (byte) maskLLV;
                        LogUtils.e("wk", "rtss maskLLV: "+ maskLLV + ", pos: " + ptr_maskLLV);
                    }
                }

                //description
                if(rtsData.getDescription() == null){
                    maskRts[indexofRts] &= (~2);
                } else{
                    maskRts[indexofRts] |= 2;
                    // The description choice is followed by a length and bytes only for choice 0
                    // or 1, as in the RTE branch.
                    int vchoiceID = rtsData.getDescription().choiceID;
                    byteRsi[ptr] = (byte) vchoiceID;
                    LogUtils.e("wk", "description present: "+ byteRsi[ptr] + ", pos: " + ptr);
                    ptr ++;
                    switch (vchoiceID){
                        case 0:
                            //textString
                            char[] chDescription = rtsData.getDescription().getTextString().toCharArray();
                            // The stored length is the byte count from chars2bytes cast to short,
                            // and the decoder converts the bytes back with bytes2chars.
                            byte[] byDescription = chars2bytes(chDescription);
                            byte[] sizeofdescription = new byte[2];
                            int lengthofdescription = byDescription.length;
                            LogUtils.e("wk", "description size: " + lengthofdescription);
                            sizeofdescription = short2bytes((short)lengthofdescription);
                            for (int i = 0; i < 2; i++) {
                                byteRsi[ptr + i] = sizeofdescription[i];
                            }
                            ptr += 2;

                            for(int i = 0; i < lengthofdescription; i++){
                                byteRsi[ptr + i] = byDescription[i];
                            }
                            ptr += lengthofdescription;
                            break;
                        case 1:
                            // GB2312 bytes are copied unchanged after their 2-byte length.
                            byte[] byteDescription = rtsData.getDescription().getTextGB2312();
                            Integer length = byteDescription.length;
                            byte[] byteLength = short2bytes(length.shortValue());
                            byteRsi[ptr] = byteLength[0];
                            ptr ++;
                            byteRsi[ptr] = byteLength[1];
                            ptr ++;
                            for(int i = 0; i < length; i++){
                                byteRsi[ptr + i] = byteDescription[i];
                            }
                            ptr += length;
                            break;
                        default:
                            break;
                    }
                }

                //timeDetails
                if(rtsData.getTimeDetails() == null){
                    maskRts[indexofRts] &= (~4);
                } else{
                    maskRts[indexofRts] |= 4;
                    // Same time-details sub-block as for RTEs: a mask byte, then start time, end
                    // time and confidence, each only if present.
                    RSITimeDetails timeDetails = rtsData.getTimeDetails();
                    byte mask_timeDetails = 0;
                    int ptr_maskTimeDetails = ptr;
                    ptr ++;
                    //startTime
                    if(timeDetails.getStartTime() == null){
                        mask_timeDetails &= (~1);
                    } else {
                        mask_timeDetails |= 1;
                        byte[] startTime = int2bytes(timeDetails.getStartTime());
                        for (int i = 0; i < 4; i++){
                            byteRsi[ptr + i] = startTime[i];
                            LogUtils.e("wk", "startTime["+ i + "] "+ byteRsi[ptr + i] + ", pos: " + (ptr + i));
                        }
                        ptr += 4;
                    }
                    //endTime
                    if(timeDetails.getEndTime() == null){
                        mask_timeDetails &= (~2);
                    } else{
                        mask_timeDetails |= 2;
                        byte[] endTime = int2bytes(timeDetails.getEndTime());
                        for (int i = 0; i < 4; i++){
                            byteRsi[ptr + i] = endTime[i];
                            LogUtils.e("wk", "endTime["+ i + "] "+ byteRsi[ptr + i] + ", pos: " + (ptr + i));
                        }
                        ptr += 4;
                    }

                    //endTimeConfidence
                    if(timeDetails.getEndTimeConfidence() == null){
                        mask_timeDetails &= (~4);
                    } else{
                        mask_timeDetails |= 4;
                        // Confidence is stored in one byte through value().
                        byteRsi[ptr] = (byte)timeDetails.getEndTimeConfidence().value();
                        LogUtils.e("wk", "rtss endtimeconfidence: "+ byteRsi[ptr]+ ", pos " + ptr);
                        ptr ++;
                    }

                    // The time-details mask is filled in once its three presence checks are done.
                    byteRsi[ptr_maskTimeDetails] =  mask_timeDetails;
                    LogUtils.e("wk", "rtss mask_timeDetails: "+ mask_timeDetails + ", pos: " + ptr_maskTimeDetails);
                }

                //priority
                if(rtsData.getPriority() == null){
                    maskRts[indexofRts] &= (~8);

                } else{
                    maskRts[indexofRts] |= 8;
                    // Only the first priority byte is written, and the array must have at least
                    // one entry.
                    byte[] priority = rtsData.getPriority();

                    byteRsi[ptr] = priority[0];
                    // This log call uses android.util.Log directly instead of LogUtils. Like the
                    // others, it only logs.
                    Log.e("wk", "priority: "+ byteRsi[ptr] + ", pos " + ptr);
                    ptr ++;
                }

                //ReferencePaths
                if(rtsData.getReferencePaths() == null){
                    maskRts[indexofRts] &= (~16);
                } else{
                    maskRts[indexofRts] |= 16;
                    // Reference paths for an RTS use the same nested sizes as for an RTE: list
                    // size, then per path a path size, a point-list size, a count, points and
                    // radius.
                    int ptr_sizeofReferencePaths = ptr;
                    ptr += 2;
                    List<ReferencePath> referencePathList = rtsData.getReferencePaths();
                    byteRsi[ptr] = (byte) referencePathList.size();
                    ptr ++;

                    for(ReferencePath referencePath: referencePathList){
                        int ptr_sizeofReferencePath = ptr;
                        ptr += 2;

                        int ptr_sizeofPaths = ptr;
                        ptr += 2;

                        List<PositionOffsetLLV> pathlist = referencePath.getActivePath();
                        byteRsi[ptr] = (byte)pathlist.size();
                        ptr ++;

                        byte[] maskLLV = new byte[pathlist.size()];
                        int indexofPath = 0;
                        for(PositionOffsetLLV path: pathlist){
                            // Each path point has its own size, mask, choice, longitude, latitude
                            // and optional vertical offset, giving 12 or 15 bytes.
                            int ptr_sizeofPath = ptr;
                            ptr += 2;
                            maskLLV[indexofPath] = 0;
                            int ptr_maskLLV = ptr;
                            ptr ++;

                            //LL
                            int choiceID = path.getOffsetLL().choiceID;
                            byteRsi[ptr] = (byte) choiceID;
                            ptr ++;

                            Position_LL_24B lpos1 = path.getOffsetLL().getPosition_LL1();
                            Position_LL_28B lpos2 = path.getOffsetLL().getPosition_LL2();
                            Position_LL_32B lpos3 = path.getOffsetLL().getPosition_LL3();
                            Position_LL_36B lpos4 = path.getOffsetLL().getPosition_LL4();
                            Position_LL_44B lpos5 = path.getOffsetLL().getPosition_LL5();
                            Position_LL_48B lpos6 = path.getOffsetLL().getPosition_LL6();
                            Position_LLmD_64b lposll = path.getOffsetLL().getPosition_LatLon();
                            int llat = 0, llon = 0;
                            // Same variant switch as for RTE paths: only the matching getter is
                            // used, and an unknown choice gives zeros.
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
                                default:
                                    break;
                            }
                            byte[] blon = int2bytes(llon);
                            for(int i = 0; i < 4; i++){
                                byteRsi[ptr + i] = blon[i];
                                LogUtils.e("wk", "LLV lon["+ i + "] "+ byteRsi[ptr + i] + ", pos: " + (ptr + i));

                            }
                            ptr += 4;
                            byte[] blat = int2bytes(llat);
                            for(int i = 0; i < 4; i++){
                                byteRsi[ptr + i] = blat[i];
                                LogUtils.e("wk", "LLV lat["+ i + "] "+ byteRsi[ptr + i] + ", pos: " + (ptr + i));

                            }
                            ptr += 4;

                            //Vertical offset
                            if(path.getOffsetV() == null){
                                maskLLV[indexofPath] &= (~1);
                            } else{
                                maskLLV[indexofPath] |= 1;

                                int vchoiceID = path.getOffsetV().choiceID;
                                byteRsi[ptr] = (byte) vchoiceID;
                                ptr ++;

                                Integer lele = 0;
                                switch (vchoiceID) {
                                    case 0:
                                        lele = path.getOffsetV().getOffset1();
                                        break;
                                    case 1:
                                        lele = path.getOffsetV().getOffset2();
                                        break;
                                    case 2:
                                        lele = path.getOffsetV().getOffset3();
                                        break;
                                    case 3:
                                        lele = path.getOffsetV().getOffset4();
                                        break;
                                    case 4:
                                        lele = path.getOffsetV().getOffset5();
                                        break;
                                    case 5:
                                        lele = path.getOffsetV().getOffset6();
                                        break;
                                    case 6:
                                        lele = path.getOffsetV().getElevation();
                                        break;
                                    default:
                                        break;
                                }

                                byte[] bele = short2bytes(lele.shortValue());

                                byteRsi[ptr] = bele[0];
                                ptr ++;
                                byteRsi[ptr] = bele[1];
                                ptr ++;
                            }

                            // The point size is the content length plus one size byte. A point
                            // without a vertical offset stores 11.
                            byte[] sizeofPath = short2bytes((short)(ptr - ptr_sizeofPath - 1));

                            byteRsi[ptr_sizeofPath] = sizeofPath[0];
                            byteRsi[ptr_sizeofPath + 1] = sizeofPath[1];

                            byteRsi[ptr_maskLLV] = maskLLV[indexofPath];
                            LogUtils.e("wk", "rtss PositionOffsetLLVMask: "+ maskLLV[indexofPath] + ", pos: " + ptr_maskLLV);
                            indexofPath++;
                        }
                        // The point-list size is computed before the radius, so the radius is left
                        // out of it.
                        byte[] sizeofPaths = short2bytes((short)(ptr - ptr_sizeofPaths - 1));

                        byteRsi[ptr_sizeofPaths] = sizeofPaths[0];
                        byteRsi[ptr_sizeofPaths+ 1] = sizeofPaths[1];

                        // The radius follows the points and counts toward the path size but not
                        // toward the point-list size.
                        byte[] radius = short2bytes(referencePath.getPathRadius().shortValue());
                        byteRsi[ptr] = radius[0];
                        LogUtils.e("wk", "radius[0]: "+ radius[0] + ", pos " + ptr);
                        ptr ++;
                        byteRsi[ptr] = radius[1];
                        LogUtils.e("wk", "radius[1]: "+ radius[1] + ", pos " + ptr);
                        ptr ++;

                        byte[] sizeofReferencePath = short2bytes((short)(ptr - ptr_sizeofReferencePath - 1));

                        byteRsi[ptr_sizeofReferencePath] = sizeofReferencePath[0];
                        byteRsi[ptr_sizeofReferencePath+ 1] = sizeofReferencePath[1];

                    }
                    // The size of the whole RTS reference-path list.
                    byte[] sizeofReferencePaths = short2bytes((short)(ptr - ptr_sizeofReferencePaths - 1));

                    byteRsi[ptr_sizeofReferencePaths] = sizeofReferencePaths[0];
                    byteRsi[ptr_sizeofReferencePaths + 1] = sizeofReferencePaths[1];
                }

                //referenceLinks
                if(rtsData.getReferenceLinks() == null){
                    maskRts[indexofRts] &= (~32);
                } else{
                    maskRts[indexofRts] |= 32;
                    // Reference links for an RTS use the same layout as for an RTE: list size,
                    // count, and then each link with size, mask and two node IDs.
                    int ptr_sizeofLinks = ptr;
                    ptr += 2;
                    List<ReferenceLink> linkList = rtsData.getReferenceLinks();
                    byteRsi[ptr] = (byte)linkList.size();
                    ptr ++;
                    byte[] maskLink = new byte[linkList.size()];
                    int indexofLink = 0;
                    for(ReferenceLink link: linkList){
                        int ptr_sizeofLink = ptr;
                        ptr += 2;

                        maskLink[indexofLink] = 0;
                        int ptr_maskLink = ptr;
                        ptr ++;

                        //upNodeReferenceID
                        NodeReferenceID upstreamNodeId = link.getUpstreamNodeId();
                        // Upstream node: mask byte, optional region and required id.
                        byte mask_upstreamNode = 0;
                        int ptr_mask_upstreamNode = ptr;
                        ptr ++;
                        //region
                        if(upstreamNodeId.getRegion() == null){
                            mask_upstreamNode &= (~1);
                        } else{
                            mask_upstreamNode |= 1;
                            byte[] region = short2bytes(upstreamNodeId.getRegion().shortValue());
                            for(int i = 0; i < 2; i++){
                                byteRsi[ptr + i] = region[i];
                            }
                            ptr += 2;

                            byteRsi[ptr_mask_upstreamNode] = mask_upstreamNode;
                            LogUtils.e("wk", "rtss mask_upstreamNode: " + mask_upstreamNode + ", pos: " + ptr_mask_upstreamNode);
                        }

                        //id
                        byte[] upstreamId = short2bytes(upstreamNodeId.getId().shortValue());
                        // The node id is always present and written as 2 bytes.
                        for(int i = 0; i < 2; i++){
                            byteRsi[ptr + i] = upstreamId[i];
                        }
                        ptr += 2;

                        //downNodeReferenceID
                        NodeReferenceID downstreamNodeId = link.getDownstreamNodeId();
                        // The downstream node has the same layout as the upstream node.
                        byte mask_downstreamNode = 0;
                        int ptr_mask_downstreamNode = ptr;
                        ptr ++;
                        if(downstreamNodeId.getRegion() == null){
                            mask_downstreamNode &= (~1);
                        } else{
                            mask_downstreamNode |= 1;
                            byte[] region = short2bytes(downstreamNodeId.getRegion().shortValue());
                            for(int i = 0; i < 2; i++){
                                byteRsi[ptr + i] = region[i];
                            }
                            ptr += 2;
                            byteRsi[ptr_mask_downstreamNode] = mask_downstreamNode;
                            LogUtils.e("wk", "rtss mask_downstreamNode: " + mask_downstreamNode + ", pos: " + ptr_mask_downstreamNode);
                        }

                        //id

                        byte[] downstreamId = short2bytes(downstreamNodeId.getId().shortValue());
                        for(int i = 0; i < 2; i++){
                            byteRsi[ptr + i] = downstreamId[i];
                        }
                        ptr += 2;


                        //referencelanes
                        if(link.getReferenceLanes() == null){
                            maskLink[indexofLink] &= (~1);
                        } else {
                            // Lanes: bit-string size, unusedBits in 2 bytes, then the two bit
                            // bytes, 6 bytes in total.
                            maskLink[indexofLink] |= 1;
                            byte[] referenceLanesSize = short2bytes(Utils.getBitStringSize(link.getReferenceLanes()));
                            byteRsi[ptr] = referenceLanesSize[0];
                            LogUtils.e("wk", "referenceLanesSize[0]: "+ referenceLanesSize[0] + ", pos: "+ptr);
                            ptr ++;
                            byteRsi[ptr] = referenceLanesSize[1];
                            LogUtils.e("wk", "referenceLanesSize[1]: "+ referenceLanesSize[1] + ", pos: " +ptr);
                            ptr ++;

                            byte[] referenceLanesUnused = short2bytes(link.getReferenceLanes().unusedBits);
                            byteRsi[ptr] = referenceLanesUnused[0];
                            LogUtils.e("wk", "referenceLanesUnused[0]: "+ referenceLanesUnused[0]+ ", pos: " + ptr);
                            ptr ++;
                            byteRsi[ptr] = referenceLanesUnused[1];
                            LogUtils.e("wk", "referenceLanesUnused[1]: "+ referenceLanesUnused[1]+ ", pos: " + ptr);
                            ptr ++;

                            byte[] lanes = link.getReferenceLanes().bytes;
                            byteRsi[ptr] = lanes[0];
                            LogUtils.e("wk", "lanes[0]: "+ lanes[0] + ", pos: " +ptr);
                            ptr ++;
                            byteRsi[ptr] = lanes[1];
                            LogUtils.e("wk", "lanes[1]: "+ lanes[1] + ", pos: " + ptr);
                            ptr ++;


                        }

                        // The link size and mask are filled in after the lanes check.
                        byte[] sizeofLink = short2bytes((short)(ptr - ptr_sizeofLink - 1));
                        byteRsi[(ptr_sizeofLink)] = sizeofLink[0];
                        byteRsi[(ptr_sizeofLink)+ 1] = sizeofLink[1];
                        byteRsi[ptr_maskLink] = maskLink[indexofLink];
                        LogUtils.e("wk", "rtss ReferenceLinkMask: "+ maskLink[indexofLink]+ ", pos: " + ptr_maskLink);
                        indexofLink++;

                    }
                    // The size of the whole RTS link list.
                    byte[] sizeofLinks = short2bytes((short)(ptr - ptr_sizeofLinks - 1));
                    byteRsi[(ptr_sizeofLinks)] = sizeofLinks[0];
                    byteRsi[(ptr_sizeofLinks)+ 1] = sizeofLinks[1];
                }
                byteRsi[(ptr_sizeofRts)] = (byte)(ptr - ptr_sizeofRts - 1);

                // The RTS size uses the same formula as every other size, so an RTS with only
                // required fields stores 6. Its mask is filled in next.
                byte[] sizeofRts = short2bytes((short)(ptr - ptr_sizeofRts - 1));
                byteRsi[(ptr_sizeofRts)] = sizeofRts[0];
                byteRsi[(ptr_sizeofRts) + 1] = sizeofRts[1];
                byteRsi[ptr_maskRts] = maskRts[indexofRts];
                Log.e("wk", "RTSDataMask: "+ maskRts[indexofRts] + ", pos: " + ptr_maskRts);
                // indexofRts moves forward so that each RTS uses its own maskRts entry.
                indexofRts++;
            }
            // The RTS section size covers the count byte and all RTSs, plus one size byte.
            byte[] sizeofrtss = short2bytes((short)(ptr - ptr_sizeofrtss - 1));
            byteRsi[ptr_sizeofrtss] = sizeofrtss[0];
            byteRsi[ptr_sizeofrtss + 1] = sizeofrtss[1];
        }
        // The top-level mask goes into byte 3 after every optional section has been handled. For
        // moy plus RTEs and no RTSs it is 1 | 2 = 3.
        byteRsi[3] = maskRsi;
        // The message size counts every byte after byte 2. The 23-byte example stores 23 - 3 = 20.
        // The value is cast to short before splitting into 2 bytes.
        byte[] sizeofMsg = short2bytes((short)(ptr - 3));
        byteRsi[1] = sizeofMsg[0];
        byteRsi[2] = sizeofMsg[1];
        LogUtils.e("wk", "last pos: " + ptr);
        // The returned count tells the caller how many bytes of byteRsi, starting at index 0, form
        // the message.
        return ptr;

    }

    /**
     * Builds a new RoadSideInformation from in, starting at index 0, in the same field order
     * handleRsiEncode uses. Stored sizes are read and then ignored; only masks and counts steer
     * the cursor, so a wrong count or mask shifts every later read. The length of in is never
     * checked, and a short array throws ArrayIndexOutOfBoundsException. The number of bytes
     * consumed is not returned.
     */
    public static RoadSideInformation handleRsiDecode(byte[] in){
        RoadSideInformation rsi = new RoadSideInformation();
        // ptr is the only read cursor. It must move forward by exactly what the encoder wrote for
        // each field.
        int ptr = 0;
        // Skips byte 0, which the encoder sets to 5, without checking it.
        ptr++;
        // The stored message size is skipped and never compared with in.length.
        ptr += 2;//size
        // maskrsi bits: 1 moy, 2 RTE list, 4 RTS list.
        byte maskrsi = in[ptr];
        ptr ++;

        // Skips byte 4, which the encoder always writes as 0.
        ptr++;
        // msgCnt is the raw signed byte widened to int, so a count above 127 comes back negative;
        // 200 reads as -56.
        rsi.setMsgCnt((int) in[ptr]);
        ptr ++;

        //moy
        if((maskrsi & 1) != 0){
            // moy is read only when bit 1 is set. Otherwise setMoy is never called and the field
            // keeps the constructor's value.
            rsi.setMoy(bytes2int(in, ptr));
            ptr += 4;
        }

        //id
        byte[] id = new byte[8];

        // Always copies 8 id bytes into a new array, to match the encoder's fixed 8-byte id.
        for(int i = 0; i < 8; i++){
            id[i] = in[ptr + i];
        }
        rsi.setId(id);
        ptr += 8;

        //position
        int maskPathPos = in[ptr];
        ptr ++;

        //Position3D
        Position3D pos = new Position3D();
        // Reference position: latitude, then longitude, then elevation only if bit 1 of
        // maskPathPos is set, matching the encoder's 9- or 13-byte block.
        int lat = bytes2int(in, ptr);
        ptr += 4;
        pos.setLat(lat);
        int lon = bytes2int(in, ptr);
        ptr += 4;
        pos.setLong_(lon);
        if((maskPathPos & (1)) != 0){
            int ele = bytes2int(in, ptr);
            ptr += 4;
            pos.setElevation(ele);
        }
        rsi.setRefPos(pos);


        //rtes
        List<RTEData> rtes = new ArrayList<>();
        // The RTE list is always created but is only stored on rsi when bit 2 is set.
        if((maskrsi & 2) != 0){
            // The RTE section size is read but not used. Moving past the section depends entirely
            // on parsing every RTE.
            int sizeofrtes = bytes2short(in, ptr);
            ptr += 2;
            // The count is a signed byte, so a negative value makes the loop below run zero times.
            int countofrtes = in[ptr];
            ptr ++;
            for(int i = 0; i < countofrtes; i++){
                // Each RTE is read as size (unused), mask, rteId, eventType and eventSource,
                // followed by the optional parts in mask-bit order 1, 2, 4, 8, 16, 32, 64 and 128.
                RTEData rteData = new RTEData();
                int sizeofRte = bytes2short(in, ptr);
                ptr += 2;
                byte maskRte = in[ptr];
                ptr ++;

                //rteid
                rteData.setRteId(bytes2short(in, ptr));
                ptr += 2;

                //eventtype
                rteData.setEventType(bytes2UnsignedShort(in, ptr));
                ptr += 2;

                //eventsource
                rteData.setEventSource(EventSource.valueOf(in[ptr]));
                ptr ++;

                //eventpos
                if((maskRte & 1) != 0){
                    // eventPos: LLV mask, choice byte, longitude, then latitude, which is the
                    // encoder's longitude-first order.
                    byte maskLLV = in[ptr];
                    ptr ++;
                    PositionOffsetLLV llvOffset = new PositionOffsetLLV();

                    // offsetLL stays null for a choice outside 0 to 6 and is stored that way. The
                    // 8 position bytes have already been consumed, so the cursor stays aligned.
                    PositionOffsetLL offsetLL = null;
                    int choice = in[ptr];
                    ptr ++;
                    int llon = bytes2int(in, ptr);
                    ptr += 4;
                    int llat = bytes2int(in, ptr);
                    ptr += 4;
                    // Each choice rebuilds the matching Position_LL class from the two ints and
                    // wraps it with the PositionOffsetLL factory for the same index.
                    switch (choice){
                        case 0:
                            Position_LL_24B pos24 = new Position_LL_24B();
                            pos24.setLat(llat);
                            pos24.setLon(llon);
                            offsetLL = PositionOffsetLL.position_LL1(pos24);
                            break;
                        case 1:
                            Position_LL_28B pos28 = new Position_LL_28B();
                            pos28.setLat(llat);
                            pos28.setLon(llon);
                            offsetLL = PositionOffsetLL.position_LL2(pos28);
                            break;
                        case 2:
                            Position_LL_32B pos32 = new Position_LL_32B();
                            pos32.setLat(llat);
                            pos32.setLon(llon);
                            offsetLL = PositionOffsetLL.position_LL3(pos32);
                            break;
                        case 3:
                            Position_LL_36B pos36 = new Position_LL_36B();
                            pos36.setLat(llat);
                            pos36.setLon(llon);
                            offsetLL = PositionOffsetLL.position_LL4(pos36);
                            break;
                        case 4:
                            Position_LL_44B pos44 = new Position_LL_44B();
                            pos44.setLat(llat);
                            pos44.setLon(llon);
                            offsetLL = PositionOffsetLL.position_LL5(pos44);
                            break;
                        case 5:
                            Position_LL_48B pos48 = new Position_LL_48B();
                            pos48.setLat(llat);
                            pos48.setLon(llon);
                            offsetLL = PositionOffsetLL.position_LL6(pos48);
                            break;
                        case 6:
                            Position_LLmD_64b posll = new Position_LLmD_64b();
                            posll.setLat(llat);
                            posll.setLon(llon);
                            offsetLL = PositionOffsetLL.position_LatLon(posll);
                            break;
                        default:
                            break;
                    }
                    llvOffset.setOffsetLL(offsetLL);


                    // The vertical offset is read only when bit 1 of the LLV mask is set: a choice
                    // byte, then a 2-byte value read as signed.
                    if((maskLLV & 1) != 0){

                        // An unknown vertical choice leaves offsetV null, and that null is stored,
                        // while the 2 value bytes have still been skipped.
                        VerticalOffset offsetV = null;
                        int choiceV = in[ptr];
                        ptr ++;
                        int lele = bytes2short(in, ptr);
                        ptr += 2;
                        switch (choiceV){
                            case 0:

                                offsetV = VerticalOffset.offset1(lele);
                                break;
                            case 1:
                                offsetV = VerticalOffset.offset2(lele);
                                break;
                            case 2:
                                offsetV = VerticalOffset.offset3(lele);
                                break;
                            case 3:
                                offsetV = VerticalOffset.offset4(lele);
                                break;
                            case 4:
                                offsetV = VerticalOffset.offset5(lele);
                                break;
                            case 5:
                                offsetV = VerticalOffset.offset6(lele);
                                break;
                            case 6:
                                offsetV = VerticalOffset.elevation(lele);
                                break;
                            default:
                                break;
                        }
                        llvOffset.setOffsetV(offsetV);
                    }
                    rteData.setEventPos(llvOffset);
                }

                //eventradius
                if((maskRte & 2) != 0){
                    // eventRadius is read as an unsigned 2-byte value.
                    rteData.setEventRadius(bytes2UnsignedShort(in, ptr));
                    ptr += 2;
                }

                //description
                if((maskRte & 4) != 0){
                    // Description choice byte. Only 0 and 1 read more bytes. Any other value
                    // leaves the description unset and reads nothing further, as the encoder
                    // expects.
                    int choiceID = in[ptr];
                    ptr ++;
                    Description description = null;
                    switch (choiceID){
                        case 0:
                            // The text length is read with bytes2short. The bytes are copied into
                            // a new array and turned back into characters with bytes2chars.
                            int sizeoftext = bytes2short(in, ptr);
                            ptr += 2;
                            byte[] btext = new byte[sizeoftext];

                            for(int textNum = 0; textNum < sizeoftext; textNum++){
                                btext[textNum] = in[ptr + textNum];
                            }
                            ptr += sizeoftext;
                            char[] ctext = bytes2chars(btext);
                            String textString = new String(ctext);
                            description = Description.textString(textString);
                            rteData.setDescription(description);
                            break;
                        case 1:
                            // GB2312 bytes are copied unchanged into a new array of the stored
                            // length.
                            int sizeofgb = bytes2short(in, ptr);
                            ptr += 2;
                            byte[] bgb = new byte[sizeofgb];
                            for(int gbNum = 0; gbNum < sizeofgb; gbNum++){
                                bgb[gbNum] = in[ptr + gbNum];
                            }
                            ptr += sizeofgb;
                            description = Description.textGB2312(bgb);
                            rteData.setDescription(description);
                            break;
                        default:
                            break;
                    }

                }

                //timeDetails
                if((maskRte & 8) != 0){
                    // Time details: a mask byte, then start, end and confidence, each only if its
                    // bit (1, 2, 4) is set.
                    RSITimeDetails rsiTimeDetails = new RSITimeDetails();
                    byte maskTimedetails = in[ptr];
                    ptr ++;

                    //starttime
                    if((maskTimedetails & 1) != 0){
                        rsiTimeDetails.setStartTime(bytes2int(in, ptr));
                        ptr += 4;
                    }

                    //endtime
                    if((maskTimedetails & 2) != 0){
                        rsiTimeDetails.setEndTime(bytes2int(in, ptr));
                        ptr += 4;
                    }

                    //endTimeConfidence
                    if((maskTimedetails & 4) != 0){
                        // Confidence is restored from one byte through TimeConfidence.valueOf.
                        rsiTimeDetails.setEndTimeConfidence(TimeConfidence.valueOf(in[ptr]));
                        ptr ++;
                    }
                    rteData.setTimeDetails(rsiTimeDetails);
                }

                //priority
                if((maskRte & 16) != 0){
                    // Priority is always exactly one byte, copied into a new 1-element array.
                    byte[] bytes = new byte[1];
                    for(int priorityNum = 0; priorityNum < 1; priorityNum++){
                        bytes[priorityNum] = in[ptr + priorityNum];
                    }
                    rteData.setPriority(bytes);
                    ptr ++;
                }


                //referencepaths
                if((maskRte & 32) != 0){
                    // Reference paths: the list size and each path size are read and ignored.
                    List<ReferencePath> referencePaths = new ArrayList<>();
                    int sizeofReferencepaths = bytes2short(in, ptr);
                    ptr += 2;
                    int countofReferencepaths = in[ptr];
                    ptr ++;

                    // Each path is read as size, point-list size, point count, points and radius,
                    // in that order.
                    for(int pathsNum = 0; pathsNum < countofReferencepaths; pathsNum++){
                        ReferencePath referencePath = new ReferencePath();
                        int sizeofReferencePath = bytes2short(in, ptr);
                        ptr += 2;
                        int sizeofPaths = bytes2short(in, ptr);
                        ptr += 2;
                        int countofPaths = in[ptr];
                        ptr ++;
                        List<PositionOffsetLLV> pathPointList = new ArrayList<>();

                        // Each point follows the encoder's LLV layout with a size prefix: size
                        // (unused), mask, choice, longitude, latitude and optional vertical
                        // offset.
                        for(int pathNum = 0; pathNum < countofPaths; pathNum++ ){
                            PositionOffsetLLV llvOffset = new PositionOffsetLLV();
                            int sizeofPath = bytes2short(in, ptr);
                            ptr += 2;
                            byte maskLLV = in[ptr];
                            ptr ++;
                            PositionOffsetLL offsetLL = null;
                            int choice = in[ptr];
                            ptr ++;
                            int llon = bytes2int(in, ptr);
                            ptr += 4;
                            int llat = bytes2int(in, ptr);
                            ptr += 4;
                            switch (choice){
                                case 0:
                                    Position_LL_24B pos24 = new Position_LL_24B();
                                    pos24.setLat(llat);
                                    pos24.setLon(llon);
                                    offsetLL = PositionOffsetLL.position_LL1(pos24);
                                    break;
                                case 1:
                                    Position_LL_28B pos28 = new Position_LL_28B();
                                    pos28.setLat(llat);
                                    pos28.setLon(llon);
                                    offsetLL = PositionOffsetLL.position_LL2(pos28);
                                    break;
                                case 2:
                                    Position_LL_32B pos32 = new Position_LL_32B();
                                    pos32.setLat(llat);
                                    pos32.setLon(llon);
                                    offsetLL = PositionOffsetLL.position_LL3(pos32);
                                    break;
                                case 3:
                                    Position_LL_36B pos36 = new Position_LL_36B();
                                    pos36.setLat(llat);
                                    pos36.setLon(llon);
                                    offsetLL = PositionOffsetLL.position_LL4(pos36);
                                    break;
                                case 4:
                                    Position_LL_44B pos44 = new Position_LL_44B();
                                    pos44.setLat(llat);
                                    pos44.setLon(llon);
                                    offsetLL = PositionOffsetLL.position_LL5(pos44);
                                    break;
                                case 5:
                                    Position_LL_48B pos48 = new Position_LL_48B();
                                    pos48.setLat(llat);
                                    pos48.setLon(llon);
                                    offsetLL = PositionOffsetLL.position_LL6(pos48);
                                    break;
                                case 6:
                                    Position_LLmD_64b posll = new Position_LLmD_64b();
                                    posll.setLat(llat);
                                    posll.setLon(llon);
                                    offsetLL = PositionOffsetLL.position_LatLon(posll);
                                    break;
                                default:
                                    break;
                            }
                            llvOffset.setOffsetLL(offsetLL);



                            // The optional vertical offset for this point, read the same way as
                            // for eventPos.
                            if((maskLLV & 1) != 0){

                                VerticalOffset offsetV = null;
                                int choiceV = in[ptr];
                                ptr ++;
                                int lele = bytes2short(in, ptr);
                                ptr += 2;
                                switch (choiceV){
                                    case 0:
                                        offsetV = VerticalOffset.offset1(lele);
                                        break;
                                    case 1:
                                        offsetV = VerticalOffset.offset2(lele);
                                        break;
                                    case 2:
                                        offsetV = VerticalOffset.offset3(lele);
                                        break;
                                    case 3:
                                        offsetV = VerticalOffset.offset4(lele);
                                        break;
                                    case 4:
                                        offsetV = VerticalOffset.offset5(lele);
                                        break;
                                    case 5:
                                        offsetV = VerticalOffset.offset6(lele);
                                        break;
                                    case 6:
                                        offsetV = VerticalOffset.elevation(lele);
                                        break;
                                    default:
                                        break;
                                }
                                llvOffset.setOffsetV(offsetV);
                            }
                            pathPointList.add(llvOffset);
                        }
                        // The radius sits after the last point and is read as an unsigned 2-byte
                        // value.
                        referencePath.setActivePath(pathPointList);
                        referencePath.setPathRadius(bytes2UnsignedShort(in, ptr));
                        referencePaths.add(referencePath);
                        // setReferencePaths is called with the same list on every pass, so the RTE
                        // ends up with the full list. With a zero count it is never called.
                        rteData.setReferencePaths(referencePaths);
                        ptr += 2;
                    }
                }
                //referencelinks
                if((maskRte & 64) != 0){
                    // Links: the list size is ignored and the count is read as a signed byte.
                    int sizeofLinks = bytes2short(in, ptr);
                    ptr += 2;
                    List<ReferenceLink> linkList = new ArrayList<>();
                    int countofLink = in[ptr];
                    ptr ++;
                    for(int linkNum = 0; linkNum < countofLink; linkNum++){
                        // Each link is read as size (ignored), link mask, upstream node,
                        // downstream node and optional lanes.
                        int sizeofLink = bytes2short(in, ptr);
                        ptr += 2;
                        byte maskLink = in[ptr];
                        ptr ++;
                        ReferenceLink link = new ReferenceLink();
                        NodeReferenceID upstreamNodeId = new NodeReferenceID();
                        byte maskUpstreamNode = in[ptr];
                        ptr ++;
                        // The region is read only when bit 1 of the node mask is set. Region and
                        // id are both read unsigned.
                        if((maskUpstreamNode & 1) != 0){
                            Integer region = bytes2UnsignedShort(in, ptr);
                            ptr += 2;
                            upstreamNodeId.setRegion(region);
                        }
                        Integer upNodeIdId = bytes2UnsignedShort(in, ptr);
                        ptr += 2;
                        upstreamNodeId.setId(upNodeIdId);
                        link.setUpstreamNodeId(upstreamNodeId);
                        NodeReferenceID downstreamNodeId = new NodeReferenceID();
                        byte maskDownstreamNode = in[ptr];
                        ptr ++;
                        if((maskDownstreamNode & 1) != 0){
                            Integer region = bytes2UnsignedShort(in, ptr);
                            ptr += 2;
                            downstreamNodeId.setRegion(region);
                        }
                        Integer downNodeIdId = bytes2UnsignedShort(in, ptr);
                        ptr += 2;
                        downstreamNodeId.setId(downNodeIdId);
                        link.setDownstreamNodeId(downstreamNodeId);

                        // Lanes: the bit-string size is read and ignored, unusedBits is narrowed
                        // from its 2 bytes to one byte, and then exactly 2 bit bytes follow.
                        if((maskLink & 1) != 0){
                            ReferenceLanes referenceLanes = new ReferenceLanes();
                            int sizeofReferenceLanes = bytes2short(in, ptr);
                            ptr += 2;
                            referenceLanes.unusedBits = (byte) bytes2short(in, ptr);
                            ptr += 2;
                            byte[] statusBuf = new byte[2];
                            statusBuf[0] = in[ptr]; ptr ++;
                            statusBuf[1] = in[ptr]; ptr ++;
                            referenceLanes.bytes = statusBuf;
                            link.setReferenceLanes(referenceLanes);
                        }
                        linkList.add(link);
                    }
                    rteData.setReferenceLinks(linkList);
                }
                //eventconfidence
                if((maskRte & 128) != 0){
                    // Event confidence is read unsigned through byte2Unsigned.
                    rteData.setEventConfidence(byte2Unsigned(in[ptr]));
                    ptr ++;
                }
                // The RTE is added only after all its optional parts are parsed.
                rtes.add(rteData);
            }
            rsi.setRtes(rtes);
        }
        //rtss
        List<RTSData> rtss = new ArrayList<>();

        // RTS section: the size is ignored and the count is a signed byte, as for RTEs.
        if((maskrsi & 4) != 0){
            int sizeofrtss = bytes2short(in, ptr);
            ptr += 2;
            int countofrtss = in[ptr];
            ptr ++;
            for(int i = 0; i < countofrtss; i++){
                // Each RTS is read as size, mask, rtsId (signed) and signType (unsigned), followed
                // by the optional parts for mask bits 1 to 32.
                RTSData rtsData = new RTSData();
                int sizeofRts = bytes2short(in, ptr);
                ptr += 2;
                byte maskRts = in[ptr];
                ptr ++;

                //rtsid
                rtsData.setRtsId(bytes2short(in, ptr));
                ptr += 2;

                //signtype
                rtsData.setSignType(bytes2UnsignedShort(in, ptr));
                ptr += 2;

                //signpos
                if ((maskRts & 1) != 0){
                    // signPos uses the same LLV layout as eventPos.
                    byte maskLLV = in[ptr];
                    ptr ++;
                    PositionOffsetLLV llvOffset = new PositionOffsetLLV();

                    // offsetLL stays null for an unknown choice, and the position bytes are still
                    // consumed.
                    PositionOffsetLL offsetLL = null;
                    int choice = in[ptr];
                    ptr ++;
                    int llon = bytes2int(in, ptr);
                    ptr += 4;
                    int llat = bytes2int(in, ptr);
                    ptr += 4;
                    switch (choice){
                        case 0:
                            Position_LL_24B pos24 = new Position_LL_24B();
                            pos24.setLat(llat);
                            pos24.setLon(llon);
                            offsetLL = PositionOffsetLL.position_LL1(pos24);
                            break;
                        case 1:
                            Position_LL_28B pos28 = new Position_LL_28B();
                            pos28.setLat(llat);
                            pos28.setLon(llon);
                            offsetLL = PositionOffsetLL.position_LL2(pos28);
                            break;
                        case 2:
                            Position_LL_32B pos32 = new Position_LL_32B();
                            pos32.setLat(llat);
                            pos32.setLon(llon);
                            offsetLL = PositionOffsetLL.position_LL3(pos32);
                            break;
                        case 3:
                            Position_LL_36B pos36 = new Position_LL_36B();
                            pos36.setLat(llat);
                            pos36.setLon(llon);
                            offsetLL = PositionOffsetLL.position_LL4(pos36);
                            break;
                        case 4:
                            Position_LL_44B pos44 = new Position_LL_44B();
                            pos44.setLat(llat);
                            pos44.setLon(llon);
                            offsetLL = PositionOffsetLL.position_LL5(pos44);
                            break;
                        case 5:
                            Position_LL_48B pos48 = new Position_LL_48B();
                            pos48.setLat(llat);
                            pos48.setLon(llon);
                            offsetLL = PositionOffsetLL.position_LL6(pos48);
                            break;
                        case 6:
                            Position_LLmD_64b posll = new Position_LLmD_64b();
                            posll.setLat(llat);
                            posll.setLon(llon);
                            offsetLL = PositionOffsetLL.position_LatLon(posll);
                            break;
                        default:
                            break;
                    }
                    llvOffset.setOffsetLL(offsetLL);


                    // Optional vertical offset, flagged by bit 1 of the LLV mask.
                    if((maskLLV & 1) != 0){

                        VerticalOffset offsetV = null;
                        int choiceV = in[ptr];
                        ptr ++;
                        int lele = bytes2short(in, ptr);
                        ptr += 2;
                        switch (choiceV){
                            case 0:

                                offsetV = VerticalOffset.offset1(lele);
                                break;
                            case 1:
                                offsetV = VerticalOffset.offset2(lele);
                                break;
                            case 2:
                                offsetV = VerticalOffset.offset3(lele);
                                break;
                            case 3:
                                offsetV = VerticalOffset.offset4(lele);
                                break;
                            case 4:
                                offsetV = VerticalOffset.offset5(lele);
                                break;
                            case 5:
                                offsetV = VerticalOffset.offset6(lele);
                                break;
                            case 6:
                                offsetV = VerticalOffset.elevation(lele);
                                break;
                            default:
                                break;
                        }
                        llvOffset.setOffsetV(offsetV);
                    }
                    rtsData.setSignPos(llvOffset);
                }

                //description
                if((maskRts & 2) != 0){
                    // The description is read the same way as for RTEs.
                    int choiceID = in[ptr];
                    ptr ++;
                    Description description = null;
                    switch (choiceID){
                        case 0:
                            int sizeoftext = bytes2short(in, ptr);
                            ptr += 2;
                            byte[] btext = new byte[sizeoftext];

                            for(int textNum = 0; textNum < sizeoftext; textNum++){
                                btext[textNum] = in[ptr + textNum];
                            }
                            ptr += sizeoftext;
                            char[] ctext = bytes2chars(btext);
                            String textString = new String(ctext);
                            description = Description.textString(textString);
                            rtsData.setDescription(description);
                            break;
                        case 1:
                            int sizeofgb = bytes2short(in, ptr);
                            ptr += 2;
                            byte[] bgb = new byte[sizeofgb];
                            for(int gbNum = 0; gbNum < sizeofgb; gbNum++){
                                bgb[gbNum] = in[ptr + gbNum];
                            }
                            ptr += sizeofgb;
                            description = Description.textGB2312(bgb);
                            rtsData.setDescription(description);
                            break;
                        default:
                            break;
                    }

                }

                //timeDetails
                if((maskRts & 4) != 0){
                    // Time details, read the same way as for RTEs.
                    RSITimeDetails rsiTimeDetails = new RSITimeDetails();
                    byte maskTimedetails = in[ptr];
                    ptr ++;

                    //starttime
                    if((maskTimedetails & 1) != 0){
                        rsiTimeDetails.setStartTime(bytes2int(in, ptr));
                        ptr += 4;
                    }

                    //endtime
                    if((maskTimedetails & 2) != 0){
                        rsiTimeDetails.setEndTime(bytes2int(in, ptr));
                        ptr += 4;
                    }

                    //endTimeConfidence
                    if((maskTimedetails & 4) != 0){
                        rsiTimeDetails.setEndTimeConfidence(TimeConfidence.valueOf(in[ptr]));
                        ptr ++;
                    }
                    rtsData.setTimeDetails(rsiTimeDetails);
                }

                //priority
                if((maskRts & 8) != 0){
                    // Priority, one byte.
                    byte[] bytes = new byte[1];
                    for(int priorityNum = 0; priorityNum < 1; priorityNum++){
                        bytes[priorityNum] = in[ptr + priorityNum];
                    }
                    rtsData.setPriority(bytes);
                    ptr ++;
                }

                //referencepaths
                if((maskRts & 16) != 0){
                    // Reference paths, read the same way as for RTEs.
                    List<ReferencePath> referencePaths = new ArrayList<>();
                    int sizeofReferencepaths = bytes2short(in, ptr);
                    ptr += 2;
                    int countofReferencepaths = in[ptr];
                    ptr ++;

                    for(int pathsNum = 0; pathsNum < countofReferencepaths; pathsNum++){
                        ReferencePath referencePath = new ReferencePath();
                        int sizeofReferencePath = bytes2short(in, ptr);
                        ptr += 2;
                        int sizeofPaths = bytes2short(in, ptr);
                        ptr += 2;
                        int countofPaths = in[ptr];
                        ptr ++;
                        List<PositionOffsetLLV> pathPointList = new ArrayList<>();

                        for(int pathNum = 0; pathNum < countofPaths; pathNum++ ){
                            PositionOffsetLLV llvOffset = new PositionOffsetLLV();
                            int sizeofPath = bytes2short(in, ptr);
                            ptr += 2;
                            byte maskLLV = in[ptr];
                            ptr ++;
                            PositionOffsetLL offsetLL = null;
                            int choice = in[ptr];
                            ptr ++;
                            int llon = bytes2int(in, ptr);
                            ptr += 4;
                            int llat = bytes2int(in, ptr);
                            ptr += 4;
                            switch (choice){
                                case 0:
                                    Position_LL_24B pos24 = new Position_LL_24B();
                                    pos24.setLat(llat);
                                    pos24.setLon(llon);
                                    offsetLL = PositionOffsetLL.position_LL1(pos24);
                                    break;
                                case 1:
                                    Position_LL_28B pos28 = new Position_LL_28B();
                                    pos28.setLat(llat);
                                    pos28.setLon(llon);
                                    offsetLL = PositionOffsetLL.position_LL2(pos28);
                                    break;
                                case 2:
                                    Position_LL_32B pos32 = new Position_LL_32B();
                                    pos32.setLat(llat);
                                    pos32.setLon(llon);
                                    offsetLL = PositionOffsetLL.position_LL3(pos32);
                                    break;
                                case 3:
                                    Position_LL_36B pos36 = new Position_LL_36B();
                                    pos36.setLat(llat);
                                    pos36.setLon(llon);
                                    offsetLL = PositionOffsetLL.position_LL4(pos36);
                                    break;
                                case 4:
                                    Position_LL_44B pos44 = new Position_LL_44B();
                                    pos44.setLat(llat);
                                    pos44.setLon(llon);
                                    offsetLL = PositionOffsetLL.position_LL5(pos44);
                                    break;
                                case 5:
                                    Position_LL_48B pos48 = new Position_LL_48B();
                                    pos48.setLat(llat);
                                    pos48.setLon(llon);
                                    offsetLL = PositionOffsetLL.position_LL6(pos48);
                                    break;
                                case 6:
                                    Position_LLmD_64b posll = new Position_LLmD_64b();
                                    posll.setLat(llat);
                                    posll.setLon(llon);
                                    offsetLL = PositionOffsetLL.position_LatLon(posll);
                                    break;
                                default:
                                    break;
                            }
                            llvOffset.setOffsetLL(offsetLL);



                            if((maskLLV & 1) != 0){

                                VerticalOffset offsetV = null;
                                int choiceV = in[ptr];
                                ptr ++;
                                int lele = bytes2short(in, ptr);
                                ptr += 2;
                                switch (choiceV){
                                    case 0:
                                        offsetV = VerticalOffset.offset1(lele);
                                        break;
                                    case 1:
                                        offsetV = VerticalOffset.offset2(lele);
                                        break;
                                    case 2:
                                        offsetV = VerticalOffset.offset3(lele);
                                        break;
                                    case 3:
                                        offsetV = VerticalOffset.offset4(lele);
                                        break;
                                    case 4:
                                        offsetV = VerticalOffset.offset5(lele);
                                        break;
                                    case 5:
                                        offsetV = VerticalOffset.offset6(lele);
                                        break;
                                    case 6:
                                        offsetV = VerticalOffset.elevation(lele);
                                        break;
                                    default:
                                        break;
                                }
                                llvOffset.setOffsetV(offsetV);
                            }
                            pathPointList.add(llvOffset);
                        }
                        referencePath.setActivePath(pathPointList);
                        // The radius comes after the points of each path.
                        referencePath.setPathRadius(bytes2UnsignedShort(in, ptr));
                        referencePaths.add(referencePath);
                        rtsData.setReferencePaths(referencePaths);
                        ptr += 2;
                    }
                }
                //referencelinks
                if((maskRts & 32) != 0){
                    // Reference links, read the same way as for RTEs.
                    int sizeofLinks = bytes2short(in, ptr);
                    ptr += 2;
                    List<ReferenceLink> linkList = new ArrayList<>();
                    int countofLink = in[ptr];
                    ptr ++;
                    for(int linkNum = 0; linkNum < countofLink; linkNum++){
                        int sizeofLink = bytes2short(in, ptr);
                        ptr += 2;
                        byte maskLink = in[ptr];
                        ptr ++;
                        ReferenceLink link = new ReferenceLink();
                        NodeReferenceID upstreamNodeId = new NodeReferenceID();
                        byte maskUpstreamNode = in[ptr];
                        ptr ++;
                        if((maskUpstreamNode & 1) != 0){
                            Integer region = bytes2UnsignedShort(in, ptr);
                            ptr += 2;
                            upstreamNodeId.setRegion(region);
                        }
                        Integer upNodeIdId = bytes2UnsignedShort(in, ptr);
                        ptr += 2;
                        upstreamNodeId.setId(upNodeIdId);
                        link.setUpstreamNodeId(upstreamNodeId);
                        NodeReferenceID downstreamNodeId = new NodeReferenceID();
                        byte maskDownstreamNode = in[ptr];
                        ptr ++;
                        if((maskDownstreamNode & 1) != 0){
                            Integer region = bytes2UnsignedShort(in, ptr);
                            ptr += 2;
                            downstreamNodeId.setRegion(region);
                        }
                        Integer downNodeIdId = bytes2UnsignedShort(in, ptr);
                        ptr += 2;
                        downstreamNodeId.setId(downNodeIdId);
                        link.setDownstreamNodeId(downstreamNodeId);

                        // Lanes, read the same way as for RTEs.
                        if((maskLink & 1) != 0){
                            ReferenceLanes referenceLanes = new ReferenceLanes();
                            int sizeofReferenceLanes = bytes2short(in, ptr);
                            ptr += 2;
                            referenceLanes.unusedBits = (byte) bytes2short(in, ptr);
                            ptr += 2;
                            byte[] statusBuf = new byte[2];
                            statusBuf[0] = in[ptr]; ptr ++;
                            statusBuf[1] = in[ptr]; ptr ++;
                            referenceLanes.bytes = statusBuf;
                            link.setReferenceLanes(referenceLanes);
                        }
                        linkList.add(link);
                    }
                    rtsData.setReferenceLinks(linkList);
                }
                // The RTS is added once fully parsed.
                rtss.add(rtsData);
            }
            // The RTS list is stored only when bit 4 is set.
            rsi.setRtss(rtss);
        }
        // Fields and lists whose mask bits were clear are never set, so they keep whatever the
        // constructors give them.
        return rsi;
    }

}
