/*
 * Formats a minute count as "months-days hours:minutes", taking 43920 minutes (30.5 days) as a
 * month and 1440 as a day, and leaving out leading units that are zero.
 */
package com.cmcc.Utils;

public class DateUtil {
	 public static String getDateFromMinute(int minutes){
		 StringBuilder sb = new StringBuilder();
		 // E.g. 1500 minutes gives "1 1:00". Minutes take two digits: 65 gives "1:05".
		 if((minutes / 43920) > 0){
			 sb.append(minutes / 43920).append("-");
			 minutes = minutes % 43920;
		 }
		 if((minutes / 1440) > 0){
			 sb.append(minutes / 1440).append(" ");
			 minutes = minutes % 1440;
		 }
		 // Zero hours prints nothing before the colon, so 5 gives ":05" and 0 gives ":00".
		 if((minutes / 60) > 0){
			 sb.append(minutes / 60);
			 minutes = minutes % 60;
		 }
		 if(minutes > 0){
			 sb.append(minutes < 10 ? ":0" : ":").append(minutes);
		 } else {
			 sb.append(":00");
		 }
		return sb.toString();
	 }
}
