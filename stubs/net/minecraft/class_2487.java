// Stand-in for Minecraft 1.21.4's NbtCompound (class_2487): named NBT values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    final Map<String, Object> values = new HashMap<>();

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public class_2520 method_10566(String key, class_2520 element) {
        return (class_2520) values.put(key, element);
    }

    public int method_10550(String key) {
        // Only ints are read here, while the game also reads other number types as ints.
        return values.get(key) instanceof Integer value ? value : 0;
    }

    public int[] method_10561(String key) {
        return values.get(key) instanceof class_2495 array ? array.value : new int[0];
    }
}
