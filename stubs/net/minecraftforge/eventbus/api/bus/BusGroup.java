// Stand-in for Forge's BusGroup, a mod's bus group: keeps the listeners that fill the registries, which the loader fires.
package net.minecraftforge.eventbus.api.bus;

import java.util.ArrayList;
import java.util.List;

public final class BusGroup {
    private final List<Runnable> registerListeners = new ArrayList<>();

    public void addRegisterListener(Runnable listener) {
        registerListeners.add(listener);
    }

    public void fireRegister() {
        registerListeners.forEach(Runnable::run);
    }
}
