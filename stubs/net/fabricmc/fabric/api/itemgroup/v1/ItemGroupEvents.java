// Stand-in for Fabric API's ItemGroupEvents: listeners that add entries to a creative tab.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1792;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    private static final Map<class_5321<?>, Event<ModifyEntries>> EVENTS = new HashMap<>();

    public static Event<ModifyEntries> modifyEntriesEvent(class_5321<?> tab) {
        return EVENTS.computeIfAbsent(tab, key -> new Event<>());
    }

    /**
     * The tab's entries, as its listeners add them when the tab is built.
     */
    public static List<class_1792> entries(class_5321<?> tab) {
        Entries entries = new Entries();
        for (ModifyEntries listener : modifyEntriesEvent(tab).listeners) {
            listener.modifyEntries(entries);
        }
        return entries;
    }

    public interface ModifyEntries {
        void modifyEntries(Entries entries);
    }

    /**
     * A plain list that keeps duplicates, while the game throws when the same stack is added
     * twice.
     */
    public static final class Entries extends ArrayList<class_1792> {
        public void method_45421(class_1792 item) {
            add(item);
        }
    }
}
