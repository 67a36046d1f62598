// Stand-in for the host's net.minecraftforge.eventbus.api.Event (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean canceled) { this.canceled = canceled; }
}
