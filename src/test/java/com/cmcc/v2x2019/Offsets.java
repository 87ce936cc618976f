/*
 * Test helpers that turn a choice number into one alternative of PositionOffsetLL or
 * VerticalOffset. This lets a test walk all alternatives with a loop counter, as RsmTest does with
 * choices 0 to 6. offsetLL always returns an offset. offsetV returns null outside its cases, and
 * callers use that null to leave the vertical offset out.
 */
package com.cmcc.v2x2019;

import com.cmcc.v2x2019.csae.PositionOffsetLL;
import com.cmcc.v2x2019.csae.Position_LL_24B;
import com.cmcc.v2x2019.csae.Position_LL_28B;
import com.cmcc.v2x2019.csae.Position_LL_32B;
import com.cmcc.v2x2019.csae.Position_LL_36B;
import com.cmcc.v2x2019.csae.Position_LL_44B;
import com.cmcc.v2x2019.csae.Position_LL_48B;
import com.cmcc.v2x2019.csae.Position_LLmD_64b;
import com.cmcc.v2x2019.csae.VerticalOffset;

/**
 * Builds the offset choices that the messages share, by their choiceID.
 */
public class Offsets {

    /** The PositionOffsetLL alternative numbered choice (0 .. 6), holding lon and lat. */
    public static PositionOffsetLL offsetLL(int choice, int lon, int lat) {
        // Numbers 0 to 5 pick Position_LL_24B up to Position_LL_48B in order. 6 and every other
        // number, negative ones included, fall to Position_LLmD_64b. For example, offsetLL(3,
        // -400, 500) gives position_LL4 holding a Position_LL_36B with lon -400 and lat 500.
        switch (choice) {
            case 0: Position_LL_24B p1 = new Position_LL_24B(); p1.lon = lon; p1.lat = lat; return PositionOffsetLL.position_LL1(p1);
            case 1: Position_LL_28B p2 = new Position_LL_28B(); p2.lon = lon; p2.lat = lat; return PositionOffsetLL.position_LL2(p2);
            case 2: Position_LL_32B p3 = new Position_LL_32B(); p3.lon = lon; p3.lat = lat; return PositionOffsetLL.position_LL3(p3);
            case 3: Position_LL_36B p4 = new Position_LL_36B(); p4.lon = lon; p4.lat = lat; return PositionOffsetLL.position_LL4(p4);
            case 4: Position_LL_44B p5 = new Position_LL_44B(); p5.lon = lon; p5.lat = lat; return PositionOffsetLL.position_LL5(p5);
            case 5: Position_LL_48B p6 = new Position_LL_48B(); p6.lon = lon; p6.lat = lat; return PositionOffsetLL.position_LL6(p6);
            default: Position_LLmD_64b p7 = new Position_LLmD_64b(); p7.lon = lon; p7.lat = lat; return PositionOffsetLL.position_LatLon(p7);
        }
    }

    /** The VerticalOffset alternative numbered choice (0 .. 6), or null for any other number. */
    public static VerticalOffset offsetV(int choice, int value) {
        // Unlike offsetLL, this needs exactly 6 for the last alternative, elevation.
        switch (choice) {
            case 0: return VerticalOffset.offset1(value);
            case 1: return VerticalOffset.offset2(value);
            case 2: return VerticalOffset.offset3(value);
            case 3: return VerticalOffset.offset4(value);
            case 4: return VerticalOffset.offset5(value);
            case 5: return VerticalOffset.offset6(value);
            case 6: return VerticalOffset.elevation(value);
            default: return null;
        }
    }
}
