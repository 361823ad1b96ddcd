// Stand-in for Minecraft 1.21.4's StateManager (class_2689): its builder collects the properties a block adds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2689 {
    public static class class_2690<O, S> {
        final List<class_2754<?>> properties = new ArrayList<>();

        public class_2690<O, S> method_11667(class_2754<?>... properties) {
            // A property added twice is kept twice here, while the game throws.
            this.properties.addAll(List.of(properties));
            return this;
        }
    }
}
