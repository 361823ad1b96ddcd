// Stand-in for Minecraft 1.21.4's ServerPlayerEntity (class_3222): a player on a server.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;

    public class_3222(MinecraftServer server, class_1937 world) {
        super(world);
        this.field_13995 = server;
        // The player who joins last is the one this machine's client plays as.
        ClientPlayNetworking.player = this;
    }
}
