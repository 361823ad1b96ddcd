/*
 * Tests the Architect Block itself: which way it faces when placed, what a right-click does on a
 * server world and on a client world, what the opened screen shows, and what breaking it drops. A
 * right-click on the server leaves two handlers, the server's in field_7512 and the client copy
 * behind player.screen, built from the data the block sends.
 */
package com.obbenor.architectblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obbenor.architectblock.block.ArchitectBlock;
import com.obbenor.architectblock.registry.ModRegistry;
import com.obbenor.architectblock.screen.ArchitectScreen;
import com.obbenor.architectblock.screen.ArchitectScreenHandler;

import java.awt.image.BufferedImage;

import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class ArchitectBlockTest {
    @Test
    void placedBlockFacesThePlacer() {
        // A player facing east places the block facing west, towards the player.
        Game game = new Game(class_2350.field_11034);
        assertEquals(class_2350.field_11039, game.world.method_8320(game.pos).method_11654(ArchitectBlock.FACING));
    }

    @Test
    void rightClickOnTheServerOpensTheScreen() {
        Game game = new Game();
        assertSame(class_1269.field_5812, game.player.useBlock(game.pos));
        assertEquals(game.pos, ((ArchitectScreenHandler) game.player.field_7512).getBlockPos());
        assertInstanceOf(ArchitectScreen.class, game.player.screen);
        // The client's handler comes from the sent screen data; a grid size of 0 means none has
        // been chosen, so the screen offers the size choice.
        ArchitectScreenHandler client = (ArchitectScreenHandler) game.player.screen.method_17577();
        assertEquals(game.pos, client.getBlockPos());
        assertEquals(0, client.getGridSize());
        assertTrue(game.render().texts.contains("Select Grid Size:"));
    }

    @Test
    void rightClickOnASizedBlockScansFirstAndShowsTheSavedDesign() {
        Game game = Game.sized();
        game.block.updateDesign(1, 0, 8, 0);
        // The stone is placed after sizing, so it shows up only if opening the screen scans again.
        game.world.method_8501(Game.at(0, 0, 8), Game.STONE.method_9564());
        ArchitectScreenHandler client = game.open();
        assertEquals(Game.STONE_ID, game.block.getTerrainData()[0][0][8]);
        assertEquals(Game.STONE_ID, client.getTerrainData()[0][0][8]);
        assertEquals(0, client.getDesignData()[1][0][8]);
        BufferedImage image = game.render().image;
        // The cell over stone terrain and the cell holding a design entry are drawn in different
        // colours.
        assertEquals(0xFF555555, image.getRGB(Game.X + Game.cellX(8), Game.Y + Game.cellY(0)));
        assertEquals(0xFFFF6B6B, image.getRGB(Game.X + Game.cellX(8), Game.Y + Game.cellY(1)));
    }

    @Test
    void breakingTheBlockDropsTheStoredBlocks() {
        Game game = Game.sized();
        // Replacing the block with air breaks it, and its stored five stone drop as a single
        // stack.
        game.world.method_8501(game.pos, class_2246.field_10124.method_9564());
        assertEquals(1, game.world.droppedItems.size());
        assertEquals(5, game.world.droppedItems.get(0).method_7947());
        assertSame(Game.STONE_ITEM, game.world.droppedItems.get(0).method_7909());
    }

    @Test
    void rightClickOnTheClientOnlySucceeds() {
        class_2338 pos = new Game().pos;
        // A client world: the use still succeeds but opens neither a server handler nor a screen.
        class_3222 player = new class_3222(new MinecraftServer(), new class_1937(true));
        player.placeBlock((class_1747) ModRegistry.ARCHITECT_BLOCK_ITEM, pos);
        assertSame(class_1269.field_5812, player.useBlock(pos));
        assertNull(player.field_7512);
        assertNull(player.screen);
    }
}
