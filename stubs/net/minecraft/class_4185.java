// Stand-in for Minecraft 1.21.4's ButtonWidget (class_4185): a labelled box that runs its action when clicked.
package net.minecraft;

public class class_4185 {
    private final class_2561 message;
    private final class_4241 onPress;
    private final int x, y, width, height;

    private class_4185(class_7845 builder) {
        this.message = builder.message;
        this.onPress = builder.onPress;
        this.x = builder.x;
        this.y = builder.y;
        this.width = builder.width;
        this.height = builder.height;
    }

    public static class_7845 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7845(message, onPress);
    }

    /**
     * Unlike Minecraft's button, this has no active check and plays no click sound, so any press
     * inside the box runs the action.
     */
    boolean press(double mouseX, double mouseY) {
        boolean inside = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        if (inside) {
            onPress.onPress(this);
        }
        return inside;
    }

    /**
     * Minecraft draws a textured button with centred text; here it is a flat box with the text at
     * the left.
     */
    void render(class_332 context, class_327 textRenderer) {
        context.method_25294(x, y, x + width, y + height, 0xFF6F6F6F);
        context.method_49601(x, y, width, height, 0xFF000000);
        context.method_51433(textRenderer, message.getString(), x + 4, y + (height - 8) / 2, 0xFFFFFF, true);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7845 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        class_7845(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7845 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(this);
        }
    }
}
