// Stand-in for Minecraft 1.21.4's RegistryByteBuf (class_9129): a packet buffer over netty's ByteBuf.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class class_9129 {
    private final ByteBuf buf = Unpooled.buffer();

    public int readInt() {
        return buf.readInt();
    }

    public int readableBytes() {
        return buf.readableBytes();
    }

    public class_9129 method_53002(int value) {
        buf.writeInt(value);
        return this;
    }

    public class_2338 method_10811() {
        return new class_2338(readInt(), readInt(), readInt());
    }

    /**
     * Three ints in x, y, z order, where Minecraft writes one packed long.
     */
    public class_9129 method_10807(class_2338 pos) {
        return method_53002(pos.x()).method_53002(pos.y()).method_53002(pos.z());
    }
}
