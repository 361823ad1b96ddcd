// Stand-in for Minecraft 1.21.4's PacketCodecs (class_9135): the basic codecs that the mod uses.
package net.minecraft;

public class class_9135 {
    public static final class_9139<class_9129, Integer> field_49675 = class_9139.of(class_9129::method_53002, class_9129::readInt);
}
