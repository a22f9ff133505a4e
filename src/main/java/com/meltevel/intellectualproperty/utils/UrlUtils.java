/*
 * Percent-encodes text as UTF-8 for URLs. URLEncoder produces form encoding, so each "+" that
 * stands for a space is then rewritten to "%20".
 */
package com.meltevel.intellectualproperty.utils;

import java.net.URLEncoder;

public class UrlUtils {

    /**
     * Returns an empty string for null or empty source and on any replace failure.
     */
    private static String replaceSafe(String source, String searchString, String replacement) {
        if (null == source || "".equals(source)) {
            return "";
        }

        try {
            source = source.replace(searchString, replacement);
        } catch (Exception e) {
            return "";
        }

        return source;
    }

    public static String urlEncode(String url) {
        // Null or blank input returns an empty string rather than an encoded value.
        if (null == url || "".equals(url.trim())) {
            return "";
        }

        try {
            url = URLEncoder.encode(url, "UTF-8");
        } catch (Exception e) {
        }

        // A literal plus was already encoded as %2B, so only spaces become %20, e.g. "a b+c" gives
        // "a+b%2Bc" and then "a%20b%2Bc".
        url = replaceSafe(url, "+", "%20");

        return url;
    }

}
