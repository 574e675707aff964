/*
 * A minimal Artemis demo: one World with a PrintSystem, one entity with a CounterComponent and a
 * ScoreComponent, then world.process calls before and after the entity is deleted. PrintSystem
 * matches only entities that have both components and prints the entity's id, count and score.
 */
package com.talvovex.sample;

import com.artemis.Aspect;
import com.artemis.Component;
import com.artemis.Entity;
import com.artemis.World;
import com.artemis.systems.EntityProcessingSystem;

public class EcsDemo {

    public static void main(String[] args) {

        final World world = new World(true);
        world.setSystem(new PrintSystem());
        world.initialize();

        // Create new entity
        final Entity entity = world.createEntity();

        // First component
        final CounterComponent counterComponent = new CounterComponent().setCount(1);
        // Both components are attached before addToWorld, so the system sees them when the entity
        // joins the world.
        entity.addComponent(counterComponent);

        // Second component
        final ScoreComponent scoreComponent = new ScoreComponent().setScore(101);
        // setScore replaces the default 100, so the first process prints the id, then 1, then 101,
        // then --.
        entity.addComponent(scoreComponent);

        // Add entity to world
        entity.addToWorld();

        // Process data inside world
        world.process();

        // Delete entity
        entity.deleteFromWorld();

        // Process after delete
        world.process();

        // Delete again and process
        entity.deleteFromWorld();
        // Deletes the already deleted entity again and processes once more.
        world.process();
    }

    private static class CounterComponent extends Component {
        /**
         * Stays 0 unless setCount is called; the setter returns this for chaining.
         */
        public int count = 0;

        public CounterComponent setCount(int count) {
            this.count = count;
            return this;
        }
    }

    private static class ScoreComponent extends Component {
        public int score = 100;

        public ScoreComponent setScore(int score) {
            this.score = score;
            return this;
        }
    }

    private static class PrintSystem extends EntityProcessingSystem {

        public PrintSystem() {
            // getAspectForAll requires every listed component, so an entity missing either one is
            // never processed.
            super(Aspect.getAspectForAll(
                    CounterComponent.class,
                    ScoreComponent.class));
        }

        @Override
        protected void process(Entity entity) {
            System.out.println("System1 process entity id: " + entity.getId());
            // getComponent finds both components here, because the aspect admits only entities
            // that have both.
            System.out.println("" + entity.getComponent(CounterComponent.class).count);
            System.out.println("" + entity.getComponent(ScoreComponent.class).score);
            System.out.println("--");
        }
    }

}
