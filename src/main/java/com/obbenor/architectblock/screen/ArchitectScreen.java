package com.obbenor.architectblock.screen;

import com.obbenor.architectblock.network.BuildActionPayload;
import com.obbenor.architectblock.network.DesignUpdatePayload;
import com.obbenor.architectblock.network.SizeSelectionPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

/**
 * Client-only design screen. It shows size buttons until a size exists, then a top-down grid of
 * one Y layer with a 3x3 block palette. Edits apply locally first and are then sent to the server.
 */
@Environment(EnvType.CLIENT)
public class ArchitectScreen extends class_465<ArchitectScreenHandler> {
    private int gridStartX;
    private int gridStartY;
    private int gridAreaWidth;
    private int gridAreaHeight;
    private int currentLayer = 0;
    private int selectedSlot = -1;
    private boolean sizeSelected = false;
    private boolean isDragging = false; // Track if LMB or RMB is being held
    private boolean isErasing = false; // Track if we're erasing (RMB) or placing (LMB)

    // Color constants
    private static final int OCCUPIED_COLOR = 0xFF555555; // Dark gray for occupied
    private static final int OCCUPIED_BORDER_COLOR = 0xFF333333; // Even darker for border

    /**
     * A size above 0 means one was already chosen, so the size buttons are skipped.
     */
    public ArchitectScreen(ArchitectScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = 280;
        this.field_2779 = 220;

        // If size is already selected, show the grid immediately
        if (handler.getGridSize() > 0) {
            this.sizeSelected = true;
        }
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        this.field_25268 = -100;
        this.field_25270 = -100;

        // Position grid on the right side
        int inventoryWidth = 63;
        // The grid sits right of a 63 px left panel. With 280x220 the area is 280 - 63 - 14 = 203
        // by 220 - 32 = 188 px.
        this.gridStartX = this.field_2776 + inventoryWidth + 9;
        this.gridStartY = this.field_2800 + 5;
        this.gridAreaWidth = this.field_2792 - inventoryWidth - 14;
        this.gridAreaHeight = this.field_2779 - 32;

        // Create size selection buttons if size not selected
        if (!sizeSelected) {
            this.method_37063(class_4185.method_46430(
                class_2561.method_43470("16x16x16"),
                button -> selectSize(16)
            ).method_46434(this.field_2776 + this.field_2792 / 2 - 40, this.field_2800 + 70, 80, 25).method_46431());

            this.method_37063(class_4185.method_46430(
                class_2561.method_43470("32x32x32"),
                button -> selectSize(32)
            ).method_46434(this.field_2776 + this.field_2792 / 2 - 40, this.field_2800 + 105, 80, 25).method_46431());
        } else {
            // Initialize design UI
            initDesignUI();
        }
    }

    /**
     * The client copy is filled in at once instead of waiting for the server. Design is all -1 and
     * terrain all 0, so every cell reads as free here.
     */
    private void selectSize(int size) {
        // Send packet to server
        ClientPlayNetworking.send(new SizeSelectionPayload(this.field_2797.getBlockPos(), size));
        // Also update client-side handler immediately for UI responsiveness
        this.field_2797.setGridSize(size);

        // Initialize default terrain and design data on client for immediate display
        // Design all -1 (empty), terrain will come from server scan
        int[][][] newDesign = new int[size][size][size];
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                for (int z = 0; z < size; z++) {
                    newDesign[x][y][z] = -1;
                }
            }
        }
        this.field_2797.setDesignData(newDesign);

        // Initialize terrain with all zeros for now
        this.field_2797.setTerrainData(new int[size][size][size]);

        // This must be set before the reinit call, or the size buttons are rebuilt.
        this.sizeSelected = true;
        // Reinitialize to show design UI
        this.method_41843();
    }

    private void initDesignUI() {
        int gridSize = this.field_2797.getGridSize();
        int leftPanelX = this.field_2776 + 5;

        // Layer navigation buttons
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("▲"),
            button -> {
                // Layer stays within 0..gridSize-1, the valid Y index into the data arrays.
                if (currentLayer < gridSize - 1) {
                    currentLayer++;
                }
            }
        ).method_46434(leftPanelX, this.field_2800 + 78, 25, 18).method_46431());

        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("▼"),
            button -> {
                if (currentLayer > 0) {
                    currentLayer--;
                }
            }
        ).method_46434(leftPanelX + 30, this.field_2800 + 78, 25, 18).method_46431());

        // BUILD button
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("BUILD"),
            button -> {
                // Send build command to server
                ClientPlayNetworking.send(new BuildActionPayload(this.field_2797.getBlockPos()));
                // Close the screen
                this.method_25419();
            }
        ).method_46434(leftPanelX, this.field_2800 + 100, 60, 20).method_46431());
    }

    /**
     * Square cell size in px that fits both directions, never below 3. For the 203x188 area, size
     * 16 gives min(12, 11) = 11, and size 32 gives min(6, 5) = 5.
     */
    private int getCellSize() {
        int gridSize = this.field_2797.getGridSize();
        int cellFromWidth = gridAreaWidth / gridSize;
        int cellFromHeight = gridAreaHeight / gridSize;
        int cellSize = Math.min(cellFromWidth, cellFromHeight);
        return Math.max(3, cellSize);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        context.method_25294(this.field_2776, this.field_2800, this.field_2776 + this.field_2792, this.field_2800 + this.field_2779, 0xFFC6C6C6);
        context.method_49601(this.field_2776, this.field_2800, this.field_2792, this.field_2779, 0xFF373737);

        if (!sizeSelected) {
            // Show size selection instructions
            context.method_51433(this.field_22793, "Select Grid Size:",
                this.field_2776 + 90, this.field_2800 + 45, 0x404040, false);
            return;
        }

        // Draw left panel background
        context.method_25294(this.field_2776 + 3, this.field_2800 + 3, this.field_2776 + 68, this.field_2800 + 125, 0xFFB0B0B0);

        // Draw terrain and design grid
        drawTerrainGrid(context, mouseX, mouseY);

        // Draw block inventory area
        drawBlockInventory(context);

        // Draw layer indicator
        drawLayerIndicator(context);

        // Draw hotbar area at bottom
        drawHotbarArea(context);
    }

    private void drawBlockInventory(class_332 context) {
        // Label
        context.method_51433(this.field_22793, "Blocks:", this.field_2776 + 8, this.field_2800 + 6, 0x404040, false);

        // Draw 9-slot inventory (3x3) in compact form
        int slotSize = 18;
        int startX = this.field_2776 + 8;
        int startY = this.field_2800 + 19;
        int backgroundSize = slotSize * 3 + 4;

        // Draw outline
        context.method_49601(this.field_2776 + 5, this.field_2800 + 16, backgroundSize, backgroundSize, 0xFF000000);

        // Highlight selected slot
        if (selectedSlot >= 0 && selectedSlot < 9) {
            int row = selectedSlot / 3;
            int col = selectedSlot % 3;
            int slotX = startX + col * slotSize;
            int slotY = startY + row * slotSize;
            context.method_49601(slotX - 1, slotY - 1, slotSize, slotSize, 0xFFFFFF00);
        }
    }

    private void drawLayerIndicator(class_332 context) {
        // Draw current layer label
        String layerText = "Y: " + currentLayer;

        context.method_51433(this.field_22793, layerText, this.field_2776 + 8, this.field_2800 + 125, 0x404040, false);
    }

    private void drawHotbarArea(class_332 context) {
        // Draw text label at bottom left only (no background box)
        int hotbarY = this.field_2800 + this.field_2779 - 25;
        context.method_51433(this.field_22793, "Hotbar:", this.field_2776 + 5, hotbarY, 0x606060, false);
    }

    private void drawTerrainGrid(class_332 context, int mouseX, int mouseY) {
        int gridSize = this.field_2797.getGridSize();
        int[][][] terrainData = this.field_2797.getTerrainData();
        int[][][] designData = this.field_2797.getDesignData();
        
        int cellSize = getCellSize();
        int actualGridWidth = gridSize * cellSize;
        int actualGridHeight = gridSize * cellSize;

        // Draw the grid
        for (int worldX = 0; worldX < gridSize; worldX++) {
            for (int worldZ = 0; worldZ < gridSize; worldZ++) {
                // Convert world coordinates to screen coordinates
                int gridX = worldZ;
                // Screen columns are world Z and rows are world X reversed, so X = gridSize - 1 is
                // the top row. handleGridClick uses the inverse mapping and must change with this.
                int gridY = gridSize - 1 - worldX; // Flip X

                int screenX = gridStartX + gridX * cellSize;
                int screenY = gridStartY + gridY * cellSize;

                // Check if terrain is occupied at this position
                boolean isOccupied = isBlockOccupied(terrainData, worldX, currentLayer, worldZ);
                
                int color;
                // Terrain wins over design: an occupied cell is drawn dark even if the design
                // holds a slot there.
                if (isOccupied) {
                    // Draw occupied cell in dark color
                    color = OCCUPIED_COLOR;
                } else if (designData != null && designData[worldX][currentLayer][worldZ] >= 0) {
                    // Draw design block
                    int slotIndex = designData[worldX][currentLayer][worldZ];
                    color = getSlotColor(slotIndex);
                } else {
                    // Draw empty cell (light gray)
                    color = 0xFFDDDDDD;
                }

                // Each cell ends one pixel short, which leaves a one-pixel gap between neighbours.
                context.method_25294(screenX, screenY, screenX + cellSize - 1, screenY + cellSize - 1, color);

                // Draw a border on occupied cells for better visibility
                if (isOccupied && cellSize >= 4) {
                    // The marker covers pixels 1..2 of the cell, so it is drawn only when cells
                    // are at least 4 px.
                    context.method_25294(screenX + 1, screenY + 1, screenX + 2, screenY + 2, OCCUPIED_BORDER_COLOR);
                }
            }
        }

        // Draw border
        context.method_49601(gridStartX - 1, gridStartY - 1, actualGridWidth + 2, actualGridHeight + 2, 0xFF000000);
    }

    /**
     * Null data and out-of-range indices count as free. Id 0 returns before the lookup, and a
     * failing lookup also counts as free so rendering continues.
     */
    private boolean isBlockOccupied(int[][][] terrainData, int x, int y, int z) {
        if (terrainData == null) {
            return false;
        }
        
        int gridSize = this.field_2797.getGridSize();
        if (x < 0 || x >= gridSize || y < 0 || y >= gridSize || z < 0 || z >= gridSize) {
            return false;
        }
        
        int blockStateId = terrainData[x][y][z];
        if (blockStateId == 0) {
            return false; // Air block
        }
        
        // Check if the block is not air
        try {
            class_2680 state = class_2248.method_9531(blockStateId);
            return !state.method_26215();
        } catch (Exception e) {
            return false;
        }
    }

    private int getSlotColor(int slot) {
        int[] colors = {
            0xFFFF6B6B, // Red - slot 0
            0xFF4ECDC4, // Teal - slot 1
            0xFFFFE66D, // Yellow - slot 2
            0xFF95E1D3, // Mint - slot 3
            0xFFF38181, // Light red - slot 4
            0xFFAA96DA, // Purple - slot 5
            0xFFFCBF49, // Gold - slot 6
            0xFF99C1B9, // Sage - slot 7
            0xFFFF8C42  // Orange - slot 8
        };
        // The modulo keeps any non-negative slot inside the nine colours. Palette slots are 0-8.
        return colors[slot % colors.length];
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Don't draw any labels - keep the UI clean
    }

    /**
     * Palette slots react only to right click, and only when they hold a block item. Otherwise the
     * click goes on to the grid check and then to super.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Check block inventory slots
        for (int i = 0; i < 9; i++) {
            int row = i / 3;
            int col = i % 3;
            int slotSize = 18;
            int startX = this.field_2776 + 8;
            int startY = this.field_2800 + 19;
            int slotX = startX + col * slotSize;
            int slotY = startY + row * slotSize;

            // The hit box is 16 px inside each 18 px step, so the 2 px gap between slots selects
            // nothing.
            if (mouseX >= slotX && mouseX < slotX + 16 &&
                mouseY >= slotY && mouseY < slotY + 16) {
                class_1799 stack = this.field_2797.method_7611(i).method_7677();
                if (!stack.method_7960() && stack.method_7909() instanceof class_1747) {
                    // Only respond to right click
                    if (button == 1) {
                        selectedSlot = i;
                        return true;
                    }
                }
            }
        }

        // Grid clicking - check if click is within grid area
        if (sizeSelected && isOnGrid((int)mouseX, (int)mouseY)) {
            // Left press may toggle an existing design cell off, while right press only erases.
            // Both start a drag that continues in method_25403.
            if (button == 0) { // Left click
                isDragging = true;
                isErasing = false;
                handleGridClick((int)mouseX, (int)mouseY, true, false);
                return true;
            } else if (button == 1) { // Right click
                isDragging = true;
                isErasing = true;
                handleGridClick((int)mouseX, (int)mouseY, true, true);
                return true;
            }
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Clearing the last drag cell lets the next press act on the same cell again.
        isDragging = false;
        isErasing = false;
        lastDragX = -1;
        lastDragY = -1;
        lastDragZ = -1;
        return super.method_25406(mouseX, mouseY, button);
    }

    private int lastDragX = -1;
    private int lastDragY = -1;
    private int lastDragZ = -1;

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Drags pass allowToggle=false so sweeping over placed cells does not remove them again.
        if (isDragging && sizeSelected) {
            // Continue placing/erasing while dragging (toggle=false for drag, erase based on isErasing)
            handleGridClick((int)mouseX, (int)mouseY, false, isErasing);
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    private boolean isOnGrid(int mouseX, int mouseY) {
        int gridSize = this.field_2797.getGridSize();
        int cellSize = getCellSize();
        int gridPixelSize = gridSize * cellSize;

        return mouseX >= gridStartX && mouseX < gridStartX + gridPixelSize &&
               mouseY >= gridStartY && mouseY < gridStartY + gridPixelSize;
    }

    private void handleGridClick(int mouseX, int mouseY, boolean allowToggle, boolean forceErase) {
        int gridSize = this.field_2797.getGridSize();
        int cellSize = getCellSize();

        // Calculate grid position
        int relativeX = mouseX - gridStartX;
        int relativeY = mouseY - gridStartY;
        // floorDiv keeps positions above or left of the grid negative. With relativeX = -3 and
        // cellSize 11 it gives -1, where plain division gives 0. The range check then rejects
        // them.
        int gridX = Math.floorDiv(relativeX, cellSize);
        int gridY = Math.floorDiv(relativeY, cellSize);

        // Convert to world coordinates
        int worldX = gridSize - 1 - gridY;
        int worldZ = gridX;

        if (worldX >= 0 && worldX < gridSize && worldZ >= 0 && worldZ < gridSize) {
            // Skip if same position as last drag (prevent spam)
            if (worldX == lastDragX && currentLayer == lastDragY && worldZ == lastDragZ) {
                return;
            }
            // This is recorded before the terrain and design checks. A blocked cell is skipped on
            // later drag events too, until the mouse reaches another cell or is released.
            lastDragX = worldX;
            lastDragY = currentLayer;
            lastDragZ = worldZ;

            // Check if terrain already occupies this position - if so, cannot design here
            int[][][] terrainData = this.field_2797.getTerrainData();
            if (isBlockOccupied(terrainData, worldX, currentLayer, worldZ)) {
                return; // Cannot design over existing blocks
            }
            
            int[][][] designData = this.field_2797.getDesignData();
            // Missing design data counts as an empty cell.
            int currentDesign = (designData != null) ? designData[worldX][currentLayer][worldZ] : -1;
            int newDesign;

            // Right-click always erases (forceErase = true)
            if (forceErase) {
                if (currentDesign >= 0) {
                    newDesign = -1; // Erase
                } else {
                    return; // Nothing to erase
                }
            } else if (allowToggle && currentDesign >= 0) {
                // Left-click toggle: remove block
                newDesign = -1;
            } else if (selectedSlot >= 0) {
                // Left-click place: add selected block (only if not already occupied)
                if (currentDesign >= 0) {
                    return; // Slot already has a design block
                }
                // newDesign is always -1 or a palette slot 0-8, matching blockIndex in
                // DesignUpdatePayload.
                newDesign = selectedSlot;
            } else {
                return; // No slot selected and nothing to erase
            }

            // Update local client representation immediately
            this.field_2797.updateLocalDesign(worldX, currentLayer, worldZ, newDesign);
            // Send update to server
            ClientPlayNetworking.send(new DesignUpdatePayload(this.field_2797.getBlockPos(), worldX, currentLayer, worldZ, newDesign));
        }
    }
}
