// Stand-in for the host's net.minecraft.world.phys.Vec3 (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.phys;

import net.minecraft.core.Vec3i;

public class Vec3 {
    /** ZERO */
    public static final Vec3 f_82478_ = new Vec3(0.0D, 0.0D, 0.0D);
    public final double f_82479_, f_82480_, f_82481_;

    public Vec3(double x, double y, double z) { f_82479_ = x; f_82480_ = y; f_82481_ = z; }

    /** atBottomCenterOf */
    public static Vec3 m_82539_(Vec3i p) { return new Vec3(p.m_123341_() + 0.5D, p.m_123342_(), p.m_123343_() + 0.5D); }
    /** atCenterOf */
    public static Vec3 m_82512_(Vec3i p) { return new Vec3(p.m_123341_() + 0.5D, p.m_123342_() + 0.5D, p.m_123343_() + 0.5D); }

    /** add(x, y, z) */
    public Vec3 m_82520_(double x, double y, double z) { return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z); }
    /** add(Vec3) */
    public Vec3 m_82549_(Vec3 v) { return m_82520_(v.f_82479_, v.f_82480_, v.f_82481_); }
    /** subtract(Vec3) */
    public Vec3 m_82546_(Vec3 v) { return m_82520_(-v.f_82479_, -v.f_82480_, -v.f_82481_); }
    /** scale */
    public Vec3 m_82490_(double f) { return m_82542_(f, f, f); }
    /** multiply(x, y, z) */
    public Vec3 m_82542_(double x, double y, double z) { return new Vec3(f_82479_ * x, f_82480_ * y, f_82481_ * z); }
    /** normalize; a vector shorter than 1.0E-4 gives ZERO */
    public Vec3 m_82541_() {
        double len = m_82553_();
        return len < 1.0E-4D ? f_82478_ : new Vec3(f_82479_ / len, f_82480_ / len, f_82481_ / len);
    }
    /** dot */
    public double m_82526_(Vec3 v) { return f_82479_ * v.f_82479_ + f_82480_ * v.f_82480_ + f_82481_ * v.f_82481_; }
    /** lengthSqr */
    public double m_82556_() { return m_82526_(this); }
    /** length */
    public double m_82553_() { return Math.sqrt(m_82556_()); }
    /** horizontalDistanceSqr (x and z only) */
    public double m_165925_() { return f_82479_ * f_82479_ + f_82481_ * f_82481_; }
    /** distanceToSqr(x, y, z) */
    public double m_82531_(double x, double y, double z) {
        double dx = x - f_82479_, dy = y - f_82480_, dz = z - f_82481_;
        return dx * dx + dy * dy + dz * dz;
    }
    /** distanceToSqr(Vec3) */
    public double m_82557_(Vec3 v) { return m_82531_(v.f_82479_, v.f_82480_, v.f_82481_); }
    /** lerp toward v by t */
    public Vec3 m_165921_(Vec3 v, double t) {
        return new Vec3(f_82479_ + (v.f_82479_ - f_82479_) * t, f_82480_ + (v.f_82480_ - f_82480_) * t, f_82481_ + (v.f_82481_ - f_82481_) * t);
    }

    @Override public boolean equals(Object o) {
        return o instanceof Vec3 v && v.f_82479_ == f_82479_ && v.f_82480_ == f_82480_ && v.f_82481_ == f_82481_;
    }
    @Override public int hashCode() { return java.util.Objects.hash(f_82479_, f_82480_, f_82481_); }
    @Override public String toString() { return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")"; }
}
