/*
 * Draws each statue by keeping a hidden, client-only proxy entity of the statue's displayed type
 * and handing it to that type's own renderer. Each frame the proxy is fetched from a per-statue
 * cache, or rebuilt when the displayed type or the client level has changed. Its position, facing
 * and tick count are then overwritten from the statue, so the model appears frozen in place at the
 * statue's fixed yaw.
 */
package dev.danil.displaystatues.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.danil.displaystatues.entity.DisplayStatueEntity;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public final class DisplayStatueRenderer extends EntityRenderer<DisplayStatueEntity> {
    /**
     * Keyed weakly by statue, so an entry goes once its statue is gone; entries are replaced when
     * stale.
     */
    private final Map<DisplayStatueEntity, Entity> renderedEntities = new WeakHashMap<>();

    public DisplayStatueRenderer(EntityRendererProvider.Context context) {
        super(context);
        // The statue casts no shadow of its own.
        shadowRadius = 0.0F;
    }

    @Override
    public void render(DisplayStatueEntity statue, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // A null proxy means the displayed type could not be created in the client level, so only
        // the base render runs.
        Entity displayed = getOrCreateDisplayedEntity(statue);
        if (displayed != null) {
            float yaw = statue.getFixedYaw();
            displayed.setPos(statue.getX(), statue.getY(), statue.getZ());
            displayed.setYRot(yaw);
            displayed.setXRot(0.0F);
            displayed.yRotO = yaw;
            displayed.xRotO = 0.0F;
            // Copying the statue's tick count keeps tick-driven model animation in step with the
            // statue rather than the idle proxy, which is never ticked.
            displayed.tickCount = statue.tickCount;
            displayed.setDeltaMovement(Vec3.ZERO);
            displayed.setOnGround(true);
            // Living models turn by their body and head rotations, so all four are pinned too;
            // otherwise they would keep their values from creation.
            if (displayed instanceof LivingEntity living) {
                living.yBodyRot = yaw;
                living.yBodyRotO = yaw;
                living.yHeadRot = yaw;
                living.yHeadRotO = yaw;
            }

            // The renderer is looked up per frame from the proxy's runtime type, so a changed
            // displayed type switches models with no extra bookkeeping.
            EntityRenderer<? super Entity> renderer = Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(displayed);
            renderer.render(displayed, yaw, partialTicks, poseStack, buffer, packedLight);
        }

        // The base renderer still runs for the statue itself after the proxy is drawn.
        super.render(statue, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    private Entity getOrCreateDisplayedEntity(DisplayStatueEntity statue) {
        EntityType<?> desiredType = statue.getDisplayedType();
        Entity current = renderedEntities.get(statue);
        // Recreate the cached proxy entity when the displayed type or the client level changes.
        if (current == null || current.getType() != desiredType || current.level() != Minecraft.getInstance().level) {
            // A level-bound proxy cannot be reused after the client changes level, so it is
            // created anew in the current level.
            current = desiredType.create(Minecraft.getInstance().level);
            if (current == null) {
                // Dropping the entry keeps a stale proxy of the old type from being drawn.
                renderedEntities.remove(statue);
                return null;
            }
            renderedEntities.put(statue, current);
        }
        return current;
    }

    @Override
    public ResourceLocation getTextureLocation(DisplayStatueEntity entity) {
        // The visible model's textures come from the proxy's own renderer.
        return TextureAtlas.LOCATION_BLOCKS;
    }

}
