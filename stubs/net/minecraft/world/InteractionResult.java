// Stand-in for Minecraft's InteractionResult: the answer to a use.
package net.minecraft.world;

public enum InteractionResult {
    PASS, SUCCESS
}
