// Stand-in for Minecraft 1.21.4's EnumProperty (class_2754): a named block state property over enum values.
package net.minecraft;

import java.util.List;

public class class_2754<T extends Enum<T>> {
    final String name;
    final List<T> values;

    public class_2754(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }
}
