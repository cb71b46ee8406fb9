package com.umeng.socialize.cache;

/** Stand-in for the share SDK's cache settings (not served): the cache folder that CacheManager sets. */
public class CacheConfig {
    public static String cacheDir;
}
