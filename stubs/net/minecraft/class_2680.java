// Stand-in for Minecraft 1.21.4's BlockState (class_2680): one block with one value for each of its properties.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2680 {
    final class_2248 block;
    final Map<class_2754<?>, Object> values;
    final int rawId;

    class_2680(class_2248 block, Map<class_2754<?>, Object> values, int rawId) {
        this.block = block;
        this.values = values;
        this.rawId = rawId;
    }

    public class_2248 method_26204() {
        return block;
    }

    public <T extends Enum<T>> class_2680 method_11657(class_2754<T> property, T value) {
        Map<class_2754<?>, Object> wanted = new HashMap<>(values);
        wanted.put(property, value);
        for (class_2680 state : block.states) {
            if (state.values.equals(wanted)) {
                return state;
            }
        }
        throw new IllegalArgumentException("Cannot set property " + property.name + " to " + value);
    }

    /**
     * An absent property gives null here, where Minecraft throws IllegalArgumentException.
     */
    @SuppressWarnings("unchecked")
    public <T extends Enum<T>> T method_11654(class_2754<T> property) {
        return (T) values.get(property);
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    public boolean method_26215() {
        return block == class_2246.field_10124;
    }
}
