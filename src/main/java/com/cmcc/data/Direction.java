/*
 * Four compass directions with ordinals 0 to 3, in the order north, east, south, west.
 */
package com.cmcc.data;

public enum Direction {
    NORTH, EAST, SOUTH, WEST
}
