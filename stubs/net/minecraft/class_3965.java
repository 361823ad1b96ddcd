// Stand-in for Minecraft 1.21.4's BlockHitResult (class_3965): where a block was clicked, passed along only.
package net.minecraft;

public class class_3965 {
}
