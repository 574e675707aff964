// Replacement of the artemis entity-component-system for this project: written from the project's
// callers, with only the members they use.
package com.artemis;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

import com.artemis.annotations.Mapper;
import com.artemis.utils.Bag;

/**
 * Holds entities, systems and managers. Set systems and managers, then initialize(); each
 * process() first applies the entity changes made since the last one (added, changed, deleted),
 * then runs the systems that are not passive, in the order they were set.
 */
public class World {
    private final EntityManager entityManager;
    private final Bag<EntitySystem> systems = new Bag<EntitySystem>(32);
    private final Bag<EntitySystem> activeSystems = new Bag<EntitySystem>(32);
    private final Bag<Manager> managers = new Bag<Manager>(4);
    private final HashMap<Class<? extends Component>, ComponentMapper<? extends Component>> mappers = new HashMap<Class<? extends Component>, ComponentMapper<? extends Component>>();
    private Bag<Entity> added = new Bag<Entity>(64);
    private Bag<Entity> changed = new Bag<Entity>(64);
    private Bag<Entity> deleted = new Bag<Entity>(64);
    private Bag<Entity> addedNow = new Bag<Entity>(64);
    private Bag<Entity> changedNow = new Bag<Entity>(64);
    private Bag<Entity> deletedNow = new Bag<Entity>(64);
    private float delta;

    /**
     * A world that makes a new entity for each createEntity().
     */
    public World() {
        this(false);
    }

    /**
     * With pooling, deleted entities are handed out again by createEntity() (counted by
     * EntityManager.getTotalReused()), except those whose pooling is turned off.
     */
    public World(boolean pooling) {
        entityManager = new EntityManager(pooling);
    }

    /**
     * A new entity, not yet in the world: it joins with addToWorld().
     */
    public Entity createEntity() {
        return entityManager.create(this);
    }

    public void setSystem(EntitySystem system) {
        setSystem(system, false);
    }

    /**
     * Adds the system after those already set. A passive system gets its entities but is not run
     * by process().
     */
    public void setSystem(EntitySystem system, boolean passive) {
        system.world = this;
        systems.add(system);
        if (!passive) {
            activeSystems.add(system);
        }
    }

    public void setManager(Manager manager) {
        manager.world = this;
        managers.add(manager);
    }

    /**
     * Fills the {@link Mapper} fields of all systems and managers, then initializes the managers.
     */
    public void initialize() {
        for (int i = 0; i < systems.size(); i++) {
            injectMappers(systems.get(i));
        }
        for (int i = 0; i < managers.size(); i++) {
            injectMappers(managers.get(i));
        }
        for (int i = 0; i < managers.size(); i++) {
            managers.get(i).initialize();
        }
    }

    private void injectMappers(Object target) {
        for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Mapper.class)) {
                    continue;
                }
                Type type = field.getGenericType();
                if (!(type instanceof ParameterizedType)) {
                    throw new IllegalStateException("@Mapper field " + c.getName() + "." + field.getName() + " has no component class");
                }
                @SuppressWarnings("unchecked")
                Class<? extends Component> componentType = (Class<? extends Component>) ((ParameterizedType) type).getActualTypeArguments()[0];
                field.setAccessible(true);
                try {
                    field.set(target, getMapper(componentType));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * Applies the entity changes made since the last call, then runs the systems that are not
     * passive. Changes made meanwhile wait for the next call.
     */
    public void process() {
        applyChanges();
        for (int i = 0; i < activeSystems.size(); i++) {
            activeSystems.get(i).process();
        }
    }

    private void applyChanges() {
        // Swapped first, so entities added or deleted by the callbacks below wait for the next pass.
        Bag<Entity> a = added;
        Bag<Entity> c = changed;
        Bag<Entity> d = deleted;
        added = addedNow;
        changed = changedNow;
        deleted = deletedNow;
        addedNow = a;
        changedNow = c;
        deletedNow = d;

        for (int i = 0; i < a.size(); i++) {
            Entity e = a.get(i);
            // An entity deleted before it joined never reaches the systems.
            if (!e.isAvailable()) {
                continue;
            }
            boolean wasInWorld = entityManager.isInWorld(e);
            entityManager.added(e);
            checkInSystems(e);
            for (int j = 0; j < managers.size(); j++) {
                if (wasInWorld) {
                    managers.get(j).changed(e);
                } else {
                    managers.get(j).added(e);
                }
            }
        }
        for (int i = 0; i < c.size(); i++) {
            Entity e = c.get(i);
            if (!e.isAvailable() || !entityManager.isInWorld(e)) {
                continue;
            }
            checkInSystems(e);
            for (int j = 0; j < managers.size(); j++) {
                managers.get(j).changed(e);
            }
        }
        for (int i = 0; i < d.size(); i++) {
            Entity e = d.get(i);
            for (int j = 0; j < systems.size(); j++) {
                systems.get(j).remove(e);
            }
            for (int j = 0; j < managers.size(); j++) {
                managers.get(j).deleted(e);
            }
            entityManager.deleted(e);
        }
        a.clear();
        c.clear();
        d.clear();
    }

    private void checkInSystems(Entity e) {
        for (int j = 0; j < systems.size(); j++) {
            systems.get(j).check(e);
        }
    }

    void addEntity(Entity e) {
        added.add(e);
    }

    void changeEntity(Entity e) {
        changed.add(e);
    }

    void deleteEntity(Entity e) {
        deleted.add(e);
    }

    public void setDelta(float delta) {
        this.delta = delta;
    }

    /**
     * The time of the current pass, as given to setDelta().
     */
    public float getDelta() {
        return delta;
    }

    /**
     * This world's mapper for the component class.
     */
    @SuppressWarnings("unchecked")
    public <T extends Component> ComponentMapper<T> getMapper(Class<T> type) {
        ComponentMapper<T> mapper = (ComponentMapper<T>) mappers.get(type);
        if (mapper == null) {
            mapper = new ComponentMapper<T>(type);
            mappers.put(type, mapper);
        }
        return mapper;
    }

    public EntityManager getEntityManager() {
        return entityManager;
    }
}
