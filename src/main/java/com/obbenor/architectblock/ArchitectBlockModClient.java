/*
 * Client-only entry point that logs its own startup line and pairs the screen handler type
 * ModRegistry.ARCHITECT_SCREEN_HANDLER with the ArchitectScreen constructor through
 * class_3929.method_17542.
 */
package com.obbenor.architectblock;

import com.obbenor.architectblock.registry.ModRegistry;
import com.obbenor.architectblock.screen.ArchitectScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3929;

@Environment(EnvType.CLIENT)
public class ArchitectBlockModClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ArchitectBlockMod.LOGGER.info("Initializing Architect Block Mod (Client)");
		class_3929.method_17542(ModRegistry.ARCHITECT_SCREEN_HANDLER, ArchitectScreen::new);
	}
}
