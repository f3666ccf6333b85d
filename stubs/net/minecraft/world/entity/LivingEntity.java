// Stand-in for Minecraft's LivingEntity: adds head and body rotations and active effects, kept by name.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public float yHeadRot;
    public float yHeadRotO;
    public float yBodyRot;
    public float yBodyRotO;
    public final List<String> activeEffects = new ArrayList<>();

    public LivingEntity(Level level, float width, float height) {
        super(level, width, height);
    }

    public void setYHeadRot(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    public void setYBodyRot(float yBodyRot) {
        this.yBodyRot = yBodyRot;
    }

    public void removeAllEffects() {
        activeEffects.clear();
    }
}
