// Stand-in for the host's net.minecraft.world.entity.ai.control.LookControl (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

/** Turns the mob's yaw and pitch to the point asked for this tick. */
public class LookControl {
    private final Mob mob;
    private double x, y, z;
    private boolean wanted;

    public LookControl(Mob mob) { this.mob = mob; }

    /** setLookAt(x, y, z) */
    public void m_24946_(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        this.wanted = true;
    }

    /** Host: face the point, then wait for the next request. */
    public void tick() {
        if (!wanted) return;
        wanted = false;
        double dx = x - mob.m_20185_(), dy = y - mob.m_20188_(), dz = z - mob.m_20189_();
        double h = Math.sqrt(dx * dx + dz * dz);
        if (h > 1e-6) mob.m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        mob.m_146926_((float) -Math.toDegrees(Math.atan2(dy, h)));
    }
}
