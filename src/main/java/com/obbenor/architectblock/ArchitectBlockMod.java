/*
 * Mod entry point: on initialization it logs a startup line and calls ModRegistry.register();
 * MOD_ID names the logger, and LOGGER is shared with the client initializer.
 */
package com.obbenor.architectblock;

import com.obbenor.architectblock.registry.ModRegistry;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArchitectBlockMod implements ModInitializer {
	public static final String MOD_ID = "architectblock";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Architect Block Mod");
		ModRegistry.register();
	}
}
