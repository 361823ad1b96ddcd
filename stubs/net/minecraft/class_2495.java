// Stand-in for Minecraft 1.21.4's NbtIntArray (class_2495): an int array in NBT.
package net.minecraft;

public class class_2495 implements class_2520 {
    final int[] value;

    public class_2495(int[] value) {
        this.value = value;
    }
}
