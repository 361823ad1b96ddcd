/*
 * Block that carries a FACING property and an ArchitectBlockEntity. Placement sets FACING from the
 * placement context, and the entity uses that value to decide which cube of the world in front of
 * the block it scans and builds into. Using the block on the server refreshes the entity's terrain
 * snapshot when a grid exists, then opens the screen with the entity as the factory. Replacing it
 * with a different block drops the entity's inventory.
 */
package com.obbenor.architectblock.block;

import com.obbenor.architectblock.block.entity.ArchitectBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1264;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class ArchitectBlock extends class_2237 {
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    public static final MapCodec<ArchitectBlock> CODEC = method_54094(ArchitectBlock::new);

    public ArchitectBlock(class_4970.class_2251 settings) {
        super(settings);
        // The default state uses class_2350.field_11043 until method_9605 picks a value at
        // placement.
        this.method_9590(this.method_9564().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // FACING must be added here, or the method_11657 calls in the constructor and at placement
        // would have no property to set.
        builder.method_11667(FACING);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    @Nullable
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ArchitectBlockEntity(pos, state);
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Drops the stored blocks when the block is broken or replaced by another block.
        if (!state.method_27852(newState.method_26204()) && world.method_8321(pos) instanceof ArchitectBlockEntity architectEntity) {
            class_1264.method_5451(world, pos, architectEntity.getInventory());
        }
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Only the side where field_9236 is false scans and opens the screen, but both sides
        // return field_5812.
        if (!world.field_9236) {
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity instanceof ArchitectBlockEntity architectEntity) {
                // Refresh the terrain snapshot before opening the screen.
                if (architectEntity.getGridSize() > 0) {
                    architectEntity.scanTerrain();
                }
                player.method_17355(architectEntity);
            }
        }
        return class_1269.field_5812;
    }
}
