// Stand-in for Fabric API's ClientPlayNetworking: sends payloads from this machine's client to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
    /** The player this client plays as. */
    public static class_3222 player;

    /**
     * Encodes the payload with its registered codec and hands what decodes to the server, as over the wire.
     */
    public static void send(class_8710 payload) {
        class_9139<? super class_9129, class_8710> codec = PayloadTypeRegistry.playC2S().codec(payload.method_56479());
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        // Handled before returning; Fabric API's send only queues it.
        ServerPlayNetworking.receive(codec.decode(buf), player);
    }
}
