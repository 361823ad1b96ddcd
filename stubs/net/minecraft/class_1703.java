// Stand-in for Minecraft 1.21.4's ScreenHandler (class_1703): a menu's slots and the stack on the cursor.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.Nullable;

public abstract class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    public final int field_7763;
    final class_3917<?> type;
    private class_1799 cursor = class_1799.field_8037;

    protected class_1703(@Nullable class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);

    /**
     * Moves the stack into slots start to end - 1: first onto stacks of its item, up to 64, then into
     * empty slots. Tells whether anything moved.
     */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        int before = stack.method_7947();
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
                class_1799 there = slot.method_7677();
                if (pass == 1 && there.method_7960()) {
                    // The whole stack goes into one empty slot here, while the game splits it at
                    // the slot's limit.
                    slot.method_7673(stack.method_7972());
                    stack.method_7939(0);
                } else if (pass == 0 && !there.method_7960() && there.method_7909() == stack.method_7909()) {
                    // The cap is a fixed 64 here, while the game caps at the slot's and the item's
                    // max and also compares components.
                    int moved = Math.min(stack.method_7947(), 64 - there.method_7947());
                    there.method_7939(there.method_7947() + moved);
                    stack.method_7934(moved);
                }
            }
        }
        return stack.method_7947() < before;
    }

    /**
     * A click on a slot: shift moves its stack with quickMove, else it swaps with the cursor.
     */
    public void click(int index, boolean shift, class_1657 player) {
        if (shift) {
            method_7601(player, index);
            return;
        }
        class_1799 held = cursor;
        cursor = field_7761.get(index).method_7677();
        field_7761.get(index).method_7673(held);
    }

    /**
     * Copies the slots' stacks and the cursor to the client's handler, as the server sends them.
     */
    public void copyTo(class_1703 client) {
        for (int i = 0; i < field_7761.size(); i++) {
            client.field_7761.get(i).method_7673(field_7761.get(i).method_7677().method_7972());
        }
        client.cursor = cursor.method_7972();
    }
}
