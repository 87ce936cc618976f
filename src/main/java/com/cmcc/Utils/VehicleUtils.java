/*
 * Turns a traffic-light state and its countdown into speed advice, and maps a vehicle heading to a
 * compass direction. Each speed is the distance divided by the remaining seconds, passed through
 * MathUtils.doubleFormatPlacesTwo. speedGuide returns it as a Chinese hint in m/s, while both
 * getGuideSpeed overloads return the number times 3.6, the m/s-to-km/h factor. No state is kept
 * between calls.
 */
package com.cmcc.Utils;

import com.cmcc.data.Direction;
import com.cmcc.v2x2019.csae.BasicSafetyMessage;
import com.cmcc.v2x2019.csae.LightState;
import com.cmcc.v2x2019.csae.TimeCountingDown;

public class VehicleUtils {
    /**
     * 获取车辆引导速度信息
     */
    public static String speedGuide(LightState lightState, double lateralDistance, TimeCountingDown countingDownTime) {
        // A time of zero or below skips every branch and gives the empty string, as do states
        // other than green, red and yellow.
        int time = countingDownTime.getStandardLikelyEndTime();
        if(lightState == LightState.permissive_green) {
            if(time > 0) {
                double speed = MathUtils.doubleFormatPlacesTwo(lateralDistance / time);
                return "请高于" + speed + "m/s速度行驶";
            }
        }

        else if(lightState == LightState.red) {
            if(time > 0) {
                double speed = MathUtils.doubleFormatPlacesTwo(lateralDistance / time);
                return "请低于" + speed + "m/s速度行驶";
            }
        }
        else if(lightState == LightState.yellow) {
            //黄灯剩余时间+5秒的理想车速给到速度引导
            if(time > 0) {
                // Example: a distance of 100 with 15 seconds of yellow left gives 100 / (15 + 5) =
                // 5 m/s.
                double speed = MathUtils.doubleFormatPlacesTwo(lateralDistance / (time + 5));
                return "请低于" + speed + "m/s速度行驶";
            }
        }
        return "";
    }

    /**
     * Yellow and every other state leave the speed at 0, and a negative distance that would give a
     * negative speed is clamped to 0.
     */
    public static double getGuideSpeed(LightState lightState, double lateralDistance, TimeCountingDown countingDownTime) {
        double guideSpeed = 0;
        int time = countingDownTime.getStandardLikelyEndTime();
        if(lightState == LightState.permissive_green) {
            if(time > 0) {
                guideSpeed = MathUtils.doubleFormatPlacesTwo((lateralDistance / time) * 3.6);
            }
        }
        else if(lightState == LightState.red) {
            if(time > 0) {
                //只有绿灯和红灯给速度引导
                guideSpeed = MathUtils.doubleFormatPlacesTwo((lateralDistance / time) * 3.6);
            }
        }
        if(guideSpeed < 0)
            guideSpeed = 0;

        guideSpeed = MathUtils.doubleFormatPlacesTwo(guideSpeed);
        return guideSpeed;
    }

    /**
     * Takes the seconds directly instead of a countdown object, also covers yellow by adding 60
     * seconds, and does not clamp negatives. Example: red, distance 100 and 20 s gives 5 × 3.6 =
     * 18.
     */
    public static double getGuideSpeed(LightState lightState, double lateralDistance, int countingTime) {
        double guideSpeed = 0;
        if(lightState == LightState.permissive_green) {
            if(countingTime > 0) {
                guideSpeed = MathUtils.doubleFormatPlacesTwo((lateralDistance / countingTime) * 3.6);
            }
        }

        else if(lightState == LightState.red) {
            if(countingTime > 0) {
                guideSpeed = MathUtils.doubleFormatPlacesTwo((lateralDistance / countingTime) * 3.6);
            }
        }
        else if(lightState == LightState.yellow) {
            //黄灯剩余时间+60秒的理想车速给到速度引导
            if(countingTime > 0) {
                guideSpeed = MathUtils.doubleFormatPlacesTwo((lateralDistance / (countingTime + 60)) * 3.6);
            }
        }
        return guideSpeed;
    }

    public static Direction getPhaseDirection(BasicSafetyMessage selfBsm) {
        //NORTH, EAST, SOUTH, WEST
        double heading = selfBsm.getStandardHeading();

        // Headings 0–45 and 315–360 are NORTH, above 45 up to 135 EAST, and above 135 up to 225
        // SOUTH. Everything else falls to WEST, including 225–315 and any negative value or value
        // above 360.
        if((heading >= 0 && heading <= 45) || (heading >= 315 && heading <= 360))
            return Direction.NORTH;
        else if(heading > 45 && heading <= 135)
            return Direction.EAST;
        else if(heading > 135 && heading <= 225)
            return Direction.SOUTH;
        else
            return Direction.WEST;
    }
}
