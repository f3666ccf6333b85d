// Stand-in for Forge's RegistryObject: what was registered under a name, once registration has run.
package net.minecraftforge.registries;

public final class RegistryObject<T> {
    T value;

    /**
     * Returns null before registration, unlike Forge, which throws.
     */
    public T get() {
        return value;
    }
}
