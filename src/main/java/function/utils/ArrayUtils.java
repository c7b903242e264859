package function.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数组工具
 */
public class ArrayUtils {

    /**
     * A new modifiable list; null gives an empty list.
     */
    public static List<String> getStringList(String[] arr) {
        return arr == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(arr));
    }
}
