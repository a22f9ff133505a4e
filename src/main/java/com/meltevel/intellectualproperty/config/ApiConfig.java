package com.meltevel.intellectualproperty.config;

public class ApiConfig {

    public static String baseUrl = "https://apipm.property.example/pmanage/";
    /**
     * Ends with an empty timestamp= parameter, so the timestamp value must be appended directly
     * after this string.
     */
    public static String queryParams = "?version=2016-12-01&key=YOUR_APP_KEY&timestamp=";
}
