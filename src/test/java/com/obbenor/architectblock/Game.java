package com.obbenor.architectblock;

import com.obbenor.architectblock.block.entity.ArchitectBlockEntity;
import com.obbenor.architectblock.registry.ModRegistry;
import com.obbenor.architectblock.screen.ArchitectScreenHandler;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_4970;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * The mod, loaded once per JVM through its two entrypoints, and for each test a new server world
 * with a player at an Architect Block, which faces north unless
 * the test says otherwise.
 */
class Game {
    /**
     * Registered once per JVM in the static block and shared by every test.
     */
    static final class_2248 STONE;
    static final class_1747 STONE_ITEM;
    static final int STONE_ID;
    // The 280x220 panel is centred in the stand-in's 427x240 window.
    static final int X = 73, Y = 10;

    static {
        new ArchitectBlockMod().onInitialize();
        new ArchitectBlockModClient().onInitializeClient();
        class_2960 id = class_2960.method_60655("minecraft", "stone");
        STONE = class_2378.method_10230(class_7923.field_41175, id, new class_2248(class_4970.class_2251.method_9637()));
        STONE_ITEM = class_2378.method_10230(class_7923.field_41178, id, new class_1747(STONE, new class_1792.class_1793()));
        // The value that terrain arrays hold for stone.
        STONE_ID = class_2248.method_9507(STONE.method_9564());
    }

    final class_1937 world = new class_1937(false);
    final class_3222 player = new class_3222(new MinecraftServer(), world);
    final class_2338 pos = new class_2338(0, 64, 0);
    final ArchitectBlockEntity block;

    Game() {
        // A player facing south places a block facing north, which at() and cellY() assume.
        this(class_2350.field_11035);
    }

    /** Places the block as a player facing that way does. */
    Game(class_2350 facing) {
        player.facing = facing;
        player.placeBlock((class_1747) ModRegistry.ARCHITECT_BLOCK_ITEM, pos);
        block = (ArchitectBlockEntity) world.method_8321(pos);
    }

    /** A 16 grid whose slot 0 holds stone, with stone on the terrain at cell (2, 0, 8). */
    static Game sized() {
        Game game = new Game();
        game.block.setGridSize(16);
        // Five stone, enough for small builds but few enough to test shortfalls.
        game.block.getInventory().method_5447(0, new class_1799(STONE_ITEM, 5));
        game.world.method_8501(at(2, 0, 8), STONE.method_9564());
        return game;
    }

    /** The world position of a cell of a 16 grid in front of the block. */
    static class_2338 at(int x, int y, int z) {
        // Holds only for a block at (0, 64, 0) facing north. Forward runs north from z = -1 and
        // sideways runs east from x = -8, so (2, 0, 8) gives (0, 64, -3).
        return new class_2338(z - 8, 64 + y, -1 - x);
    }

    ArchitectScreenHandler open() {
        player.useBlock(pos);
        // The client's handler, whose copies the screen draws.
        return (ArchitectScreenHandler) player.screen.method_17577();
    }

    void click(int x, int y, int button) {
        // BUILD closes the screen before the button is let go.
        class_465<?> screen = player.screen;
        screen.method_25402(X + x, Y + y, button);
        screen.method_25406(X + x, Y + y, button);
    }

    /** Clicks a cell of a 16 grid on the current layer; its cells are 11 pixels wide. */
    void clickCell(int x, int z, int button) {
        // The grid's columns are sideways cells and its rows are forward cells.
        click(cellX(z), cellY(x), button);
    }

    static int cellX(int z) {
        // Columns start at 72 and are 11 wide; + 5 hits the centre, so cellX(8) is 165.
        return 72 + z * 11 + 5;
    }

    static int cellY(int x) {
        // Forward 0 is the bottom row: cellY(0) is 175 and cellY(15) is 10.
        return 5 + (15 - x) * 11 + 5;
    }

    class_332 render() {
        class_332 context = new class_332(427, 240);
        player.screen.method_25394(context, 0, 0, 0);
        return context;
    }
}
