// Stand-in for the host's net.minecraft.client.gui.components.Button (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }

    private final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    /** A click: runs the action. */
    public void onPress() { onPress.onPress(this); }

    /** builder(message, onPress). */
    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width = 150, height = 20;

        public Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }

        /** pos. */
        public Builder m_252794_(int x, int y) { this.x = x; this.y = y; return this; }

        /** size. */
        public Builder m_253046_(int width, int height) { this.width = width; this.height = height; return this; }

        /** bounds. */
        public Builder m_252987_(int x, int y, int width, int height) { return m_252794_(x, y).m_253046_(width, height); }

        /** build. */
        public Button m_253136_() { return new Button(x, y, width, height, message, onPress); }
    }
}
