// Stand-in for Minecraft's ServerLevel: the server side of a level; it records the sounds and particles asked of it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public record Sound(BlockPos pos, String sound, SoundSource source, float volume, float pitch) {
    }

    public record Particles(BlockParticleOption option, double x, double y, double z, int count,
                            double xDist, double yDist, double zDist, double speed) {
    }

    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particles> particles = new ArrayList<>();

    /**
     * The except player is ignored here; in the game that player is left out of those the sound is
     * sent to.
     */
    public void playSound(Player except, BlockPos pos, String sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(pos, sound, source, volume, pitch));
    }

    public void sendParticles(BlockParticleOption option, double x, double y, double z, int count,
                              double xDist, double yDist, double zDist, double speed) {
        particles.add(new Particles(option, x, y, z, count, xDist, yDist, zDist, speed));
    }
}
