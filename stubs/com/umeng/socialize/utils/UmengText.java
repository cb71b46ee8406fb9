package com.umeng.socialize.utils;

/** Stand-in for the share SDK's message texts (not served). */
public class UmengText {
    public static final String CLEAN_CACHE_ERROR = "could not clean the cache: ";
    public static final String FET_CACHE_PATH_ERROR = "could not get the cache path: ";
    public static final String READ_IMAGE_ERROR = "could not read the image: ";
    public static final String CHECK_FORMAT_ERROR = "could not check the image format: ";
}
