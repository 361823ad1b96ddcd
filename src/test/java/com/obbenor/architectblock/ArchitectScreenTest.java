/*
 * Drives ArchitectScreen as a player would, with mouse presses, drags and releases at panel
 * coordinates, and checks both the block entity on the server and the client handler's copies.
 * Game.click adds the panel's origin, and Game.cellX and Game.cellY turn a sideways and a forward
 * index of a 16 grid into the centre of its 11-pixel cell, with forward index 0 on the bottom row.
 */
package com.obbenor.architectblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obbenor.architectblock.screen.ArchitectScreenHandler;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_465;

import org.junit.jupiter.api.Test;

class ArchitectScreenTest {
    @Test
    void sizeButtonsSizeAndScanOnTheServerAndShowTheDesignGrid() {
        // Each pair is a size button's y at x = 140 and the size it picks.
        for (int[] button : new int[][] {{80, 16}, {115, 32}}) {
            Game game = new Game();
            // The cell north of a north-facing block is forward 0 at sideways index size / 2,
            // which is 8 or 16.
            game.world.method_8501(game.pos.method_10093(class_2350.field_11043), Game.STONE.method_9564());
            ArchitectScreenHandler client = game.open();
            game.click(140, button[0], 0);
            int size = button[1];
            assertEquals(size, game.block.getGridSize());
            assertEquals(Game.STONE_ID, game.block.getTerrainData()[0][0][size / 2]);
            assertEquals(size, client.getGridSize());
            // The far corner shows the client got a full, empty design grid of the new size.
            assertEquals(-1, client.getDesignData()[size - 1][size - 1][size - 1]);
            assertTrue(game.render().texts.contains("BUILD"));
        }
    }

    @Test
    void clickedStackLandsInTheBlocksSlotAndShiftClickMovesItBack() {
        Game game = new Game();
        game.player.inventory.method_5447(3, new class_1799(Game.STONE_ITEM, 20));
        game.open();
        // Hotbar slot 3 sits at x = 50 + 3 * 18 = 104; pressing there picks up its stack.
        game.click(104, 191, 0);
        // Block slot 5 sits at 8 + (5 % 3) * 18 = 44 and 19 + (5 / 3) * 18 = 37.
        game.click(44, 37, 0);
        assertEquals(20, game.block.getInventory().method_5438(5).method_7947());
        assertTrue(game.player.inventory.method_5438(3).method_7960());
        // A static flag, so it is reset in finally before any other test can see it.
        class_465.shiftDown = true;
        try {
            game.click(44, 37, 0);
        } finally {
            class_465.shiftDown = false;
        }
        assertTrue(game.block.getInventory().method_5438(5).method_7960());
        // Shift-click fills the hotbar from its last slot, so the stack lands in slot 8 rather
        // than back in 3.
        assertEquals(20, game.player.inventory.method_5438(8).method_7947());
    }

    @Test
    void rightClickPicksOnlyASlotHoldingABlockItem() {
        Game game = Game.sized();
        // A plain item rather than a block item, so right-clicking its slot selects nothing and
        // the cell click that follows places nothing.
        game.block.getInventory().method_5447(1, new class_1799(new class_1792(new class_1792.class_1793()), 5));
        game.open();
        game.click(26, 19, 1);
        game.clickCell(0, 8, 0);
        assertEquals(-1, game.block.getDesignData()[0][0][8]);
        game.click(8, 19, 1);
        game.clickCell(0, 8, 0);
        assertEquals(0, game.block.getDesignData()[0][0][8]);
    }

    @Test
    void gridClicksPlaceRemoveEraseAndDrag() {
        Game game = Game.sized();
        ArchitectScreenHandler client = game.open();
        int[][][] design = game.block.getDesignData();
        // Right-clicking slot 0 selects it, so a placed cell then holds 0, that slot's index.
        game.click(8, 19, 1);
        game.clickCell(0, 8, 0);
        assertEquals(0, design[0][0][8]);
        assertEquals(0, client.getDesignData()[0][0][8]);
        // A left-click on a placed cell removes it again.
        game.clickCell(0, 8, 0);
        assertEquals(-1, design[0][0][8]);
        game.clickCell(0, 8, 0);
        // A right-click on a placed cell erases it as well.
        game.clickCell(0, 8, 1);
        assertEquals(-1, design[0][0][8]);

        var screen = game.player.screen;
        // Drag deltas of 11 move one cell; one forward step is one row up on screen, hence dy =
        // -11 for the second move.
        screen.method_25402(Game.X + Game.cellX(8), Game.Y + Game.cellY(0), 0);
        screen.method_25403(Game.X + Game.cellX(9), Game.Y + Game.cellY(0), 0, 11, 0);
        screen.method_25403(Game.X + Game.cellX(9), Game.Y + Game.cellY(1), 0, 0, -11);
        screen.method_25406(Game.X + Game.cellX(9), Game.Y + Game.cellY(1), 0);
        assertEquals(List.of(0, 0, 0), List.of(design[0][0][8], design[0][0][9], design[1][0][9]));
        // A right-button drag erases only the cells it passes, so (0, 8) keeps its entry.
        screen.method_25402(Game.X + Game.cellX(9), Game.Y + Game.cellY(0), 1);
        screen.method_25403(Game.X + Game.cellX(9), Game.Y + Game.cellY(1), 1, 0, -11);
        screen.method_25406(Game.X + Game.cellX(9), Game.Y + Game.cellY(1), 1);
        assertEquals(List.of(0, -1, -1), List.of(design[0][0][8], design[0][0][9], design[1][0][9]));

        // Cell (2, 0, 8) has stone terrain, so the click changes neither the server's design nor
        // the client's copy.
        game.clickCell(2, 8, 0);
        assertEquals(-1, design[2][0][8]);
        assertEquals(-1, client.getDesignData()[2][0][8]);
    }

    @Test
    void layerButtonsStayWithinTheGridAndTheLabelShowsTheLayer() {
        Game game = Game.sized();
        game.open();
        game.click(8, 19, 1);
        // Pressing x = 40 at layer 0 leaves the label at Y: 0.
        game.click(40, 85, 0);
        assertTrue(game.render().texts.contains("Y: 0"));
        // Twenty presses at x = 10 still end at layer 15, the top of a 16 grid.
        for (int i = 0; i < 20; i++) {
            game.click(10, 85, 0);
        }
        assertTrue(game.render().texts.contains("Y: 15"));
        game.clickCell(0, 8, 0);
        assertEquals(0, game.block.getDesignData()[0][15][8]);
    }

    @Test
    void buildPlacesTheDesignUsesUpItemsAndClosesTheScreen() {
        Game game = Game.sized();
        game.open();
        game.click(8, 19, 1);
        game.clickCell(0, 8, 0);
        game.clickCell(1, 9, 0);
        // BUILD uses two of slot 0's five stones, then clears the built design entries and
        // rescans, so the new blocks read as terrain.
        game.click(10, 105, 0);
        assertSame(Game.STONE, game.world.method_8320(Game.at(0, 0, 8)).method_26204());
        assertSame(Game.STONE, game.world.method_8320(Game.at(1, 0, 9)).method_26204());
        assertEquals(3, game.block.getInventory().method_5438(0).method_7947());
        assertEquals(-1, game.block.getDesignData()[0][0][8]);
        assertEquals(Game.STONE_ID, game.block.getTerrainData()[1][0][9]);
        assertEquals(List.of("Build complete!"), game.player.messages);
        assertNull(game.player.screen);
        assertNull(game.player.field_7512);
    }
}
