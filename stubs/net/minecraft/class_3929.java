// Stand-in for Minecraft 1.21.4's HandledScreens (class_3929): binds screen handler types to their screens.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    public static <M extends class_1703, U extends class_465<M>> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        PROVIDERS.put(type, provider);
    }

    /**
     * Makes the screen bound to the type, as the client does when a menu opens.
     */
    @SuppressWarnings("unchecked")
    public static <M extends class_1703> class_465<M> open(class_3917<?> type, M handler, class_1661 inventory, class_2561 title) {
        // A type with no bound screen throws here; the game logs a warning and opens nothing.
        return ((class_3930<M, class_465<M>>) PROVIDERS.get(type)).create(handler, inventory, title);
    }

    public interface class_3930<M extends class_1703, U extends class_465<M>> {
        U create(M handler, class_1661 inventory, class_2561 title);
    }
}
