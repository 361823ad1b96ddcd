/*
 * Tests what the mod's initializers register and how the server handles the four client-to-server
 * payloads. Content is looked up by id in the game's registries, and each payload type must have a
 * codec in the play C2S registry, because ClientPlayNetworking.send encodes with it. The last test
 * shows that the handlers act only on the block whose screen the player has open.
 */
package com.obbenor.architectblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obbenor.architectblock.block.entity.ArchitectBlockEntity;
import com.obbenor.architectblock.network.BuildActionPayload;
import com.obbenor.architectblock.network.DesignUpdatePayload;
import com.obbenor.architectblock.network.RescanTerrainPayload;
import com.obbenor.architectblock.network.SizeSelectionPayload;
import com.obbenor.architectblock.registry.ModRegistry;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1747;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class ModRegistryTest {
    @Test
    void modRegistersItsContentAndPayloadTypes() {
        // Creating a Game runs its static block, which calls both initializers.
        new Game();
        class_2960 id = class_2960.method_60655("architectblock", "architect_block");
        assertSame(ModRegistry.ARCHITECT_BLOCK, class_7923.field_41175.method_10223(id));
        assertSame(ModRegistry.ARCHITECT_BLOCK_ITEM, class_7923.field_41178.method_10223(id));
        assertSame(ModRegistry.ARCHITECT_BLOCK_ENTITY,
            class_7923.field_41181.method_10223(class_2960.method_60655("architectblock", "architect_block_entity")));
        assertSame(ModRegistry.ARCHITECT_SCREEN_HANDLER,
            class_7923.field_41187.method_10223(class_2960.method_60655("architectblock", "architect_screen")));
        // The block item must also be listed in that creative item group.
        assertTrue(ItemGroupEvents.entries(class_7706.field_40197).contains(ModRegistry.ARCHITECT_BLOCK_ITEM));
        for (var type : List.of(SizeSelectionPayload.ID, DesignUpdatePayload.ID, BuildActionPayload.ID, RescanTerrainPayload.ID)) {
            assertNotNull(PayloadTypeRegistry.playC2S().codec(type));
        }
    }

    @Test
    void rescanPayloadScansAgain() {
        Game game = Game.sized();
        game.open();
        // Placed after the scan that opening ran, so only the rescan payload can put it into the
        // terrain.
        game.world.method_8501(Game.at(0, 1, 8), Game.STONE.method_9564());
        ClientPlayNetworking.send(new RescanTerrainPayload(game.pos));
        assertEquals(Game.STONE_ID, game.block.getTerrainData()[0][1][8]);
    }

    @Test
    void payloadsForABlockWhoseScreenIsNotOpenAreIgnored() {
        Game game = Game.sized();
        game.open();
        // A second Architect Block, placed by the same player while the first one's screen is
        // open.
        class_2338 other = new class_2338(0, 64, 40);
        game.player.placeBlock((class_1747) ModRegistry.ARCHITECT_BLOCK_ITEM, other);
        ArchitectBlockEntity block = (ArchitectBlockEntity) game.world.method_8321(other);
        block.setGridSize(16);
        // It gets the first block's stone stack, a design entry and stone in its front cell, so
        // the payloads below have something to act on.
        block.getInventory().method_5447(0, game.block.getInventory().method_5438(0));
        block.updateDesign(0, 0, 8, 0);
        game.world.method_8501(other.method_10093(class_2350.field_11043), Game.STONE.method_9564());

        // All four payloads name the second block, whose screen is not the open one.
        ClientPlayNetworking.send(new SizeSelectionPayload(other, 32));
        ClientPlayNetworking.send(new DesignUpdatePayload(other, 0, 0, 9, 0));
        ClientPlayNetworking.send(new RescanTerrainPayload(other));
        ClientPlayNetworking.send(new BuildActionPayload(other));

        // Size, design, terrain, items and messages all stay as they were before the payloads.
        assertEquals(16, block.getGridSize());
        assertEquals(-1, block.getDesignData()[0][0][9]);
        assertEquals(0, block.getTerrainData()[0][0][8]);
        assertEquals(5, block.getInventory().method_5438(0).method_7947());
        assertEquals(List.of(), game.player.messages);
    }
}
