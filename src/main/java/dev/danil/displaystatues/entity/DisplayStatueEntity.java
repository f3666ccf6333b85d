/*
 * An immobile, unkillable-by-physics entity that stands in for another entity type, storing that
 * type's registry id and a fixed yaw in synced data so clients can draw it. Its hitbox follows the
 * displayed type's size, floored at 0.35 on each axis, and is refreshed whenever the id changes by
 * setter, sync or load. Each tick pins it in place and facing, and a direct hit from a
 * non-spectator player shatters it with glass sound and particles. Both synced values are written
 * to and read from save data.
 */
package dev.danil.displaystatues.entity;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public final class DisplayStatueEntity extends Entity {
    private static final String DEFAULT_TYPE = "minecraft:pig";
    /**
     * Kept as a raw id string; it is resolved to a type only when read.
     */
    private static final EntityDataAccessor<String> DISPLAYED_TYPE = SynchedEntityData.defineId(DisplayStatueEntity.class, EntityDataSerializers.STRING);
    private static final EntityDataAccessor<Float> FIXED_YAW = SynchedEntityData.defineId(DisplayStatueEntity.class, EntityDataSerializers.FLOAT);

    public DisplayStatueEntity(EntityType<? extends DisplayStatueEntity> type, Level level) {
        super(type, level);
        this.noPhysics = true;
        this.setNoGravity(true);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DISPLAYED_TYPE, DEFAULT_TYPE);
        builder.define(FIXED_YAW, 0.0F);
    }

    /**
     * Ids that are not registered are ignored, as is the statue's own type, so a statue cannot
     * display another statue.
     */
    public void setDisplayedType(EntityType<?> type) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
        if (id != null && type != this.getType()) {
            this.entityData.set(DISPLAYED_TYPE, id.toString());
            // The hitbox depends on the displayed type, so it is recomputed at once.
            this.refreshDimensions();
        }
    }

    public EntityType<?> getDisplayedType() {
        ResourceLocation id = ResourceLocation.tryParse(this.entityData.get(DISPLAYED_TYPE));
        EntityType<?> type = id == null ? null : ForgeRegistries.ENTITY_TYPES.getValue(id);
        // An unparsable id, a missing lookup result or the statue's own type all resolve to the
        // pig.
        return type == null || type == this.getType() ? EntityType.PIG : type;
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
        super.onSyncedDataUpdated(key);
        // Clients get the new id through sync rather than the setter, so this keeps their hitbox
        // in step.
        if (DISPLAYED_TYPE.equals(key)) {
            this.refreshDimensions();
        }
    }

    public void setFixedYaw(float yaw) {
        // Wrapping keeps the yaw within -180 to 180 degrees; for example, 270 becomes -90.
        float wrapped = Mth.wrapDegrees(yaw);
        this.entityData.set(FIXED_YAW, wrapped);
        this.setYRot(wrapped);
    }

    public float getFixedYaw() {
        return this.entityData.get(FIXED_YAW);
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) {
        EntityDimensions source = this.getDisplayedType().getDimensions();
        // A type sized 0.2 by 0.3 yields a 0.35 by 0.35 box, while 0.9 by 0.9 is kept as is.
        return EntityDimensions.scalable(Math.max(0.35F, source.width()), Math.max(0.35F, source.height()));
    }

    @Override
    public void tick() {
        // Counted here by hand, since the base tick is skipped, and the renderer copies this value
        // to its proxy.
        this.tickCount++;
        this.noPhysics = true;
        this.setNoGravity(true);
        this.setDeltaMovement(Vec3.ZERO);
        this.setYRot(this.getFixedYaw());
        this.setXRot(0.0F);
        this.yRotO = this.getFixedYaw();
        this.xRotO = 0.0F;
        this.setRemainingFireTicks(0);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (source.getDirectEntity() instanceof Player player && !player.isSpectator()) {
            if (!this.level().isClientSide) {
                // Pitch varies randomly between 0.95 and 1.05.
                this.level().playSound(null, this.blockPosition(), SoundEvents.GLASS_BREAK, SoundSource.BLOCKS, 1.0F, 0.95F + this.random.nextFloat() * 0.1F);
                if (this.level() instanceof ServerLevel serverLevel) {
                    // 36 glass fragments burst from mid-height, spread over 35% of the box's width
                    // and height.
                    serverLevel.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, Blocks.GLASS.defaultBlockState()), this.getX(), this.getY() + this.getBbHeight() * 0.5, this.getZ(), 36, this.getBbWidth() * 0.35, this.getBbHeight() * 0.35, this.getBbWidth() * 0.35, 0.08);
                }
                // Removal happens only on the server; the client still returns true so the hit
                // registers there.
                this.discard();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean isPickable() {
        return true;
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    public boolean isPushedByFluid() {
        return false;
    }

    @Override
    public void push(Entity other) {
    }

    @Override
    public void push(double x, double y, double z) {
    }

    @Override
    public PushReaction getPistonPushReaction() {
        return PushReaction.IGNORE;
    }

    @Override
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        // A missing or empty id falls back to the default type, and a missing yaw to 0.
        this.entityData.set(DISPLAYED_TYPE, tag.getString("DisplayedType").filter(id -> !id.isEmpty()).orElse(DEFAULT_TYPE));
        this.entityData.set(FIXED_YAW, tag.getFloatOr("FixedYaw", 0.0F));
        this.refreshDimensions();
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        // The stored string is written unresolved, so an unknown id survives saving and loading
        // unchanged.
        tag.putString("DisplayedType", this.entityData.get(DISPLAYED_TYPE));
        tag.putFloat("FixedYaw", this.getFixedYaw());
    }

}
