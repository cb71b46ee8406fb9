/*
 * A LinkedHashMap of strings that drops its oldest inserted entry once a put pushes it past 100
 * entries.
 */
package app.stats;

import java.util.LinkedHashMap;
import java.util.Map;

public class CappedStringMap extends LinkedHashMap<String, String> {

    private static final int MAX_CACHE_SIZE = 100;


    @Override
    public boolean removeEldestEntry(Map.Entry<String, String> eldest) {
        return size() > MAX_CACHE_SIZE;
    }
}
