// Stand-in for the host's net.minecraftforge.network.NetworkRegistry (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    /** Every channel built so far, by name (a rebuilt channel replaces the old one). */
    public static synchronized Map<ResourceLocation, SimpleChannel> channels() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(CHANNELS));
    }

    public static class ChannelBuilder {
        private final ResourceLocation name;
        private Supplier<String> version = () -> "";
        private Predicate<String> clientAccepted = v -> true;
        private Predicate<String> serverAccepted = v -> true;

        private ChannelBuilder(ResourceLocation name) {
            this.name = name;
        }

        public static ChannelBuilder named(ResourceLocation name) {
            return new ChannelBuilder(name);
        }

        public ChannelBuilder networkProtocolVersion(Supplier<String> version) {
            this.version = version;
            return this;
        }

        public ChannelBuilder clientAcceptedVersions(Predicate<String> accepted) {
            this.clientAccepted = accepted;
            return this;
        }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> accepted) {
            this.serverAccepted = accepted;
            return this;
        }

        /** Client and server are the same program here, so both check the one version. */
        public SimpleChannel simpleChannel() {
            String v = version.get();
            if (!clientAccepted.test(v) || !serverAccepted.test(v)) {
                throw new IllegalStateException("Channel " + name + " refuses its own version " + v);
            }
            SimpleChannel channel = new SimpleChannel(name, v);
            synchronized (NetworkRegistry.class) {
                CHANNELS.put(name, channel);
            }
            return channel;
        }
    }
}
