// Stand-in for Minecraft's GUI drawing: records each call in screen pixels, draws nothing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    public final List<String> calls = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        calls.add("fill " + at(x1, y1) + " to " + at(x2, y2) + String.format(" color %08x", argb));
    }

    /**
     * The font argument is ignored in this stub, whereas Minecraft's GUI text drawing renders the
     * string with that font.
     */
    public void text(Font font, String text, int x, int y, int argb, boolean shadow) {
        calls.add("text \"" + text + "\" at " + at(x, y) + String.format(" color %08x", argb) + (shadow ? " shadow" : ""));
    }

    private String at(int x, int y) {
        Vector2f v = pose.transformPosition(x, y, new Vector2f());
        return Math.round(v.x) + "," + Math.round(v.y);
    }
}
