// Stand-in for the host's net.minecraftforge.eventbus.EventBus (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> call) {}

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || m.getParameterCount() != 1
                    || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            m.setAccessible(true);
            Object self = isClass ? null : target;
            listeners.add(new Listener(m.getParameterTypes()[0], e -> invoke(m, self, e)));
        }
    }

    private static void invoke(Method m, Object self, Event e) {
        try {
            m.invoke(self, e);
        } catch (InvocationTargetException ex) {
            if (ex.getCause() instanceof RuntimeException r) throw r;
            if (ex.getCause() instanceof Error err) throw err;
            throw new RuntimeException(ex.getCause());
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** The consumer's event type is erased, so it gets every event; a wrong type fails its cast and is skipped. */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(new Listener(null, e -> {
            try {
                ((Consumer<Event>) listener).accept(e);
            } catch (ClassCastException ex) {
                StackTraceElement[] st = ex.getStackTrace();
                // Thrown by the listener's own cast (a hidden lambda frame, so the top visible frame is ours).
                if (st.length == 0 || !(st[0].getClassName().startsWith(EventBus.class.getName())
                        || st[0].getClassName().contains("$$Lambda"))) throw ex;
            }
        }));
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : listeners) {
            if (event.isCanceled()) break;
            if (l.type() == null || l.type().isInstance(event)) l.call().accept(event);
        }
        return event.isCanceled();
    }
}
