// Stand-in for Forge's EventBus and CancellableEventBus: keeps listeners by priority, highest first; post runs them until one cancels and says whether one did.
package net.minecraftforge.eventbus.api.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;
import net.minecraftforge.eventbus.api.listener.Priority;

public final class EventBus<E> {
    private record Listener<E>(byte priority, Predicate<E> handler) {
    }

    private final List<Listener<E>> listeners = new ArrayList<>();

    public void addListener(Consumer<E> listener) {
        addListener(Priority.NORMAL, listener);
    }

    public void addListener(byte priority, Consumer<E> listener) {
        add(priority, event -> {
            listener.accept(event);
            return false;
        });
    }

    public void addListener(Predicate<E> listener) {
        add(Priority.NORMAL, listener);
    }

    private void add(byte priority, Predicate<E> handler) {
        int index = 0;
        while (index < listeners.size() && listeners.get(index).priority() >= priority) {
            index++;
        }
        listeners.add(index, new Listener<>(priority, handler));
    }

    public boolean post(E event) {
        for (Listener<E> listener : listeners) {
            if (listener.handler().test(event)) {
                return true;
            }
        }
        return false;
    }
}
