// Stand-in for Minecraft 1.21.4's Inventories (class_1262): writes and reads stacks as slot, item id and count.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1262 {
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        List<class_2487> items = new ArrayList<>();
        for (int slot = 0; slot < stacks.size(); slot++) {
            class_1799 stack = stacks.get(slot);
            if (!stack.method_7960()) {
                class_2487 item = new class_2487();
                // Minecraft stores Slot as a byte; this stub stores an int.
                item.method_10569("Slot", slot);
                item.values.put("id", class_7923.field_41178.method_10221(stack.method_7909()));
                item.method_10569("count", stack.method_7947());
                items.add(item);
            }
        }
        nbt.values.put("Items", items);
        return nbt;
    }

    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        for (Object entry : (List<?>) nbt.values.getOrDefault("Items", List.of())) {
            class_2487 item = (class_2487) entry;
            class_1792 kind = class_7923.field_41178.method_10223((class_2960) item.values.get("id"));
            // An out-of-range Slot throws here, where Minecraft skips that entry.
            stacks.set(item.method_10550("Slot"), new class_1799(kind, item.method_10550("count")));
        }
    }
}
