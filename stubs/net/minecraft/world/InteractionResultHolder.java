// Stand-in for the host's net.minecraft.world.InteractionResultHolder (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world;

/** A result together with the object (usually the stack) it came with. */
public class InteractionResultHolder<T> {
    private final InteractionResult result;
    private final T object;

    public InteractionResultHolder(InteractionResult result, T object) {
        this.result = result;
        this.object = object;
    }

    /** success */
    public static <T> InteractionResultHolder<T> m_19090_(T object) { return new InteractionResultHolder<>(InteractionResult.SUCCESS, object); }

    /** consume */
    public static <T> InteractionResultHolder<T> m_19096_(T object) { return new InteractionResultHolder<>(InteractionResult.CONSUME, object); }

    /** getResult, getObject */
    public InteractionResult m_19089_() { return result; }

    public T m_19095_() { return object; }
}
