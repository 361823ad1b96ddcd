/*
 * Carries one design-cell edit from client to server: the architect block's position, the cell's
 * x, y and z in its grid, and the new blockIndex. method_56479 returns ID so the receiver under
 * that key gets this record.
 */
package com.obbenor.architectblock.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Payload sent from client to server when a design cell is changed
 */
public record DesignUpdatePayload(
    class_2338 pos,
    int x, int y, int z,
    int blockIndex // -1 for empty, 0-8 for slot
) implements class_8710 {
    public static final class_8710.class_9154<DesignUpdatePayload> ID = 
        new class_8710.class_9154<>(class_2960.method_60655("architectblock", "design_update"));
    
    /**
     * Writes pos, then x, y, z and blockIndex with one shared int codec, and reads them back in
     * the same order into the constructor. Reordering either list would swap fields on the wire.
     */
    public static final class_9139<class_9129, DesignUpdatePayload> CODEC = 
        class_9139.method_56906(
            class_2338.field_48404, DesignUpdatePayload::pos,
            class_9135.field_49675, DesignUpdatePayload::x,
            class_9135.field_49675, DesignUpdatePayload::y,
            class_9135.field_49675, DesignUpdatePayload::z,
            class_9135.field_49675, DesignUpdatePayload::blockIndex,
            DesignUpdatePayload::new
        );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
