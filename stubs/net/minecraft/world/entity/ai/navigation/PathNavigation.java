// Stand-in for the host's net.minecraft.world.entity.ai.navigation.PathNavigation (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * No path finding: each tick the mob walks straight toward the target at speed x its movement-speed attribute,
 * and jumps when a one-block step blocks it on the ground and the way one block up is free.
 */
public class PathNavigation {
    private final Mob mob;
    private Vec3 target;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    /** moveTo(x, y, z, speed) */
    public boolean m_26519_(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    /** stop */
    public void m_26573_() { target = null; }

    /** isDone */
    public boolean m_26571_() { return target == null; }

    public Vec3 getTarget() { return target; }

    /** Host: one step toward the target; the target is reached (and cleared) when within one step. */
    public void tick() {
        if (target == null) return;
        double dx = target.f_82479_ - mob.m_20185_(), dz = target.f_82481_ - mob.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        double step = speed * mob.getAttributeValue(Attributes.f_22279_);
        if (dist > 1e-6) mob.m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        if (dist <= step) {
            mob.m_6478_(MoverType.SELF, new Vec3(dx, 0, dz));
            target = null;
        } else {
            Vec3 way = new Vec3(dx / dist * step, 0, dz / dist * step);
            mob.m_6478_(MoverType.SELF, way);
            AABB over = mob.m_20191_().m_82386_(way.f_82479_, 1.0, way.f_82481_);
            if (mob.horizontalCollision && mob.m_20096_() && Entity.blockBoxes(mob.m_9236_(), over).stream().noneMatch(over::m_82381_))
                mob.m_20334_(mob.m_20184_().f_82479_, 0.42, mob.m_20184_().f_82481_);
        }
    }
}
