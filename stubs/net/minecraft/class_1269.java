// Stand-in for Minecraft 1.21.4's ActionResult (class_1269): the outcome of using a block.
package net.minecraft;

public final class class_1269 {
    public static final class_1269 field_5812 = new class_1269();
    public static final class_1269 field_5811 = new class_1269();
}
