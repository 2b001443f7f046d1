/*
 * Marks the client-only mod entry class; its constructor does nothing.
 */
package com.melveren.cursedfps;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

@Mod(value = "cursedfps", dist = Dist.CLIENT)
public class CursedFPS {
    public CursedFPS() {
    }
}
