// Stand-in for Minecraft 1.21.4's BlockPos (class_2338): a block position and its packet codec.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public static final class_9139<class_9129, class_2338> field_48404 =
        class_9139.of(class_9129::method_10807, class_9129::method_10811);

    public class_2338 method_10093(class_2350 direction) {
        return method_10079(direction, 1);
    }

    public class_2338 method_10079(class_2350 direction, int distance) {
        return new class_2338(x + direction.x * distance, y + direction.y * distance, z + direction.z * distance);
    }
}
