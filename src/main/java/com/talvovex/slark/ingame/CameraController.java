/*
 * Horizontal camera controller for a battlefield. The input handlers let the user drag the camera,
 * and update, called each frame, runs fling motion, scripted moves and timed hold and idle moves.
 * Scripted moves share moveFrom, moveTarget and moveProgress: progress 1 means idle, and setting
 * it to 0 starts a new half-second linear move. A touch sets progress to 1, which cancels the
 * move. Every position change goes through clampCamera, which keeps x within minX and maxX and
 * pins y to baseY.
 */
package com.talvovex.slark.ingame;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class CameraController extends InputAdapter {

	/**
	 * Private and false, so fling handling in touchUp and update stays off while it remains false.
	 */
	private static boolean flingEnabled = false;

	/**
	 * Camera units moved per screen pixel dragged.
	 */
	private static final float DRAG_FACTOR = 2f;
	private static final float FLING_FACTOR = 4f;
	private static final float SCROLL_FACTOR = 2f;
	
	protected final OrthographicCamera camera;
	
	protected float baseY;
	protected float minX;
	protected float maxX;
	
	/**
	 * Deceleration applied against the fling direction: 150 units per second squared, on x only.
	 */
	private final static Vector2 FLING_DECEL = new Vector2(-150, 0);
	
	/**
	 * Longest press-to-release time, in milliseconds, that still counts as a fling.
	 */
	protected long flingWindow;
	
	private boolean dragging;
	private Vector2 dragStart;
	private Vector2 cameraAtDragStart;
	private long dragStartTime;
	
	private boolean flinging;
	private final Vector2 flingDirection;
	private final Vector2 flingVelocity;
	
	/**
	 * Progress runs from 0 to 1 and interpolates x from moveFrom to moveTarget; 1 means no
	 * scripted move is active.
	 */
	private float moveProgress;
	private float moveTarget;
    private float moveFrom;

    /**
     * holdTimer delays the return to pendingTarget after holdAt; idleTimer counts down before a
     * move to idleTarget.
     */
    private float holdTimer, idleTimer;
    private float idleTarget, pendingTarget;
	private boolean towerMode;

	private final Vector3 tmpTouch = new Vector3();
	
	public CameraController(OrthographicCamera camera, float baseY,
			float minX, float maxX) {
	    this.camera = camera;
		
	    this.baseY = baseY;
		// Both setters read camera.viewportWidth, so camera must be assigned before them.
		this.setMinX(minX);
		this.setMaxX(maxX);
		
		this.flingWindow = 200;
		
		this.camera.position.y = this.baseY;
		
		this.dragging = false; 
		this.dragStart = new Vector2();
		this.cameraAtDragStart = new Vector2();
		this.dragStartTime = 0;
		
		this.flinging = false;
		this.flingDirection = new Vector2(0, 0);
		this.flingVelocity = new Vector2(0, 0);
		
		this.moveProgress = 1;
		this.moveTarget = 0;
        moveFrom = 0f;
		
		this.towerMode = false;

		clampCamera();
	}

	/**
	 * Tells whether x lies outside a window around the camera centre that depends on the side. For
	 * right targets the window is cx to cx+150, or cx+250 in tower mode. For left targets in
	 * normal mode it is cx-150 to cx. Example: with the camera at 500, a right target at 600 is
	 * inside the window.
	 */
	private boolean isOutOfBounds(float x, float y, boolean right) {
		float offBoundLeft, offBoundRight;

		if (right) {
			offBoundLeft = 0f;
			offBoundRight = towerMode ? 250f : 150f;
		} else {
			offBoundLeft = towerMode ? -250f : 150f;
			offBoundRight = 0f;
		}

		float cx = camera.position.x;

		return x < cx - offBoundLeft || x > cx + offBoundRight;
	}

	public void setTowerMode(boolean b) {
		towerMode = b;
	}

	public void setBaseY(float y) {
		this.baseY = y;
	}
	
	/**
	 * Stores the lowest allowed camera centre, half a viewport in from the given left edge; e.g. a
	 * viewport of 800 and minX 0 give 400.
	 */
	public void setMinX(float minX) {
		this.minX = camera.viewportWidth / 2f + minX;
	}

	/**
	 * Stores the highest allowed centre, half a viewport in from the right edge; e.g. maxX 2000
	 * and a viewport of 800 give 1600.
	 */
	public void setMaxX(float maxX) {
		this.maxX = maxX - camera.viewportWidth / 2f;
	}
	
	/**
	 * Starts a move that keeps the target in view at an offset: right targets get -150, left
	 * targets +150, and tower mode always adds 250. A move starts only if one is already running,
	 * in which case it restarts from the current x, or if the target is outside the isOutOfBounds
	 * window. While a hold counts down, the target only replaces pendingTarget. Example: normal
	 * mode, a right target at 900 and the camera at 500 give a move from 500 to 750.
	 */
	public void scrollTo(float targetX, float targetY, boolean right) {
		if (this.holdTimer > 0) {
			this.pendingTarget = targetX;
			return;
		}

		if (this.moveProgress < 1 || isOutOfBounds(targetX, targetY, right)) {
			if (this.towerMode)
				this.moveTarget = targetX + 250f;
			else {
				int multiplier = right ? -1 : 1;
				this.moveTarget = targetX + multiplier * 150f;
			}

			this.moveProgress = 0;
            this.moveFrom = camera.position.x;
		}
	}

	/**
	 * Moves to targetX at once. After delay seconds, counted only once that move ends, the camera
	 * returns to pendingTarget, which is the target of the move that was running, or else the
	 * current x.
	 */
	public void holdAt(float targetX, float targetY, float delay) {
		this.holdTimer = delay;
		this.pendingTarget = ((this.moveProgress < 1) ? moveTarget : camera.position.x);
		this.moveProgress = 0;
        this.moveFrom = camera.position.x;
		this.moveTarget = targetX;
	}

    /**
     * Arms a move to targetX after delay seconds. update counts the delay only while no move is
     * active and no hold is pending.
     */
    public void setIdleTarget(float delay, float targetX, float moveTime) {
        idleTimer = delay;
        idleTarget = targetX;
    }

	/**
	 * Setting progress to 1 ends any scripted move and leaves the camera where it is.
	 */
	public void stopMove() {
		this.moveProgress = 1;
	}

	/**
	 * Keeps x within [minX, maxX] and sets y to baseY, so a setBaseY change applies at the next
	 * clamp.
	 */
	protected void clampCamera() {
		if (camera.position.x <= this.minX)
			camera.position.x = this.minX;
		else if (camera.position.x >= this.maxX)
			camera.position.x = this.maxX;
	
		camera.position.y = this.baseY;
	}
	
	/// Input handlers
	@Override
	public boolean touchDown (int x, int y, int pointer, int button) {
		camera.unproject(this.tmpTouch.set(x, y, 0));
		
		// Records the press point, camera position and time, which drag offsets and fling timing
		// are measured from; stopMove then cancels any scripted move.
		this.dragging = true;
		this.dragStart.set(x, y);
		this.cameraAtDragStart.set(camera.position.x, camera.position.y);
		this.dragStartTime = System.currentTimeMillis();
		
		stopMove();
		
		// Returns false, so the event is not consumed and later input processors still see it.
		return false;
	}

	@Override
	public boolean touchDragged (int x, int y, int pointer) {
		if (this.dragging) {
			// Offset from the press point, not incremental: dragging 50 pixels left places the
			// camera 100 units right of where it started.
			camera.position.x =
				this.cameraAtDragStart.x + (this.dragStart.x - x) * DRAG_FACTOR;
			
			clampCamera();
		}
		
		return false;
	}

	@Override
	public boolean touchUp (int x, int y, int pointer, int button) {
		if (this.dragging) {
			if (flingEnabled) {
				long time	= System.currentTimeMillis();
				long type = time - this.dragStartTime;

				// A release within flingWindow milliseconds of the press starts a fling, with
				// velocity four times the pixel distance.
				if (type <= this.flingWindow) {
					this.flinging = true;
					this.flingDirection.set(
							(this.dragStart.x > x) ? -1 : 1, 0);
					this.flingVelocity.set(
							(this.dragStart.x - x) * FLING_FACTOR, 0);
				}
			}
			
			this.dragging = false;
		}
		
		return false;
	}
	
	/// External update
	public void update(float delta) {
		// Fling velocity is reduced along its direction each frame and set to zero once its sign
		// no longer matches the direction; flinging ends when both axes are zero.
		if (flingEnabled && this.flinging) {
			if ((this.flingVelocity.x * this.flingDirection.x) > 0)
				this.flingVelocity.x += FLING_DECEL.x * delta * this.flingDirection.x;
			else
				this.flingVelocity.x = 0;
			
			if ((this.flingVelocity.y * this.flingDirection.y) > 0)
				this.flingVelocity.y += FLING_DECEL.y * delta * this.flingDirection.y;
			else
				this.flingVelocity.y = 0;
			
			if (this.flingVelocity.x == 0 && this.flingVelocity.y == 0)
				flinging = false;
			else {
				camera.position.x += this.flingVelocity.x * delta;
				camera.position.y += this.flingVelocity.y * delta;
				
				clampCamera();
			}
		}
		
		// A scripted move advances progress by 2 per second, so it takes half a second whatever
		// the distance; e.g. moving from 400 to 800 reaches 600 after 0.25 s. Dragging freezes it,
		// and clamping can stop x short of a target beyond the bounds.
		if (!this.dragging && moveProgress < 1) {
			this.moveProgress += 2 * delta;
			if (moveProgress > 1)
				this.moveProgress = 1;
			
			camera.position.x = moveFrom + (moveTarget - moveFrom) * moveProgress;
			
			clampCamera();
		}

		// Timers tick only when no move is active. A pending hold takes priority and blocks the
		// idle countdown, and each timer, on expiry, starts a move from the current x.
		if (holdTimer > 0 && moveProgress == 1) {
			holdTimer -= delta;

			if (holdTimer <= 0) {
				this.moveProgress = 0;
                this.moveFrom = camera.position.x;
				this.moveTarget = pendingTarget;
			}
		} else if (idleTimer > 0 && moveProgress == 1) {
			idleTimer -= delta;
			if (idleTimer <= 0) {
				this.moveProgress = 0;
                this.moveFrom = camera.position.x;
				this.moveTarget = idleTarget;
			}
		}
	}
}
