// Stand-in for Minecraft 1.21.4's RegistryWrapper (class_7225): its registry lookup is passed along only.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
