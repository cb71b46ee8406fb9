/*
 * Builds names from an optional tag and a name suffixed by a shared counter.
 */
package app.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class NameGenerator {

  public static AtomicInteger sequence = new AtomicInteger(0);

  public static String generateName(String tag, String name) {
    StringBuilder nameBuilder = new StringBuilder(16);
    if (tag != null) {
      nameBuilder.append(tag);
      nameBuilder.append('.');
    }
    if (name != null) {
      nameBuilder.append(name);
      // Masking the sign bit keeps numbers non-negative after wraparound; tag "io", name "w" and
      // counter 5 give "io.w5".
      nameBuilder.append(sequence.incrementAndGet() & Integer.MAX_VALUE);
    }
    return nameBuilder.toString();
  }
}
