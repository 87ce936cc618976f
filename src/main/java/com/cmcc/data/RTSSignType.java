/*
 * Road sign kinds, each with a numeric code and a Chinese name.
 */
package com.cmcc.data;

public enum RTSSignType {

    eversibeLanes(41,"潮汐车道"),
    limitSpeed(85,"限制速度");

    private int num;
    private String name;
    RTSSignType(int num, String name) {
        this.num = num;
        this.name = name;
    }

    /**
     * Looks up by ordinal, not by num: get(0) is eversibeLanes, and get(41) throws.
     */
    public static RTSSignType get(int index) {
        return RTSSignType.values()[index];
    }
}
