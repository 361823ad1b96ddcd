package com.obbenor.architectblock.example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obbenor.architectblock.registry.ModRegistry;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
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
 * Does the host's part on the stand-in: loads the mod as Fabric Loader does, makes a world and a
 * player as the game does, and plays one design through to BUILD as a player would.
 */
public class ExampleHost {
    // The 280x220 panel is centred in the stand-in's 427x240 window.
    private static final int PANEL_X = (427 - 280) / 2;
    /**
     * That puts the panel at (73, 10), the same X and Y the tests use in Game.
     */
    private static final int PANEL_Y = (240 - 220) / 2;

    public static void main(String[] args) throws Exception {
        // 1. Fabric Loader: call the entrypoints that fabric.mod.json names.
        JsonObject entrypoints;
        // fabric.mod.json must sit at the classpath root, and its "entrypoints" object must hold
        // both a "main" and a "client" array.
        try (var in = ExampleHost.class.getResourceAsStream("/fabric.mod.json")) {
            entrypoints = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Main entrypoints run before client ones, the order Fabric Loader uses on a client. Each
        // named class needs a public no-argument constructor.
        for (var name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (var name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }

        // 2. The game: a server world with stone where the grid will lie, and a player with bricks.
        class_2248 stone = register("stone");
        class_2248 bricks = register("bricks");
        class_1937 world = new class_1937(false);
        class_2338 pos = new class_2338(0, 64, 0);
        // With the block facing north, world (x, 64, z) is cell forward -1 - z, sideways x + 8. So
        // these stones lie at cells (2, 8), (2, 9) and (4, 6).
        world.method_8501(new class_2338(0, 64, -3), stone.method_9564());
        world.method_8501(new class_2338(1, 64, -3), stone.method_9564());
        world.method_8501(new class_2338(-2, 64, -5), stone.method_9564());
        class_3222 player = new class_3222(new MinecraftServer(), world);
        // The bricks item is found by the block's id, which works because register gives the block
        // and its item the same id.
        player.inventory.method_5447(0, new class_1799(class_7923.field_41178.method_10223(id(bricks)), 64));

        // 3. The player: place the block facing south, so that it faces north, and use it.
        player.facing = class_2350.field_11035;
        player.placeBlock((class_1747) ModRegistry.ARCHITECT_BLOCK_ITEM, pos);
        player.useBlock(pos);
        // Before a size is chosen, the screen shows the size buttons. This one sets 16 and has the
        // server scan.
        click(player, 140, 80, 0); // 16x16x16
        player.screen.method_25419();
        player.useBlock(pos);
        // Hotbar slot 0 sits at (50, 191) and block slot 0 at (8, 19), as ArchitectScreenHandler
        // lays them out.
        click(player, 50, 191, 0); // The hotbar stack onto the cursor.
        click(player, 8, 19, 0); // Into slot 0.
        // A right click on a slot holding a block item makes it the one that grid clicks place.
        click(player, 8, 19, 1); // Pick slot 0.
        // Cells by forward and sideways index; a 16 grid has cells of 11 pixels and puts the
        // block's own column at sideways index 8. The last cell is stone, so it stays as it was.
        int[][] cells = {{0, 8}, {1, 8}, {0, 9}, {3, 6}, {2, 8}};
        for (int[] cell : cells) {
            // Forward index 0 is the bottom row. Cell (0, 8) is clicked at (165, 175).
            click(player, 72 + cell[1] * 11 + 5, 5 + (15 - cell[0]) * 11 + 5, 0);
        }
        // Drawn before BUILD, because BUILD closes the screen and leaves player.screen null.
        class_332 context = new class_332(427, 240);
        player.screen.method_25394(context, 0, 0, 0);
        // ImageIO.write does not create the folder.
        new File("target").mkdirs();
        ImageIO.write(context.image, "png", new File("target/architect-screen.png"));
        click(player, 10, 105, 0); // BUILD

        // 4. What happened.
        player.messages.forEach(message -> System.out.println("Message: " + message));
        // Covers only layer 0 of the 16 grid. Expect bricks at (0, -1), (0, -2), (1, -1) and (-2,
        // -4).
        for (int x = -8; x < 8; x++) {
            for (int z = -16; z < 0; z++) {
                if (world.method_8320(new class_2338(x, 64, z)).method_26204() == bricks) {
                    System.out.println("Placed bricks at (" + x + ", 64, " + z + ")");
                }
            }
        }
        System.out.println("Screen saved to target/architect-screen.png");
    }

    private static void click(class_3222 player, int x, int y, int button) {
        // Read once before pressing, because BUILD closes the screen on the press and
        // player.screen is null at the release.
        class_465<?> screen = player.screen;
        screen.method_25402(PANEL_X + x, PANEL_Y + y, button);
        screen.method_25406(PANEL_X + x, PANEL_Y + y, button);
    }

    /**
     * Registers the block and an item for it under the same "minecraft" id.
     */
    private static class_2248 register(String name) {
        class_2248 block = class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", name),
            new class_2248(class_4970.class_2251.method_9637()));
        class_2378.method_10230(class_7923.field_41178, id(block), new class_1747(block, new class_1792.class_1793()));
        return block;
    }

    /**
     * Only gives an id for a block already registered.
     */
    private static class_2960 id(class_2248 block) {
        return class_7923.field_41175.method_10221(block);
    }
}
