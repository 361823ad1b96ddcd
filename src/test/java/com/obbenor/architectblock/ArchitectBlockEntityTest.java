/*
 * Tests the Architect Block's block entity on the server. It covers how a terrain scan maps world
 * positions to grid indices, how design updates and builds that arrive as client payloads are
 * checked, and how the block's state survives saving and the screen data codec. Each test gets a
 * fresh world from Game, and ClientPlayNetworking.send runs every payload through its registered
 * codec before the server handles it. Grids are indexed [forward][up][sideways], with the block's
 * own column at sideways index gridSize / 2.
 */
package com.obbenor.architectblock;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obbenor.architectblock.block.entity.ArchitectBlockEntity;
import com.obbenor.architectblock.block.entity.ArchitectBlockEntity.ScreenData;
import com.obbenor.architectblock.network.BuildActionPayload;
import com.obbenor.architectblock.network.DesignUpdatePayload;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_9129;

import org.junit.jupiter.api.Test;

class ArchitectBlockEntityTest {
    @Test
    void scanRunsForwardUpAndSidewaysCentred() {
        // Facing west, the player places the block facing east; its right is then south.
        Game game = new Game(class_2350.field_11039);
        ArchitectBlockEntity block = game.block;
        // The first grid row is the cell directly in front of the block, which is one step east
        // here.
        class_2338 front = game.pos.method_10093(class_2350.field_11034);
        // Forward 2 and up 3 from the front cell, then 8 to the left (north) and 7 to the right
        // (south), the two ends of a 16-wide row.
        for (class_2338 at : List.of(front.method_10079(class_2350.field_11034, 2).method_10079(class_2350.field_11036, 3),
                front.method_10079(class_2350.field_11035, -8), front.method_10079(class_2350.field_11035, 7))) {
            game.world.method_8501(at, Game.STONE.method_9564());
        }
        block.setGridSize(16);
        block.scanTerrain();
        int[][][] terrain = block.getTerrainData();
        // Sideways index is the offset to the block's right plus 8, so -8 gives 0, +7 gives 15 and
        // the empty front cell itself gives 8.
        assertEquals(Game.STONE_ID, terrain[2][3][8]);
        assertEquals(Game.STONE_ID, terrain[0][0][0]);
        assertEquals(Game.STONE_ID, terrain[0][0][15]);
        assertEquals(0, terrain[0][0][8]);
    }

    @Test
    void serverRefusesDesignOverTerrainAndIgnoresCellsOutsideTheGrid() {
        Game game = Game.sized();
        game.open();
        // Opening the screen scanned the stone that sized() put at cell (2, 0, 8), so this update
        // over terrain is refused.
        ClientPlayNetworking.send(new DesignUpdatePayload(game.pos, 2, 0, 8, 0));
        assertEquals(-1, game.block.getDesignData()[2][0][8]);
        // One index out of range on each side of each axis; the test fails if any of them throws,
        // and a valid update still lands afterwards.
        for (int[] cell : new int[][] {{-1, 0, 0}, {16, 0, 0}, {0, -1, 0}, {0, 16, 0}, {0, 0, -1}, {0, 0, 16}}) {
            ClientPlayNetworking.send(new DesignUpdatePayload(game.pos, cell[0], cell[1], cell[2], 0));
        }
        ClientPlayNetworking.send(new DesignUpdatePayload(game.pos, 0, 0, 0, 0));
        assertEquals(0, game.block.getDesignData()[0][0][0]);
    }

    @Test
    void buildWithTooFewItemsInAnySlotPlacesNothing() {
        Game game = Game.sized();
        game.block.getInventory().method_5447(1, new class_1799(Game.STONE_ITEM, 1));
        game.block.updateDesign(0, 0, 8, 0);
        // Value 1 is slot index 1, which holds one stone while two cells need it; the message
        // counts slots from 1.
        game.block.updateDesign(1, 0, 8, 1);
        game.block.updateDesign(1, 1, 8, 1);
        game.open();
        ClientPlayNetworking.send(new BuildActionPayload(game.pos));
        assertEquals(List.of("Not enough blocks in slot 2"), game.player.messages);
        // The check fails before anything is placed, so even slot 0's cell stays unbuilt, with its
        // stones and design entry kept.
        assertTrue(game.world.method_8320(Game.at(0, 0, 8)).method_26215());
        assertEquals(5, game.block.getInventory().method_5438(0).method_7947());
        assertEquals(0, game.block.getDesignData()[0][0][8]);
    }

    @Test
    void savingAndLoadingKeepsItemsSizeTerrainAndDesign() {
        Game game = Game.sized();
        game.block.scanTerrain();
        game.block.updateDesign(3, 4, 5, 2);
        // A second game's block starts unsized and empty, so every value below must come from the
        // saved data.
        ArchitectBlockEntity loaded = new Game().block;
        loaded.load(game.block.save());
        assertEquals(16, loaded.getGridSize());
        assertSame(Game.STONE_ITEM, loaded.getInventory().method_5438(0).method_7909());
        assertEquals(5, loaded.getInventory().method_5438(0).method_7947());
        assertArrayEquals(game.block.getTerrainData(), loaded.getTerrainData());
        assertArrayEquals(game.block.getDesignData(), loaded.getDesignData());
    }

    @Test
    void screenDataCodecRoundTripsAndRefusesSizesThePacketCannotHold() {
        class_2338 pos = new class_2338(1, 2, 3);
        int[][][] terrain = {{{1, 2}, {3, 4}}, {{5, 6}, {7, 8}}};
        int[][][] design = {{{-1, 0}, {1, 2}}, {{3, -1}, {8, -1}}};
        class_9129 buf = new class_9129();
        ScreenData.PACKET_CODEC.encode(buf, new ScreenData(pos, 2, terrain, design));
        ScreenData decoded = ScreenData.PACKET_CODEC.decode(buf);
        assertEquals(pos, decoded.pos());
        assertEquals(2, decoded.gridSize());
        assertArrayEquals(terrain, decoded.terrainData());
        assertArrayEquals(design, decoded.designData());

        // The position followed by the ints 1000, 0 and 0: decoding must throw rather than read
        // arrays of that size from so short a buffer.
        class_9129 oversized = new class_9129().method_10807(pos).method_53002(1000).method_53002(0).method_53002(0);
        assertThrows(IndexOutOfBoundsException.class, () -> ScreenData.PACKET_CODEC.decode(oversized));
    }
}
