package com.obbenor.architectblock.screen;

import com.obbenor.architectblock.block.entity.ArchitectBlockEntity;
import com.obbenor.architectblock.registry.ModRegistry;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;

/**
 * The Architect Block's menu: its nine slots, then the player's hotbar. It also holds the block's
 * position and, on the client, the copies of the grid that the screen draws and edits.
 */
public class ArchitectScreenHandler extends class_1703 {
    /**
     * The block's slots come first, so indices 0 to 8 are the block's and 9 to 17 the hotbar;
     * method_7601 relies on this split.
     */
    private static final int BLOCK_SLOTS = 9;

    private final class_1277 inventory;
    private final class_2338 blockPos;
    private int gridSize;
    private int[][][] terrainData;
    private int[][][] designData;

    // Server side: the slots are the block entity's own inventory, which executeBuild uses up.
    public ArchitectScreenHandler(int syncId, class_1661 playerInventory, ArchitectBlockEntity blockEntity) {
        this(syncId, playerInventory, blockEntity.getInventory(), new ArchitectBlockEntity.ScreenData(
            blockEntity.method_11016(), blockEntity.getGridSize(), blockEntity.getTerrainData(), blockEntity.getDesignData()));
    }

    // Client side: the slots start empty and the server's stacks are copied in.
    public ArchitectScreenHandler(int syncId, class_1661 playerInventory, ArchitectBlockEntity.ScreenData data) {
        // Nine empty slots.
        this(syncId, playerInventory, new class_1277(BLOCK_SLOTS), data);
    }

    private ArchitectScreenHandler(int syncId, class_1661 playerInventory, class_1277 inventory, ArchitectBlockEntity.ScreenData data) {
        super(ModRegistry.ARCHITECT_SCREEN_HANDLER, syncId);
        this.inventory = inventory;
        this.blockPos = data.pos();
        this.gridSize = data.gridSize();
        this.terrainData = data.terrainData();
        this.designData = data.designData();

        // The 3x3 box that ArchitectScreen draws under "Blocks:".
        for (int i = 0; i < BLOCK_SLOTS; i++) {
            // Slot i sits at (8 + (i % 3) * 18, 19 + (i / 3) * 18), so slot 5 is at (44, 37).
            this.method_7621(new class_1735(inventory, i, 8 + (i % 3) * 18, 19 + (i / 3) * 18));
        }
        // The hotbar, in one row beside the "Hotbar:" label and below the grid.
        for (int i = 0; i < 9; i++) {
            // Slot i sits at (50 + i * 18, 191), so hotbar slot 3 is at (104, 191).
            this.method_7621(new class_1735(playerInventory, i, 50 + i * 18, 191));
        }
    }

    /**
     * Returns the stack as it was before the move. It returns empty when the slot is empty or
     * nothing of it fits.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1735 slot = this.method_7611(slotIndex);
        class_1799 stack = slot.method_7677();
        if (stack.method_7960()) {
            return class_1799.field_8037;
        }
        // Block slots fill the hotbar from its last slot, so a stack from slot 5 lands in hotbar
        // slot 8.
        class_1799 original = stack.method_7972();
        // The block's slots go to the hotbar and the hotbar goes to the block's slots.
        boolean moved = slotIndex < BLOCK_SLOTS
            ? this.method_7616(stack, BLOCK_SLOTS, this.field_7761.size(), true)
            : this.method_7616(stack, 0, BLOCK_SLOTS, false);
        if (!moved) {
            return class_1799.field_8037;
        }
        // Whatever did not fit stays in the slot.
        slot.method_7673(stack.method_7960() ? class_1799.field_8037 : stack);
        return original;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // The menu stays usable only while the inventory accepts the player.
        return inventory.method_5443(player);
    }

    public class_2338 getBlockPos() { return blockPos; }
    public int getGridSize() { return gridSize; }
    public void setGridSize(int size) { this.gridSize = size; }
    public int[][][] getTerrainData() { return terrainData; }
    public void setTerrainData(int[][][] terrainData) { this.terrainData = terrainData; }
    public int[][][] getDesignData() { return designData; }
    public void setDesignData(int[][][] designData) { this.designData = designData; }

    // Changes the client's copy at once; the server gets the same change as a payload.
    public void updateLocalDesign(int x, int y, int z, int value) {
        // The design is null until a size is chosen, and the change is then dropped. x, y and z
        // must lie in 0 to gridSize - 1, since nothing here checks them.
        if (designData != null) {
            designData[x][y][z] = value;
        }
    }
}
