// Stand-in start (not the real game): runs ZallaZo on the stand-in host with one local operator, driven by lines on standard input.
package standin;

import com.zallazo.entity.SoccerBallEntity;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Lines: "/..." a chat command; tick N; key V|C|R; use; hold N; hit; touch; click TEXT; shiftclick TEXT; screen; hud; esc;
 * give ITEM_ID; save; restart; quit. The server also ticks 20 times a second on its own.
 * After each line every new chat and action-bar line of the player is printed.
 */
public class Start {
    static final Object LOCK = new Object();
    static Host host;
    static ServerPlayer player;
    static int chatSeen, barSeen;

    public static void main(String[] args) throws Exception {
        host = Host.start(Path.of(args.length > 0 ? args[0] : "run/world"));
        player = host.addPlayer("Player", 4);
        Thread clock = new Thread(() -> {
            while (true) {
                // Sleeping a fixed 50 ms before each tick gives somewhat fewer than 20 ticks a
                // second, because the time spent ticking adds to each wait. The Minecraft server
                // loop instead schedules each tick from a target time that advances 50 ms per
                // tick, so it holds 20 a second and catches up when it falls behind.
                try { Thread.sleep(50); } catch (InterruptedException e) { return; }
                synchronized (LOCK) { host.tick(1); }
            }
        });
        clock.setDaemon(true);
        clock.start();
        System.out.println("ZallaZo stand-in host ready. Type /zallazo ..., tick N, key V, use, hold N, hit, touch, click TEXT, shiftclick TEXT, screen, hud, esc, give ID, save, restart, quit");
        printNew();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.equals("quit")) break;
            synchronized (LOCK) {
                try {
                    run(line);
                } catch (RuntimeException e) {
                    System.out.println("error: " + e);
                }
                printNew();
            }
        }
        System.exit(0);
    }

    static void run(String line) {
        String word = line.split(" ", 2)[0], rest = line.substring(word.length()).strip();
        switch (word) {
            case "" -> { }
            case "tick" -> host.tick(Integer.parseInt(rest));
            case "key" -> ClientHost.pressKey(rest.charAt(0));
            case "use" -> host.useItem(player);
            case "hold" -> host.holdAndRelease(player, Integer.parseInt(rest));
            case "hit" -> host.attack(player, nearestBall());
            case "touch" -> host.interact(player, nearestBall());
            case "click", "shiftclick" -> { if (!ClientHost.click(rest, word.equals("shiftclick"))) System.out.println("no active button: " + rest); }
            case "screen" -> ClientHost.screenText().forEach(System.out::println);
            case "hud" -> ClientHost.hudText().forEach(System.out::println);
            case "esc" -> { if (net.minecraft.client.Minecraft.m_91087_().f_91080_ != null) net.minecraft.client.Minecraft.m_91087_().f_91080_.m_7379_(); }
            case "give" -> give(rest);
            case "save" -> host.save();
            case "restart" -> { host = host.restart(); player = host.addPlayer("Player", 4); chatSeen = barSeen = 0; }
            default -> {
                if (line.startsWith("/")) host.command(player, line);
                else System.out.println("unknown: " + line);
            }
        }
    }

    static SoccerBallEntity nearestBall() {
        List<SoccerBallEntity> balls = host.level.m_45976_(SoccerBallEntity.class, player.m_20191_().m_82400_(64));
        return balls.stream().min(Comparator.comparingDouble(b -> b.m_20280_(player)))
                .orElseThrow(() -> new IllegalStateException("no ball within 64 blocks"));
    }

    static void give(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("zallazo", id));
        if (item == null) throw new IllegalArgumentException("no item zallazo:" + id);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
    }

    static void printNew() {
        List<Component> chat = player.receivedChat, bar = player.receivedActionBar;
        for (; chatSeen < chat.size(); chatSeen++) System.out.println("[chat] " + chat.get(chatSeen).getString());
        for (; barSeen < bar.size(); barSeen++) System.out.println("[bar] " + bar.get(barSeen).getString());
    }
}
