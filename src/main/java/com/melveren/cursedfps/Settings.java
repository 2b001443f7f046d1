/*
 * Holds the HUD options in static fields that load() fills from config/cursedfps.properties. If
 * that file does not exist, load() writes one with default values first. Because of the loaded
 * flag, load() reads the file only once, so later edits are not picked up.
 */
package com.melveren.cursedfps;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

public final class Settings {
    public static boolean enabled = true;
    public static boolean average = true;
    public static boolean background = false;
    /**
     * The colour is a 24-bit RGB value with no alpha.
     */
    public static int x = 6, y = 6, color = 0xffffff;
    public static float scale = 1f;
    private static boolean loaded;

    private Settings() {
    }

    public static void load() {
        if (loaded) return;
        // The flag is set before any I/O, so a failed read is not retried on every frame.
        loaded = true;
        try {
            // The path is relative to the working directory.
            Path path = Paths.get("config", "cursedfps.properties");
            if (!Files.exists(path)) {
                Files.createDirectories(path.getParent());
                Properties defaults = new Properties();
                defaults.setProperty("enabled", "true");
                defaults.setProperty("average", "true");
                defaults.setProperty("background", "false");
                defaults.setProperty("x", "6");
                defaults.setProperty("y", "6");
                defaults.setProperty("scale", "1.0");
                defaults.setProperty("color", "FFFFFF");
                try (OutputStream out = Files.newOutputStream(path)) {
                    defaults.store(out, "Cursed FPS HUD settings");
                }
            }

            Properties props = new Properties();
            try (InputStream in = Files.newInputStream(path)) {
                props.load(in);
            }

            // Any parse error jumps to the empty catch. Fields assigned before the error keep
            // their new values, and the rest keep their earlier values.
            enabled = Boolean.parseBoolean(props.getProperty("enabled", "true"));
            average = Boolean.parseBoolean(props.getProperty("average", "true"));
            background = Boolean.parseBoolean(props.getProperty("background", "false"));
            x = Integer.parseInt(props.getProperty("x", "6"));
            y = Integer.parseInt(props.getProperty("y", "6"));
            // The scale is clamped to 0.5–3, e.g. 5 becomes 3 and 0.2 becomes 0.5.
            scale = Math.max(0.5f, Math.min(3f, Float.parseFloat(props.getProperty("scale", "1"))));
            // Parsing as a hex long means eight-digit values don't overflow. The mask keeps the
            // low 24 bits, e.g. 80FF0000 becomes 0xFF0000.
            color = (int) Long.parseLong(props.getProperty("color", "FFFFFF"), 16) & 0xffffff;
        } catch (Exception ignored) {
        }
    }
}
