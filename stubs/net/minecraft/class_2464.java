// Stand-in for Minecraft 1.21.4's BlockRenderType (class_2464): how a block is drawn.
package net.minecraft;

public enum class_2464 {
    field_11458
}
