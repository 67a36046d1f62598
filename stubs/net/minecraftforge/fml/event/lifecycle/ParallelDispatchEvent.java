// Stand-in for the host's net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.fml.event.lifecycle;

public abstract class ParallelDispatchEvent extends net.minecraftforge.eventbus.api.Event {
    /** The host runs on one thread, so the work runs at once. */
    public java.util.concurrent.CompletableFuture<Void> enqueueWork(Runnable work) {
        work.run();
        return java.util.concurrent.CompletableFuture.completedFuture(null);
    }
}
