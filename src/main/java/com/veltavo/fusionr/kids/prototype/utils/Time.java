/*
 * Formats a playback time as a clock string and a date with a fallback value.
 */
package com.veltavo.fusionr.kids.prototype.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class Time {
  public static final String YYY_MM_DD_FORMAT = "yyy-MM-dd";

  public static String stringForTime(int timeMs) {
    // Integer division drops leftover milliseconds. For example, 3,725,000 ms gives 3725 s, which
    // is 1 h, 2 min and 5 s, shown as "1:02:05"; 65,000 ms has no hours, so it is shown as
    // "01:05".
    int totalSeconds = timeMs / 1000;

    int seconds = totalSeconds % 60;
    int minutes = totalSeconds / 60 % 60;
    int hours = totalSeconds / 3600;

    StringBuilder mFormatBuilder = new StringBuilder();
    Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

    mFormatBuilder.setLength(0);
    String result = hours > 0
        ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    mFormatter.close();
    return result;
  }

  public static String convertDate(Date date, String dateFormat, String defaultDate)
  {
    String formatedDate = defaultDate;
    // A null date or null pattern throws NullPointerException, which is caught so defaultDate is
    // returned; an invalid pattern still throws IllegalArgumentException to the caller.
    try{
      SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
      formatedDate = formatter.format(date);
    }
    catch (NullPointerException ignored){
    }
    return formatedDate;
  }
}
