package com.meltevel.community.common.util;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public final class RegexUtils {

    /** Mainland mobile numbers: 11 digits starting 13 to 19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private RegexUtils() {
    }

    public static boolean isMobile(CharSequence input) {
        return input != null && MOBILE.matcher(input).matches();
    }
}
