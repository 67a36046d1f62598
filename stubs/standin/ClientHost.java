// Stand-in host (not the real game): the client-side host actions: keys, client ticks, drawing the HUD, the open screen and entities.
package standin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public final class ClientHost {
    /** Full-bright packed light (block 15, sky 15). */
    public static final int FULL_BRIGHT = 0xF000F0;

    private ClientHost() {
    }

    private static Minecraft mc() { return Minecraft.m_91087_(); }

    /** A fresh client for a (re)started world: a client level over the server one, no player, no screen. */
    public static void reset(Level server) {
        mc().f_91073_ = new ClientLevel(server);
        mc().f_91074_ = null;
        mc().f_91080_ = null;
    }

    public static ClientLevel level() { return mc().f_91073_; }

    /** One client tick: ClientTickEvent START, the open screen's tick, ClientTickEvent END (on the Forge bus). */
    public static void clientTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (mc().f_91080_ != null) mc().f_91080_.m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Presses the mapping once, then runs a client tick. */
    public static void pressKey(KeyMapping key) {
        key.press();
        clientTick();
    }

    /** Presses a GLFW key (a letter may be given in either case): every registered mapping on it gets the press; then a client tick. */
    public static void pressKey(int glfwKey) {
        if (glfwKey >= 'a' && glfwKey <= 'z') glfwKey -= 'a' - 'A';
        for (KeyMapping k : RegisterKeyMappingsEvent.MAPPINGS) if (k.key == glfwKey) k.press();
        clientTick();
    }

    /** One frame of the HUD: every registered overlay, in order, into a fresh GuiGraphics. */
    public static GuiGraphics drawHud() {
        GuiGraphics g = new GuiGraphics();
        ForgeGui gui = new ForgeGui(mc());
        for (IGuiOverlay o : RegisterGuiOverlaysEvent.OVERLAYS.values()) o.render(gui, g, 0f, mc().guiWidth, mc().guiHeight);
        return g;
    }

    /** Every string one HUD frame draws, in order. */
    public static List<String> hudText() { return drawHud().strings(); }

    /** A frame of the open screen as the player sees it (empty with none open). Screens may set labels while
     *  drawing, which show from the next frame on, so one frame is drawn before the one returned. */
    public static GuiGraphics drawScreen() {
        GuiGraphics g = new GuiGraphics();
        if (mc().f_91080_ != null) {
            mc().f_91080_.m_88315_(new GuiGraphics(), 0, 0, 0f);
            mc().f_91080_.m_88315_(g, 0, 0, 0f);
        }
        return g;
    }

    /** Every string one frame of the open screen draws, in order. */
    public static List<String> screenText() { return drawScreen().strings(); }

    /** Clicks the open screen's button whose text equals, or else contains, text (ignoring case; shift held or not),
     *  after the player has seen the screen drawn. False when there is no such button or it is inactive. */
    public static boolean click(String text, boolean shift) {
        Screen screen = mc().f_91080_;
        if (screen == null) return false;
        drawScreen();
        String want = text.toLowerCase(java.util.Locale.ROOT);
        Button button = null;
        for (AbstractWidget w : screen.widgets) if (w instanceof Button b && label(b).equals(want)) { button = b; break; }
        if (button == null) for (AbstractWidget w : screen.widgets) if (w instanceof Button b && label(b).contains(want)) { button = b; break; }
        if (button == null || !button.f_93623_ || !button.f_93624_) return false;
        Screen.shiftDown = shift;
        try {
            button.onPress();
        } finally {
            Screen.shiftDown = false;
        }
        return true;
    }

    private static String label(Button b) { return b.m_6035_().getString().toLowerCase(java.util.Locale.ROOT); }

    /** Draws the entity with a renderer from its registered provider into recording buffers. */
    @SuppressWarnings("unchecked")
    public static Drawn drawEntity(Entity entity) {
        var provider = (EntityRendererProvider<Entity>) EntityRenderersEvent.RegisterRenderers.PROVIDERS.get(entity.m_6095_());
        if (provider == null) throw new IllegalStateException("no renderer registered for " + entity.m_6095_());
        EntityRenderer<Entity> renderer = provider.m_174009_(new EntityRendererProvider.Context());
        Drawn drawn = new Drawn(renderer.m_5478_(entity));
        renderer.m_7392_(entity, entity.m_146908_(), 0f, new PoseStack(), drawn, FULL_BRIGHT);
        return drawn;
    }

    public record Vertex(float x, float y, float z, float r, float g, float b, float a, float u, float v,
                         int overlay, int light, float nx, float ny, float nz) {}

    /** Recording buffers: the renderer's texture and the vertices drawn, by render type, in order. */
    public static final class Drawn implements MultiBufferSource {
        public final ResourceLocation texture;
        public final Map<RenderType, List<Vertex>> vertices = new LinkedHashMap<>();

        Drawn(ResourceLocation texture) { this.texture = texture; }

        public List<Vertex> all() {
            List<Vertex> out = new ArrayList<>();
            vertices.values().forEach(out::addAll);
            return out;
        }

        public int quads() { return all().size() / 4; }

        @Override
        public VertexConsumer m_6299_(RenderType type) { return new Recorder(vertices.computeIfAbsent(type, t -> new ArrayList<>())); }
    }

    /** Collects each vertex's attributes, adding it on endVertex. */
    private static final class Recorder implements VertexConsumer {
        private final List<Vertex> out;
        private float x, y, z, r = 1, g = 1, b = 1, a = 1, u, v, nx, ny, nz;
        private int overlay, light;

        Recorder(List<Vertex> out) { this.out = out; }

        public VertexConsumer m_5483_(double x, double y, double z) { this.x = (float) x; this.y = (float) y; this.z = (float) z; return this; }
        public VertexConsumer m_85950_(float r, float g, float b, float a) { this.r = r; this.g = g; this.b = b; this.a = a; return this; }
        public VertexConsumer m_7421_(float u, float v) { this.u = u; this.v = v; return this; }
        public VertexConsumer m_86008_(int overlay) { this.overlay = overlay; return this; }
        public VertexConsumer m_85969_(int light) { this.light = light; return this; }
        public VertexConsumer m_5601_(float nx, float ny, float nz) { this.nx = nx; this.ny = ny; this.nz = nz; return this; }
        public void m_5752_() { out.add(new Vertex(x, y, z, r, g, b, a, u, v, overlay, light, nx, ny, nz)); }
    }
}
