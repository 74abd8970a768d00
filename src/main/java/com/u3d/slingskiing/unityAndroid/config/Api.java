package com.u3d.slingskiing.unityAndroid.config;

import okhttp3.MediaType;

/**
 * The ad server's address and the media type of the ad request.
 */
public class Api {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The ad server. A setting: the system property "ad.host", or the ad server stand-in on this
     * machine when it is not set.
     */
    public static String HOST = System.getProperty("ad.host", "http://localhost:8640/");
}
