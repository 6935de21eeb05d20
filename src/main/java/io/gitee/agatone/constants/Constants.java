/*
 * Holds fixed request URLs, default image addresses and a pattern for scraping result data.
 */
package io.gitee.agatone.constants;

/**
 * Constants class
 */
public class Constants {
    public static final String SYN_CURL = "https://restapi.amap.com/v3/config/district?subdistrict=4&key=YOUR_AMAP_KEY";
    public static final String DEFAULT_FACE_URL = "https://cdn.example/2022/08/26/1563007442621718528.jpeg";
    /**
     * Both %s slots take the beginning and end of the range, filled through String.format.
     */
    public static final String HEZHI_URL = "https://tools.17500.cn/tb/p3/hezhi?qs_begin=%s&qs_end=%s";
    /**
     * Matches HTML-escaped quotes and captures the issue number in group 1 and the comma-separated
     * digits in group 2.
     */
    public static final String REGEXP = "&quot;issue&quot;:([0-9]+),&quot;code&quot;:\\[([\\d,]+)],&quot;";
    public static final String DEFAULT_THUMB_URL = "https://cdn.example/aries/202507291950112453485928448.png";
}
