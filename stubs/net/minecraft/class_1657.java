// Stand-in for Minecraft 1.21.4's PlayerEntity (class_1657): a player who places and uses blocks and opens menus.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import org.jetbrains.annotations.Nullable;

public class class_1657 {
    public final class_1661 inventory = new class_1661(this);
    public final List<String> messages = new ArrayList<>();
    public class_2350 facing = class_2350.field_11043;
    @Nullable
    public class_1703 field_7512;
    /** The screen that this player's client shows. */
    @Nullable
    public class_465<?> screen;
    private final class_1937 world;
    private int syncId;

    public class_1657(class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message.getString());
    }

    public void placeBlock(class_1747 item, class_2338 pos) {
        world.method_8501(pos, item.method_7711().method_9605(new class_1750(this)));
    }

    public class_1269 useBlock(class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        return state.method_26204().method_55766(state, world, pos, this, new class_3965());
    }

    /**
     * Opens the menu on the server and its screen on the client, with the opening data sent through
     * the type's codec as over the wire.
     */
    @SuppressWarnings("unchecked")
    public OptionalInt method_17355(class_3908 factory) {
        // Unlike the game, this stub never closes an open menu first, never wraps the sync id at
        // 100 and never checks for a null menu.
        field_7512 = factory.createMenu(++syncId, inventory, this);
        ExtendedScreenHandlerType<?, Object> type = (ExtendedScreenHandlerType<?, Object>) field_7512.type;
        class_9129 buf = new class_9129();
        type.codec.encode(buf, ((ExtendedScreenHandlerFactory<?>) factory).getScreenOpeningData((class_3222) this));
        class_1703 client = type.factory.create(syncId, inventory, type.codec.decode(buf));
        field_7512.copyTo(client);
        screen = class_3929.open(type, client, inventory, factory.method_5476());
        // The size of a 854 by 480 window at the game's GUI scale 2.
        screen.method_25423(427, 240);
        return OptionalInt.of(syncId);
    }
}
