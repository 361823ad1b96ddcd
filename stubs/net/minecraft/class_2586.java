// Stand-in for Minecraft 1.21.4's BlockEntity (class_2586): a block's own data in a world, saved to NBT.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_2586 {
    @Nullable
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private final class_2680 state;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        // The type is ignored in this stub, while the game keeps it as the block entity's type.
        this.field_11867 = pos;
        this.state = state;
    }

    public class_2338 method_11016() {
        return field_11867;
    }

    public class_2680 method_11010() {
        return state;
    }

    public void method_5431() {
        // The stand-in saves only when asked, so there is no chunk to mark.
    }

    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
    }

    protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
    }

    /**
     * Writes this block entity as the game does when the world is saved.
     */
    public class_2487 save() {
        class_2487 nbt = new class_2487();
        method_11007(nbt, null);
        return nbt;
    }

    /**
     * Reads it back as the game does when the world is loaded.
     */
    public void load(class_2487 nbt) {
        method_11014(nbt, null);
    }
}
