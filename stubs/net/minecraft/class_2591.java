// Stand-in for Minecraft 1.21.4's BlockEntityType (class_2591); the stand-in's world makes block entities through their block.
package net.minecraft;

public class class_2591<T extends class_2586> {
}
