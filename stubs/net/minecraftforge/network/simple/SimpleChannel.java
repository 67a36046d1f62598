// Stand-in for the host's net.minecraftforge.network.simple.SimpleChannel (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.network.simple;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Delivers in-process: the message is encoded (after its id byte) into a FriendlyByteBuf, the id
 * is read back, the registered decoder rebuilds it and its handler runs.
 */
public class SimpleChannel {
    public record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                             Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    /** One send: to == null means to the server; delivered is false when nothing ran. */
    public record Sent(Object message, ServerPlayer to, boolean delivered) {
    }

    private final ResourceLocation name;
    private final String version;
    private final List<Message<?>> messages = new ArrayList<>();
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final List<Sent> sent = new ArrayList<>();

    public SimpleChannel(ResourceLocation name, String version) {
        this.name = name;
        this.version = version;
    }

    public ResourceLocation getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    /** The registered messages in registration order. */
    public List<Message<?>> messages() {
        return Collections.unmodifiableList(messages);
    }

    /** Every send, oldest first. */
    public synchronized List<Sent> sent() {
        return List.copyOf(sent);
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(this, type, id);
    }

    /** To the server, from the local player. */
    public <M> void sendToServer(M message) {
        ServerPlayer local = Minecraft.m_91087_().f_91074_;
        boolean delivered = local != null && deliver(message, local);
        log(new Sent(message, null, delivered));
    }

    /** To a client: runs (sender null) only when the target is the local player. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ServerPlayer player = target.player();
        // Only a target that is the local player gets its handler run here; any other player gets
        // just a log entry, whereas Forge sends the packet over that player's connection.
        boolean delivered = player != null && player == Minecraft.m_91087_().f_91074_ && deliver(message, null);
        log(new Sent(message, player, delivered));
    }

    private synchronized void log(Sent s) {
        sent.add(s);
    }

    private boolean deliver(Object message, ServerPlayer sender) {
        Message<?> m = byType.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        Object decoded;
        Message<?> received;
        try {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            buf.writeByte(m.id());
            encode(m, message, buf);
            received = byId.get(buf.readByte() & 0xFF);
            decoded = received.decoder().apply(buf);
        } catch (RuntimeException e) {
            System.err.println("Dropped " + message.getClass().getSimpleName() + " on " + name + ": " + e);
            return false;
        }
        // The handler runs synchronously before sendToServer or send returns, unlike Forge, where
        // the packet crosses the connection and consumerMainThread handlers are queued onto the
        // receiving side's main thread.
        handle(received, decoded, new NetworkEvent.Context(sender));
        return true;
    }

    private static <M> void encode(Message<M> m, Object message, FriendlyByteBuf buf) {
        m.encoder().accept(m.type().cast(message), buf);
    }

    private static <M> void handle(Message<M> m, Object message, NetworkEvent.Context context) {
        m.handler().accept(m.type().cast(message), () -> context);
    }

    private synchronized void add(Message<?> m) {
        if (byId.containsKey(m.id()) || byType.containsKey(m.type())) {
            throw new IllegalArgumentException("Message id " + m.id() + " or " + m.type().getName() + " registered twice on " + name);
        }
        messages.add(m);
        byId.put(m.id(), m);
        byType.put(m.type(), m);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        private MessageBuilder(SimpleChannel channel, Class<M> type, int id) {
            this.channel = channel;
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /** The handler; it runs on the game thread, which is the only thread here. */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.handler = handler;
            return this;
        }

        public void add() {
            channel.add(new Message<>(id, type, encoder, decoder, handler));
        }
    }
}
