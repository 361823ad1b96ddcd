// Stand-in for Minecraft 1.21.4's Item (class_1792) and its Settings (class_1793).
package net.minecraft;

public class class_1792 {
    public class_1792(class_1793 settings) {
    }

    /**
     * The stand-in has no translations, so the settings keep nothing.
     */
    public static class class_1793 {
        public class_1793 method_63685() {
            return this;
        }

        /**
         * The key is ignored in this stub, while the game throws when an item is made without one.
         */
        public class_1793 method_63686(class_5321<class_1792> key) {
            return this;
        }
    }
}
