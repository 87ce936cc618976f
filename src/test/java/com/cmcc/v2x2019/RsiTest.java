/*
 * Round-trip test for the RoadSideInformation message: it builds a message, encodes it with
 * MessageFrameProcesser.encode, decodes it with decodeRsi and compares every public field with
 * MessageAssert. The small builders set only the required parts and take boxed arguments for
 * optional ones, so a null argument leaves that part out. The test then adds further optional
 * parts through setters. A second, minimal message checks that absent parts decode back as null.
 */
package com.cmcc.v2x2019;

import static com.cmcc.v2x2019.MessageAssert.assertSameValues;
import static com.cmcc.v2x2019.Offsets.offsetLL;

import com.cmcc.Utils.MessageFrameProcesser;
import com.cmcc.v2x2019.csae.Description;
import com.cmcc.v2x2019.csae.EventSource;
import com.cmcc.v2x2019.csae.NodeReferenceID;
import com.cmcc.v2x2019.csae.Position3D;
import com.cmcc.v2x2019.csae.PositionOffsetLL;
import com.cmcc.v2x2019.csae.PositionOffsetLLV;
import com.cmcc.v2x2019.csae.RSITimeDetails;
import com.cmcc.v2x2019.csae.RTEData;
import com.cmcc.v2x2019.csae.RTSData;
import com.cmcc.v2x2019.csae.ReferenceLanes;
import com.cmcc.v2x2019.csae.ReferenceLink;
import com.cmcc.v2x2019.csae.ReferencePath;
import com.cmcc.v2x2019.csae.RoadSideInformation;
import com.cmcc.v2x2019.csae.TimeConfidence;
import com.cmcc.v2x2019.csae.VerticalOffset;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RsiTest {

    @Test
    public void rsiWithEventsAndSignsComesBackTheSame() {
        // Event 1 and sign 1 carry every optional part, event 2 and sign 2 only a position.
        RTEData event1 = event(1, 40000, EventSource.detection);
        // Choice 0 gives a Position_LL_24B. The events, signs and paths below use choices 0 to 6
        // between them, so every PositionOffsetLL alternative is written at least once.
        event1.setEventPos(llv(offsetLL(0, -1000, 2000), VerticalOffset.offset1(-20)));
        event1.setEventRadius(50000);
        event1.setDescription(Description.textString("道路施工 road works"));
        event1.setTimeDetails(time(1000, 2000, TimeConfidence.time_000_100));
        event1.setPriority(new byte[] {(byte) 0xE0});
        event1.setReferencePaths(Arrays.asList(
                path(300, llv(offsetLL(1, 100, -200), VerticalOffset.offset3(300)), llv(offsetLL(3, -400, 500), null)),
                path(60000, llv(offsetLL(4, 600, 700), VerticalOffset.offset5(-2000)))));
        // The second link passes null regions and null lanes, so both node IDs lose their optional
        // region and the link has no lanes.
        event1.setReferenceLinks(Arrays.asList(link(60000, 11, 22, 33, lanes(0, 9, 15)), link(null, 44, null, 55, null)));
        event1.setEventConfidence(200);
        RTEData event2 = event(2, 7, EventSource.police);
        // Choice 6 makes the 64-bit alternative, which here holds the same lon and lat as the
        // reference position.
        event2.setEventPos(llv(offsetLL(6, -1164074123, 399042123), null));

        RTSData sign1 = sign(3, 65000);
        sign1.setSignPos(llv(offsetLL(2, 12345, -54321), null));
        // The GB2312 alternative carries raw bytes, so MessageAssert compares it with
        // assertArrayEquals.
        sign1.setDescription(Description.textGB2312(new byte[] {(byte) 0xCA, (byte) 0xA9, (byte) 0xB9, (byte) 0xA4}));
        // Only the end time is set, so the null start time and null confidence must also come back
        // as null.
        sign1.setTimeDetails(time(null, 3000, null));
        sign1.setPriority(new byte[] {0x20});
        sign1.setReferencePaths(Arrays.asList(path(10, llv(offsetLL(5, -7, 8), VerticalOffset.offset6(1234)))));
        sign1.setReferenceLinks(Arrays.asList(link(null, 66, 77, 88, lanes(1)), link(5, 6, null, 7, null)));
        RTSData sign2 = sign(4, 9);
        sign2.setSignPos(llv(offsetLL(5, 99, -99), VerticalOffset.elevation(-4096)));

        RoadSideInformation rsi = rsi(Arrays.asList(event1, event2), Arrays.asList(sign1, sign2));
        rsi.setMoy(525600);
        rsi.getRefPos().setElevation(-100);
        assertRoundTrip(rsi);

        // Without moy, elevation, events and signs.
        assertRoundTrip(rsi(null, null));
    }

    private static void assertRoundTrip(RoadSideInformation rsi) {
        byte[] bytes = MessageFrameProcesser.encode(rsi);
        // Because MessageAssert requires null to stay null, any optional list or field that was
        // left out must decode as null, not as an empty value.
        assertSameValues(rsi, MessageFrameProcesser.decodeRsi(bytes));
    }

    private static RoadSideInformation rsi(List<RTEData> rtes, List<RTSData> rtss) {
        RoadSideInformation rsi = new RoadSideInformation();
        rsi.setMsgCnt(100);
        rsi.setId(new byte[] {1, 2, 3, 4, 5, 6, 7, (byte) 0xFF});
        Position3D pos = new Position3D();
        pos.setLat(399042123);
        pos.setLong_(-1164074123);
        rsi.setRefPos(pos);
        rsi.setRtes(rtes);
        rsi.setRtss(rtss);
        return rsi;
    }

    private static RTEData event(int id, int type, EventSource source) {
        RTEData rte = new RTEData();
        rte.setRteId(id);
        rte.setEventType(type);
        rte.setEventSource(source);
        return rte;
    }

    private static RTSData sign(int id, int type) {
        RTSData rts = new RTSData();
        rts.setRtsId(id);
        rts.setSignType(type);
        return rts;
    }

    /**
     * Boxed start and end let a test leave either time out with null.
     */
    private static RSITimeDetails time(Integer start, Integer end, TimeConfidence confidence) {
        RSITimeDetails time = new RSITimeDetails();
        time.setStartTime(start);
        time.setEndTime(end);
        time.setEndTimeConfidence(confidence);
        return time;
    }

    /**
     * The points become activePath in the order given, so path(300, a, b) gives a two-point path
     * with radius 300.
     */
    private static ReferencePath path(int radius, PositionOffsetLLV... points) {
        ReferencePath path = new ReferencePath();
        path.setActivePath(Arrays.asList(points));
        path.setPathRadius(radius);
        return path;
    }

    private static ReferenceLink link(Integer upRegion, int upId, Integer downRegion, int downId, ReferenceLanes lanes) {
        ReferenceLink link = new ReferenceLink();
        link.setUpstreamNodeId(node(upRegion, upId));
        link.setDownstreamNodeId(node(downRegion, downId));
        link.setReferenceLanes(lanes);
        return link;
    }

    private static NodeReferenceID node(Integer region, int id) {
        NodeReferenceID node = new NodeReferenceID();
        node.setRegion(region);
        node.setId(id);
        return node;
    }

    /**
     * Sets each listed bit number, so lanes(0, 9, 15) turns on bits 0, 9 and 15 and leaves all
     * others off.
     */
    private static ReferenceLanes lanes(int... bits) {
        ReferenceLanes lanes = new ReferenceLanes();
        for (int bit : bits) {
            lanes.setBit(bit, true);
        }
        return lanes;
    }

    /**
     * A null v leaves the vertical offset out of the position.
     */
    private static PositionOffsetLLV llv(PositionOffsetLL ll, VerticalOffset v) {
        PositionOffsetLLV llv = new PositionOffsetLLV();
        llv.setOffsetLL(ll);
        llv.setOffsetV(v);
        return llv;
    }
}
