// Stand-in for Minecraft's client world (ClientWorld): its entities, ticked by the client, and its
// particle manager.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_638 extends class_1937 {
    private final List<class_1297> entities = new ArrayList<>();
    private final class_702 particleManager = new class_702(this);

    public class_638(long seed) {
        super(true, seed);
    }

    /** All entities. */
    public Iterable<class_1297> method_18112() {
        return Collections.unmodifiableList(entities);
    }

    @Override
    public Iterable<class_1297> entities() {
        return method_18112();
    }

    /** The players. */
    public List<class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_1657 p) players.add(p);
        return players;
    }

    public <T extends class_1297> T addEntity(T entity) {
        entities.add(entity);
        return entity;
    }

    @Override
    protected void addParticle(AddedParticle p) {
        super.addParticle(p);
        particleManager.addParticle(p.effect(), p.x(), p.y(), p.z(), p.vx(), p.vy(), p.vz());
    }

    /** Drops the entities removed since the last tick, then ticks the others. */
    public void tickEntities() {
        entities.removeIf(e -> !e.method_5805());
        for (class_1297 e : new ArrayList<>(entities)) e.tick();
    }

    public class_702 particleManager() {
        return particleManager;
    }
}
