// Stand-in for Forge's AttackEntityEvent, posted when a player attacks an entity; cancelling it stops the attack.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class AttackEntityEvent {
    public static final EventBus<AttackEntityEvent> BUS = new EventBus<>();

    private final Entity target;

    /**
     * The player is dropped; Forge's event keeps it.
     */
    public AttackEntityEvent(Player player, Entity target) {
        this.target = target;
    }

    public Entity getTarget() {
        return target;
    }
}
