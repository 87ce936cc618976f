/*
 * Builds an AllowedManeuvers from two bytes with 4 unused bits and logs it as JSON through
 * FastJsonFilters.valueFilter.
 */
package com.cmcc.Utils;

import com.alibaba.fastjson.JSON;
import com.cmcc.v2x2019.csae.AllowedManeuvers;

public class Test {

    public static void test() {
        byte[] baMan = new byte[2];
        baMan[0] = (byte)255;
        baMan[1] = 15;
        byte unused_aMan = 4;
        AllowedManeuvers aManeuvers = new AllowedManeuvers(baMan, unused_aMan);
        LogUtils.e("wk", JSON.toJSONString(aManeuvers, FastJsonFilters.valueFilter));
    }
}
