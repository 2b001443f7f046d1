/*
 * Tests Settings and HudEvents against the stubs. Each case rewrites or deletes
 * config/cursedfps.properties and forces Settings to load again. It then posts one
 * RenderGuiEvent.Post to a fresh bus and compares the drawing calls that the recording graphics
 * stub logged.
 */
package com.melveren.cursedfps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import org.junit.Test;

public class CursedFPSTest {
    /**
     * The path is relative to the working directory, so these tests overwrite or delete the config
     * file found there.
     */
    private static final Path file = Path.of("config", "cursedfps.properties");

    // A start that reads the text, or a first start if there is none.
    private static void start(String text) throws Exception {
        // Settings has a private static loaded flag, which is reset by reflection before every
        // load so each call acts as a new start.
        var loaded = Settings.class.getDeclaredField("loaded");
        loaded.setAccessible(true);
        loaded.set(null, false);
        Files.createDirectories(file.getParent());
        // A null text removes the file, so load meets the first-start case.
        if (text == null) Files.deleteIfExists(file);
        else Files.writeString(file, text);
        Settings.load();
    }

    private static List<String> frame() {
        // A new bus for each frame holds only HudEvents, so no earlier registration leaks in; the
        // returned list is what the stub recorded for that frame.
        var bus = BusBuilder.builder().build();
        bus.register(HudEvents.class);
        return bus.post(new RenderGuiEvent.Post(new GuiGraphicsExtractor())).getGuiGraphics().calls;
    }

    @Test
    public void loadsOnTheClient() throws Exception {
        String toml = new String(getClass().getResourceAsStream("/META-INF/neoforge.mods.toml").readAllBytes());
        // This only checks that the id given in @Mod also appears as modId in the bundled
        // neoforge.mods.toml.
        assertTrue(toml.contains("modId=\"" + CursedFPS.class.getAnnotation(Mod.class).value() + "\""));
    }

    @Test
    public void drawsTheCounterFromTheSettings() throws Exception {
        start("background=true\nx=10\ny=20\nscale=5\ncolor=FF00FF00");
        // Positions are recorded after the pose transform and rounded. FPS reads 0 because no stub
        // main loop runs to set it.
        assertEquals(List.of("fill 21,54 to 291,90 color 90000000", "text \"FPS: 0  AVG: 0\" at 30,60 color ff00ff00 shadow"), frame());
        start("average=false\nscale=0.1");
        assertEquals(List.of("text \"FPS: 0\" at 3,3 color ffffffff shadow"), frame());
        start("enabled=false");
        assertEquals(List.of(), frame());
    }

    @Test
    public void firstStartWritesTheDefaultsAndABadValueStopsTheReading() throws Exception {
        // It is cleared first so that reading 6 afterwards shows the defaults were applied, not a
        // value left over from another test.
        Settings.x = 0;
        start(null);
        assertTrue(Files.readString(file).contains("x=6"));
        assertEquals(6, Settings.x);
        // Reading stops at y=bad, so x becomes 7 while y keeps 6 and scale keeps 1 from the
        // defaults loaded just before, and scale=2 is never applied.
        start("x=7\ny=bad\nscale=2");
        assertEquals(7, Settings.x);
        assertEquals(6, Settings.y);
        assertEquals(1f, Settings.scale, 0f);
    }
}
