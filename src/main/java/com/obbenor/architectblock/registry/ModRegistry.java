/*
 * Creates the architect block, its item, its block-entity type and its screen-handler type.
 * register() then puts them into the game registries and wires four client-to-server payloads.
 * Each payload receiver hands its work to the server's execute and checks through hasScreenOpen
 * that the sender still has an architect screen open for the payload's position. Only then does it
 * call into the ArchitectBlockEntity found at that position. The static block and item fields
 * exist once the class loads, while ARCHITECT_BLOCK_ENTITY stays null until register() runs.
 */
package com.obbenor.architectblock.registry;

import com.obbenor.architectblock.ArchitectBlockMod;
import com.obbenor.architectblock.block.ArchitectBlock;
import com.obbenor.architectblock.block.entity.ArchitectBlockEntity;
import com.obbenor.architectblock.network.BuildActionPayload;
import com.obbenor.architectblock.network.DesignUpdatePayload;
import com.obbenor.architectblock.network.RescanTerrainPayload;
import com.obbenor.architectblock.network.SizeSelectionPayload;
import com.obbenor.architectblock.screen.ArchitectScreenHandler;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Registry for all mod content
 */
public class ModRegistry {
    // Block
    public static final class_5321<class_2248> ARCHITECT_BLOCK_KEY = class_5321.method_29179(
        class_7924.field_41254,
        class_2960.method_60655("architectblock", "architect_block")
    );
    
    /**
     * Built during class loading with settings that carry ARCHITECT_BLOCK_KEY. Static fields
     * initialise in textual order, so the key above must stay declared before this field or it
     * would still be null here.
     */
    public static final class_2248 ARCHITECT_BLOCK = 
        new ArchitectBlock(class_4970.class_2251.method_9637()
            .method_9629(5.0f, 1200.0f)
            .method_63500(ARCHITECT_BLOCK_KEY));
    
    // Block Item
    public static final class_5321<class_1792> ARCHITECT_BLOCK_ITEM_KEY = class_5321.method_29179(
        class_7924.field_41197,
        class_2960.method_60655("architectblock", "architect_block")
    );
    
    /**
     * Wraps ARCHITECT_BLOCK and carries ARCHITECT_BLOCK_ITEM_KEY, so both fields must be
     * initialised before this one for the same textual-order reason.
     */
    public static final class_1792 ARCHITECT_BLOCK_ITEM = 
        new class_1747(ARCHITECT_BLOCK, new class_1792.class_1793()
            .method_63685()
            .method_63686(ARCHITECT_BLOCK_ITEM_KEY));
    
    // Block Entity
    public static final class_5321<class_2591<?>> ARCHITECT_BLOCK_ENTITY_KEY = class_5321.method_29179(
        class_7924.field_41255,
        class_2960.method_60655("architectblock", "architect_block_entity")
    );
    
    /**
     * Left non-final and null until register() assigns the registered type; any code that reads it
     * earlier gets null.
     */
    public static class_2591<ArchitectBlockEntity> ARCHITECT_BLOCK_ENTITY;

    // Screen Handler
    public static final class_3917<ArchitectScreenHandler> ARCHITECT_SCREEN_HANDLER =
            new ExtendedScreenHandlerType<>(
                    (syncId, inventory, data) -> new ArchitectScreenHandler(syncId, inventory, data),
                    ArchitectBlockEntity.ScreenData.PACKET_CODEC
            );

    /**
     * Registers the block before the item and the block-entity type that reference it, then the
     * screen-handler type. It then registers the payload types before the receivers that are keyed
     * by their IDs.
     */
    public static void register() {
        ArchitectBlockMod.LOGGER.info("Registering mod content");
        
        // Register block
        class_2378.method_10230(class_7923.field_41175, ARCHITECT_BLOCK_KEY.method_29177(), ARCHITECT_BLOCK);
        
        // Register block item
        class_2378.method_10230(class_7923.field_41178, ARCHITECT_BLOCK_ITEM_KEY.method_29177(), ARCHITECT_BLOCK_ITEM);
        
        // Add to creative item group
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197)
            .register(content -> content.method_45421(ARCHITECT_BLOCK_ITEM));
        
        // Register block entity
        ARCHITECT_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            ARCHITECT_BLOCK_ENTITY_KEY.method_29177(),
            FabricBlockEntityTypeBuilder.create(ArchitectBlockEntity::new, ARCHITECT_BLOCK).build()
        );

        // Register screen handler
        class_2378.method_10230(class_7923.field_41187,
                class_2960.method_60655("architectblock", "architect_screen"),
                ARCHITECT_SCREEN_HANDLER);
        
        // Register network packets
        PayloadTypeRegistry.playC2S().register(SizeSelectionPayload.ID, SizeSelectionPayload.CODEC);
        // Every payload ID has its codec registered for client-to-server play traffic before any
        // receiver for that ID is attached below.
        PayloadTypeRegistry.playC2S().register(DesignUpdatePayload.ID, DesignUpdatePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(BuildActionPayload.ID, BuildActionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RescanTerrainPayload.ID, RescanTerrainPayload.CODEC);
        
        // Register network handlers
        ServerPlayNetworking.registerGlobalReceiver(SizeSelectionPayload.ID, (payload, context) -> {
            // The receiver body goes to the server's execute, so the world lookup and the
            // block-entity changes run as a server task rather than inside the receiver callback.
            context.server().execute(() -> {
                // Drops the packet unless the sender's open handler is an architect screen at
                // exactly this position. For example, a player viewing the block at 10,64,10 who
                // sends pos 0,64,0 gets nothing done.
                if (!hasScreenOpen(context.player(), payload.pos())) {
                    return;
                }
                // Looked up in the sender's own world. If the position holds no
                // ArchitectBlockEntity, for instance after the block was removed, the instanceof
                // test fails and the packet is ignored.
                var blockEntity = context.player().method_37908().method_8321(payload.pos());
                if (blockEntity instanceof ArchitectBlockEntity architect) {
                    architect.setGridSize(payload.size());
                    // A terrain scan follows every size change and runs after the new size is
                    // stored.
                    architect.scanTerrain();
                }
            });
        });
        
        // Passes the cell coordinates and blockIndex to updateDesign unchanged, behind the same
        // open-screen and block-entity checks as the size receiver.
        ServerPlayNetworking.registerGlobalReceiver(DesignUpdatePayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                if (!hasScreenOpen(context.player(), payload.pos())) {
                    return;
                }
                var blockEntity = context.player().method_37908().method_8321(payload.pos());
                if (blockEntity instanceof ArchitectBlockEntity architect) {
                    architect.updateDesign(payload.x(), payload.y(), payload.z(), payload.blockIndex());
                }
            });
        });
        
        ServerPlayNetworking.registerGlobalReceiver(BuildActionPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                if (!hasScreenOpen(context.player(), payload.pos())) {
                    return;
                }
                var blockEntity = context.player().method_37908().method_8321(payload.pos());
                if (blockEntity instanceof ArchitectBlockEntity architect) {
                    // executeBuild receives the player who sent the payload.
                    architect.executeBuild(context.player());
                }
            });
        });
        
        // A rescan request only triggers scanTerrain and leaves the grid size as it is.
        ServerPlayNetworking.registerGlobalReceiver(RescanTerrainPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                if (!hasScreenOpen(context.player(), payload.pos())) {
                    return;
                }
                var blockEntity = context.player().method_37908().method_8321(payload.pos());
                if (blockEntity instanceof ArchitectBlockEntity architect) {
                    architect.scanTerrain();
                }
            });
        });
    }
    
    private static boolean hasScreenOpen(class_1657 player, class_2338 pos) {
        // True only when field_7512 holds an ArchitectScreenHandler whose getBlockPos equals pos
        // by value. A null or any other handler type fails the instanceof test and yields false.
        return player.field_7512 instanceof ArchitectScreenHandler handler
            && pos.equals(handler.getBlockPos());
    }
    
    /**
     * Client-side registration
     */
    public static void registerClient() {
    }
}
