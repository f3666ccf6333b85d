// Stand-in for Minecraft's Mob: adds the AI switch, persistence and a target.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public boolean noAi;
    public boolean persistenceRequired;
    public LivingEntity target;

    public Mob(Level level, float width, float height) {
        super(level, width, height);
    }

    public void setNoAi(boolean noAi) {
        this.noAi = noAi;
    }

    public void setPersistenceRequired() {
        persistenceRequired = true;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }
}
