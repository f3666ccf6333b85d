// Stand-in for Forge's EventBus listener priorities.
package net.minecraftforge.eventbus.api.listener;

public final class Priority {
    public static final byte NORMAL = 0;
}
