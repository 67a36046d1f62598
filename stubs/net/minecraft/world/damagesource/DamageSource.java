// Stand-in for the host's net.minecraft.world.damagesource.DamageSource (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** What hurt an entity: a kind name and the attacker, if any. */
public class DamageSource {
    public final String msgId;
    public final Entity attacker;

    public DamageSource(String msgId, Entity attacker) {
        this.msgId = msgId;
        this.attacker = attacker;
    }
}
