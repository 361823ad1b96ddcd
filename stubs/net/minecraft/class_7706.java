// Stand-in for Minecraft 1.21.4's ItemGroups (class_7706): the keys of the creative tabs.
package net.minecraft;

public class class_7706 {
    public static final class_5321<Object> field_40197 = new class_5321<>(
        class_2960.method_60655("minecraft", "item_group"), class_2960.method_60655("minecraft", "functional_blocks"));
}
