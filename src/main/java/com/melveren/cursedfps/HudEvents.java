/*
 * Draws an FPS counter on top of the HUD after each GUI render, reading the Settings fields
 * (loaded once on the first call). It keeps a short list of per-second FPS samples to show an
 * optional running average.
 */
package com.melveren.cursedfps;

import java.util.ArrayDeque;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = "cursedfps", value = Dist.CLIENT)
public class HudEvents {
    /**
     * Time of the last sample in epoch milliseconds; starting at 0 makes the first frame take a
     * sample at once.
     */
    private static long last = 0L;
    private static final ArrayDeque<Integer> samples = new ArrayDeque<>();

    @SubscribeEvent
    public static void render(RenderGuiEvent.Post event) {
        Settings.load();
        if (!Settings.enabled) return;
        Minecraft mc = Minecraft.getInstance();
        int fps = mc.getFps();
        long now = System.currentTimeMillis();
        // One sample per second, keeping only the last five for the average
        if (now - last > 1000L) {
            samples.add(fps);
            last = now;
            // Dropping the oldest entry after each add caps the list at five, so the average
            // covers about five seconds.
            if (samples.size() > 5) samples.removeFirst();
        }
        int avg = 0;
        for (int v : samples) avg += v;
        // Integer division truncates, e.g. samples 60, 61, 63 give 184/3 = 61; the guard avoids
        // dividing by zero.
        if (!samples.isEmpty()) avg /= samples.size();
        String text = "FPS: " + fps + (Settings.average ? "  AVG: " + avg : "");
        GuiGraphicsExtractor g = event.getGuiGraphics();
        // Push and pop keep the scale from affecting later HUD drawing.
        g.pose().pushMatrix();
        // The position is in scaled units, so with scale 2 and x 6 the text starts 12 screen
        // pixels from the left.
        g.pose().scale(Settings.scale, Settings.scale);
        if (Settings.background) g.fill(Settings.x - 3, Settings.y - 2, Settings.x + mc.font.width(text) + 3, Settings.y + 10, 0x90000000);
        // The colour holds only RGB, so OR-ing in 0xff000000 makes the text fully opaque.
        g.text(mc.font, text, Settings.x, Settings.y, 0xff000000 | Settings.color, true);
        g.pose().popMatrix();
    }
}
