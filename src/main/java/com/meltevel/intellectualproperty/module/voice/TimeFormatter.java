/*
 * Formats millisecond durations as minutes and seconds.
 */
package com.meltevel.intellectualproperty.module.voice;

public class TimeFormatter {

    /**
     * For example, 65000 ms gives 5.
     */
    public static int getSecondsPart(long millis) {
        return (int)millis / 1000 % 60;
    }

    /**
     * Pads minutes and seconds to two digits without wrapping minutes into hours: 65000 ms gives
     * 01:05 and 754000 ms gives 12:34.
     */
    public static String formatDuration(long millis) {
        int seconds = (int)millis / 1000;
        int minutes = seconds / 60;
        seconds = seconds % 60;
        if(minutes < 10){
            if(seconds < 10){
                return "0" + minutes + ":0" + seconds;
            }else{
                return "0" + minutes +  ":" + seconds;
            }
        }else{
            if(seconds < 10){
                return "" + minutes +":0" + seconds;
            }else{
                return "" + minutes +":" +seconds;
            }
        }
    }

}
