// Stand-in for Minecraft's CreativeModeTabs; a tab's key is its id.
package net.minecraft.world.item;

public final class CreativeModeTabs {
    public static final String BUILDING_BLOCKS = "minecraft:building_blocks";
    public static final String FUNCTIONAL_BLOCKS = "minecraft:functional_blocks";
}
