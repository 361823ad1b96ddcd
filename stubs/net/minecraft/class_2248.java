// Stand-in for Minecraft 1.21.4's Block (class_2248): its states, built from the properties it adds, and raw ids.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import org.jetbrains.annotations.Nullable;

public class class_2248 extends class_4970 {
    private static final List<class_2680> STATES = new ArrayList<>();
    // Air is made before any other block, so that its state takes raw id 0.
    private static final class_2248 AIR = class_2246.field_10124;

    final List<class_2680> states = new ArrayList<>();
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>();
        method_9515(builder);
        List<Map<class_2754<?>, Object>> combinations = List.of(Map.of());
        for (class_2754<?> property : builder.properties) {
            List<Map<class_2754<?>, Object>> next = new ArrayList<>();
            for (Map<class_2754<?>, Object> values : combinations) {
                for (Object value : property.values) {
                    Map<class_2754<?>, Object> with = new HashMap<>(values);
                    with.put(property, value);
                    next.add(with);
                }
            }
            combinations = next;
        }
        for (Map<class_2754<?>, Object> values : combinations) {
            // Raw ids follow construction order here; Minecraft numbers states from the block
            // registry after registration.
            class_2680 state = new class_2680(this, values, STATES.size());
            states.add(state);
            STATES.add(state);
        }
        defaultState = states.get(0);
    }

    /**
     * Returns an empty codec and ignores the factory; Minecraft builds one that decodes block
     * settings with it.
     */
    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_4970.class_2251, B> factory) {
        return new MapCodec<>();
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    protected final void method_9590(class_2680 state) {
        defaultState = state;
    }

    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        return method_9564();
    }

    public static int method_9507(@Nullable class_2680 state) {
        return state == null ? 0 : state.rawId;
    }

    public static class_2680 method_9531(int rawId) {
        // As in the game, an unknown id gives air.
        return rawId >= 0 && rawId < STATES.size() ? STATES.get(rawId) : class_2246.field_10124.method_9564();
    }
}
