// Stand-in host (not the real game): loads ZallaZo on the stand-in classes and drives the server side for the start and the tests.
package standin;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

/** One single-player game: the mod (loaded once per JVM), the integrated server with its overworld, the client state. */
public class Host {
    /** The registries, in the order their RegisterEvents are posted. */
    static final String[] REGISTRIES = {"block", "item", "entity_type", "block_entity_type", "sound_event", "creative_mode_tab"};
    private static Object modInstance;
    /** The running host (the last one started). */
    public static Host current;

    public final Path worldFolder;
    public final MinecraftServer server;
    public final ServerLevel level;
    /** The local player (null until the first addPlayer). */
    public LocalPlayer local;

    private Host(Path worldFolder) {
        this.worldFolder = worldFolder;
        this.server = new MinecraftServer(worldFolder.toFile());
        this.level = server.m_129783_();
    }

    /** Loads the mod (first start only), then a fresh server on the world folder with its commands, and resets the client. */
    public static Host start(Path worldFolder) {
        if (modInstance == null) loadMod();
        // Advancement progress is kept per world: a new world folder starts with none.
        if (current == null || !current.worldFolder.equals(worldFolder)) net.minecraft.advancements.Advancements.reset();
        Host host = new Host(worldFolder);
        current = host;
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(host.server.m_129892_().getDispatcher()));
        ClientHost.reset(host.level);
        return host;
    }

    private static void loadMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        List<Class<?>> classes = modClasses();
        try {
            for (Class<?> c : classes) if (c.isAnnotationPresent(Mod.class)) modInstance = c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build the @Mod class", e);
        }
        if (modInstance == null) throw new IllegalStateException("no @Mod class in com.zallazo");
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        for (String registry : REGISTRIES) modBus.post(new RegisterEvent(new ResourceLocation("minecraft", registry)));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new RegisterGuiOverlaysEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
    }

    /** The compiled classes of package com.zallazo, from the class-path folder or jar that holds them. */
    static List<Class<?>> modClasses() {
        ClassLoader loader = Host.class.getClassLoader();
        java.util.Set<String> names = new java.util.LinkedHashSet<>();
        try {
            for (URL url : Collections.list(loader.getResources("com/zallazo"))) {
                if (url.getProtocol().equals("jar")) {
                    String jar = url.getPath().substring("file:".length(), url.getPath().indexOf('!'));
                    try (JarFile jf = new JarFile(java.net.URLDecoder.decode(jar, "UTF-8"))) {
                        jf.stream().map(e -> e.getName()).filter(n -> n.startsWith("com/zallazo/")).forEach(names::add);
                    }
                } else {
                    Path root = Path.of(url.toURI()).getParent().getParent();
                    try (Stream<Path> files = Files.walk(Path.of(url.toURI()))) {
                        files.forEach(p -> names.add(root.relativize(p).toString().replace(File.separatorChar, '/')));
                    }
                }
            }
            List<Class<?>> out = new ArrayList<>();
            for (String n : names) {
                if (n.endsWith(".class")) out.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, loader));
            }
            return out;
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("cannot list the mod's classes", e);
        }
    }

    /** A player joins; the first is the local player. Placed on the ground at the spawn point. */
    public ServerPlayer addPlayer(String name, int opLevel) {
        boolean first = local == null;
        ServerPlayer player = first ? new LocalPlayer(server, level, name) : new ServerPlayer(server, level, name);
        player.permissionLevel = opLevel;
        BlockPos spawn = level.m_220360_();
        player.m_6034_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5);
        server.m_6846_().add(player);
        level.m_7967_(player);
        if (first) {
            local = (LocalPlayer) player;
            Minecraft.m_91087_().f_91074_ = local;
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        if (first) MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(local));
        return player;
    }

    /** n game ticks: the server tick, then the client tick. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            ClientHost.clientTick();
        }
    }

    /** A chat line starting with "/" run as the player's command. */
    public int command(ServerPlayer player, String line) {
        return server.m_129892_().performPrefixedCommand(player.m_20203_(), line);
    }

    /** Right-click with the main-hand item: its use on the client level, then on the server level. */
    public void useItem(ServerPlayer player) {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        player.m_21120_(hand).m_41720_().m_7203_(ClientHost.level(), player, hand);
        ItemStack stack = player.m_21120_(hand);
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(level, player, hand);
        if (result.m_19095_() != stack) player.m_21008_(hand, result.m_19095_());
    }

    /** Holds right-click for up to n ticks (while the item is in use), then releases. */
    public void holdAndRelease(ServerPlayer player, int ticks) {
        useItem(player);
        for (int i = 0; i < ticks && player.m_6117_(); i++) tick(1);
        if (player.m_6117_()) player.m_5810_();
    }

    /** Left-click an entity: AttackEntityEvent first; unless cancelled, a plain hit. */
    public void attack(ServerPlayer player, Entity target) {
        if (!MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, target))) player.m_5706_(target);
    }

    /** Right-click an entity: EntityInteract for the main hand, then (unless cancelled) the off hand. */
    public void interact(ServerPlayer player, Entity target) {
        if (!interact(player, target, InteractionHand.MAIN_HAND)) interact(player, target, InteractionHand.OFF_HAND);
    }

    /** EntityInteract for one hand; true when a handler cancelled (took) it. */
    public boolean interact(ServerPlayer player, Entity target, InteractionHand hand) {
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, hand, target));
    }

    /** Right-click a block's top face with the main hand: its state's use on the server level. */
    public void rightClickBlock(ServerPlayer player, BlockPos pos) {
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        level.m_8055_(pos).m_60664_(level, player, InteractionHand.MAIN_HAND, hit);
    }

    /** Places a block item at pos (clicking the top of the block below) with the placer looking toward facing. */
    public void placeBlock(ServerPlayer player, ItemStack stack, BlockPos pos, Direction facing) {
        player.m_146922_(facing.m_122435_());
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos.m_7495_()), Direction.UP, pos.m_7495_(), false);
        ((BlockItem) stack.m_41720_()).m_40576_(new BlockPlaceContext(level, player, InteractionHand.MAIN_HAND, stack, hit));
    }

    /** Writes the world's saved data to the world folder. */
    public void save() { server.save(); }

    /** Saves, then a fresh host (new server and level) on the same folder; the caller re-adds players. */
    public Host restart() {
        save();
        return start(worldFolder);
    }
}
