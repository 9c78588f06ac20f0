/*
 * Holds one schedule entry with its timestamps, status, video and goods. getTime formats the start
 * and end times into an hour-minute range.
 */
package com.alsano.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class PlayBillBean {
    public String name;
    public VideoBean video;
    public String startTime;
    public String endTime;
    public String number_list;
    public GoodItemInfoBean goods;
    public String price;
    public int status;

    public String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat formatResult = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String time = "00:00-00:00";
        try {
            // A start ending 08:30:00 and an end ending 09:15:00 give 08:30-09:15. If either fails
            // to parse, 00:00-00:00 is returned.
            time = formatResult.format(format.parse(startTime)) + "-"
                    + formatResult.format(format.parse(endTime));
        } catch (ParseException e) {
        }
        return time;
    }
}
