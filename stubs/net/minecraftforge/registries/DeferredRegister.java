// Stand-in for Forge's DeferredRegister: keeps a mod's entries and puts them into the registry when the mod bus group fires registration.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public final class DeferredRegister<T> {
    private final Map<String, T> registry;
    private final String modId;
    private final List<Runnable> entries = new ArrayList<>();

    private DeferredRegister(Map<String, T> registry, String modId) {
        this.registry = registry;
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(Map<String, T> registry, String modId) {
        return new DeferredRegister<>(registry, modId);
    }

    public String key(String name) {
        return modId + ":" + name;
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>();
        // A repeated name is not refused here, and the later entry replaces the earlier one; Forge
        // throws on a duplicate name.
        entries.add(() -> registry.put(key(name), object.value = supplier.get()));
        return object;
    }

    public void register(BusGroup busGroup) {
        busGroup.addRegisterListener(() -> entries.forEach(Runnable::run));
    }
}
