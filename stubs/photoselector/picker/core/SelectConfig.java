// Stands in for the image picker's settings (SelectCreator.getConfig()); the picker is not served.
package photoselector.picker.core;

public class SelectConfig {
    public int maxCount = 9;
}
