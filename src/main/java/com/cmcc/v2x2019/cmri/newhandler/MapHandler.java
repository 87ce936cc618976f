/*
 * Converts a MapData message tree to a flat byte array and back, using a custom layout that the
 * two static methods must keep in step. handleMapEncode walks nodes, their upstream links, and
 * each link's speed limits, points, movements and lanes depth-first. It writes most elements as a
 * two-byte length, a presence-mask byte and then the fields in a fixed order. handleMapDecode
 * reads the same order, using the masks and one-byte counts to know which fields follow. Any field
 * added, dropped or moved on one side must be mirrored on the other, or every later offset shifts.
 */
package com.cmcc.v2x2019.cmri.newhandler;

import com.cmcc.Utils.LogUtils;
import com.cmcc.Utils.Utils;
import com.cmcc.v2x2019.csae.AllowedManeuvers;
import com.cmcc.v2x2019.csae.ConnectingLane;
import com.cmcc.v2x2019.csae.Connection;
import com.cmcc.v2x2019.csae.Lane;
import com.cmcc.v2x2019.csae.LaneAttributes;
import com.cmcc.v2x2019.csae.LaneAttributes_Barrier;
import com.cmcc.v2x2019.csae.LaneAttributes_Bike;
import com.cmcc.v2x2019.csae.LaneAttributes_Crosswalk;
import com.cmcc.v2x2019.csae.LaneAttributes_Parking;
import com.cmcc.v2x2019.csae.LaneAttributes_Sidewalk;
import com.cmcc.v2x2019.csae.LaneAttributes_Striping;
import com.cmcc.v2x2019.csae.LaneAttributes_TrackedVehicle;
import com.cmcc.v2x2019.csae.LaneAttributes_Vehicle;
import com.cmcc.v2x2019.csae.LaneSharing;
import com.cmcc.v2x2019.csae.LaneTypeAttributes;
import com.cmcc.v2x2019.csae.Link;
import com.cmcc.v2x2019.csae.MapData;
import com.cmcc.v2x2019.csae.Movement;
import com.cmcc.v2x2019.csae.Node;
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
import com.cmcc.v2x2019.csae.RegulatorySpeedLimit;
import com.cmcc.v2x2019.csae.RoadPoint;
import com.cmcc.v2x2019.csae.SpeedLimitType;
import com.cmcc.v2x2019.csae.VerticalOffset;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields. Each method keeps its working state in the array it is given and in a local
 * cursor named ptr, which points at the next byte to write or read.
 */
public class MapHandler {
    /**
     * Writes mapData into byteMap starting at offset 0 and returns the number of bytes written,
     * which is the final cursor. The caller must supply a buffer big enough for the whole message;
     * its length is never checked, so a short buffer ends in ArrayIndexOutOfBoundsException
     * partway through. Required non-null values are msgCnt, nodes, each node's id, id.id and
     * refPos, and each link's upstream node id, linkWidth and lanes. Also required are each lane's
     * laneID and each movement's and connection's remote intersection. Lengths and masks are
     * back-filled after their content, so bytes are not written strictly left to right.
     */
    public static int handleMapEncode(MapData mapData, byte[] byteMap) {
        int ptr = 0;
        // Offset 0 gets the fixed value 2. The decoder begins at offset 3 and never reads offsets
        // 0 to 2, so this byte and the length after it matter only to other readers of the buffer.
        byteMap[ptr] = 2;

        // 第1-2字节为消息长度，第3字节为mask，最后填写
        byte maskMap = 0;
        // maskMap collects the top-level presence bits; only bit 0x01, for the timestamp, is used.
        // It is stored at offset 3 at the very end, because the bit is known only after the
        // optional fields have been seen. Offset 4 is written as zero and is stepped over by the
        // decoder.
        byteMap[4] = 0;

        // 2.2.1 消息序号
        byteMap[5] = mapData.getMsgCnt().byteValue();
        // The message count was stored at offset 5 as its low 8 bits only. The decoder reads that
        // byte back signed, so a count of 200 comes back as -56. The variable part of the message
        // starts at offset 6.
        ptr = 6;

        // 2.2.2 时间戳 U32
        if (null == mapData.getTimeStamp()) {
            // With no timestamp, the bit stays clear and no bytes are reserved, so the node list
            // starts at offset 6 instead of 10.
            maskMap &= 0xFE;
        } else {
            maskMap |= 0x01;
            // The timestamp takes the four bytes Utils.int2bytes returns, in that order. The
            // decoder reads them with Utils.bytes2int at the same position, so the two helpers
            // must agree on byte order.
            byte[] timeStamp = Utils.int2bytes(mapData.getTimeStamp());
            for (int i = 0; i < 4; i++) {
                byteMap[ptr + i] = timeStamp[i];
            }
            ptr+=4;
        }

        // 2.2.3 节点列表
        List<Node> nodes = mapData.getNodes();
        // The node list is framed as a two-byte length at ptr_nodes, then a one-byte count, then
        // the nodes. The length is unknown until every node is written, so its offset is
        // remembered and the slot is filled in after the loop.
        int ptr_nodes = ptr;
        ptr += 2;
        // The count is the list size cut to one byte. The decoder reads it as a signed byte, so
        // lists of up to 127 entries round-trip; the same limit holds for every one-byte count in
        // this layout.
        byteMap[ptr] = (byte)nodes.size();
        LogUtils.e("wk", "nodes count: " + byteMap[ptr] + ", pos: " + ptr);
        ptr++;

        // ptr_node holds the start offset of each node's two-byte length slot, indexed by
        // indexofnodes. This lets the length be back-filled once the node's last byte is known.
        int[] ptr_node = new int[nodes.size()];
        int indexofnodes = 0;
        for(Node node : nodes) {

            ptr_node[indexofnodes] = ptr;
            // node大小，暂时空着，最后填写
            ptr += 2;

            // Bits of mask_node are 0x01 name, 0x02 region, 0x04 elevation and 0x08 upstream
            // links. A clear bit means the field is absent and takes no bytes. The mask slot is
            // reserved here and filled only after all of the node's fields have been written.
            byte mask_node = 0;
            int ptr_maskNodePos = ptr;
            ptr++;

            //2.2.3.2.1: 路口名称
            if(null == node.getName()){
                mask_node &= 0xFE;
            }else {
                mask_node |= 0x01;
                // getBytes() and the decoder's new String(byte[]) both use the platform default
                // charset, so both ends must share it for names to round-trip. The length sits in
                // one byte that the decoder reads as unsigned, so encoded names of up to 255 bytes
                // are described correctly.
                byte[] bytename = node.getName().getBytes();
                int sizeofname = bytename.length;
                byteMap[ptr] = (byte)sizeofname;
                ptr++;
                for (int i = 0; i < sizeofname; i++) {
                    byteMap[ptr + i] = bytename[i];
                }
                ptr+=sizeofname;
            }

            //2.2.3.2.2: 路口ID-Region
            if(null == node.getId().getRegion()){
                mask_node &= 0xFD;
            }else {
                mask_node |= 0x02;
                // The region is written as a 16-bit value, and the decoder reads it back with
                // Utils.bytes2UnsignedShort. Values above 32767 therefore return as the same
                // unsigned number rather than a negative one.
                byte[] region = Utils.short2bytes(node.getId().getRegion().shortValue());
                byteMap[ptr] = region[0];
                ptr++;
                byteMap[ptr] = region[1];
                ptr++;
            }

            // 2.2.3.2.3: 路口ID-路口ID
            byte[] nodeID = Utils.short2bytes(node.getId().getId().shortValue());
            // The node ID is mandatory and always takes two bytes, whether or not a region came
            // before it.
            byteMap[ptr] = nodeID[0];
            ptr++;
            byteMap[ptr] = nodeID[1];
            ptr++;

            //2.2.3.3 路口参考位--纬度
            Position3D pos3D = node.getRefPos();
            // The reference position is latitude then longitude, four bytes each, and is always
            // present. Road points later store longitude first, so the two orders must not be
            // mixed when editing either side.
            byte[] pos3D_lat = Utils.int2bytes(pos3D.getLat());
            for (int i = 0; i < 4; i++) {
                byteMap[ptr + i]=pos3D_lat[i];
            }
            ptr+=4;

            //2.2.3.3-路口参考位-经度
            byte[] pos3D_long = Utils.int2bytes(pos3D.getLong_());
            for (int i = 0; i < 4; i++) {
                byteMap[ptr + i]=pos3D_long[i];
            }
            ptr+=4;

            // Elevation, when set, adds four more bytes and sets bit 0x04. It is the last field
            // before the optional upstream-link list.
            if(null == pos3D.getElevation()) {
                mask_node &= 0xFB;
            }else {
                mask_node |= 0x04;
                byte[] pos3D_elevation = Utils.int2bytes(pos3D.getElevation());
                for (int i = 0; i < 4; i++) {
                    byteMap[ptr + i]=pos3D_elevation[i];
                }
                ptr+=4;
            }

            //2.2.3.4 上游路段列表
            if(null == node.getInLinks()) {
                mask_node &= 0xF7;
            }else {
                mask_node |= 0x08;
                // Upstream links use the same framing as nodes: a two-byte list length, a one-byte
                // count, then for each link a two-byte length, a mask byte and its fields.
                List<Link> links = node.getInLinks();
                int ptr_links = ptr;
                ptr += 2;
                byteMap[ptr] = (byte)links.size();
                ptr++;

                int[] ptr_link = new int[links.size()];
                int indexofLinks = 0;
                // ptr_link[indexofLinks] records where each link's length slot starts; the slot is
                // filled after the link's lanes, the last thing inside a link.
                for (Link link : links) {
                    ptr_link[indexofLinks] = ptr;

                    ptr += 2;

                    // Bits of mask_Link are 0x01 name, 0x02 upstream region, 0x04 speed limits,
                    // 0x08 points and 0x10 movements. Link width and the lane list are always
                    // written and so have no bit.
                    byte mask_Link = 0;
                    int ptr_maskLink = ptr;
                    ptr++;

                    //2.2.3.4.1: 路段名称
                    if(null == link.getName()) {
                        mask_Link &= 0xFE;
                    }else{
                        mask_Link |= 0x01;
                        // The name uses the same one-byte-length form as node names, with the same
                        // 255-byte reach and default-charset dependence.
                        byte[] bytename = link.getName().getBytes();
                        int sizeofname = bytename.length;
                        byteMap[ptr] = (byte)sizeofname;
                        ptr++;
                        for(int i=0; i<sizeofname; i++){
                            byteMap[ptr+i] = bytename[i];
                        }
                        ptr+=sizeofname;
                    }

                    //2.2.3.4.2: 上游ID-Region
                    if(null == link.getUpstreamNodeId().getRegion()) {
                        mask_Link &= 0xFD;
                    }else {
                        mask_Link |= 0x02;
                        // The region is optional and two bytes long when present; the upstream
                        // node ID after it is always written.
                        byte[] region = Utils.short2bytes(link.getUpstreamNodeId().getRegion().shortValue());
                        byteMap[ptr] = region[0];
                        ptr++;
                        byteMap[ptr] = region[1];
                        ptr++;
                    }

                    //2.2.3.4.3: 上游ID-路口ID
                    byte[] link_nodeID = Utils.short2bytes(link.getUpstreamNodeId().getId().shortValue());
                    // The upstream node ID is mandatory, two bytes, read back with
                    // bytes2UnsignedShort.
                    byteMap[ptr] = link_nodeID[0];
                    ptr++;
                    byteMap[ptr] = link_nodeID[1];
                    ptr++;

                    //2.2.3.4.4: 限速列表
                    if(null == link.getSpeedLimits()) {
                        mask_Link &= 0xFB;
                    }else {
                        mask_Link |= 0x04;
                        List<RegulatorySpeedLimit> speedLimits = link.getSpeedLimits();
                        // The link speed-limit list has the usual framing: ptr_speedLimits marks
                        // the two-byte length slot, followed by a one-byte count.
                        int ptr_speedLimits = ptr;
                        ptr += 2;
                        byteMap[ptr] = (byte)speedLimits.size();
                        ptr++;

                        // Each limit's start offset is kept so its own length can be filled once
                        // its last byte is written.
                        int[] ptr_speedLimit = new int[speedLimits.size()];
                        int indexofspeedLimits = 0;
                        //2.2.3.4.4.1 算上一个长度标识符
                        for (RegulatorySpeedLimit speedLimit : speedLimits) {
                            //每个speedLimit开始的位置ID
                            ptr_speedLimit[indexofspeedLimits] = ptr;
                            // Each limit takes 5 bytes: a two-byte length, one type byte from
                            // SpeedLimitType.value(), and a two-byte speed. It has no mask byte
                            // because both fields are mandatory.
                            ptr += 2;

                            //2.2.3.4.4.1: 限速类型
                            byteMap[ptr] = (byte)speedLimit.getType().value();
                            ptr++;

                            //2.2.3.4.4.3: 限速值
                            byte[] speed = Utils.short2bytes(speedLimit.getSpeed().shortValue());
                            byteMap[ptr] = speed[0];
                            ptr++;
                            byteMap[ptr] = speed[1];
                            ptr++;

                            //每个speedLimit的长度值
                            byte[] sizeofSpeedLimit = Utils.short2bytes((short)(ptr - ptr_speedLimit[indexofspeedLimits]-1));
                            // The stored length is ptr minus the slot start minus 1, that is, the
                            // number of bytes after the first length byte. For a limit starting at
                            // offset 100, ptr ends at 105, so the value 4 is stored: the second
                            // length byte plus three content bytes. Every length field in this
                            // method follows this rule.
                            byteMap[ptr_speedLimit[indexofspeedLimits]] = sizeofSpeedLimit[0];
                            byteMap[ptr_speedLimit[indexofspeedLimits]+1] = sizeofSpeedLimit[1];

                            indexofspeedLimits+=1;
                        }
                        //写入speedLimits的长度值
                        byte[] sizeofSpeedLimits = Utils.short2bytes((short)(ptr - ptr_speedLimits-1));
                        // The list length covers the second length byte, the count byte and every
                        // record. Two limits give 1 + 1 + 2 × 5 = 12, and an empty list gives 2.
                        byteMap[ptr_speedLimits] = sizeofSpeedLimits[0];
                        byteMap[ptr_speedLimits+1] = sizeofSpeedLimits[1];
                    }

                    //2.2.3.4.5 路段宽度
                    byte[] linkwidth = Utils.short2bytes(link.getLinkWidth().shortValue());
                    // Link width is mandatory, two bytes, and always comes right after the
                    // optional speed limits, so the decoder reads it unconditionally at this
                    // point.
                    for(int i = 0; i < 2; i++) {
                        byteMap[ptr + i] = linkwidth[i];
                    }
                    ptr+=2;


                    //2.2.3.4.6 路段点
                    if(null == link.getPoints()) {
                        mask_Link &= 0xF7;
                    }else {
                        mask_Link |= 0x08;
                        // Road points are framed as a two-byte list length at ptr_roadPoints, a
                        // one-byte count, then one length-prefixed record per point.
                        List<RoadPoint> roadPoints = link.getPoints();
                        int ptr_roadPoints = ptr;
                        ptr += 2;
                        byteMap[ptr] = (byte)roadPoints.size();
                        ptr++;

                        int[] ptr_roadPoint = new int[roadPoints.size()];
                        int indexofroadPoints = 0;
                        for (RoadPoint roadPoint : roadPoints) {

                            // Each point's record starts here with a two-byte length slot and then
                            // a mask byte.
                            ptr_roadPoint[indexofroadPoints] = ptr;
                            ptr += 2;

                            // maskLLV uses only bit 0x01, which is set when a vertical offset
                            // follows the coordinates.
                            byte maskLLV  = 0;
                            int ptr_maskLLV = ptr;
                            ptr++;
                            LogUtils.e("wk", "roadPoint ptr: " + ptr);

                            //2.2.3.4.6.1: 相对位置
                            int choiceID = roadPoint.getPosOffset().getOffsetLL().choiceID;
                            // choiceID picks which Position_LL variant holds the coordinates. It
                            // is written as one byte before them so the decoder can rebuild the
                            // same variant.
                            byteMap[ptr] = (byte)choiceID;
                            ptr++;

                            // All seven variants are fetched up front, but only the one matching
                            // choiceID is dereferenced in the switch below. The others may be null
                            // without harm.
                            Position_LL_24B lpos1 = roadPoint.getPosOffset().getOffsetLL().getPosition_LL1();
                            Position_LL_28B lpos2 = roadPoint.getPosOffset().getOffsetLL().getPosition_LL2();
                            Position_LL_32B lpos3 = roadPoint.getPosOffset().getOffsetLL().getPosition_LL3();
                            Position_LL_36B lpos4 = roadPoint.getPosOffset().getOffsetLL().getPosition_LL4();
                            Position_LL_44B lpos5 = roadPoint.getPosOffset().getOffsetLL().getPosition_LL5();
                            Position_LL_48B lpos6 = roadPoint.getPosOffset().getOffsetLL().getPosition_LL6();
                            Position_LLmD_64b lposll = roadPoint.getPosOffset().getOffsetLL().getPosition_LatLon();

                            // Both values stay 0 when choiceID is outside 0 to 6, so such a point
                            // is written as zero longitude and zero latitude.
                            int llat = 0, llon = 0;
                            switch (choiceID) {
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

                            // Longitude comes before latitude here, the opposite of the node
                            // reference position, and the decoder reads in this same order. Every
                            // variant takes the same four bytes per axis, so a point's coordinates
                            // are always 9 bytes including the choice byte.
                            byte[] blon = Utils.int2bytes(llon);

                            for (int i = 0; i < 4; i++) {
                                byteMap[ptr + i] = blon[i];
                            }
                            ptr += 4;

                            byte[] blat = Utils.int2bytes(llat);
                            for (int i = 0; i < 4; i++) {
                                byteMap[ptr + i] = blat[i];
                            }
                            ptr += 4;

                            //2.2.3.4.6.2: 海拔
                            if(null == roadPoint.getPosOffset().getOffsetV()) {
                                maskLLV &= 0xFE;
                            }else {
                                maskLLV |= 0x01;
                                // The vertical offset is one choice byte followed by a two-byte
                                // value. The value is cut to 16 bits by shortValue(), and a choice
                                // outside 0 to 6 leaves lele at 0.
                                int vchoiceID = roadPoint.getPosOffset().getOffsetV().choiceID;
                                byteMap[ptr] = (byte)vchoiceID;
                                ptr++;

                                Integer lele = 0;

                                switch (vchoiceID) {
                                    case 0:
                                        lele = roadPoint.getPosOffset().getOffsetV().getOffset1();
                                        break;
                                    case 1:
                                        lele = roadPoint.getPosOffset().getOffsetV().getOffset2();
                                        break;
                                    case 2:
                                        lele = roadPoint.getPosOffset().getOffsetV().getOffset3();
                                        break;
                                    case 3:
                                        lele = roadPoint.getPosOffset().getOffsetV().getOffset4();
                                        break;
                                    case 4:
                                        lele = roadPoint.getPosOffset().getOffsetV().getOffset5();
                                        break;
                                    case 5:
                                        lele = roadPoint.getPosOffset().getOffsetV().getOffset6();
                                        break;
                                    case 6:
                                        lele = roadPoint.getPosOffset().getOffsetV().getElevation();
                                        break;
                                    default:
                                        break;
                                }

                                // Only the low 16 bits of the chosen offset are kept, so the
                                // getter's value must fit in a short to read back unchanged.
                                byte[] bele = Utils.short2bytes(lele.shortValue());
                                byteMap[ptr] = bele[0];
                                ptr++;
                                byteMap[ptr] = bele[1];
                                ptr++;
                            }

                            // The mask is written into its reserved slot only now, after the
                            // optional offset has decided bit 0x01.
                            byteMap[ptr_maskLLV] = maskLLV;
                            LogUtils.e("wk", "maskLLV: " + maskLLV + ", pos: " + ptr_maskLLV);

                            // A point without a vertical offset takes 2 + 1 + 9 = 12 bytes and
                            // stores length 11. With an offset it takes 15 bytes and stores 14.
                            byte[] sizeofRoadPoint = Utils.short2bytes((short)(ptr - ptr_roadPoint[indexofroadPoints]-1));
                            byteMap[ptr_roadPoint[indexofroadPoints]] = sizeofRoadPoint[0];
                            byteMap[ptr_roadPoint[indexofroadPoints]+1] = sizeofRoadPoint[1];

                            indexofroadPoints++;
                        }
                        // The point list length is filled after the last point, using the same
                        // minus-one rule as every other length.
                        byte[] sizeofRoadPoints = Utils.short2bytes((short)(ptr-ptr_roadPoints-1));
                        byteMap[ptr_roadPoints] = sizeofRoadPoints[0];
                        byteMap[ptr_roadPoints+1] = sizeofRoadPoints[1];
                    }

                    //2.2.3.4.7: 连接列表
                    if(null == link.getMovements()) {
                        mask_Link &= 0xEF;
                    }else {
                        mask_Link |= 0x10;
                        // Movements are framed like the other lists: a two-byte length slot, a
                        // one-byte count, then per movement a length slot and a mask byte.
                        List<Movement> movements = link.getMovements();
                        int ptr_movements = ptr;
                        ptr += 2;
                        byteMap[ptr] = (byte)movements.size();
                        ptr++;

                        int[] ptr_movement = new int[movements.size()];
                        int indexofmovements = 0;
                        for (Movement movement : movements) {

                            //每个movement开始的位置ID
                            ptr_movement[indexofmovements] = ptr;
                            ptr += 2;

                            // Bits of mask_Movement are 0x01 remote region and 0x02 phase ID. The
                            // remote intersection ID itself is always written.
                            byte mask_Movement = 0;
                            int ptr_maskMovement = ptr;
                            ptr++;

                            //2.2.3.4.7.1: 连接处路口ID
                            if(null == movement.getRemoteIntersection().getRegion()) {
                                mask_Movement &= 0xFE;
                            }else {
                                mask_Movement |= 0x01;
                                // The remote intersection must be non-null even when its region is
                                // absent, because its ID follows unconditionally.
                                byte[] movement_region = Utils.short2bytes(movement.getRemoteIntersection().getRegion().shortValue());
                                byteMap[ptr] = movement_region[0];
                                ptr++;
                                byteMap[ptr] = movement_region[1];
                                ptr++;
                            }
                            // The remote intersection ID is two bytes and mandatory.
                            byte[] movement_id = Utils.short2bytes(movement.getRemoteIntersection().getId().shortValue());
                            byteMap[ptr] = movement_id[0];
                            ptr++;
                            byteMap[ptr] = movement_id[1];
                            ptr++;

                            // 2.2.3.4.7.2: 相位ID
                            if(null == movement.getPhaseId()) {
                                mask_Movement &= 0xFD;
                            }else {
                                mask_Movement |= 0x02;
                                // The phase ID is truncated to 16 bits; the decoder reads it back
                                // with bytes2short.
                                byte[] movement_phaseID = Utils.short2bytes(movement.getPhaseId().shortValue());
                                byteMap[ptr] = movement_phaseID[0];
                                ptr++;
                                byteMap[ptr] = movement_phaseID[1];
                                ptr++;
                            }

                            //写入mask值
                            byteMap[ptr_maskMovement] = mask_Movement;
                            // Diagnostics throughout go through LogUtils.e with tag "wk". They
                            // read values but do not change the buffer or the cursor.
                            LogUtils.e("wk", "mask_Movement: " + mask_Movement + ", pos: " + ptr_maskMovement);

                            //写入一段连接的长度
                            byte[] sizeofMovement = Utils.short2bytes((short)(ptr - ptr_movement[indexofmovements] - 1));
                            // A movement with both region and phase takes 2 + 1 + 2 + 2 + 2 = 9
                            // bytes and stores length 8. With neither, it takes 5 bytes and stores
                            // 4.
                            byteMap[ptr_movement[indexofmovements]] = sizeofMovement[0];
                            byteMap[ptr_movement[indexofmovements]+1] = sizeofMovement[1];

                            indexofmovements += 1;
                        }
                        // 写入连接列表的长度
                        byte[] sizeofMovements = Utils.short2bytes((short)(ptr - ptr_movements - 1));
                        // The movement list length is back-filled now that every movement has been
                        // written.
                        byteMap[ptr_movements] = sizeofMovements[0];
                        byteMap[ptr_movements+1] = sizeofMovements[1];
                    }

                    //2.2.3.4.8 车道列表
                    List<Lane> lanes = link.getLanes();
                    // The lane list is always written, so getLanes() must be non-null. An empty
                    // list still writes its length slot and a zero count, storing length 2.
                    int ptr_lanes = ptr;
                    ptr += 2;
                    byteMap[ptr] = (byte)lanes.size();
                    ptr++;

                    // ptr_lane keeps each lane's length-slot offset for back-filling after its
                    // last optional field.
                    int[] ptr_lane = new int[lanes.size()];
                    int indexoflanes = 0;
                    for (Lane lane : lanes) {

                        ptr_lane[indexoflanes] = ptr;
                        ptr += 2;

                        // Bits of mask_lane are 0x01 width, 0x02 attributes, 0x04 share-with (set
                        // only inside attributes), 0x08 maneuvers, 0x10 connections, 0x20 speed
                        // limits and 0x40 points. Bit 0x80 is never set.
                        byte mask_lane = 0;
                        int ptr_masklane = ptr;
                        ptr++;

                        //2.2.3.4.8.1: 车道ID
                        byte[] laneID = Utils.short2bytes(lane.getLaneID().shortValue());
                        // Lane ID is mandatory and two bytes long, read back with bytes2short.
                        for(int i = 0; i < 2; i++) {
                            byteMap[ptr + i] = laneID[i];
                        }
                        ptr+=2;

                        //2.2.3.4.8.3: 车道宽度
                        if(null == lane.getLaneWidth()) {
                            mask_lane &= 0xFE;
                        }else {
                            mask_lane |= 0x01;
                            // Lane width is optional; when present it is two bytes from
                            // shortValue().
                            byte[] laneWidth = Utils.short2bytes(lane.getLaneWidth().shortValue());
                            for(int i = 0; i < 2; i++) {
                                byteMap[ptr + i] = laneWidth[i];
                            }
                            ptr+=2;
                        }

                        //2.2.3.4.8.4: 车道属性
                        if(null == lane.getLaneAttributes()) {
                            mask_lane &= 0xFD;
                        }else {
                            mask_lane |= 0x02;
                            // With attributes present, the optional share-with bit string comes
                            // first under bit 0x04. The lane-type choice and its bit string always
                            // follow.
                            LaneAttributes lAttributes = lane.getLaneAttributes();

                            //2.2.3.4.8.4.1: 可共享的参与者
                            if(null == lAttributes.getShareWith()) {
                                mask_lane &= 0xFB;
                            }else {
                                mask_lane |= 0x04;
                                // Bit strings are written as six bytes: the two-byte value of
                                // Utils.getBitStringSize, two bytes of unusedBits, then exactly
                                // bytes[0] and bytes[1]. The bytes array must therefore hold at
                                // least two entries, and anything past the second is not encoded.
                                byte[] shareWithSize = Utils.short2bytes(Utils.getBitStringSize(lAttributes.getShareWith()));
                                byteMap[ptr] = shareWithSize[0];
                                ptr++;
                                byteMap[ptr] = shareWithSize[1];
                                ptr++;

                                byte[] shareWithUnused = Utils.short2bytes(lAttributes.getShareWith().unusedBits);
                                byteMap[ptr] = shareWithUnused[0];
                                ptr++;
                                byteMap[ptr] = shareWithUnused[1];
                                ptr++;

                                // Only the first two bytes of the share-with bit string are
                                // copied; the decoder rebuilds a two-byte array from them.
                                byte[] bytevalue = lAttributes.getShareWith().bytes;
                                byteMap[ptr] = bytevalue[0];
                                ptr++;
                                byteMap[ptr] = bytevalue[1];
                                ptr++;
                            }

                            //2.2.3.4.8.4.2: 车道类型
                            int choiceID = lAttributes.getLaneType().choiceID;
                            // The lane-type choice byte selects which LaneAttributes variant
                            // follows. Each variant is then written in the same six-byte
                            // bit-string form.
                            byteMap[ptr] = (byte)choiceID;
                            ptr++;

                            // All eight variant getters are called, but only the one matching
                            // choiceID is dereferenced in the switch.
                            LaneAttributes_Vehicle  vehicleLane= lAttributes.getLaneType().getVehicle();
                            LaneAttributes_Crosswalk  crosswalkLane= lAttributes.getLaneType().getCrosswalk();
                            LaneAttributes_Bike  bikeLane= lAttributes.getLaneType().getBikeLane();
                            LaneAttributes_Sidewalk  sidewalkLane= lAttributes.getLaneType().getSidewalk();
                            LaneAttributes_Barrier  barrierLane= lAttributes.getLaneType().getMedian();
                            LaneAttributes_Striping  stripingLane= lAttributes.getLaneType().getStriping();
                            LaneAttributes_TrackedVehicle trackedVehicleLane= lAttributes.getLaneType().getTrackedVehicle();
                            LaneAttributes_Parking parkingLane = lAttributes.getLaneType().getParking();

                            // Each case from 0 to 7 writes its variant's size, unusedBits and
                            // first two bytes. A choiceID matching no case writes nothing after
                            // the choice byte.
                            switch (choiceID){
                                case 0:
                                    byte[] vehicleSize = Utils.short2bytes(Utils.getBitStringSize(vehicleLane));
                                    byteMap[ptr] = vehicleSize[0];
                                    ptr++;
                                    byteMap[ptr] = vehicleSize[1];
                                    ptr++;

                                    byte[] vehicleUnused = Utils.short2bytes(vehicleLane.unusedBits);
                                    byteMap[ptr] = vehicleUnused[0];
                                    ptr++;
                                    byteMap[ptr] = vehicleUnused[1];
                                    ptr++;

                                    byte[] vehicleLaneValue = vehicleLane.bytes;
                                    byteMap[ptr] = vehicleLaneValue[0];
                                    ptr++;
                                    byteMap[ptr] = vehicleLaneValue[1];
                                    ptr++;
                                    break;
                                case 1:
                                    byte[] crossWalkSize = Utils.short2bytes(Utils.getBitStringSize(crosswalkLane));
                                    byteMap[ptr] = crossWalkSize[0];
                                    ptr++;
                                    byteMap[ptr] = crossWalkSize[1];
                                    ptr++;

                                    byte[] crossWalkUnused = Utils.short2bytes(crosswalkLane.unusedBits);
                                    byteMap[ptr] = crossWalkUnused[0];
                                    ptr++;
                                    byteMap[ptr] = crossWalkUnused[1];
                                    ptr++;

                                    byte[] crosswalkLaneValue = crosswalkLane.bytes;
                                    byteMap[ptr] = crosswalkLaneValue[0];
                                    ptr++;
                                    byteMap[ptr] = crosswalkLaneValue[1];
                                    ptr++;
                                    break;
                                case 2:
                                    byte[] bikeSize = Utils.short2bytes(Utils.getBitStringSize(bikeLane));
                                    byteMap[ptr] = bikeSize[0];
                                    ptr++;
                                    byteMap[ptr] = bikeSize[1];
                                    ptr++;

                                    byte[] bikeUnused = Utils.short2bytes(bikeLane.unusedBits);
                                    byteMap[ptr] = bikeUnused[0];
                                    ptr++;
                                    byteMap[ptr] = bikeUnused[1];
                                    ptr++;

                                    byte[] bikeLaneValue = bikeLane.bytes;
                                    byteMap[ptr] = bikeLaneValue[0];
                                    ptr++;
                                    byteMap[ptr] = bikeLaneValue[1];
                                    ptr++;
                                    break;
                                case 3:
                                    byte[] sideWalkSize = Utils.short2bytes(Utils.getBitStringSize(sidewalkLane));
                                    byteMap[ptr] = sideWalkSize[0];
                                    ptr++;
                                    byteMap[ptr] = sideWalkSize[1];
                                    ptr++;

                                    byte[] sideWalkUnused = Utils.short2bytes(sidewalkLane.unusedBits);
                                    byteMap[ptr] = sideWalkUnused[0];
                                    ptr++;
                                    byteMap[ptr] = sideWalkUnused[1];
                                    ptr++;

                                    byte[] sidewalkLaneValue = sidewalkLane.bytes;
                                    byteMap[ptr] = sidewalkLaneValue[0];
                                    ptr++;
                                    byteMap[ptr] = sidewalkLaneValue[1];
                                    ptr++;
                                    break;
                                case 4:
                                    byte[] BarrierSize = Utils.short2bytes(Utils.getBitStringSize(barrierLane));
                                    byteMap[ptr] = BarrierSize[0];
                                    ptr++;
                                    byteMap[ptr] = BarrierSize[1];
                                    ptr++;

                                    byte[] BarrierUnused = Utils.short2bytes(barrierLane.unusedBits);
                                    byteMap[ptr] = BarrierUnused[0];
                                    ptr++;
                                    byteMap[ptr] = BarrierUnused[1];
                                    ptr++;

                                    byte[] barrierLaneValue = barrierLane.bytes;
                                    byteMap[ptr] = barrierLaneValue[0];
                                    ptr++;
                                    byteMap[ptr] = barrierLaneValue[1];
                                    ptr++;
                                    break;
                                case 5:
                                    byte[] StripingSize = Utils.short2bytes(Utils.getBitStringSize(stripingLane));
                                    byteMap[ptr] = StripingSize[0];
                                    ptr++;
                                    byteMap[ptr] = StripingSize[1];
                                    ptr++;

                                    byte[] StripingUnused = Utils.short2bytes(stripingLane.unusedBits);
                                    byteMap[ptr] = StripingUnused[0];
                                    ptr++;
                                    byteMap[ptr] = StripingUnused[1];
                                    ptr++;

                                    byte[] stripingLaneValue = stripingLane.bytes;
                                    byteMap[ptr] = stripingLaneValue[0];
                                    ptr++;
                                    byteMap[ptr] = stripingLaneValue[1];
                                    ptr++;
                                    break;
                                case 6:
                                    byte[] TrackedSize = Utils.short2bytes(Utils.getBitStringSize(trackedVehicleLane));
                                    byteMap[ptr] = TrackedSize[0];
                                    ptr++;
                                    byteMap[ptr] = TrackedSize[1];
                                    ptr++;

                                    byte[] TrackedUnused = Utils.short2bytes(trackedVehicleLane.unusedBits);
                                    byteMap[ptr] = TrackedUnused[0];
                                    ptr++;
                                    byteMap[ptr] = TrackedUnused[1];
                                    ptr++;

                                    byte[] trackedVehicleLaneValue = trackedVehicleLane.bytes;
                                    byteMap[ptr] = trackedVehicleLaneValue[0];
                                    ptr++;
                                    byteMap[ptr] = trackedVehicleLaneValue[1];
                                    ptr++;
                                    break;
                                case 7:
                                    byte[] ParkingSize = Utils.short2bytes(Utils.getBitStringSize(parkingLane));
                                    byteMap[ptr] = ParkingSize[0];
                                    ptr++;
                                    byteMap[ptr] = ParkingSize[1];
                                    ptr++;

                                    byte[] ParkingUnused = Utils.short2bytes(parkingLane.unusedBits);
                                    byteMap[ptr] = ParkingUnused[0];
                                    ptr++;
                                    byteMap[ptr] = ParkingUnused[1];
                                    ptr++;

                                    byte[] parkingLaneValue = parkingLane.bytes;
                                    byteMap[ptr] = parkingLaneValue[0];
                                    ptr++;
                                    byteMap[ptr] = parkingLaneValue[1];
                                    ptr++;
                                    break;
                            }
                        }

                        //2.2.3.4.8.5: 车道允许的机动方向
                        if(null == lane.getManeuvers()) {
                            mask_lane &= 0xF7;
                        }else {
                            mask_lane |= 0x08;

                            // Lane maneuvers use the same six-byte bit-string layout, and each
                            // byte is logged as it is written.
                            byte[] ManeuversSize = Utils.short2bytes(Utils.getBitStringSize(lane.getManeuvers()));
                            byteMap[ptr] = ManeuversSize[0];
                            LogUtils.e("wk", "ManeuversSize[0]: " + ManeuversSize[0]);
                            ptr++;
                            byteMap[ptr] = ManeuversSize[1];
                            LogUtils.e("wk", "ManeuversSize[1]: " + ManeuversSize[1]);
                            ptr++;

                            byte[] ManeuversUnused = Utils.short2bytes(lane.getManeuvers().unusedBits);
                            byteMap[ptr] = ManeuversUnused[0];
                            LogUtils.e("wk", "ManeuversUnused[0]: " + ManeuversUnused[0]);
                            ptr++;
                            byteMap[ptr] = ManeuversUnused[1];
                            LogUtils.e("wk", "ManeuversUnused[1]: " + ManeuversUnused[1]);
                            ptr++;

                            // Only bytes[0] and bytes[1] of the maneuver bit string go out, so the
                            // array must hold at least two bytes.
                            byte[] bytevalue = lane.getManeuvers().bytes;
                            byteMap[ptr] = bytevalue[0];
                            LogUtils.e("wk", "bytevalue[0]: " + bytevalue[0]);
                            ptr++;
                            byteMap[ptr] = bytevalue[1];
                            LogUtils.e("wk", "bytevalue[1]: " + bytevalue[1]);
                            ptr++;
                        }

                        //2.2.3.4.8.6: 车道转向列表
                        if(null == lane.getConnectsTo()) {
                            mask_lane &= 0xEF;
                        }else {
                            mask_lane |= 0x10;

                            // Lane connections are framed like the other lists. ptr_connections
                            // marks the two-byte length slot, which is filled after the loop.
                            List<Connection> connections = lane.getConnectsTo();
                            int ptr_connections = ptr;
                            ptr += 2;
                            byteMap[ptr] = (byte)connections.size();
                            ptr++;

                            int[] ptr_connection = new int[connections.size()];
                            int indexofConnections = 0;
                            for(Connection connection : connections) {
                                ptr_connection[indexofConnections] = ptr;
                                ptr += 2;

                                // Bits of mask_Connect are 0x01 remote region, 0x02 connecting
                                // lane, 0x04 that lane's maneuver and 0x08 phase ID. Bit 0x04 can
                                // only be set when 0x02 is, because the maneuver is nested inside
                                // the connecting lane.
                                byte mask_Connect = 0;
                                int ptr_maskConnect = ptr;
                                ptr += 1;

                                // ①连接处路口ID
                                if(null == connection.getRemoteIntersection().getRegion()) {
                                    mask_Connect &= 0xFE;
                                }else{
                                    mask_Connect |= 0x01;
                                    byte[] region = Utils.short2bytes(connection.getRemoteIntersection().getRegion().shortValue());
                                    byteMap[ptr] = region[0];
                                    ptr++;
                                    byteMap[ptr] = region[1];
                                    ptr++;
                                }
                                // The remote intersection ID is mandatory and two bytes long,
                                // written after the optional region.
                                byte[] connect_nodeID = Utils.short2bytes(connection.getRemoteIntersection().getId().shortValue());
                                byteMap[ptr] = connect_nodeID[0];
                                ptr++;
                                byteMap[ptr] = connect_nodeID[1];
                                ptr++;

                                // ②连接处车道
                                // 连接处车道ID
                                if(null == connection.getConnectingLane()) {
                                    mask_Connect &= 0xFD;
                                }else{
                                    mask_Connect |= 0x02;
                                    // The connecting-lane ID is two bytes. Its optional maneuver
                                    // follows immediately, so the decoder checks 0x04 only inside
                                    // the 0x02 branch.
                                    byte[] m_lane = Utils.short2bytes(connection.getConnectingLane().getLane().shortValue());
                                    byteMap[ptr] = m_lane[0];
                                    ptr++;
                                    byteMap[ptr] = m_lane[1];
                                    ptr++;
                                    // 车道允许的机动方向
                                    if(null == connection.getConnectingLane().getManeuver()) {
                                        mask_Connect &= 0xFB;
                                    }else{
                                        mask_Connect |= 0x04;
                                        // The maneuver uses the same six-byte bit-string layout as
                                        // the lane's own maneuvers.
                                        byte[] ConnectManeuversSize = Utils.short2bytes(Utils.getBitStringSize(connection.getConnectingLane().getManeuver()));
                                        byteMap[ptr] = ConnectManeuversSize[0];
                                        ptr++;
                                        byteMap[ptr] = ConnectManeuversSize[1];
                                        ptr++;

                                        byte[] ConnectManeuversUnused = Utils.short2bytes(connection.getConnectingLane().getManeuver().unusedBits);
                                        byteMap[ptr] = ConnectManeuversUnused[0];
                                        ptr++;
                                        byteMap[ptr] = ConnectManeuversUnused[1];
                                        ptr++;

                                        byte[] byteManeuvers = connection.getConnectingLane().getManeuver().bytes;
                                        byteMap[ptr] = byteManeuvers[0];
                                        ptr++;
                                        byteMap[ptr] = byteManeuvers[1];
                                        ptr++;
                                    }
                                }

                                // 相位ID
                                if(null == connection.getPhaseId()) {
                                    mask_Connect &= 0xF7;
                                }else{
                                    mask_Connect |= 0x08;
                                    // The phase ID comes last in a connection and is two bytes
                                    // when present.
                                    byte[] m_phaseID = Utils.short2bytes(connection.getPhaseId().shortValue());
                                    byteMap[ptr] = m_phaseID[0];
                                    ptr++;
                                    byteMap[ptr] = m_phaseID[1];
                                    ptr++;
                                }

                                // The mask is written back only after all optional parts have set
                                // their bits.
                                byteMap[ptr_maskConnect] = mask_Connect;
                                LogUtils.e("wk", "mask_Connect: " + mask_Connect + "," + "pos: " + mask_Connect);


                                // A minimal connection takes 2 + 1 + 2 = 5 bytes and stores 4.
                                // With every option it takes 2 + 1 + 2 + 2 + 2 + 6 + 2 = 17 bytes
                                // and stores 16.
                                byte[] sizeofConnection = Utils.short2bytes((short)(ptr - ptr_connection[indexofConnections]-1));
                                byteMap[ptr_connection[indexofConnections]] = sizeofConnection[0];
                                byteMap[ptr_connection[indexofConnections]+1] = sizeofConnection[1];

                                indexofConnections += 1;
                            }
                            // The connection list length is back-filled after the last connection.
                            byte[] sizeofConnections = Utils.short2bytes((short)(ptr - ptr_connections-1));
                            byteMap[ptr_connections] = sizeofConnections[0];
                            byteMap[ptr_connections+1] = sizeofConnections[1];
                        }

                        //2.2.3.4.8.7: 车道限速
                        if(null == lane.getSpeedLimits()) {
                            mask_lane &= 0xDF;
                        }else {
                            mask_lane |= 0x20;
                            // Lane speed limits use exactly the link speed-limit layout: list
                            // length, count, and 5-byte records of length, type and speed.
                            List<RegulatorySpeedLimit> speedLimits = lane.getSpeedLimits();
                            int ptr_speedLimits = ptr;
                            ptr += 2;
                            byteMap[ptr] = (byte)speedLimits.size();
                            ptr++;

                            int[] ptr_speedLimit = new int[speedLimits.size()];
                            int indexofSpeedLimits = 0;

                            for (RegulatorySpeedLimit speedLimit : speedLimits) {
                                //算上一个长度标识符
                                ptr_speedLimit[indexofSpeedLimits] = ptr;
                                ptr += 2;

                                // 2.2.3.4.8.7.1: 限速类型
                                byteMap[ptr] = (byte)speedLimit.getType().value();
                                ptr++;

                                // 2.2.3.4.8.7.2: 限速值
                                byte[] speed = Utils.short2bytes(speedLimit.getSpeed().shortValue());
                                byteMap[ptr] = speed[0];
                                ptr++;
                                byteMap[ptr] = speed[1];
                                ptr++;

                                byte[] sizeofSpeedLimit = Utils.short2bytes((short)(ptr - ptr_speedLimit[indexofSpeedLimits]-1));
                                // As for link limits, each record stores length 4.
                                byteMap[ptr_speedLimit[indexofSpeedLimits]] = sizeofSpeedLimit[0];
                                byteMap[ptr_speedLimit[indexofSpeedLimits]+1] = sizeofSpeedLimit[1];

                                indexofSpeedLimits+=1;
                            }
                            byte[] sizeofSpeedLimits = Utils.short2bytes((short)(ptr - ptr_speedLimits-1));
                            byteMap[ptr_speedLimits] = sizeofSpeedLimits[0];
                            byteMap[ptr_speedLimits+1] = sizeofSpeedLimits[1];
                        }

                        //2.2.3.4.8.8: 车道点
                        if(null == lane.getPoints()) {
                            mask_lane &= 0xBF;
                        }else {
                            mask_lane |= 0x40;
                            // Lane points mirror link points: list length, count, then per point a
                            // length, a mask byte, a choice byte, longitude, latitude and an
                            // optional vertical offset.
                            List<RoadPoint> roadPoints = lane.getPoints();
                            int ptr_roadPoints = ptr;
                            ptr += 2;
                            byteMap[ptr] = (byte)roadPoints.size();
                            ptr++;
                            int[] ptr_roadPoint = new int[roadPoints.size()];
                            int indexofRoadPoints = 0;

                            for (RoadPoint roadPoint : roadPoints) {
                                ptr_roadPoint[indexofRoadPoints] = ptr;
                                ptr += 2;
                                // The position offset is fetched once and reused for the
                                // coordinate and vertical-offset reads below.
                                PositionOffsetLLV positionOffsetLLV = roadPoint.getPosOffset();

                                // 2.2.3.4.8.8.1: 相对位置
                                byte maskRoadPoint  = 0;
                                int ptr_maskRoadPoint = ptr;
                                ptr++;
                                LogUtils.e("wk", "roadPoint ptr: " + ptr);

                                // The choice byte decides which variant is read. A value outside 0
                                // to 6 leaves both coordinates at 0.
                                int choiceID = positionOffsetLLV.getOffsetLL().choiceID;
                                byteMap[ptr] = (byte)choiceID;
                                ptr++;

                                Position_LL_24B lpos1 = positionOffsetLLV.getOffsetLL().getPosition_LL1();
                                Position_LL_28B lpos2 = positionOffsetLLV.getOffsetLL().getPosition_LL2();
                                Position_LL_32B lpos3 = positionOffsetLLV.getOffsetLL().getPosition_LL3();
                                Position_LL_36B lpos4 = positionOffsetLLV.getOffsetLL().getPosition_LL4();
                                Position_LL_44B lpos5 = positionOffsetLLV.getOffsetLL().getPosition_LL5();
                                Position_LL_48B lpos6 = positionOffsetLLV.getOffsetLL().getPosition_LL6();
                                Position_LLmD_64b lposll = positionOffsetLLV.getOffsetLL().getPosition_LatLon();

                                int llat = 0, llon = 0;
                                switch (choiceID) {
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
                                // Longitude goes first, then latitude, matching the link-point
                                // order that the decoder expects.
                                byte[] blon = Utils.int2bytes(llon);
                                for(int i = 0; i < 4; i++) {
                                    byteMap[ptr + i] = blon[i];
                                }
                                ptr+=4;

                                byte[] blat = Utils.int2bytes(llat);
                                for(int i = 0; i < 4; i++) {
                                    byteMap[ptr + i] = blat[i];
                                }
                                ptr+=4;

                                // 2.2.3.4.4.8.2: 海拔
                                if(null == positionOffsetLLV.getOffsetV()) {
                                    maskRoadPoint &= 0xFE;
                                }else {
                                    maskRoadPoint |= 0x01;
                                    // The vertical offset is a choice byte plus 16 bits of the
                                    // chosen value; a choice outside 0 to 6 writes 0.
                                    int vchoiceID = positionOffsetLLV.getOffsetV().choiceID;
                                    byteMap[ptr] = (byte)vchoiceID;
                                    ptr++;

                                    Integer lele = 0;
                                    switch (vchoiceID) {
                                        case 0:
                                            lele = positionOffsetLLV.getOffsetV().getOffset1();
                                            break;
                                        case 1:
                                            lele = positionOffsetLLV.getOffsetV().getOffset2();
                                            break;
                                        case 2:
                                            lele = positionOffsetLLV.getOffsetV().getOffset3();
                                            break;
                                        case 3:
                                            lele = positionOffsetLLV.getOffsetV().getOffset4();
                                            break;
                                        case 4:
                                            lele = positionOffsetLLV.getOffsetV().getOffset5();
                                            break;
                                        case 5:
                                            lele = positionOffsetLLV.getOffsetV().getOffset6();
                                            break;
                                        case 6:
                                            lele = positionOffsetLLV.getOffsetV().getElevation();
                                            break;
                                        default:
                                            break;
                                    }

                                    byte[] bele = Utils.short2bytes(lele.shortValue());
                                    byteMap[ptr] = bele[0];
                                    ptr++;
                                    byteMap[ptr] = bele[1];
                                    ptr++;
                                }
                                // The point mask is stored in its reserved slot now that bit 0x01
                                // is known.
                                byteMap[ptr_maskRoadPoint] = maskRoadPoint;
                                LogUtils.e("wk", "maskRoadPoint: " + maskRoadPoint + ", pos: " + ptr_maskRoadPoint);


                                // The point length follows the usual rule: 11 without a vertical
                                // offset, 14 with one.
                                byte[] sizeofRoadPoint = Utils.short2bytes((short)(ptr - ptr_roadPoint[indexofRoadPoints]-1));

                                byteMap[ptr_roadPoint[indexofRoadPoints]] = sizeofRoadPoint[0];
                                byteMap[ptr_roadPoint[indexofRoadPoints]+1] = sizeofRoadPoint[1];

                                indexofRoadPoints+=1;
                            }
                            byte[] sizeofRoadPoints = Utils.short2bytes((short)(ptr - ptr_roadPoints-1));
                            byteMap[ptr_roadPoints] = sizeofRoadPoints[0];
                            byteMap[ptr_roadPoints+1] = sizeofRoadPoints[1];
                        }

                        // The lane mask is written last among the lane's own bytes, because every
                        // optional lane field has to be seen first.
                        byteMap[ptr_masklane] = mask_lane;
                        LogUtils.e("wk", "mask_lane " + mask_lane + ", pos: " + mask_lane);


                        // A lane with only its ID takes 2 + 1 + 2 = 5 bytes and stores length 4.
                        byte[] sizeofLane = Utils.short2bytes((short)(ptr - ptr_lane[indexoflanes]-1));
                        byteMap[ptr_lane[indexoflanes]] = sizeofLane[0];
                        byteMap[ptr_lane[indexoflanes]+1] = sizeofLane[1];

                        indexoflanes += 1;
                    }

                    // The lanes list length is back-filled after the last lane; lanes are the
                    // final field of a link.
                    byte[] sizeofLanes = Utils.short2bytes((short)(ptr - ptr_lanes-1));
                    byteMap[ptr_lanes] = sizeofLanes[0];
                    byteMap[ptr_lanes+1] = sizeofLanes[1];

                    // The link mask goes into its slot only now, because the lane list was the
                    // last part that could be written.
                    byteMap[ptr_maskLink] = mask_Link;
                    LogUtils.e("wk", "mask_Link: " + mask_Link + "," + "pos: " + ptr_maskLink);


                    // The link length spans from its second length byte through the end of its
                    // lane list.
                    byte[] sizeofLink= Utils.short2bytes((short)(ptr - ptr_link[indexofLinks]-1));
                    byteMap[ptr_link[indexofLinks]] = sizeofLink[0];
                    byteMap[ptr_link[indexofLinks]+1] = sizeofLink[1];

                    indexofLinks+=1;
                }

                // The upstream-link list length covers every link of this node plus the count byte
                // and the second length byte.
                byte[] sizeofLinks = Utils.short2bytes((short)(ptr - ptr_links-1));
                byteMap[ptr_links] = sizeofLinks[0];
                byteMap[ptr_links+1] = sizeofLinks[1];

            }
            // The node mask is written after the optional elevation and link list have set their
            // bits.
            byteMap[ptr_maskNodePos] = mask_node;
            LogUtils.e("wk", "mask_node: " + mask_node + ", pos: " + ptr_maskNodePos);

            // The node length runs from its second length byte to the end of its last link.
            byte[] sizeofNode = Utils.short2bytes((short)(ptr - ptr_node[indexofnodes]-1));
            byteMap[ptr_node[indexofnodes]] = sizeofNode[0];
            byteMap[ptr_node[indexofnodes]+1] = sizeofNode[1];
            LogUtils.e("wk", "ptr " + ptr);

            indexofnodes+=1;
        }

        // The node list length is now known, because every node has been written.
        byte[] sizeofNodes = Utils.short2bytes((short)(ptr - ptr_nodes-1));
        byteMap[ptr_nodes] = sizeofNodes[0];
        byteMap[ptr_nodes+1] = sizeofNodes[1];
        LogUtils.e("wk", "列表nodes size: " + (ptr - ptr_nodes-1) + ", pos: "  + ptr_nodes);

        // maskMap goes to offset 3 only after the timestamp decision; the decoder reads it from
        // this exact offset.
        byteMap[3] = maskMap;
        LogUtils.e("wk", "maskMap: " + maskMap + ", pos: "  + 3);

        // The message length is ptr minus 3, counting every byte from offset 3 to the end. A
        // 200-byte message stores 197. The value passes through a (short) cast, so it is held as
        // 16 bits.
        byte[] sizeofMsg = Utils.short2bytes((short)(ptr-3));
        byteMap[1] = sizeofMsg[0];
        byteMap[2] = sizeofMsg[1];

        // ptr - 1 is the index of the last byte written, logged as a final check.
        LogUtils.e("wk", "last ptr: " + (ptr-1) + "last byte: " + String.valueOf(byteMap[ptr-1]));

        // The returned count is also the index just past the last byte, so the caller can send
        // byteMap[0..ptr).
        return ptr;
    }

    /**
     * Rebuilds a MapData from in, reading the layout handleMapEncode writes and starting at offset
     * 3. Field positions come only from mask bits and one-byte counts; every length field is
     * stepped over. A wrong mask bit or count therefore shifts all later fields, and reading past
     * the array end throws ArrayIndexOutOfBoundsException. Optional lists whose bit is clear stay
     * unset on the model objects, while present but empty lists become empty ArrayLists.
     */
    public static MapData handleMapDecode(byte[] in) {
        MapData mapData = new MapData();
        int ptr = 0;

        // Offsets 0 to 2 are skipped, so the leading byte and the message length are not checked.
        ptr += 3;
        // This mask at offset 3 controls only the timestamp.
        byte maskMap = in[ptr];
        ptr++;

        // Skips offset 4. The message count at offset 5 is then read as a signed byte, so values
        // above 127 come back negative.
        ptr++;

        // 2.2.1 消息序号
        mapData.setMsgCnt((int)in[ptr]);
        ptr+=1;

        // 2.2.2 时间戳
        if((maskMap & 0x01) != 0) {
            // The timestamp is present only when bit 0x01 is set; otherwise the node list starts 4
            // bytes earlier, at offset 6.
            mapData.setTimeStamp(Utils.bytes2int(in, ptr));
            ptr+=4;
        }

        // 2.2.3 节点列表
        ArrayList<Node> nodes = new ArrayList<Node>();
        // The node list length is stepped over. The count after it decides how many nodes are
        // read.
        Utils.bytes2short(in, ptr);
        ptr+=2;
        // The count is read as a signed byte. A count of 128 or more becomes negative and the loop
        // body never runs.
        int countofnodes = in[ptr];
        ptr+=1;

        //***************************************2.2.3.2 路口ID节点**********************************//
        byte maskNode = 0;

        // node循环
        for(int i=0; i < countofnodes; i++) {

            // Each node's two-byte length is stepped over; its mask byte follows.
            Utils.bytes2short(in, ptr);
            ptr += 2;

            // maskNode is reread for every node; its bits are the ones handleMapEncode sets on
            // mask_node.
            maskNode = in[ptr];  	//maskNode
            ptr += 1;

            Node node = new Node();

            // 2.2.3.2.1  路口名称
            if((maskNode & 0x01) != 0) {
                // The name length is masked with 0xFF, so lengths of 128 to 255 are read
                // correctly.
                int sizeofname = in[ptr] & 0xFF;
                ptr++;
                byte[] bytename = new byte[sizeofname];
                for(int j=0; j<sizeofname; j++){
                    bytename[j] = in[ptr + j];
                }
                ptr+=sizeofname;
                // The bytes are turned back into a string with the platform default charset,
                // matching getBytes() on the encoding side.
                String name = new String(bytename);
                node.setName(name);
            }

            NodeReferenceID id = new NodeReferenceID();
            // 2.2.3.2.2  路口ID--Region(可选)
            if((maskNode & 0x02) != 0) {
                // The region is read unsigned only when bit 0x02 is set; the mandatory node ID
                // follows.
                id.setRegion(Utils.bytes2UnsignedShort(in, ptr));
                ptr+=2;
            }

            // 2.2.3.2.3 路口ID--路口ID
            id.setId(Utils.bytes2UnsignedShort(in, ptr));
            // A new NodeReferenceID is built for every node, so nodes never share ID objects.
            ptr+=2;
            node.setId(id);

            //***************************************2.2.3.3 路口参考位**********************************//
            Position3D pos = new Position3D();
            // Latitude, longitude and the optional elevation are read in the encoder's order, four
            // bytes each.
            pos.setLat(Utils.bytes2int(in, ptr));
            ptr+=4;
            pos.setLong_(Utils.bytes2int(in, ptr));
            ptr+=4;

            if((maskNode & 0x04) != 0) {
                pos.setElevation(Utils.bytes2int(in, ptr));
                ptr+=4;
            }
            node.setRefPos(pos);

            //***************************************2.2.3.4 上游路段列表**********************************//
            if((maskNode & 0x08) != 0) {
                // The upstream-link list is read only under bit 0x08. Without that bit, setInLinks
                // is never called for this node.
                ArrayList<Link> linkList = new ArrayList<Link>();
                Utils.bytes2short(in, ptr);
                ptr+=2;
                // The link count is a signed byte, with the same 127-entry reach as every other
                // count.
                int countoflinks = in[ptr];
                ptr+=1;

                byte maskLink = 0;

                // 上游路段循环
                for(int link_i=0; link_i < countoflinks; link_i++) {								// 上游路段
                    // Each link's length is stepped over before its mask byte.
                    Utils.bytes2short(in, ptr);
                    ptr += 2;

                    // maskLink has the bits written into mask_Link: 0x01 name, 0x02 region, 0x04
                    // speed limits, 0x08 points and 0x10 movements.
                    maskLink = in[ptr];
                    ptr += 1;

                    Link link = new Link();
                    // 2.2.3.4.1  路段名称
                    if((maskLink & 0x01) != 0) {
                        // The link name uses the same unsigned length byte and default-charset
                        // decoding as the node name.
                        int sizeofname = in[ptr] & 0xFF;
                        ptr++;
                        byte[] bytename = new byte[sizeofname];
                        for(int j = 0; j < sizeofname; j++) {
                            bytename[j] = in[ptr + j];
                        }
                        ptr += sizeofname;
                        String name = new String(bytename);
                        link.setName(name);
                    }


                    // The upstream node reference is rebuilt with an optional region and a
                    // mandatory two-byte ID.
                    NodeReferenceID linkID = new NodeReferenceID();
                    // 上游ID-Region
                    if((maskLink & 0x02) != 0) {
                        linkID.setRegion(Utils.bytes2UnsignedShort(in, ptr));
                        ptr += 2;
                    }

                    // 路段id(节点id作为路段id)
                    linkID.setId(Utils.bytes2UnsignedShort(in, ptr));
                    ptr+=2;
                    link.setUpstreamNodeId(linkID);

                    // 2.2.3.4.4  限速列表
                    if((maskLink & 0x04) != 0) {
                        // Speed limits are read only under bit 0x04, each as a length, a type byte
                        // and a two-byte speed.
                        ArrayList<RegulatorySpeedLimit> speedLimits = new ArrayList<RegulatorySpeedLimit>();
                        Utils.bytes2short(in, ptr);
                        ptr+=2;
                        int countofspeedLimits = in[ptr];
                        ptr+=1;

                        for(int speed_i = 0; speed_i < countofspeedLimits; speed_i++) {
                            // The per-limit length is stepped over; the type byte comes next.
                            Utils.bytes2short(in, ptr);
                            ptr+=2;

                            RegulatorySpeedLimit speedLimit = new RegulatorySpeedLimit();
                            // 2.2.3.4.4.1: 限速类型
                            int typeorder = in[ptr];
                            // The type byte is turned into an enum constant by position. A
                            // negative or too-large byte gives a null type rather than an
                            // exception.
                            speedLimit.setType(speedLimitTypeOf(typeorder));
                            ptr++;

                            // 2.2.3.4.4.3 : 限速值
                            speedLimit.setSpeed(Utils.bytes2short(in, ptr));
                            // The speed is read with bytes2short from the two bytes after the
                            // type.
                            ptr+=2;

                            speedLimits.add(speedLimit);
                        }
                        link.setSpeedLimits(speedLimits);
                    }

                    // 2.2.3.4.5 路段宽度
                    link.setLinkWidth(Utils.bytes2short(in, ptr));
                    // Link width is mandatory and sits right after the optional speed limits, so
                    // it is read without any mask check.
                    ptr += 2;

                    // 2.2.3.4.6 路段点
                    if((maskLink & 0x08) != 0) {
                        // Link points are read only under bit 0x08, each as a length, a mask byte,
                        // a choice byte, longitude, latitude and an optional offset.
                        ArrayList<RoadPoint> roadPoints = new ArrayList<RoadPoint>();
                        Utils.bytes2short(in, ptr);
                        ptr+=2;
                        int countofroadPoints = in[ptr];
                        ptr+=1;
                        byte maskRoadPoint = 0;

                        for(int roadPoint_i = 0; roadPoint_i < countofroadPoints; roadPoint_i++) {
                            Utils.bytes2short(in, ptr);
                            ptr+=2;

                            // Only bit 0x01 of the point mask is used, to signal a vertical
                            // offset.
                            maskRoadPoint = in[ptr];
                            ptr += 1;

                            RoadPoint roadPoint = new RoadPoint();

                            // 2.2.3.4.4.6.1 相对位置
                            // 经度
                            PositionOffsetLLV offsetLLV = new PositionOffsetLLV();
                            // posLL stays null when the choice matches no case, and that null is
                            // stored on the offset.
                            PositionOffsetLL posLL = null;
                            // The choice, longitude and latitude are always read, whatever the
                            // choice, so every point consumes 9 bytes of position data.
                            int choice = in[ptr];
                            ptr += 1;
                            int llon = Utils.bytes2int(in, ptr);
                            ptr += 4;
                            int llat = Utils.bytes2int(in, ptr);
                            ptr += 4;

                            // The choice selects both the Position_LL class and the
                            // PositionOffsetLL factory. The same two ints are stored into
                            // whichever variant is chosen.
                            switch(choice){
                                case 0: Position_LL_24B pos24 = new Position_LL_24B();
                                    pos24.setLat(llat);
                                    pos24.setLon(llon);
                                    posLL = PositionOffsetLL.position_LL1(pos24);
                                    break;
                                case 1: Position_LL_28B pos28 = new Position_LL_28B();
                                    pos28.setLat(llat);
                                    pos28.setLon(llon);
                                    posLL = PositionOffsetLL.position_LL2(pos28);
                                    break;
                                case 2: Position_LL_32B pos32 = new Position_LL_32B();
                                    pos32.setLat(llat);
                                    pos32.setLon(llon);
                                    posLL = PositionOffsetLL.position_LL3(pos32);
                                    break;
                                case 3: Position_LL_36B pos36 = new Position_LL_36B();
                                    pos36.setLat(llat);
                                    pos36.setLon(llon);
                                    posLL = PositionOffsetLL.position_LL4(pos36);
                                    break;
                                case 4: Position_LL_44B pos44 = new Position_LL_44B();
                                    pos44.setLat(llat);
                                    pos44.setLon(llon);
                                    posLL = PositionOffsetLL.position_LL5(pos44);
                                    break;
                                case 5: Position_LL_48B pos48 = new Position_LL_48B();
                                    pos48.setLat(llat);
                                    pos48.setLon(llon);
                                    posLL = PositionOffsetLL.position_LL6(pos48);
                                    break;
                                case 6: Position_LLmD_64b posll = new Position_LLmD_64b();
                                    posll.setLat(llat);
                                    posll.setLon(llon);
                                    posLL = PositionOffsetLL.position_LatLon(posll);
                                    break;
                            }
                            offsetLLV.setOffsetLL(posLL);

                            // 2.2.3.4.4.6.2 海拔
                            if((maskRoadPoint & 0x01) != 0) {
                                // The vertical offset is one choice byte plus a two-byte value. An
                                // unknown choice leaves verOff null but still consumes the 3
                                // bytes.
                                VerticalOffset verOff = null;
                                int vchoice = in[ptr];
                                ptr += 1;
                                int lele = Utils.bytes2short(in, ptr);
                                ptr += 2;

                                switch(vchoice){
                                    case 0: verOff = VerticalOffset.offset1(lele);
                                        break;
                                    case 1: verOff = VerticalOffset.offset2(lele);
                                        break;
                                    case 2: verOff = VerticalOffset.offset3(lele);
                                        break;
                                    case 3: verOff = VerticalOffset.offset4(lele);
                                        break;
                                    case 4: verOff = VerticalOffset.offset5(lele);
                                        break;
                                    case 5: verOff = VerticalOffset.offset6(lele);
                                        break;
                                    case 6: verOff = VerticalOffset.elevation(lele);
                                        break;
                                }
                                offsetLLV.setOffsetV(verOff);
                            }
                            // Each road point gets its own PositionOffsetLLV, built fresh inside
                            // the loop.
                            roadPoint.setPosOffset(offsetLLV);

                            roadPoints.add(roadPoint);
                        }

                        link.setPoints(roadPoints);
                    }

                    // 2.2.3.4.7 连接列表
                    if((maskLink & 0x10) != 0) {
                        // Movements are read only under bit 0x10, each as a length, a mask byte,
                        // an optional region, an ID and an optional phase.
                        ArrayList<Movement> movements = new ArrayList<Movement>();
                        Utils.bytes2short(in, ptr);
                        ptr+=2;
                        int countofMovement = in[ptr];
                        ptr+=1;
                        byte maskMovement = 0;

                        for(int movement_i = 0; movement_i < countofMovement; movement_i++) {
                            // The movement length is stepped over; the mask byte decides the
                            // optional fields.
                            Utils.bytes2short(in, ptr);
                            ptr+=2;

                            maskMovement = in[ptr];
                            ptr += 1;

                            Movement movement = new Movement();
                            // 2.2.3.4.7.1 连接处路口ID
                            NodeReferenceID movementID = new NodeReferenceID();
                            // Region（可选）
                            if((maskMovement & 0x01) != 0) {
                                // The region is present under bit 0x01; the remote intersection ID
                                // after it is read unconditionally.
                                movementID.setRegion(Utils.bytes2UnsignedShort(in, ptr));
                                ptr+=2;
                            }
                            // nodeid
                            movementID.setId(Utils.bytes2UnsignedShort(in, ptr));
                            ptr+=2;
                            movement.setRemoteIntersection(movementID);

                            // 2.2.3.4.7.2 相位ID（可选）
                            if((maskMovement & 0x02) != 0) {
                                // The phase ID is present under bit 0x02 and read with
                                // bytes2short.
                                movement.setPhaseId(Utils.bytes2short(in, ptr));
                                ptr+=2;
                            }
                            movements.add(movement);
                        }
                        link.setMovements(movements);
                    }

                    //***************************************2.2.3.4.8 车道列表**********************************//
                    ArrayList<Lane> lanes = new ArrayList<Lane>();
                    // The lane list has no mask bit and is read for every link, matching the
                    // encoder, which always writes it.
                    Utils.bytes2short(in, ptr);
                    ptr+=2;
                    // The lane count is a signed byte, as with the other counts.
                    int countofLane= in[ptr];
                    ptr+=1;
                    byte maskLane = 0;
                    for(int lane_i = 0; lane_i < countofLane; lane_i++) {					//车道列表

                        // Each lane's length is stepped over; the lane mask follows.
                        Utils.bytes2short(in, ptr);
                        ptr+=2;

                        // maskLane bits follow mask_lane: 0x01 width, 0x02 attributes, 0x04
                        // share-with, 0x08 maneuvers, 0x10 connections, 0x20 limits and 0x40
                        // points.
                        maskLane = in[ptr];
                        ptr += 1;

                        Lane lane = new Lane();
                        //2.2.3.4.8.1 车道ID
                        lane.setLaneID((Utils.bytes2short(in, ptr)));
                        // Lane ID is mandatory, two bytes, read with bytes2short.
                        ptr += 2;

                        // 2.2.3.4.8.3: 车道宽度
                        if((maskLane & 0x01) != 0) {
                            // Width is read only under bit 0x01, two bytes.
                            lane.setLaneWidth(Utils.bytes2short(in, ptr));
                            ptr += 2;
                        }

                        //***************************************2.2.3.4.8.4 车道属性**********************************//
                        if((maskLane & 0x02) != 0){

                            // The attributes block is read only under bit 0x02. Share-with is
                            // checked inside it, because the encoder sets 0x04 only when
                            // attributes exist.
                            LaneAttributes laneAttributes = new LaneAttributes();

                            //2.2.3.4.8.4.1: 可共享的参与者
                            if((maskLane & 0x04) != 0){

                                // The share-with bit string occupies six bytes: size, unused-bit
                                // count and two value bytes.
                                LaneSharing laneSharing = new LaneSharing();

                                // The size field written from getBitStringSize is stepped over.
                                // The rebuilt object always carries exactly two value bytes.
                                Utils.bytes2short(in, ptr);
                                ptr+=2;

                                // The unused-bit count was written as 16 bits and is narrowed back
                                // to a byte here.
                                int unused = Utils.bytes2short(in, ptr);
                                laneSharing.unusedBits = (byte)unused;
                                ptr+=2;

                                // A fresh two-byte array is built, matching the two bytes the
                                // encoder copies out.
                                byte[] laneSharingBytes = new byte[2];
                                laneSharingBytes[0]=in[ptr];
                                ptr++;
                                laneSharingBytes[1]=in[ptr];
                                ptr++;
                                laneSharing.bytes = laneSharingBytes;

                                laneAttributes.setShareWith(laneSharing);
                            }

                            //***************************************2.2.3.4.8.4.2: 车道类型*************************************//
                            LaneTypeAttributes laneTypeAttributes = null;
                            // The lane-type choice byte is followed by six bit-string bytes, which
                            // are read before the switch regardless of the choice.
                            int choice = in[ptr];
                            ptr++;

                            Utils.bytes2short(in, ptr);
                            ptr+=2;

                            // The unused-bit count is narrowed to a byte, as with the share-with
                            // bit string.
                            byte unusedbits = (byte)Utils.bytes2short(in, ptr);
                            ptr+=2;

                            // generalBytes is handed to whichever variant the switch builds, so
                            // that variant owns this array.
                            byte[] generalBytes = new byte[2];
                            generalBytes[0]=in[ptr];
                            ptr++;
                            generalBytes[1]=in[ptr];
                            ptr++;

                            LaneAttributes_Vehicle vehicle;
                            LaneAttributes_Crosswalk crosswalk;
                            LaneAttributes_Bike bike;
                            LaneAttributes_Sidewalk sidewalk;
                            LaneAttributes_Barrier median;
                            LaneAttributes_Striping striping;
                            LaneAttributes_TrackedVehicle trackedVehicle;
                            LaneAttributes_Parking parking;


                            // The choice selects both the variant class and the LaneTypeAttributes
                            // factory. A choice outside 0 to 7 leaves laneTypeAttributes null,
                            // which is then stored on the attributes.
                            switch (choice){
                                //车道类型
                                case 0:
                                    vehicle = new LaneAttributes_Vehicle();
                                    vehicle.unusedBits = unusedbits;
                                    vehicle.bytes = generalBytes;
                                    laneTypeAttributes = LaneTypeAttributes.vehicle(vehicle);
                                    break;

                                case 1:
                                    crosswalk = new LaneAttributes_Crosswalk();
                                    crosswalk.unusedBits = unusedbits;
                                    crosswalk.bytes = generalBytes;
                                    laneTypeAttributes = LaneTypeAttributes.crosswalk(crosswalk);
                                    break;

                                case 2:
                                    bike = new LaneAttributes_Bike();
                                    bike.unusedBits = unusedbits;
                                    bike.bytes = generalBytes;
                                    laneTypeAttributes = LaneTypeAttributes.bikeLane(bike);
                                    break;

                                case 3:
                                    sidewalk = new LaneAttributes_Sidewalk();
                                    sidewalk.unusedBits = unusedbits;
                                    sidewalk.bytes = generalBytes;
                                    laneTypeAttributes = LaneTypeAttributes.sidewalk(sidewalk);
                                    break;

                                case 4:
                                    median = new LaneAttributes_Barrier();
                                    median.unusedBits = unusedbits;
                                    median.bytes = generalBytes;
                                    laneTypeAttributes = LaneTypeAttributes.median(median);
                                    break;

                                case 5:
                                    striping = new LaneAttributes_Striping();
                                    striping.unusedBits = unusedbits;
                                    striping.bytes = generalBytes;
                                    laneTypeAttributes = LaneTypeAttributes.striping(striping);
                                    break;

                                case 6:
                                    trackedVehicle = new LaneAttributes_TrackedVehicle();
                                    trackedVehicle.unusedBits = unusedbits;
                                    trackedVehicle.bytes = generalBytes;
                                    laneTypeAttributes = LaneTypeAttributes.trackedVehicle(trackedVehicle);
                                    break;

                                case 7:
                                    parking = new LaneAttributes_Parking();
                                    parking.unusedBits = unusedbits;
                                    parking.bytes = generalBytes;
                                    laneTypeAttributes = LaneTypeAttributes.parking(parking);
                                    break;
                            }

                            // The lane type, even when null, is set before the attributes are
                            // attached to the lane.
                            laneAttributes.setLaneType(laneTypeAttributes);
                            lane.setLaneAttributes(laneAttributes);
                        }

                        // 2.2.3.4.8.5 车道允许的机动方向
                        if((maskLane & 0x08) != 0) {
                            // Maneuvers are read only under bit 0x08, in the same six-byte
                            // bit-string form.
                            AllowedManeuvers allowedManeuvers = new AllowedManeuvers();

                            Utils.bytes2short(in, ptr);
                            ptr+=2;

                            // The 16-bit unused-bit field is narrowed to a byte, as in the other
                            // bit strings.
                            int unused = Utils.bytes2short(in, ptr);
                            allowedManeuvers.unusedBits = (byte)unused;
                            ptr+=2;

                            byte[] allManBytes = new byte[2];
                            allManBytes[0]=in[ptr];
                            ptr++;
                            allManBytes[1]=in[ptr];
                            ptr++;
                            allowedManeuvers.bytes = allManBytes;

                            lane.setManeuvers(allowedManeuvers);
                        }

                        //***************************************2.2.3.4.8.6 车道转向列表**********************************//
                        if((maskLane & 0x10) != 0) {
                            // Connections are read only under bit 0x10, each framed by a length
                            // and a mask byte.
                            ArrayList<Connection> connections = new ArrayList<Connection>();
                            Utils.bytes2short(in, ptr);
                            ptr += 2;
                            int countofConnects = in[ptr];
                            ptr += 1;
                            byte maskConnect = 0;

                            // Each iteration builds a new Connection, with its own mask governing
                            // region, connecting lane, maneuver and phase.
                            for (int connect_i = 0; connect_i < countofConnects; connect_i++) {

                                Utils.bytes2short(in, ptr);
                                ptr += 2;

                                // maskConnect bits follow mask_Connect: 0x01 region, 0x02
                                // connecting lane, 0x04 maneuver and 0x08 phase.
                                maskConnect = in[ptr];
                                ptr += 1;

                                Connection connection = new Connection();
                                //连接处路口ID
                                NodeReferenceID connectID = new NodeReferenceID();
                                // Region（可选）
                                if ((maskConnect & 0x01) != 0) {
                                    // The region is optional; the intersection ID after it is
                                    // mandatory and read unsigned.
                                    connectID.setRegion(Utils.bytes2UnsignedShort(in, ptr));
                                    ptr += 2;
                                }
                                //路口id
                                connectID.setId(Utils.bytes2UnsignedShort(in, ptr));
                                ptr += 2;
                                connection.setRemoteIntersection(connectID);

                                //连接处车道（可选）
                                if ((maskConnect & 0x02) != 0) {
                                    // The connecting lane is read only under bit 0x02, and its
                                    // maneuver only when 0x04 is also set, mirroring the nesting
                                    // on the encoding side.
                                    ConnectingLane connectingLane = new ConnectingLane();
                                    //连接处车道ID
                                    connectingLane.setLane(Utils.bytes2short(in, ptr));
                                    ptr += 2;

                                    //车道允许的机动方向(可选)
                                    if ((maskConnect & 0x04) != 0) {
                                        // The connecting-lane maneuver uses the same six-byte
                                        // bit-string layout as lane maneuvers.
                                        AllowedManeuvers connectManeuvers = new AllowedManeuvers();

                                        Utils.bytes2short(in, ptr);
                                        ptr += 2;
                                        int unused = Utils.bytes2short(in, ptr);
                                        connectManeuvers.unusedBits = (byte) unused;
                                        ptr += 2;

                                        byte[] allManBytes = new byte[2];
                                        allManBytes[0] = in[ptr];
                                        ptr++;
                                        allManBytes[1] = in[ptr];
                                        ptr++;
                                        connectManeuvers.bytes = allManBytes;
                                        connectingLane.setManeuver(connectManeuvers);
                                    }

                                    connection.setConnectingLane(connectingLane);
                                }

                                //相位ID(可选)
                                if ((maskConnect & 0x08) != 0) {
                                    // The phase ID is the last optional part of a connection, two
                                    // bytes under bit 0x08.
                                    connection.setPhaseId((Utils.bytes2short(in, ptr)));
                                    ptr += 2;
                                }

                                connections.add(connection);
                            }
                            lane.setConnectsTo(connections);
                        }

                        // 2.2.3.4.8.7 车道限速
                        if((maskLane & 0x20) != 0) {
                            // Lane speed limits are read only under bit 0x20, in the same
                            // 5-byte-per-record layout as link limits.
                            ArrayList<RegulatorySpeedLimit> laneLimits = new ArrayList<RegulatorySpeedLimit>();
                            Utils.bytes2short(in, ptr);
                            ptr+=2;
                            int countofLimits = in[ptr];
                            ptr+=1;

                            for(int speed_i = 0; speed_i < countofLimits; speed_i++) {
                                Utils.bytes2short(in, ptr);
                                ptr+=2;

                                // 2.2.3.4.8.7.1: 限速类型
                                RegulatorySpeedLimit sLimit = new RegulatorySpeedLimit();
                                int typeorder = in[ptr];
                                // As for link limits, an out-of-range type byte gives a null type.
                                sLimit.setType(speedLimitTypeOf(typeorder));
                                ptr+=1;

                                //2.2.3.4.8.7.2: 限速值
                                sLimit.setSpeed(Utils.bytes2short(in, ptr));
                                ptr+=2;

                                laneLimits.add(sLimit);
                            }
                            lane.setSpeedLimits((laneLimits));
                        }

                        //***************************************2.2.3.4.8.8 车道点**********************************//
                        if((maskLane & 0x40) != 0) {

                            // Lane points are read only under bit 0x40, each framed by a length
                            // and a mask byte.
                            ArrayList<RoadPoint> roadPoints = new ArrayList<RoadPoint>();
                            Utils.bytes2short(in, ptr);
                            ptr+=2;
                            int countofPoints= in[ptr];
                            ptr+=1;
                            byte maskPoints = 0;

                            for(int roadPoint_i = 0; roadPoint_i < countofPoints; roadPoint_i++) {//区域点

                                Utils.bytes2short(in, ptr);
                                ptr+=2;

                                // Only bit 0x01 of this mask is used, marking a vertical offset.
                                maskPoints = in[ptr];
                                ptr += 1;

                                RoadPoint roadPoint = new RoadPoint();

                                //2.2.3.4.8.8.1相对位置
                                PositionOffsetLLV pOffsetLLV  = new PositionOffsetLLV ();
                                // laneposLL stays null when the choice byte matches no case.
                                PositionOffsetLL laneposLL = null;

                                // The choice byte is read first; 8 bytes of longitude and latitude
                                // follow for every choice.
                                int choice = in[ptr];
                                ptr += 1;

                                int llon = Utils.bytes2int(in, ptr);
                                ptr += 4;
                                int llat = Utils.bytes2int(in, ptr);
                                ptr += 4;

                                // The same variant mapping is used as for link points, with the
                                // choice selecting both the class and the factory.
                                switch(choice){
                                    case 0: Position_LL_24B pos24 = new Position_LL_24B();
                                        pos24.setLat(llat);
                                        pos24.setLon(llon);
                                        laneposLL = PositionOffsetLL.position_LL1(pos24);
                                        break;
                                    case 1: Position_LL_28B pos28 = new Position_LL_28B();
                                        pos28.setLat(llat);
                                        pos28.setLon(llon);
                                        laneposLL = PositionOffsetLL.position_LL2(pos28);
                                        break;
                                    case 2: Position_LL_32B pos32 = new Position_LL_32B();
                                        pos32.setLat(llat);
                                        pos32.setLon(llon);
                                        laneposLL = PositionOffsetLL.position_LL3(pos32);
                                        break;
                                    case 3: Position_LL_36B pos36 = new Position_LL_36B();
                                        pos36.setLat(llat);
                                        pos36.setLon(llon);
                                        laneposLL = PositionOffsetLL.position_LL4(pos36);
                                        break;
                                    case 4: Position_LL_44B pos44 = new Position_LL_44B();
                                        pos44.setLat(llat);
                                        pos44.setLon(llon);
                                        laneposLL = PositionOffsetLL.position_LL5(pos44);
                                        break;
                                    case 5: Position_LL_48B pos48 = new Position_LL_48B();
                                        pos48.setLat(llat);
                                        pos48.setLon(llon);
                                        laneposLL = PositionOffsetLL.position_LL6(pos48);
                                        break;
                                    case 6: Position_LLmD_64b posll = new Position_LLmD_64b();
                                        posll.setLat(llat);
                                        posll.setLon(llon);
                                        laneposLL = PositionOffsetLL.position_LatLon(posll);
                                        break;
                                }
                                pOffsetLLV.setOffsetLL(laneposLL);

                                // 2.2.3.4.8.8.2: 海拔
                                if((maskPoints & 0x01) != 0) {
                                    // The offset is read only under bit 0x01, as a choice byte and
                                    // two value bytes; an unknown choice yields a null offset.
                                    VerticalOffset verOff = null;
                                    int vchoice = in[ptr];
                                    ptr += 1;
                                    int lele = Utils.bytes2short(in, ptr);
                                    ptr += 2;

                                    switch(vchoice){
                                        case 0: verOff = VerticalOffset.offset1(lele);
                                            break;
                                        case 1: verOff = VerticalOffset.offset2(lele);
                                            break;
                                        case 2: verOff = VerticalOffset.offset3(lele);
                                            break;
                                        case 3: verOff = VerticalOffset.offset4(lele);
                                            break;
                                        case 4: verOff = VerticalOffset.offset5(lele);
                                            break;
                                        case 5: verOff = VerticalOffset.offset6(lele);
                                            break;
                                        case 6: verOff = VerticalOffset.elevation(lele);
                                            break;
                                    }
                                    // The offset is attached only when its bit is set; otherwise
                                    // the point has no vertical offset at all.
                                    pOffsetLLV.setOffsetV(verOff);
                                }

                                roadPoint.setPosOffset((pOffsetLLV));
                                roadPoints.add(roadPoint);
                            }
                            lane.setPoints(roadPoints);
                        }
                        // Lanes are added in wire order, which is the order the encoder iterated
                        // them.
                        lanes.add(lane);
                    }

                    // Lanes are set on every link, even when the count was zero, giving an empty
                    // list.
                    link.setLanes(lanes);
                    linkList.add(link);
                }
                // inLinks is set only when the node's 0x08 bit was set; otherwise it keeps
                // whatever a new Node holds.
                node.setInLinks(linkList);
            }

            // Nodes are appended in the order they appear in the input.
            nodes.add(node);
        }

        // The node list is always set, empty when the count is zero or negative.
        mapData.setNodes(nodes);
        return mapData;
    }

    /**
     * Maps a type byte to a SpeedLimitType by its index in values() order. Any index outside the
     * array gives null.
     */
    private static SpeedLimitType speedLimitTypeOf(int order) {
        SpeedLimitType[] types = SpeedLimitType.values();
        // With signed input bytes, a raw byte of 0xFF arrives as -1 and yields null, as does any
        // index at or past the number of constants.
        return (order >= 0 && order < types.length) ? types[order] : null;
    }
}
