// Stand-in for Minecraft's Entity: holds position, rotations, motion, flags and persistent data; no world or physics.
package net.minecraft.world.entity;

import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public boolean noPhysics;
    private final Level level;
    private final float width;
    private final float height;
    private final CompoundTag persistentData = new CompoundTag();
    private final Random random = new Random();
    private double x;
    private double y;
    private double z;
    private float yRot;
    public float xRot;
    public Vec3 deltaMovement = Vec3.ZERO;
    public boolean noGravity;
    public boolean invulnerable;
    public boolean silent;
    public boolean removed;
    public int remainingFireTicks;

    /**
     * The game's Entity takes an EntityType and a Level and gets its size from the type; here the
     * size is passed in.
     */
    public Entity(Level level, float width, float height) {
        this.level = level;
        this.width = width;
        this.height = height;
    }

    public Level level() {
        return level;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public Random getRandom() {
        return random;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYRot() {
        return yRot;
    }

    public float getBbWidth() {
        return width;
    }

    public float getBbHeight() {
        return height;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setRemainingFireTicks(int remainingFireTicks) {
        this.remainingFireTicks = remainingFireTicks;
    }

    /**
     * This only sets a flag; in the game the entity is also taken out of its level.
     */
    public void discard() {
        removed = true;
    }
}
