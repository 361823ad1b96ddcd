/*
 * Carries an architect block's position and a chosen grid size from client to server. method_56479
 * returns ID so the matching CODEC decodes it.
 */
package com.obbenor.architectblock.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Payload sent from client to server when size is selected
 */
public record SizeSelectionPayload(class_2338 pos, int size) implements class_8710 {
    public static final class_8710.class_9154<SizeSelectionPayload> ID = 
        new class_8710.class_9154<>(class_2960.method_60655("architectblock", "size_selection"));
    
    /**
     * Writes pos, then size as an int, and reads them back in that order into the two-argument
     * constructor, so any int value round-trips unchanged.
     */
    public static final class_9139<class_9129, SizeSelectionPayload> CODEC = 
        class_9139.method_56435(
            class_2338.field_48404, SizeSelectionPayload::pos,
            class_9135.field_49675, SizeSelectionPayload::size,
            SizeSelectionPayload::new
        );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
