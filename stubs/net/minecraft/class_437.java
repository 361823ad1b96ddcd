// Stand-in for Minecraft 1.21.4's Screen (class_437): a window-sized screen with its buttons.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_327 field_22793 = new class_327();
    public int field_22789;
    public int field_22790;
    private final List<class_4185> children = new ArrayList<>();

    protected class_437(class_2561 title) {
    }

    /**
     * Sizes the screen to the window and builds it, as the client does when it shows the screen.
     */
    public void method_25423(int width, int height) {
        field_22789 = width;
        field_22790 = height;
        method_41843();
    }

    protected void method_25426() {
    }

    protected <T extends class_4185> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    protected void method_41843() {
        children.clear();
        method_25426();
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 child : children) {
            child.render(context, field_22793);
        }
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_4185 child : List.copyOf(children)) {
            if (child.press(mouseX, mouseY)) {
                return true;
            }
        }
        return false;
    }

    public boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }
}
