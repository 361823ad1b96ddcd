// Stand-in for Minecraft 1.21.4's Blocks (class_2246): air, the one block that the stand-in's world needs.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248(class_4970.class_2251.method_9637());
}
