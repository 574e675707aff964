package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.Entity;
import com.artemis.EntitySystem;
import com.artemis.utils.ImmutableBag;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.ingame.HeroController;

/**
 * Turns a tap on the battle field into a move of the local hero to the tapped x. It processes no
 * entities; it is a system so that it lives with the battle world.
 */
public class InputSystem extends EntitySystem implements GestureDetector.GestureListener {

    private final OrthographicCamera camera;
    private final Vector3 touchPoint = new Vector3();
    private HeroController heroController;

    @SuppressWarnings("unchecked")
    public InputSystem(OrthographicCamera camera) {
        super(Aspect.getAspectForAll(SpriteState.class));
        this.camera = camera;
    }

    public void setHeroController(HeroController heroController) {
        this.heroController = heroController;
    }

    @Override
    protected void processEntities(ImmutableBag<Entity> entities) {
    }

    @Override
    protected boolean checkProcessing() {
        return false;
    }

    /**
     * Screen coordinates go through the battle camera, so the hero walks to the world x under the
     * finger. Nothing happens before the hero controller is set.
     */
    @Override
    public boolean tap(float x, float y, int count, int button) {
        if (heroController == null) {
            return false;
        }
        camera.unproject(touchPoint.set(x, y, 0));
        return heroController.moveToTarget(touchPoint.x);
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1,
            Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {
    }
}
