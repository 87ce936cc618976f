/*
 * Round-trip tests for MapData through MessageFrameProcesser.encode and decodeMap, checked with
 * MessageAssert.assertSameValues. map(n) builds a fully filled map whose index arithmetic spreads
 * the choice alternatives over its lanes and points, and the second test builds a small map whose
 * items each leave optional parts out. The small helpers make new objects per call, so no two
 * items share one.
 */
package com.cmcc.v2x2019;

import static com.cmcc.v2x2019.Offsets.offsetLL;
import static com.cmcc.v2x2019.Offsets.offsetV;

import com.cmcc.Utils.BitString;
import com.cmcc.Utils.MessageFrameProcesser;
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
import com.cmcc.v2x2019.csae.PositionOffsetLLV;
import com.cmcc.v2x2019.csae.RegulatorySpeedLimit;
import com.cmcc.v2x2019.csae.RoadPoint;
import com.cmcc.v2x2019.csae.SpeedLimitType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Test
    public void mapComesBackWithTheSameValues() {
        // Two nodes give 16 lanes: every lane type, offset and vertical offset alternative occurs.
        MapData map = map(2);
        MessageAssert.assertSameValues(map, MessageFrameProcesser.decodeMap(MessageFrameProcesser.encode(map)));
    }

    @Test
    public void absentOptionalPartsComeBackAbsent() {
        // bare has only an id without region and a reference position without elevation, and no
        // links.
        Node bare = new Node();
        bare.setId(id(null, 1));
        bare.setRefPos(pos(null));
        Link bareLink = new Link();
        bareLink.setUpstreamNodeId(id(null, 2));
        bareLink.setLinkWidth(0);
        Lane bareLane = new Lane();
        bareLane.setLaneID(3);
        bareLink.setLanes(Arrays.asList(bareLane));
        Link link = new Link();
        link.setUpstreamNodeId(id(null, 4));
        link.setLinkWidth(100);
        Movement movement = new Movement();
        movement.setRemoteIntersection(id(null, 5));
        link.setMovements(Arrays.asList(movement));
        Lane lane = new Lane();
        lane.setLaneID(6);
        LaneAttributes attributes = new LaneAttributes();
        // laneType(1) is the crosswalk alternative; shareWith stays unset.
        attributes.setLaneType(laneType(1));
        lane.setLaneAttributes(attributes);
        // Two connections: toNode has no connecting lane, and toLane has one with a lane number
        // but no maneuver.
        Connection toNode = new Connection();
        toNode.setRemoteIntersection(id(null, 7));
        Connection toLane = new Connection();
        toLane.setRemoteIntersection(id(null, 8));
        ConnectingLane connectingLane = new ConnectingLane();
        connectingLane.setLane(9);
        toLane.setConnectingLane(connectingLane);
        lane.setConnectsTo(Arrays.asList(toNode, toLane));
        link.setLanes(Arrays.asList(lane));
        Node node = new Node();
        node.setId(id(null, 10));
        node.setRefPos(pos(null));
        node.setInLinks(Arrays.asList(bareLink, link));
        MapData map = new MapData();
        // msgCnt 0 and no timeStamp, against 127 and 527040 in map(n).
        map.setMsgCnt(0);
        map.setNodes(Arrays.asList(bare, node));
        MessageAssert.assertSameValues(map, MessageFrameProcesser.decodeMap(MessageFrameProcesser.encode(map)));
    }

    /**
     * A map of the given number of nodes with two links of four lanes each, with every optional part in use;
     * where two optional parts share a mask, one is left out in some items.
     */
    static MapData map(int nodes) {
        MapData map = new MapData();
        map.setMsgCnt(127);
        map.setTimeStamp(527040);
        List<Node> nodeList = new ArrayList<Node>();
        for (int i = 0; i < nodes; i++) {
            Node node = new Node();
            // Even nodes get a name and odd ones don't; odd nodes also get an elevation of -1500 -
            // i, so node 1 has -1501 while node 0 leaves it null.
            node.setName(i % 2 == 0 ? "Node " + i : null);
            node.setId(id(40000 + i, 30000 + i));
            node.setRefPos(pos(i % 2 == 1 ? -1500 - i : null));
            List<Link> links = new ArrayList<Link>();
            for (int j = 0; j < 2; j++) {
                // k numbers the links across all nodes, 0 to 2n - 1, and drives every value below
                // so no two links match: link k = 3 has upstream ids 50003 and 60003, width 3503
                // and points 3 and 6.
                int k = 2 * i + j;
                Link link = new Link();
                link.setName("Link " + k);
                link.setUpstreamNodeId(id(50000 + k, 60000 + k));
                // Limits k and k + 5 apart; with two nodes, k 0 to 3 picks type indexes 1 to 4 and
                // 6 to 9.
                link.setSpeedLimits(Arrays.asList(speedLimit(k), speedLimit(k + 5)));
                link.setLinkWidth(3500 + k);
                link.setPoints(Arrays.asList(point(k), point(k + 3)));
                Movement movement = new Movement();
                movement.setRemoteIntersection(id(45000 + k, 35000 + k));
                Movement phased = new Movement();
                // The second movement has no region but a phase ID of -k - 1, while the first has
                // a region and no phase ID.
                phased.setRemoteIntersection(id(null, 35100 + k));
                phased.setPhaseId(-k - 1);
                link.setMovements(Arrays.asList(movement, phased));
                List<Lane> lanes = new ArrayList<Lane>();
                for (int l = 0; l < 4; l++) {
                    // g = 4k + l numbers lanes map-wide without gaps, 0 to 8n - 1.
                    lanes.add(lane(4 * k + l));
                }
                link.setLanes(lanes);
                links.add(link);
            }
            node.setInLinks(links);
            nodeList.add(node);
        }
        map.setNodes(nodeList);
        return map;
    }

    private static Lane lane(int g) {
        Lane lane = new Lane();
        // laneID -g - 1 and width 300 + g: lane g = 5 gets ID -6 and width 305.
        lane.setLaneID(-g - 1);
        lane.setLaneWidth(300 + g);
        LaneAttributes attributes = new LaneAttributes();
        // Only even lanes set shareWith, so both present and absent cases occur.
        if (g % 2 == 0) {
            attributes.setShareWith(bits(new LaneSharing(), g));
        }
        attributes.setLaneType(laneType(g));
        lane.setLaneAttributes(attributes);
        // The lane's maneuvers use g + 1 and the connecting lane's maneuver g + 2, so the two bit
        // strings of one lane differ.
        lane.setManeuvers(bits(new AllowedManeuvers(), g + 1));
        Connection connection = new Connection();
        // Region only for even g, phase ID only for odd g: g = 2 gives region 33002 and no phase,
        // g = 3 no region and phase -303.
        connection.setRemoteIntersection(id(g % 2 == 0 ? 33000 + g : null, 44000 + g));
        ConnectingLane connectingLane = new ConnectingLane();
        connectingLane.setLane(g + 2);
        connectingLane.setManeuver(bits(new AllowedManeuvers(), g + 2));
        connection.setConnectingLane(connectingLane);
        connection.setPhaseId(g % 2 == 1 ? -300 - g : null);
        lane.setConnectsTo(Arrays.asList(connection));
        // speedLimit(g) with g up to 15 wraps around the 13 types: g = 12 picks index 0, unknown.
        lane.setSpeedLimits(Arrays.asList(speedLimit(g)));
        lane.setPoints(Arrays.asList(point(g)));
        return lane;
    }

    private static NodeReferenceID id(Integer region, int id) {
        NodeReferenceID ref = new NodeReferenceID();
        ref.setRegion(region);
        ref.setId(id);
        return ref;
    }

    private static Position3D pos(Integer elevation) {
        Position3D pos = new Position3D();
        pos.setLat(-399042123);
        pos.setLong_(1164074123);
        pos.setElevation(elevation);
        return pos;
    }

    private static RegulatorySpeedLimit speedLimit(int k) {
        RegulatorySpeedLimit limit = new RegulatorySpeedLimit();
        limit.setType(SpeedLimitType.values()[(k + 1) % SpeedLimitType.values().length]);
        limit.setSpeed(-2000 - k);
        return limit;
    }

    private static <T extends BitString> T bits(T bits, int k) {
        // Replaces the whole byte array with two bytes, whatever the subclass constructor
        // allocated, while unusedBits keeps the constructor's value; for k = 3 the bytes are 0x83
        // and 0xED.
        bits.bytes = new byte[] {(byte) (0x80 | k), (byte) (0xF0 - k)};
        return bits;
    }

    private static LaneTypeAttributes laneType(int k) {
        // k % 8 covers the eight LaneTypeAttributes alternatives, so 16 lanes use each twice;
        // default stands for 7, parking.
        switch (k % 8) {
            case 0: return LaneTypeAttributes.vehicle(bits(new LaneAttributes_Vehicle(), k));
            case 1: return LaneTypeAttributes.crosswalk(bits(new LaneAttributes_Crosswalk(), k));
            case 2: return LaneTypeAttributes.bikeLane(bits(new LaneAttributes_Bike(), k));
            case 3: return LaneTypeAttributes.sidewalk(bits(new LaneAttributes_Sidewalk(), k));
            case 4: return LaneTypeAttributes.median(bits(new LaneAttributes_Barrier(), k));
            case 5: return LaneTypeAttributes.striping(bits(new LaneAttributes_Striping(), k));
            case 6: return LaneTypeAttributes.trackedVehicle(bits(new LaneAttributes_TrackedVehicle(), k));
            default: return LaneTypeAttributes.parking(bits(new LaneAttributes_Parking(), k));
        }
    }

    /** Offset alternative k % 7 and vertical alternative k % 8, where 7 leaves the vertical offset out. */
    private static RoadPoint point(int k) {
        PositionOffsetLLV offset = new PositionOffsetLLV();
        // k % 7 picks the PositionOffsetLL alternative: link points k 0 to 6 and lane points g 0
        // to 15 reach all seven.
        offset.setOffsetLL(offsetLL(k % 7, 2000 * k + 3, -1000 * k - 7));
        // Only lane points reach k % 8 = 7, at g = 7 and 15; link points stop at k = 6, so every
        // link point has a vertical offset.
        offset.setOffsetV(offsetV(k % 8, -10 * k - 1));
        RoadPoint point = new RoadPoint();
        point.setPosOffset(offset);
        return point;
    }
}
