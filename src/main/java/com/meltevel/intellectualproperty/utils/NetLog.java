/*
 * Formats a request URL with its parameters, or response text, into a labelled local string.
 */
package com.meltevel.intellectualproperty.utils;

public class NetLog {

    public static void logRequest(String url, String param) {
        String result = "Url: " + url + ", Params: " + param;
    }

    public static void logResult(String result) {
        String msg = "Result: " + result;
    }
}
