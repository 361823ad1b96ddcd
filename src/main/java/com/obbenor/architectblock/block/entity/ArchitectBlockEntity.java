/*
 * Block entity behind the architect block: it keeps a nine-slot inventory plus two cubic grids.
 * terrainData holds block state ids read from the world, and designData holds inventory slot
 * indexes, with -1 for empty. setGridSize must run before scanTerrain, updateDesign or
 * executeBuild have any effect, since each returns early or ignores input while gridSize is 0.
 * Opening the screen sends the position, the size and both grids to the client through
 * ScreenData.PACKET_CODEC, and method_11007/method_11014 persist the same state as flattened int
 * arrays. executeBuild checks the inventory against the whole design before placing any block,
 * then clears the design and rescans.
 */
package com.obbenor.architectblock.block.entity;

import com.obbenor.architectblock.block.ArchitectBlock;
import com.obbenor.architectblock.registry.ModRegistry;
import com.obbenor.architectblock.screen.ArchitectScreenHandler;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1262;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2495;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_7225;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.Nullable;

public class ArchitectBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<ArchitectBlockEntity.ScreenData> {
    /**
     * Slot indexes 0 to 8 here are the values that designData cells refer to; executeBuild takes
     * one item from a cell's slot for each block it places.
     */
    private final class_1277 inventory = new class_1277(9);
    private int gridSize = 0; // 0 means uninitialized.
    /**
     * Both grids are gridSize on each side and indexed [x][y][z], with x forward along FACING, y
     * up and z sideways; setGridSize and method_11014 allocate them together.
     */
    private int[][][] terrainData; // The initial "memory" of the static terrain.
    private int[][][] designData;  // What the user wants to build.

    public ArchitectBlockEntity(class_2338 pos, class_2680 state) {
        super(ModRegistry.ARCHITECT_BLOCK_ENTITY, pos, state);
    }

    /**
     * Snapshot sent when the screen opens; on the server it holds the entity's own arrays, while
     * decode builds new ones.
     */
    public record ScreenData(class_2338 pos, int gridSize, int[][][] terrainData, int[][][] designData) {
        public static final class_9139<class_9129, ScreenData> PACKET_CODEC = new class_9139<>() {
            @Override
            public ScreenData decode(class_9129 buf) {
                class_2338 pos = buf.method_10811();
                int gridSize = buf.readInt(); // Read the grid size.
                int[][][] terrainData = null;
                int[][][] designData = null;

                // A gridSize of 0 or below leaves both arrays null and reads no cells.
                if (gridSize > 0) {
                    // Each cell carries two ints; the buffer must hold all of them.
                    long maxCells = buf.readableBytes() / (2L * Integer.BYTES);
                    long area = (long) gridSize * gridSize;
                    // Each cell costs 8 bytes, so gridSize 4 needs 64 cells and 512 readable
                    // bytes. Testing area first keeps area * gridSize within long range, because
                    // maxCells is bounded by the buffer size.
                    if (area > maxCells || area * gridSize > maxCells) {
                        throw new IndexOutOfBoundsException("Grid size exceeds packet data: " + gridSize);
                    }

                    terrainData = new int[gridSize][gridSize][gridSize];
                    designData = new int[gridSize][gridSize][gridSize];

                    // Cells are read with x outermost and z innermost, terrain before design in
                    // each cell, which is the order encode writes them.
                    for (int x = 0; x < gridSize; x++) {
                        for (int y = 0; y < gridSize; y++) {
                            for (int z = 0; z < gridSize; z++) {
                                terrainData[x][y][z] = buf.readInt();
                                designData[x][y][z] = buf.readInt();
                            }
                        }
                    }
                }
                return new ScreenData(pos, gridSize, terrainData, designData);
            }

            @Override
            public void encode(class_9129 buf, ScreenData value) {
                buf.method_10807(value.pos);
                buf.method_53002(value.gridSize); // Write the grid size first.

                if (value.gridSize > 0 && value.terrainData != null && value.designData != null) {
                    for (int x = 0; x < value.gridSize; x++) {
                        for (int y = 0; y < value.gridSize; y++) {
                            for (int z = 0; z < value.gridSize; z++) {
                                buf.method_53002(value.terrainData[x][y][z]);
                                buf.method_53002(value.designData[x][y][z]);
                            }
                        }
                    }
                }
            }
        };
    }

    @Override
    public ScreenData getScreenOpeningData(class_3222 player) {
        // Passes the live arrays, not copies.
        return new ScreenData(this.field_11867, this.gridSize, this.terrainData, this.designData);
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.architectblock.architect_block");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new ArchitectScreenHandler(syncId, playerInventory, this);
    }

    public class_1277 getInventory() { return inventory; }
    public int getGridSize() { return gridSize; }

    /**
     * Replaces both grids with new ones and discards any earlier snapshot and design. Terrain
     * cells start at 0 until scanTerrain runs, and a negative size makes the array allocation
     * throw.
     */
    public void setGridSize(int size) {
        this.gridSize = size;
        this.terrainData = new int[size][size][size];
        this.designData = new int[size][size][size];
        // -1 is empty
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                for (int z = 0; z < size; z++) {
                    designData[x][y][z] = -1;
                }
            }
        }
        method_5431();
    }
    
    public int[][][] getTerrainData() { return terrainData; }
    public int[][][] getDesignData() { return designData; }
    
    // User creating a blueprint. This edits designData, which overrides empty spaces in terrainData.
    public void updateDesign(int x, int y, int z, int blockIndex) {
        if (designData != null && x >= 0 && x < gridSize && y >= 0 && y < gridSize && z >= 0 && z < gridSize) {
            if (terrainData != null && isOccupied(x, y, z)) {
                return; // Don't allow overwriting existing terrain
            }
            designData[x][y][z] = blockIndex;
            method_5431();
        }
    }
    
    private boolean isOccupied(int x, int y, int z) {
        if (terrainData == null) return false;
        // If the block state ID is 0, the space is air/void.
        int blockStateId = terrainData[x][y][z];
        if (blockStateId == 0) return false;

        // Otherwise, check whether the stored state is air.
        try {
            class_2680 state = class_2248.method_9531(blockStateId);
            return !state.method_26215();
        } catch (Exception e) {
            return false; // Fallback if an invalid ID is somehow stored.
        }
    }

    // Snapshots the blocks in front of this block into terrainData.
    public void scanTerrain() {
        // terrainData is written below without a null check; a positive gridSize means setGridSize
        // or method_11014 has allocated it.
        if (field_11863 == null || gridSize == 0) return;
        
        class_2350 facing = method_11010().method_11654(ArchitectBlock.FACING);
        class_2338 startPos = this.field_11867.method_10093(facing); // Start projection one block in front
        class_2350 right = facing.method_10170();
        // z runs from -halfZ: gridSize 5 gives halfZ 2 and offsets -2..2, while gridSize 4 gives
        // offsets -2..1, one column more on the side opposite right.
        int halfZ = gridSize / 2; // To center the grid horizontally
        
        for (int x = 0; x < gridSize; x++) {
            for (int y = 0; y < gridSize; y++) {
                for (int z = 0; z < gridSize; z++) {
                    // x goes forward along facing from startPos, y straight up and z along right;
                    // executeBuild uses the same mapping, so design cells land where the terrain
                    // was read.
                    class_2338 worldPos = startPos.method_10079(facing, x).method_10079(class_2350.field_11036, y).method_10079(right, z - halfZ);
                    class_2680 state = field_11863.method_8320(worldPos);
                    // Convert the found BlockState to its numerical ID and store it.
                    terrainData[x][y][z] = class_2248.method_9507(state);
                }
            }
        }
        method_5431();
    }

    public void executeBuild(class_1657 player) {
        if (field_11863 == null || gridSize == 0 || designData == null) return;
        
        class_2350 facing = method_11010().method_11654(ArchitectBlock.FACING);
        class_2338 startPos = this.field_11867.method_10093(facing);
        class_2350 right = facing.method_10170();
        int halfZ = gridSize / 2;

        // The first pass tallies cells per slot: three cells on slot 0 and two on slot 4 give
        // {0=3, 4=2}. Values outside 0..8, including -1, are skipped.
        Map<Integer, Integer> requiredBlocks = new HashMap<>();
        for (int x = 0; x < gridSize; x++) {
            for (int y = 0; y < gridSize; y++) {
                for (int z = 0; z < gridSize; z++) {
                    int slotIndex = designData[x][y][z];
                    if (slotIndex >= 0 && slotIndex < 9) {
                        requiredBlocks.merge(slotIndex, 1, Integer::sum);
                    }
                }
            }
        }

        // Every count is checked before anything is placed, so a shortage in any slot ends the
        // build with nothing changed. The message numbers slots from 1, so slot 4 is reported as
        // slot 5.
        for(Map.Entry<Integer, Integer> entry : requiredBlocks.entrySet()) {
            class_1799 stack = inventory.method_5438(entry.getKey());
            if (stack.method_7947() < entry.getValue()) {
                player.method_7353(class_2561.method_43470("Not enough blocks in slot " + (entry.getKey() + 1)), true);
                return;
            }
        }

        for (int x = 0; x < gridSize; x++) {
            for (int y = 0; y < gridSize; y++) {
                for (int z = 0; z < gridSize; z++) {
                    int slotIndex = designData[x][y][z];
                    if (slotIndex >= 0 && slotIndex < 9) {
                        class_1799 stack = inventory.method_5438(slotIndex);
                        // A slot whose item is not a class_1747 places nothing and keeps its
                        // count, yet its cells are still cleared below.
                        if (!stack.method_7960() && stack.method_7909() instanceof class_1747 blockItem) {
                            class_2338 worldPos = startPos.method_10079(facing, x).method_10079(class_2350.field_11036, y).method_10079(right, z - halfZ);
                            field_11863.method_8501(worldPos, blockItem.method_7711().method_9564());
                            // One item is taken from the slot for each cell placed.
                            stack.method_7934(1);
                        }
                    }
                }
            }
        }
        
        // Clear the blueprint design after building
        for (int x = 0; x < gridSize; x++) {
            for (int y = 0; y < gridSize; y++) {
                for (int z = 0; z < gridSize; z++) {
                    designData[x][y][z] = -1;
                }
            }
        }

        // --- Scan terrain after building ---
        scanTerrain();

        // By this point scanTerrain has recorded the new blocks in terrainData, so updateDesign
        // refuses those cells from now on.
        player.method_7353(class_2561.method_43470("Build complete!"), true);
        method_5431();
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);

        // The slots are copied into a fixed list of nine so that class_1262.method_5426 can write
        // them with the registry lookup.
        class_2371<class_1799> items = class_2371.method_10213(9, class_1799.field_8037);
        for (int i = 0; i < 9; i++) {
            items.set(i, inventory.method_5438(i));
        }
        class_1262.method_5426(nbt, items, registryLookup);

        nbt.method_10569("GridSize", this.gridSize);
        // GridSize is always written; the grids are written only when the size is positive and
        // both exist.
        if (this.gridSize > 0 && this.terrainData != null && this.designData != null) {
            // The flattened index is (x * g + y) * g + z, so with g = 3 cell (1, 2, 0) goes to
            // index 15; method_11014 walks the same order.
            int[] flatTerrain = new int[gridSize * gridSize * gridSize];
            int[] flatDesign = new int[gridSize * gridSize * gridSize];
            int index = 0;
            for (int x = 0; x < gridSize; x++) {
                for (int y = 0; y < gridSize; y++) {
                    for (int z = 0; z < gridSize; z++) {
                        flatTerrain[index] = this.terrainData[x][y][z];
                        flatDesign[index] = this.designData[x][y][z];
                        index++;
                    }
                }
            }
            nbt.method_10566("TerrainData", new class_2495(flatTerrain));
            nbt.method_10566("DesignData", new class_2495(flatDesign));
        }
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);

        class_2371<class_1799> items = class_2371.method_10213(9, class_1799.field_8037);
        class_1262.method_5429(nbt, items, registryLookup);
        for (int i = 0; i < 9; i++) {
            inventory.method_5447(i, items.get(i));
        }

        // A stored size of 0 or less leaves the current arrays untouched.
        this.gridSize = nbt.method_10550("GridSize");
        if (this.gridSize > 0) {
            this.terrainData = new int[gridSize][gridSize][gridSize];
            this.designData = new int[gridSize][gridSize][gridSize];
            // Cells past the end of a shorter stored array keep Java's default 0 in both grids.
            int[] flatTerrain = nbt.method_10561("TerrainData");
            int[] flatDesign = nbt.method_10561("DesignData");

            int index = 0;
            for (int x = 0; x < gridSize; x++) {
                for (int y = 0; y < gridSize; y++) {
                    for (int z = 0; z < gridSize; z++) {
                        if (index < flatTerrain.length) this.terrainData[x][y][z] = flatTerrain[index];
                        if (index < flatDesign.length) this.designData[x][y][z] = flatDesign[index];
                        index++;
                    }
                }
            }
        }
    }
}
