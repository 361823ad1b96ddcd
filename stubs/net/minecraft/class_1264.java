// Stand-in for Minecraft 1.21.4's ItemScatterer (class_1264): drops an inventory's stacks into the world.
package net.minecraft;

public class class_1264 {
    public static void method_5451(class_1937 world, class_2338 pos, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                world.droppedItems.add(stack);
            }
        }
    }
}
