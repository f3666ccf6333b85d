// Stand-in for Minecraft's ItemLike: what can go into a creative tab.
package net.minecraft.world.level;

public interface ItemLike {
}
