/*
 * Carries only a block position from client to server. method_56479 returns ID, the key under
 * which CODEC is registered, so the received bytes decode back into this record.
 */
package com.obbenor.architectblock.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Payload sent from client to server when BUILD button is pressed
 */
public record BuildActionPayload(class_2338 pos) implements class_8710 {
    public static final class_8710.class_9154<BuildActionPayload> ID = 
        new class_8710.class_9154<>(class_2960.method_60655("architectblock", "build_action"));
    
    /**
     * Writes pos with its own codec, and on reading passes the decoded position to the record
     * constructor.
     */
    public static final class_9139<class_9129, BuildActionPayload> CODEC = 
        class_9139.method_56434(
            class_2338.field_48404, BuildActionPayload::pos,
            BuildActionPayload::new
        );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
