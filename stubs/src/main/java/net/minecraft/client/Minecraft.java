// Stand-in for Minecraft with NeoForge: loads the mods in mods/ and posts the HUD event each frame.
package net.minecraft.client;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();
    public final Font font = new Font();
    private int fps;

    public static Minecraft getInstance() {
        return instance;
    }

    /**
     * Here fps changes only inside main's loop, once per second, so it stays 0 when main does not
     * run, whereas Minecraft measures it while the game renders.
     */
    public int getFps() {
        return fps;
    }

    public static void main(String[] args) throws Exception {
        var bus = BusBuilder.builder().build();
        for (File file : new File("mods").listFiles((dir, name) -> name.endsWith(".jar"))) {
            try (var jar = new JarFile(file)) {
                if (jar.getEntry("META-INF/neoforge.mods.toml") == null) continue;
                var loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, Minecraft.class.getClassLoader());
                for (var entry : Collections.list(jar.entries())) {
                    String name = entry.getName();
                    if (!name.endsWith(".class")) continue;
                    Class<?> type = loader.loadClass(name.substring(0, name.length() - 6).replace('/', '.'));
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && List.of(mod.dist()).contains(Dist.CLIENT)) type.getConstructor().newInstance();
                    EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                    if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) bus.register(type);
                }
            }
        }
        long now = System.currentTimeMillis(), end = now + 1000L * Integer.parseInt(args[0]), second = now + 1000L;
        int frames = 0;
        List<String> last = null;
        while (System.currentTimeMillis() < end) {
            var graphics = new GuiGraphicsExtractor();
            bus.post(new RenderGuiEvent.Post(graphics));
            if (!graphics.calls.equals(last)) graphics.calls.forEach(System.out::println);
            last = graphics.calls;
            frames++;
            if (System.currentTimeMillis() >= second) {
                instance.fps = frames;
                frames = 0;
                second += 1000L;
            }
            Thread.sleep(10);
        }
    }
}
