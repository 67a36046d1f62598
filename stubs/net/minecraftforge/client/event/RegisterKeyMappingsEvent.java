// Stand-in for the host's net.minecraftforge.client.event.RegisterKeyMappingsEvent (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;

public class RegisterKeyMappingsEvent extends net.minecraftforge.eventbus.api.Event {
    /** The mappings of the latest registration, in order (the host reads them). */
    public static final List<KeyMapping> MAPPINGS = new ArrayList<>();

    public RegisterKeyMappingsEvent() { MAPPINGS.clear(); }

    public void register(KeyMapping mapping) { MAPPINGS.add(mapping); }
}
