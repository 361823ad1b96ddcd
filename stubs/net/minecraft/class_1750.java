// Stand-in for Minecraft 1.21.4's ItemPlacementContext (class_1750): who places a block item, and their facing.
package net.minecraft;

public class class_1750 {
    private final class_1657 player;

    public class_1750(class_1657 player) {
        this.player = player;
    }

    public class_2350 method_8042() {
        return player.facing;
    }
}
