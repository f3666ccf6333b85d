// Stand-in for Minecraft's ItemStack: a count of one item.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    private int count;

    public ItemStack(ItemLike item, int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    /**
     * Always shrinks; Minecraft's skips creative-mode players.
     */
    public void consume(int amount, LivingEntity entity) {
        count -= amount;
    }
}
