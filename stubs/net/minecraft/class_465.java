// Stand-in for Minecraft 1.21.4's HandledScreen (class_465): a screen over a menu, with the menu's slots.
package net.minecraft;

import java.util.Objects;

public abstract class class_465<T extends class_1703> extends class_437 {
    /** Whether shift is held, which makes a click on a slot a quick move. */
    public static boolean shiftDown;
    protected final T field_2797;
    private final class_1661 inventory;
    protected int field_2776;
    protected int field_2800;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25268 = 6;
    protected int field_25270 = 73;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.inventory = inventory;
    }

    public T method_17577() {
        return field_2797;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
    }

    protected void method_2380(class_332 context, int x, int y) {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
        // The stand-in has no item textures: a stack is a square in a colour of its item, and its count.
        for (class_1735 slot : field_2797.field_7761) {
            class_1799 stack = slot.method_7677();
            if (!stack.method_7960()) {
                int x = field_2776 + slot.field_7873;
                int y = field_2800 + slot.field_7872;
                int color = Objects.hashCode(class_7923.field_41178.method_10221(stack.method_7909()));
                context.method_25294(x, y, x + 16, y + 16, 0xFF000000 | color);
                context.method_51433(field_22793, String.valueOf(stack.method_7947()), x + 5, y + 8, 0xFFFFFF, true);
            }
        }
        method_2388(context, mouseX, mouseY);
    }

    /**
     * A click on a slot is done on the server's menu and copied back to this one.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (int i = 0; i < field_2797.field_7761.size(); i++) {
            class_1735 slot = field_2797.field_7761.get(i);
            int x = field_2776 + slot.field_7873;
            int y = field_2800 + slot.field_7872;
            // Only the 16-pixel square counts here; the game also takes a one-pixel border around
            // each slot.
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                class_1703 server = inventory.field_7546.field_7512;
                // The mouse button is not passed on, so a right click acts as a left one; the game
                // tells them apart.
                server.click(i, shiftDown, inventory.field_7546);
                server.copyTo(field_2797);
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    public void method_25419() {
        inventory.field_7546.field_7512 = null;
        inventory.field_7546.screen = null;
    }
}
