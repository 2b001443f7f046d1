// Stand-in for NeoForge's RenderGuiEvent, posted each frame.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.neoforged.bus.api.Event;

public abstract class RenderGuiEvent extends Event {
    public static class Post extends RenderGuiEvent {
        private final GuiGraphicsExtractor graphics;

        /**
         * NeoForge's event also carries a DeltaTracker for the frame's partial tick; this one
         * holds only the graphics.
         */
        public Post(GuiGraphicsExtractor graphics) {
            this.graphics = graphics;
        }

        public GuiGraphicsExtractor getGuiGraphics() {
            return graphics;
        }
    }
}
