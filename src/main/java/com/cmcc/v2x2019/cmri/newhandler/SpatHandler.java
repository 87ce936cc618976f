/*
 * Serializes a SPAT object tree into a binary layout of size prefixes and presence masks, and
 * parses that layout back into a new SPAT. The encoder goes from the SPAT to its intersections,
 * then phases, then phase states, then optional timing. Before each nested block it reserves size
 * and mask slots, and it fills them in once the block's end is known. The decoder walks the same
 * order and uses only the mask bits and fixed field widths to decide what to read, so the two
 * methods must keep field order, widths and bit positions in step. The methods share no state, and
 * all numeric byte conversions go through Utils.
 */
package com.cmcc.v2x2019.cmri.newhandler;

import com.cmcc.Utils.LogUtils;
import com.cmcc.Utils.Utils;
import com.cmcc.v2x2019.csae.IntersectionState;
import com.cmcc.v2x2019.csae.IntersectionStatusObject;
import com.cmcc.v2x2019.csae.LightState;
import com.cmcc.v2x2019.csae.NodeReferenceID;
import com.cmcc.v2x2019.csae.Phase;
import com.cmcc.v2x2019.csae.PhaseState;
import com.cmcc.v2x2019.csae.SPAT;
import com.cmcc.v2x2019.csae.TimeChangeDetails;
import com.cmcc.v2x2019.csae.TimeConfidence;
import com.cmcc.v2x2019.csae.TimeCountingDown;
import com.cmcc.v2x2019.csae.UTCTiming;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no instance state.
 */
public class SpatHandler {
    /**
     * encode spat to byte stream
     */
    public static int handleSpatEncode(SPAT spat, byte[] byteSpat) {
        // Writes into the caller's buffer from index 0 and returns the number of bytes used. No
        // bound is checked, so a buffer that is too small throws ArrayIndexOutOfBoundsException
        // partway through. msgCnt, the intersections list, each intersection's id and status, each
        // phase's id and state list, and each state's light must be non-null, or the getter or
        // unboxing throws NullPointerException.
        int ptr = 0;
        // Byte 0 holds the message type and bytes 1–2 the total size, filled at the very end. Byte
        // 3 holds the top-level mask, filled once the optional fields are known.
        byteSpat[0] = 0x04; //messageType
        // Index 4 is always written as 0, and the decoder steps over it.
        byteSpat[4] = 0;    //spat no region
        // The mask starts at 0, so the &= branches below leave their bit at 0 and only |= records
        // presence. Bit 0x01 is moy, 0x02 is timeStamp and 0x04 is name.
        byte maskSpat = 0x00;
        byteSpat[5] = spat.getMsgCnt().byteValue();
        // The optional SPAT fields begin at index 6, straight after msgCnt.
        ptr += 6;

        //moy
        if(spat.getMoy()==null){
            maskSpat &= 0xfe;
        }
        else{
            maskSpat |= 0x01;
            // moy always takes four bytes from Utils.int2bytes, and the decoder reads the same
            // four bytes with bytes2int.
            byte[] moy = Utils.int2bytes(spat.getMoy());
            for(int i=0; i<4; i++){
                byteSpat[ptr+i] = moy[i];
            }
            ptr += 4;
        }

        //timeStamp
        if(spat.getTimeStamp()==null){
            maskSpat &= 0xfd;
        }
        else{
            maskSpat |= 0x02;
            // shortValue keeps the low 16 bits, so a timestamp up to 65535 still fits in two
            // bytes. The decoder reads it back with bytes2UnsignedShort.
            byte[] dsec = Utils.short2bytes(spat.getTimeStamp().shortValue());
            for(int i=0; i<2;i++){
                byteSpat[ptr+i] = dsec[i];
            }
            ptr += 2;
        }

        //name
        if(spat.getName()==null){
            maskSpat &= 0xfb;
        }
        else{
            maskSpat |= 0x04;
            // getBytes uses the platform default charset, and the decoder builds the String with
            // the default too. Both ends must run with matching defaults for non-ASCII names to
            // come back unchanged.
            int sizeofname = spat.getName().getBytes().length;
            LogUtils.e("wk", "name: "+spat.getName());
            LogUtils.e("wk", "sizeofname: "+sizeofname);
            // A single length byte comes before the raw name bytes, which the decoder relies on to
            // know how many to copy.
            byteSpat[ptr] = (byte)sizeofname;
            ptr += 1;
            byte[] byteName = spat.getName().getBytes();
            for(int i=0; i<sizeofname; i++)
                byteSpat[ptr+i] = byteName[i];
            ptr += sizeofname;
        }

        //maskspat
        byteSpat[3] = maskSpat;

        //intersections
        //sizeofIntersections
        List<IntersectionState> intersections = spat.getIntersections();
        // Index 3 now holds the finished top-level mask, because only at this point have moy,
        // timeStamp and name set its bits. The next two bytes are reserved for the size of the
        // intersections block and filled in after the loop.
        int ptr_intersections = ptr;
        ptr += 2;
        //countofIntersectionState
        byteSpat[ptr] = (byte)intersections.size();
        ptr += 1;

        //loop of intersection
        int[] ptr_intersection = new int[intersections.size()];
        // Each entry records where an intersection starts, so its size and mask can be written
        // back there once its content is complete.
        int indexofIntersections = 0;
        for(IntersectionState intersection:intersections){
            //sizeofIntersectionState
            ptr_intersection[indexofIntersections] = ptr;
            ptr += 2;
            LogUtils.e("wk", "IntersectionState ptr: "+ptr);
            // The mask byte is skipped here and lands at the intersection start + 2. Bit 0x01 is
            // region, 0x02 is moy, 0x04 is timeStamp and 0x08 is timeConfidence.
            byte maskIntersection = 0;
            //maskIntersection, written after the intersection is done
            ptr += 1;
            //region
            if(intersection.getIntersectionId().getRegion()==null){
                maskIntersection &=0xfe;
            }
            else{
                maskIntersection |= 0x01;
                byte[] regionID = Utils.short2bytes(intersection.getIntersectionId().getRegion().shortValue());
                byteSpat[ptr] = regionID[0];
                ptr += 1;
                byteSpat[ptr] = regionID[1];
                ptr += 1;
            }
            //id
            byte[] nodeID = Utils.short2bytes(intersection.getIntersectionId().getId().shortValue());
            // The id is mandatory and always takes two bytes, placed after the optional region.
            byteSpat[ptr] = nodeID[0];
            ptr += 1;
            byteSpat[ptr] = nodeID[1];
            ptr += 1;
            LogUtils.e("wk", "status ptr: "+ptr);
            //status
            byte[] statusSize = Utils.short2bytes(Utils.getBitStringSize(intersection.getStatus()));
            // Status is written as the bit-string size (two bytes), the unused-bit count (two
            // bytes), then exactly the first two bytes of its array. That array must hold at least
            // two bytes.
            byteSpat[ptr]=statusSize[0];
            ptr += 1;
            byteSpat[ptr]=statusSize[1];
            ptr += 1;
            byte[] statusUnused = Utils.short2bytes(intersection.getStatus().unusedBits);
            byteSpat[ptr] = statusUnused[0];
            ptr += 1;
            byteSpat[ptr] = statusUnused[1];
            ptr += 1;
            byte[] byteStatus = intersection.getStatus().bytes;
            byteSpat[ptr] = byteStatus[0];
            ptr += 1;
            byteSpat[ptr] = byteStatus[1];
            ptr += 1;

            //moy
            if(intersection.getMoy()==null){
                maskIntersection &= 0xfd;
            }
            else{
                maskIntersection |= 0x02;
                byte[] moy = Utils.int2bytes(intersection.getMoy());
                byteSpat[ptr] = moy[0];
                ptr += 1;
                byteSpat[ptr] = moy[1];
                ptr += 1;
                byteSpat[ptr] = moy[2];
                ptr += 1;
                byteSpat[ptr] = moy[3];
                ptr += 1;
            }

            //timeStamp
            if(intersection.getTimeStamp() == null){
                maskIntersection &= 0xfb;
            }
            else{
                maskIntersection |= 0x04;
                byte[] timeStamp = Utils.short2bytes(intersection.getTimeStamp().shortValue());
                byteSpat[ptr] = timeStamp[0];
                ptr += 1;
                byteSpat[ptr] = timeStamp[1];
                ptr += 1;
            }

            //timeConfidence
            if(intersection.getTimeConfidence()==null){
                maskIntersection &= 0xf7;
            }
            else{
                maskIntersection |= 0x08;
                // The enum's value() is stored as one byte, and TimeConfidence.valueOf maps it
                // back when decoding.
                byteSpat[ptr] = (byte)intersection.getTimeConfidence().value();
                ptr += 1;
            }

            //countofPhase
            List<Phase> phases = intersection.getPhases();
            // Reserves the two-byte size slot for this intersection's phases block, ahead of the
            // one-byte phase count.
            int ptr_phases = ptr;
            ptr += 2;
            byteSpat[ptr] = (byte)phases.size();
            ptr += 1;

            //loop of phase
            int[] ptr_phase = new int[phases.size()];
            int indexofphases = 0;
            for(Phase phase:phases){
                //sizeofPhase
                ptr_phase[indexofphases] = ptr;
                ptr += 2;
                //id
                byteSpat[ptr] = phase.getId().byteValue();
                // The phase id occupies one byte, and the decoder reads it unsigned as 0–255.
                ptr += 1;

                //countofPhaseStates
                List<PhaseState> phaseStates = phase.getPhaseStates();
                int ptr_phaseStates = ptr;
                ptr += 2;
                byteSpat[ptr] = (byte)phaseStates.size();
                ptr += 1;

                //loop of phaseState
                int[] ptr_phaseState = new int[phaseStates.size()];
                int indexofphaseStates = 0;
                for(PhaseState phaseState:phaseStates){
                    //sizeofPhaseState
                    ptr_phaseState[indexofphaseStates] = ptr;
                    ptr +=2;
                    //maskPhaseState
                    byte maskPhaseState = 0;
                    // The state mask is written later at the state start + 2. Bit 0x01 marks
                    // timing as present. Bits 0x02 to 0x20 flag the optional timing fields and
                    // keep the same positions for both timing choices.
                    ptr += 1;
                    //light
                    byteSpat[ptr] = (byte)phaseState.getLight().value();
                    ptr += 1;

                    //timing
                    if(phaseState.getTiming() == null){
                        maskPhaseState &= 0xfe;
                    }
                    else{
                        maskPhaseState |= 0x01;
                        // A one-byte timing length slot comes before the choice byte and is filled
                        // in after the switch.
                        int ptr_timing = ptr;
                        ptr += 1;

                        TimeChangeDetails timing = phaseState.getTiming();
                        // Choice 0 takes its fields from getCounting() and choice 1 from
                        // getUtcTiming(). Any other value writes no fields, so the timing block
                        // holds only the choice byte and its length is 1.
                        int choiceID = timing.getChoiceID();
                        byteSpat[ptr] = (byte)choiceID;
                        ptr += 1;

                        TimeCountingDown countingDown = timing.getCounting();
                        UTCTiming utcTiming = timing.getUtcTiming();
                        switch (choiceID){
                            // startTime and likelyEndTime are always written and must be non-null.
                            // The other four fields are written only when present, and each one
                            // sets its mask bit.
                            case 0:
                                //startTime
                                byte[] startTime = Utils.short2bytes(countingDown.getStartTime().shortValue());
                                byteSpat[ptr] = startTime[0];
                                ptr += 1;
                                byteSpat[ptr] = startTime[1];
                                ptr += 1;
                                //minEndTime
                                if(countingDown.getMinEndTime()==null){
                                    maskPhaseState &=0xfd;
                                }
                                else{
                                    maskPhaseState |= 0x02;
                                    byte[] minEndTime = Utils.short2bytes(countingDown.getMinEndTime().shortValue());
                                    byteSpat[ptr] = minEndTime[0];
                                    ptr += 1;
                                    byteSpat[ptr] = minEndTime[1];
                                    ptr += 1;
                                }
                                //maxEndTime
                                if(countingDown.getMaxEndTime()==null){
                                    maskPhaseState &= 0xfb;
                                }
                                else{
                                    maskPhaseState |= 0x04;
                                    byte[] maxEndTime = Utils.short2bytes(countingDown.getMaxEndTime().shortValue());
                                    byteSpat[ptr] = maxEndTime[0];
                                    ptr += 1;
                                    byteSpat[ptr] = maxEndTime[1];
                                    ptr += 1;
                                }
                                //LikelyEndTime
                                byte[] likelyEndTime = Utils.short2bytes(countingDown.getLikelyEndTime().shortValue());
                                byteSpat[ptr] = likelyEndTime[0];
                                ptr += 1;
                                byteSpat[ptr] = likelyEndTime[1];
                                ptr += 1;
                                //TimeConfidence
                                if(countingDown.getTimeConfidence()==null){
                                    maskPhaseState &= 0xf7;
                                }
                                else{
                                    maskPhaseState |= 0x08;
                                    // Confidence is a single byte here, unlike the two-byte time
                                    // fields around it.
                                    byteSpat[ptr] = countingDown.getTimeConfidence().byteValue();
                                    ptr += 1;
                                }
                                //nextStartTime
                                if(countingDown.getNextStartTime()==null){
                                    maskPhaseState &= 0xef;
                                }
                                else{
                                    maskPhaseState |= 0x10;
                                    byte[] nextStartTime = Utils.short2bytes(countingDown.getNextStartTime().shortValue());
                                    byteSpat[ptr] = nextStartTime[0];
                                    ptr += 1;
                                    byteSpat[ptr] = nextStartTime[1];
                                    ptr += 1;
                                }
                                //nextDuration
                                if(countingDown.getNextDuration()==null){
                                    maskPhaseState &= 0xdf;
                                }
                                else{
                                    maskPhaseState |= 0x20;
                                    byte[] nextDuration = Utils.short2bytes(countingDown.getNextDuration().shortValue());
                                    byteSpat[ptr] = nextDuration[0];
                                    ptr += 1;
                                    byteSpat[ptr] = nextDuration[1];
                                    ptr += 1;
                                }
                                break;
                            // The UTC branch keeps the same order and bit positions as the
                            // counting-down branch, with nextEndUTCTime in the 0x20 slot.
                            case 1:
                                //startUTCTime
                                byte[] startUTCTime = Utils.short2bytes(utcTiming.getStartUTCTime().shortValue());
                                byteSpat[ptr] = startUTCTime[0];
                                ptr += 1;
                                byteSpat[ptr] = startUTCTime[1];
                                ptr += 1;
                                //minEndUTCTime
                                if(utcTiming.getMinEndUTCTime()==null){
                                    maskPhaseState &= 0xfd;
                                }
                                else{
                                    maskPhaseState |= 0x02;
                                    byte[] minEndUTCTime = Utils.short2bytes(utcTiming.getMinEndUTCTime().shortValue());
                                    byteSpat[ptr] = minEndUTCTime[0];
                                    ptr += 1;
                                    byteSpat[ptr] = minEndUTCTime[1];
                                    ptr += 1;
                                }
                                //maxEndUTCTime
                                if(utcTiming.getMaxEndUTCTime()==null){
                                    maskPhaseState &= 0xfb;
                                }
                                else{
                                    maskPhaseState |= 0x04;
                                    byte[] maxEndUTCTime = Utils.short2bytes(utcTiming.getMaxEndUTCTime().shortValue());
                                    byteSpat[ptr] = maxEndUTCTime[0];
                                    ptr += 1;
                                    byteSpat[ptr] = maxEndUTCTime[1];
                                    ptr += 1;
                                }
                                //likelyEndUTCTime
                                byte[] likelyEndUTCTime = Utils.short2bytes(utcTiming.getLikelyEndUTCTime().shortValue());
                                byteSpat[ptr] = likelyEndUTCTime[0];
                                ptr += 1;
                                byteSpat[ptr] = likelyEndUTCTime[1];
                                ptr += 1;
                                //timeConfidence
                                if(utcTiming.getTimeConfidence()==null){
                                    maskPhaseState &= 0xf7;
                                }
                                else{
                                    maskPhaseState |= 0x08;
                                    byteSpat[ptr] = utcTiming.getTimeConfidence().byteValue();
                                    ptr += 1;
                                }
                                //nextStartUTCTime
                                if(utcTiming.getNextStartUTCTime()==null){
                                    maskPhaseState &= 0xef;
                                }
                                else{
                                    maskPhaseState |= 0x10;
                                    byte[] nextStartUTCTime = Utils.short2bytes(utcTiming.getNextStartUTCTime().shortValue());
                                    byteSpat[ptr] = nextStartUTCTime[0];
                                    ptr += 1;
                                    byteSpat[ptr] = nextStartUTCTime[1];
                                    ptr += 1;
                                }
                                //nextEndUTCTime
                                if(utcTiming.getNextEndUTCTime() == null){
                                    maskPhaseState &= 0xdf;
                                }
                                else{
                                    maskPhaseState |= 0x20;
                                    byte[] nextEndUTCTime = Utils.short2bytes(utcTiming.getNextEndUTCTime().shortValue());
                                    byteSpat[ptr] = nextEndUTCTime[0];
                                    ptr += 1;
                                    byteSpat[ptr] = nextEndUTCTime[1];
                                    ptr += 1;
                                }
                                break;
                        }
                        // The length counts the bytes after the length byte itself. For example,
                        // with the slot at 50, the choice at 51, startTime at 52–53 and
                        // likelyEndTime at 54–55, ptr ends at 56 and the stored value is 56-50-1 =
                        // 5.
                        byteSpat[ptr_timing] = (byte)(ptr-ptr_timing-1);
                    }
                    // Every size field is the end position minus the slot start minus one. For a
                    // state starting at 40 with no timing, the size sits at 40–41, the mask at 42
                    // and the light at 43, and ptr is 44, so 3 is stored. The mask is written only
                    // now because the timing fields set its bits.
                    byte[] sizeofPhaseState=Utils.short2bytes((short)(ptr-ptr_phaseState[indexofphaseStates]-1));
                    byteSpat[ptr_phaseState[indexofphaseStates]] = sizeofPhaseState[0];
                    byteSpat[ptr_phaseState[indexofphaseStates]+1] = sizeofPhaseState[1];
                    byteSpat[ptr_phaseState[indexofphaseStates]+2] = maskPhaseState;
                    indexofphaseStates++;
                }
                // The phase-states block follows the same rule. With its slot at 100 and an empty
                // list, the count at 102 leaves ptr at 103, so 2 is stored.
                byte[] sizeofPhaseStates = Utils.short2bytes((short)(ptr-ptr_phaseStates-1));
                byteSpat[ptr_phaseStates] = sizeofPhaseStates[0];
                byteSpat[ptr_phaseStates+1] = sizeofPhaseStates[1];
                byte[] sizeofPhase = Utils.short2bytes((short)(ptr-ptr_phase[indexofphases]-1));
                byteSpat[ptr_phase[indexofphases]] = sizeofPhase[0];
                byteSpat[ptr_phase[indexofphases]+1] = sizeofPhase[1];
                indexofphases++;
            }
            byte[] sizeofPhases = Utils.short2bytes((short)(ptr-ptr_phases-1));
            byteSpat[ptr_phases] = sizeofPhases[0];
            byteSpat[ptr_phases+1] = sizeofPhases[1];
            // The intersection's mask is written together with its size, because region, moy,
            // timeStamp and confidence have all set their bits by this point.
            byte[] sizeofIntersection = Utils.short2bytes((short)(ptr-ptr_intersection[indexofIntersections]-1));
            byteSpat[ptr_intersection[indexofIntersections]] = sizeofIntersection[0];
            byteSpat[ptr_intersection[indexofIntersections]+1] = sizeofIntersection[1];
            byteSpat[ptr_intersection[indexofIntersections]+2] = maskIntersection;
            indexofIntersections++;
        }
        byte[] sizeofIntersections = Utils.short2bytes((short) (ptr-ptr_intersections-1));
        byteSpat[ptr_intersections] = sizeofIntersections[0];
        byteSpat[ptr_intersections+1] = sizeofIntersections[1];
        // The total size covers everything after the three header bytes (the type and the two size
        // bytes). With no optional fields and no intersections, ptr reaches 6, the intersections
        // slot takes 6–7 and the count takes 8. ptr ends at 9, so the size is 6 and the method
        // returns 9.
        short sizeofspat = (short) (ptr-3);
        byte[] sizeSpat = Utils.short2bytes(sizeofspat);
        byteSpat[1] = sizeSpat[0];
        byteSpat[2] = sizeSpat[1];
        // The result tells the caller how many leading bytes of byteSpat hold the encoding.
        return ptr;
    }

    /**
     * decode spat from byte stream
     */
    public static SPAT handleSpatDecode(byte[] in){
        // Parses a buffer in the layout handleSpatEncode writes, starting at index 3 and passing
        // over the type and size without checking them. Fields whose mask bit is clear are left
        // unset on the new objects. No bounds are checked, so a truncated buffer throws
        // ArrayIndexOutOfBoundsException.
        SPAT spat = new SPAT();
        int ptr = 3;

        //maskSpat
        byte maskSpat = in[ptr];
        ptr += 1;

        //region, then msgCnt
        ptr += 1;
        // The region byte at index 4 has been stepped over, and msgCnt sits at index 5.
        spat.setMsgCnt((int)in[ptr]);
        ptr += 1;

        //moy
        if((maskSpat & 0x01)!=0){
            spat.setMoy(Utils.bytes2int(in, ptr));
            ptr += 4;
        }

        //timestamp
        if((maskSpat & 0x02)!=0){
            spat.setTimeStamp(Utils.bytes2UnsignedShort(in, ptr));
            ptr += 2;
        }

        //name
        if((maskSpat & 0x04)!=0){
            // A one-byte length is followed by that many raw bytes, which are turned into text
            // with the platform default charset.
            int sizeofname = in[ptr];
            ptr += 1;
            byte[] bytename = new byte[sizeofname];
            for(int j=0; j<sizeofname; j++){
                bytename[j] = in[ptr+j];
            }
            ptr += sizeofname;
            String name = new String(bytename);
            spat.setName(name);
        }

        //sizeofIntersections
        Utils.bytes2short(in, ptr);
        // Every step forward comes from mask bits and fixed field widths rather than from stored
        // block sizes, so each read must mirror the encoder's write order exactly.
        ptr += 2;
        //countofIntersectionState
        int countofIntersectionState = in[ptr];
        ptr += 1;

        //loop of intersections
        ArrayList<IntersectionState> intersections = new ArrayList<>();
        // Builds one IntersectionState per counted entry, each read as size, mask, then fields in
        // encoder order.
        for(int i=0; i<countofIntersectionState; i++){
            int sizeofintersectionState = Utils.bytes2short(in, ptr);
            ptr += 2;
            //maskIntersectionState
            byte maskIntersection = in[ptr];
            ptr += 1;
            IntersectionState intersectionState = new IntersectionState();
            //region
            NodeReferenceID intersectionId = new NodeReferenceID();
            // The mask decides whether a two-byte region comes before the mandatory two-byte id.
            if((maskIntersection & 0x01)!=0){
                intersectionId.setRegion(Utils.bytes2UnsignedShort(in, ptr));
                ptr += 2;
            }
            //id
            intersectionId.setId(Utils.bytes2UnsignedShort(in, ptr));
            ptr += 2;
            intersectionState.setIntersectionId(intersectionId);
            //status
            IntersectionStatusObject status = new IntersectionStatusObject();
            // Status is read as size, then unused bits (two bytes narrowed to a byte), then
            // exactly two bytes of bits, matching the encoder's fixed two-byte write.
            int sizeofStatus = Utils.bytes2short(in, ptr);
            ptr += 2;
            status.unusedBits = (byte)Utils.bytes2short(in, ptr);
            ptr += 2;
            byte[] statusBuf = new byte[2];
            statusBuf[0] = in[ptr];
            ptr += 1;
            statusBuf[1] = in[ptr];
            ptr += 1;
            status.bytes = statusBuf;
            intersectionState.setStatus(status);

            //moy
            if((maskIntersection & 0x02)!=0){
                intersectionState.setMoy(Utils.bytes2int(in, ptr));
                ptr += 4;
            }

            //timeStamp
            if((maskIntersection & 0x04)!=0){
                intersectionState.setTimeStamp(Utils.bytes2UnsignedShort(in, ptr));
                ptr += 2;
            }

            //time confidence
            if((maskIntersection & 0x08)!=0){
                // valueOf maps the stored byte back to the TimeConfidence enum.
                TimeConfidence timeConfidence = TimeConfidence.valueOf(in[ptr]);
                intersectionState.setTimeConfidence(timeConfidence);
                ptr += 1;
            }

            //sizeofPhases
            int sizeOfPhases = Utils.bytes2short(in, ptr);
            ptr += 2;
            //countofPhases
            int countofPhase = in[ptr];
            ptr += 1;

            //loop of phase
            ArrayList<Phase> phases = new ArrayList<>();
            for(int j=0;j<countofPhase;j++){
                //sizeofPhase
                int sizeofphase = Utils.bytes2short(in,ptr);
                ptr += 2;
                // The phase id comes back unsigned from one byte through byte2Unsigned, as 0–255.
                Phase phase = new Phase();
                //id
                phase.setId(Utils.byte2Unsigned(in[ptr]));
                ptr += 1;

                //sizeofPhaseStates
                int sizeofPhaseStates = Utils.bytes2short(in, ptr);
                ptr += 2;
                //countofPhaseStates
                int countofPhaseStates = in[ptr];
                ptr += 1;

                //loop of phaseState
                ArrayList<PhaseState> phaseStates = new ArrayList<>();
                for(int phaseState_i=0; phaseState_i<countofPhaseStates; phaseState_i++){
                    int sizeofPhaseState = Utils.bytes2short(in, ptr);
                    ptr += 2;
                    byte maskPhaseState = in[ptr];
                    ptr += 1;

                    PhaseState phaseState = new PhaseState();
                    //light
                    phaseState.setLight(LightState.valueOf(in[ptr]));
                    ptr += 1;

                    // Stays null when the timing bit is clear, and in that case setTiming is never
                    // called.
                    TimeChangeDetails timer = null;

                    //timing
                    if((maskPhaseState&0x01)!=0){
                        //sizeOfTimming
                        int sizeofTiming = in[ptr];
                        // The timing length is passed over, and the choice byte alone decides
                        // which fields follow.
                        ptr += 1;

                        int choice = in[ptr];
                        ptr += 1;

                        // For a choice other than 0 or 1 no fields are read and timer stays null,
                        // which is then set as the timing. The encoder writes no fields for such a
                        // choice either, so the positions stay aligned.
                        switch (choice){
                            case 0:
                                TimeCountingDown countingDown = new TimeCountingDown();

                                //startTime
                                countingDown.setStartTime(Utils.bytes2UnsignedShort(in, ptr));
                                ptr += 2;
                                //minEndTime
                                if((maskPhaseState&0x02)!=0){
                                    countingDown.setMinEndTime(Utils.bytes2UnsignedShort(in, ptr));
                                    ptr += 2;
                                }
                                //maxEndTime
                                if((maskPhaseState&0x04)!=0){
                                    countingDown.setMaxEndTime(Utils.bytes2UnsignedShort(in, ptr));
                                    ptr += 2;
                                }
                                //likelyEndTime
                                countingDown.setLikelyEndTime(Utils.bytes2UnsignedShort(in, ptr));
                                ptr += 2;
                                //timeConfidence
                                if((maskPhaseState&0x08)!=0){
                                    countingDown.setTimeConfidence(Utils.byte2Unsigned(in[ptr]));
                                    ptr += 1;
                                }
                                //nextStartTime
                                if((maskPhaseState&0x10)!=0){
                                    countingDown.setNextStartTime(Utils.bytes2UnsignedShort(in, ptr));
                                    ptr += 2;
                                }
                                //nextDuration
                                if((maskPhaseState&0x20)!=0){
                                    countingDown.setNextDuration(Utils.bytes2UnsignedShort(in, ptr));
                                    ptr += 2;
                                }
                                // Wraps the counting-down values as the selected timing choice.
                                timer = TimeChangeDetails.counting(countingDown);
                                break;
                            case 1:
                                UTCTiming utcTiming = new UTCTiming();

                                //startUTCTiming
                                utcTiming.setStartUTCTime(Utils.bytes2UnsignedShort(in, ptr));
                                ptr += 2;
                                //minEndUTCTiming
                                if((maskPhaseState&0x02)!=0){
                                    utcTiming.setMinEndUTCTime(Utils.bytes2UnsignedShort(in, ptr));
                                    ptr += 2;
                                }
                                //maxEndUTCTiming
                                if((maskPhaseState&0x04)!=0){
                                    utcTiming.setMaxEndUTCTime(Utils.bytes2UnsignedShort(in, ptr));
                                    ptr += 2;
                                }
                                //LikelyEndUTCTiming
                                utcTiming.setLikelyEndUTCTime(Utils.bytes2UnsignedShort(in, ptr));
                                ptr += 2;
                                //TimeConfidence
                                if((maskPhaseState&0x08)!=0){
                                    // The confidence byte is read unsigned, giving 0–255.
                                    utcTiming.setTimeConfidence(Utils.byte2Unsigned(in[ptr]));
                                    ptr += 1;
                                }
                                //nextStartUTCTiming
                                if((maskPhaseState&0x10)!=0){
                                    utcTiming.setNextStartUTCTime(Utils.bytes2UnsignedShort(in, ptr));
                                    ptr += 2;
                                }
                                //nextEndUTCTiming
                                if((maskPhaseState&0x20)!=0){
                                    utcTiming.setNextEndUTCTime(Utils.bytes2UnsignedShort(in, ptr));
                                    ptr += 2;
                                }
                                // Wraps the UTC values as the selected timing choice.
                                timer = TimeChangeDetails.utcTiming(utcTiming);
                                break;
                        }

                        phaseState.setTiming(timer);
                    }
                    phaseStates.add(phaseState);
                }
                phase.setPhaseStates(phaseStates);
                phases.add(phase);
            }
            intersectionState.setPhases(phases);
            intersections.add(intersectionState);
        }
        // All lists are filled in input order, so intersections, phases and states keep the order
        // they were encoded in.
        spat.setIntersections(intersections);
        return spat;
    }
}
