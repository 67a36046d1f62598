// Stand-in for the host's net.minecraft.server.MinecraftServer (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.server;

import java.io.File;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** The integrated server: one overworld kept under a world folder, its players, commands and tick count. */
public class MinecraftServer {
    public final File worldFolder;
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private int tickCount;

    public MinecraftServer(File worldFolder) {
        this.worldFolder = worldFolder;
        this.overworld = new ServerLevel(this, new File(worldFolder, "data"));
    }

    /** getLevel(key): only the overworld exists. */
    public ServerLevel m_129880_(ResourceKey<Level> key) { return Level.f_46428_.equals(key) ? overworld : null; }

    public ServerLevel m_129783_() { return overworld; }

    public PlayerList m_6846_() { return playerList; }

    public int m_129921_() { return tickCount; }

    public Commands m_129892_() { return commands; }

    /** One server tick: count it, START, the level (entities, block entities), END. */
    public void tick() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    /** Writes the dirty saved data to the world folder. */
    public void save() { overworld.m_8895_().save(); }
}
