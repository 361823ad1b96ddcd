// Stand-in for Minecraft 1.21.4's TextRenderer (class_327); the stand-in's draw context draws the text itself.
package net.minecraft;

public class class_327 {
}
