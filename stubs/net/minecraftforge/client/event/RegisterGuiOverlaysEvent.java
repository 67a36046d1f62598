// Stand-in for the host's net.minecraftforge.client.event.RegisterGuiOverlaysEvent (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class RegisterGuiOverlaysEvent extends net.minecraftforge.eventbus.api.Event {
    /** The overlays of the latest registration by id, in drawing order (the host reads them). */
    public static final Map<String, IGuiOverlay> OVERLAYS = new LinkedHashMap<>();

    public RegisterGuiOverlaysEvent() { OVERLAYS.clear(); }

    /** Drawn after every overlay registered before it. */
    public void registerAboveAll(String id, IGuiOverlay overlay) {
        OVERLAYS.remove(id);
        OVERLAYS.put(id, overlay);
    }
}
