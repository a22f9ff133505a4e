package com.meltevel.intellectualproperty.config;

public class ApiConfig {

    /**
     * Read at start from the system property "api.baseUrl" (e.g. http://127.0.0.1:8080/pmanage/ for
     * runs and tests); the address below is the default.
     */
    public static String baseUrl = System.getProperty("api.baseUrl", "https://apipm.property.example/pmanage/");
    /**
     * Ends with an empty timestamp= parameter, so the timestamp value must be appended directly
     * after this string.
     */
    public static String queryParams = "?version=2016-12-01&key=YOUR_APP_KEY&timestamp=";
}
