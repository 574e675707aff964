/*
 * Keeps a stack of scenes that changes only through actions queued on an ActionChain, and each
 * frame updates, draws and runs deferred tasks for that stack. goTo, push and pop only queue a
 * ScenePush or ScenePop. When one of these runs, it chains further steps in order: wait for exit
 * delays, load resources, show a Transition, take a screenshot, stop, create and remove scenes,
 * and re-enable input. The manager's own input chain holds the BackKeyHandler plus at most one
 * scene chain, that of the top scene. Snapshot pixmaps and textures are shared with
 * SnapshotRegionTask, which fills them after rendering.
 */
package com.talvovex.jarvis.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.utils.Disposable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceManager;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.input.InputProcessorChain;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.ActionChain;
import com.talvovex.jarvis.scheduler.DelayedAction;
import com.talvovex.jarvis.utils.thirdparty.BlurFilter;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Stack of scenes changed only through queued DelayedActions. Input is off (inputEnabled false) while a
 * push or pop runs, and only the top scene's input chain is bound.
 */
public class SceneManager implements Disposable {
	/**
	 * Side in pixels of the white texture that is stretched over the screen for the overlay.
	 */
	private final static int TEXTURE_SIZE = 2;
	/**
	 * Added to the parent chain by the constructor; it holds the BackKeyHandler first and, once
	 * CreateScene binds one, a single scene's chain.
	 */
	final InputProcessorChain inputs;
	/**
	 * Bottom scene at index 0, top scene last; only the queued actions add or remove entries.
	 */
	ArrayList<Scene> stack;
	InputProcessorChain currentInputs;

	int blurLevel;

	/**
	 * One screenshot per pushed scene in transition mode, newest last; ScenePop maps a stack index
	 * to one of these entries.
	 */
	ArrayList<TextureRegion> snapshots;

	/**
	 * When true, each scene disposal logs the total resource reference count and the delayed
	 * count.
	 */
	public static boolean LOG_RESOURCE_REFS = true;

	private final Batch batch;
	/** The batch this manager made for itself, released by dispose; null when it was given one. */
	private Batch ownBatch;
	/**
	 * Upper bound for the per-frame delta, 1 / fps; at 30 fps a 0.1 s hitch becomes about 0.033 s.
	 */
	private final float maxDeltaTime;
	private final ActionChain actions;
	/**
	 * Runs at the end of update, after rendering, so tasks such as a screen capture see the
	 * finished frame.
	 */
	private final ArrayList<Runnable> pendingRunnables;
	private boolean allowGoto;
	/**
	 * Set false when a push or pop starts and true by the chained EnableInput; onBackPressed
	 * ignores Back while it is false.
	 */
	private boolean inputEnabled;
	private OrthographicCamera camera;
	private Texture whiteTexture;
	private Color overlayColor;
	/**
	 * When true, the latest screenshot is drawn as the background and only the top scene renders.
	 */
	private boolean transitionMode;
	private Color tint;
	/**
	 * Reused as the capture target across snapshots; clearSnapshots frees both.
	 */
	Pixmap snapshotFull;
	Pixmap snapshotHalf;

	/**
	 * The manager and its scenes draw with a SpriteBatch of its own, which dispose releases.
	 *
	 * @param fps
	 *            Frame rate used to cap the delta time given to scenes,
	 *            longer frames are clamped to 1 / fps
	 * @param parentInputs
	 *            Parent input processors
	 * @param initialScene
	 *            The scene to start at first, it is something like the
	 *            application entry
	 */
	public SceneManager(float fps, InputProcessorChain parentInputs,
			Scene initialScene) {
		this(new SpriteBatch(), fps, parentInputs, initialScene);
		// Recorded after delegation so that dispose releases only a batch this manager made
		// itself.
		this.ownBatch = batch;
	}

	public SceneManager(Batch batch, float fps,
			InputProcessorChain parentInputs, Scene initialScene) {
		this.batch = batch;
		this.maxDeltaTime = 1f / fps;
		this.inputs = new InputProcessorChain();
		// Nests this manager's chain in the parent, so events reach the Back handler and the bound
		// scene only through the parent.
		parentInputs.addProcessor(inputs);
		this.inputs.addProcessor(new BackKeyHandler());
		this.actions = new ActionChain();
		this.pendingRunnables = new ArrayList<Runnable>();
		this.stack = new ArrayList<Scene>();
		this.currentInputs = null;
		this.allowGoto = true;
		this.inputEnabled = true;
		this.camera = new OrthographicCamera();
		updateCamera();
		// A 2x2 rectangle outline touches every pixel, so the texture comes out fully white and
		// can be tinted by overlayColor.
		Pixmap map = new Pixmap(TEXTURE_SIZE, TEXTURE_SIZE,
				Pixmap.Format.RGBA8888);
		map.setColor(Color.WHITE);
		map.drawRectangle(0, 0, TEXTURE_SIZE, TEXTURE_SIZE);
		PixmapTextureData data = new PixmapTextureData(map,
				Pixmap.Format.RGBA8888, false, false, true);
		this.whiteTexture = new Texture(data);

		this.overlayColor = new Color(0f, 0f, 0f, 0.7f);
		this.transitionMode = false;
		this.blurLevel = 0;
		this.tint = new Color(1f, 1f, 1f, 1f);
		this.snapshots = new ArrayList<TextureRegion>();
		this.snapshotFull = null;
		this.snapshotHalf = null;
		// Only queues the replacement; the scene is created on a later update, once the action
		// chain runs.
		if (initialScene != null) goTo(initialScene);
	}

	/**
	 * Disposes, top first, every scene except active, then leaves active as the only entry. Exit
	 * callbacks are skipped when the caller has already called them.
	 */
	private void clearStackExcept(Scene active, boolean callExit) {
		for (int i = stack.size() - 1; i >= 0; i--) {
			Scene scene = stack.get(i);
			if (scene == active) {
				continue;
			}
			disposeScene(scene, false, callExit);
		}
		stack.clear();
		stack.add(active);
	}

	/**
	 * Releases the scene's resources before its own dispose and detaches it from the manager. A
	 * Request's callback fires here only if its done flag was set, which SceneRemover.forScene
	 * does for popped requests. The callback is cleared afterwards so it fires at most once.
	 */
	private void disposeScene(Scene scene, boolean removeFromStack,
			boolean callExit) {
		scene.batch = null;
		if (scene.resources != null) {
			scene.resources.dispose();
			scene.resources = null;
		}
		// onExit runs after the resources are released but before dispose.
		if (callExit) {
			scene.onExit();
		}
		scene.dispose();
		scene.manager = null;
		if (removeFromStack) {
			stack.remove(scene);
		}
		if (LOG_RESOURCE_REFS) {
			Log2.debug("Total resource references after a scene disposed: ",
					ResourcePointer.getTotalRefCount(), " + ",
					ResourceManager.getDelayedCount());
		}
		if (scene instanceof Request) {
			Request request = (Request) scene;
			if (request.done) {
				if (request.callback != null) {
					request.callback.accept(request.state,
							request.getResult());
					request.callback = null;
					request.state = null;
				}
			}
		}
	}

	/**
	 * Remove current scene input processors.
	 */
	private void removeCurrentInput() {
		// Removing the chain leaves only the BackKeyHandler, which CreateScene requires before it
		// binds the next scene.
		if (currentInputs != null) {
			inputs.removeProcessor(currentInputs);
			currentInputs = null;
		}
	}

	private void clearSnapshots() {
		for (TextureRegion r : snapshots) {
			r.getTexture().dispose();
		}
		snapshots.clear();
		if (snapshotFull != null) {
			snapshotFull.dispose();
			snapshotFull = null;
		}
		if (snapshotHalf != null) {
			snapshotHalf.dispose();
			snapshotHalf = null;
		}
	}

	/**
	 * Centres the camera on the current window, so (0,0) is the bottom-left corner for full-screen
	 * draws.
	 */
	private void updateCamera() {
		camera.viewportWidth = Gdx.graphics.getWidth();
		camera.viewportHeight = Gdx.graphics.getHeight();
		camera.position.set(Gdx.graphics.getWidth() / 2,
				Gdx.graphics.getHeight() / 2, 0);
		camera.update();
	}
	/**
	 * Disposes every scene in the stack, top first, and empties the stack.
	 */
	private void disposeAll(boolean callExit) {
		for (int i = stack.size() - 1; i >= 0; i--) {
			Scene scene = stack.get(i);
			disposeScene(scene, false, callExit);
		}
		stack.clear();
	}

	/**
	 * Searches from the top and matches the exact class only; a subclass instance does not match.
	 */
	public Scene findScene(Class<? extends Scene> clazz) {
		for (int i = stack.size() - 1; i >= 0; i--) {
			Scene s = stack.get(i);
			if (s.getClass() == clazz) {
				return s;
			}
		}
		return null;
	}

	/**
	 * True if any scene on the stack has exactly one of the given classes; with no classes it is
	 * false.
	 */
	public boolean containsScene(Class<?>... classes) {
		for (int i = stack.size() - 1; i >= 0; i--) {
			Scene s = stack.get(i);
			for (Class<?> clazz : classes) {
				if (s.getClass() == clazz) {
					return true;
				}
			}
		}
		return false;
	}

	public void setOverlayColor(float r, float g, float b, float a) {
		this.overlayColor.set(r, g, b, a);
	}

	public void setOverlayColor(Color c) {
		this.overlayColor.set(c);
	}

	public void pushScene(Scene scene, float delay) {
		scene.manager = this;
		this.actions.add(new ScenePush(scene, true, delay));
	}

	public <T> void pushScene(Request<T> scene, float delay,
			Callback<T> callback) {
		this.pushScene(scene, delay, callback, null);
	}

	/**
	 * Stores the callback and state on the request before queueing the push; disposeScene later
	 * passes both back with the result.
	 */
	public <T> void pushScene(Request<T> scene, float delay,
			Callback<T> callback, Object state) {
		scene.callback = callback;
		scene.state = state;
		this.pushScene(scene, delay);
	}

	public <T> void pushScene(Request<T> scene, Callback<T> callback) {
		this.pushScene(scene, callback, null);
	}

	public <T> void pushScene(Request<T> scene, Callback<T> callback,
			Object state) {
		this.pushScene(scene, 0, callback, state);
	}

	public void setTint(Color color) {
		this.tint.set(color);
	}

	/**
	 * Queues a replace of the whole stack; unlike pushScene it throws when setAllowGoto(false) is
	 * in force.
	 */
	public void goTo(Scene scene) {
		if (!this.allowGoto) {
			throw new RuntimeException(
					"Can not goto scene, it is not allowed by this scene manager");
		}
		scene.manager = this;
		this.actions.add(new ScenePush(scene, false, 0));
	}

	public void setTint(float r, float g, float b, float a) {
		this.tint.set(r, g, b, a);
	}

	public boolean isGotoAllowed() {
		return this.allowGoto;
	}

	public boolean isInputEnabled() {
		return this.inputEnabled;
	}

	public Scene peekScene() {
		return stack.size() > 0 ? stack.get(stack.size() - 1) : null;
	}

	public void onBackPressed() {
		if (!this.inputEnabled) {
			return;
		}
		// offers Back to each scene from the top down until one handles it
		for (int i = stack.size() - 1; i >= 0; i--) {
			Scene scene = stack.get(i);
			if (scene.onBackPressed()) {
				break;
			}
		}
	}

	public void push(Scene scene) {
		this.pushScene(scene, 0);
	}

	public void runLater(Runnable runner) {
		this.pendingRunnables.add(runner);
	}

	/**
	 * Only queues the pop, so the scene stays on the stack until the action chain reaches it.
	 */
	void popScene(Scene scene) {
		this.actions.add(new ScenePop(scene));
	}

	/**
	 * Queues a pop of every scene above the bottom one, top first.
	 */
	public void dismissAll() {
		// Reads the stack as it is now and queues pops from the top down, stopping above index 0,
		// so the bottom scene stays.
		for (int i = stack.size() - 1; i > 0; i--) {
			popScene(stack.get(i));
		}
	}

	@Override
	public void dispose() {
		// Input is cleared before the scenes are disposed, so no events reach scenes while they
		// are being released.
		this.inputs.clear();
		disposeAll(true);
		this.actions.dispose();
		clearSnapshots();
		this.whiteTexture.dispose();
		if (ownBatch != null) {
			ownBatch.dispose();
		}
	}

	public boolean isTop(Scene scene) {
		return stack.indexOf(scene) == stack.size() - 1;
	}

	public boolean contains(Scene scene) {
		return stack.indexOf(scene) != -1;
	}

	public void setAllowGoto(boolean b) {
		this.allowGoto = b;
	}

	public void setInputEnabled(boolean b) {
		this.inputEnabled = b;
	}

	public void setTintBrightness(float b) {
		this.tint.set(b, b, b, 1f);
	}

	/**
	 * Turning transition mode off frees every snapshot, since only transition mode draws them.
	 */
	public void setTransitionMode(boolean b) {
		this.transitionMode = b;
		if (!this.transitionMode) {
			clearSnapshots();
		}
	}

	/**
	 * Every scene is paused, top first, but only the top scene gets onHide; resume mirrors this
	 * with onShow.
	 */
	public void pause() {
		for (int i = stack.size() - 1; i >= 0; i--) {
			Scene scene = stack.get(i);
			scene.pause();
		}
		if (stack.size() > 0) {
			stack.get(stack.size() - 1).onHide();
		}
	}

	public void resize(int width, int height) {
		updateCamera();
		for (int i = stack.size() - 1; i >= 0; i--) {
			Scene scene = stack.get(i);
			scene.resize(width, height);
		}
	}

	public void resume() {
		for (int i = stack.size() - 1; i >= 0; i--) {
			Scene scene = stack.get(i);
			scene.resume();
		}
		if (stack.size() > 0) {
			stack.get(stack.size() - 1).onShow();
		}
	}

	public void update() {
		float delta = Gdx.graphics.getDeltaTime();
		// Clamps long frames, so both the actions and the scenes advance by at most maxDeltaTime.
		if (delta > maxDeltaTime) {
			delta = maxDeltaTime;
		}

		actions.update(delta);

		// The top scene is always updated; a covered scene is updated only when it opts in through
		// isUpdatedWhenCovered.
		int size = stack.size();
		for (int i = 0; i < size; i++) {
			Scene scene = stack.get(i);
			// scene update may lead to stack modification, so need to check
			if (i == stack.size() - 1
					|| (i < stack.size() - 1 && scene.isUpdatedWhenCovered())) {
				scene.update(delta);
			}
		}

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Needs at least two scenes and a snapshot; with one scene, only that scene is drawn over
		// a cleared screen.
		if (transitionMode) {	
			if (stack.size() > 1 && snapshots.size() > 0) {
				// draw last screenshot as background
				batch.setProjectionMatrix(camera.combined);
				batch.setColor(tint);
				batch.begin();
				TextureRegion region = snapshots.get(snapshots.size() - 1);
				batch.draw(region, 0, 0, Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight());
				// Blur level 1 draws two offset copies at half the tint, then doubles the tint
				// back, so the next frame starts from the same colour.
				if (blurLevel == 1) {
					tint.mul(0.5f);
					batch.setColor(tint);
					batch.setBlendFunction(com.badlogic.gdx.graphics.GL20.GL_SRC_ALPHA, com.badlogic.gdx.graphics.GL20.GL_ONE_MINUS_SRC_ALPHA);
					batch.draw(region, 2, 2);
					batch.draw(region, -2, -2);
					batch.setBlendFunction(com.badlogic.gdx.graphics.GL20.GL_SRC_ALPHA, com.badlogic.gdx.graphics.GL20.GL_ONE_MINUS_SRC_ALPHA);
					tint.mul(2f);
				}
				batch.end();
				batch.setColor(Color.WHITE);
			}
			if (stack.size() > 0) {
				// only try to render top most scene
				Scene active = stack.get(stack.size() - 1);
				active.render();
			}
		} else {
			// Draws bottom to top, so a covered scene shows through unless the top scene covers
			// it.
			int renderCount = stack.size();
			for (int i = 0; i < renderCount; i++) {
				Scene scene = stack.get(i);
				// With a stack [A, B], A renders, then a full-screen rectangle in overlayColor
				// (black at 0.7 alpha by default) is drawn if B allows it, then B renders.
				if (i > 0 && i == renderCount - 1) {
					// overlays are drawn here
					if (scene.isOverlayDrawn()) {
						batch.setProjectionMatrix(camera.combined);
						batch.setColor(overlayColor);
						batch.begin();
						batch.draw(whiteTexture, 0, 0, Gdx.graphics.getWidth(),
								Gdx.graphics.getHeight());
						batch.end();
						batch.setColor(Color.WHITE);
					}
				}
				scene.render();
			}
		}

		// run pending tasks
		if (pendingRunnables.size() > 0) {
			// The count is taken first, so runnables added while these run wait for the next
			// update instead of running now.
			int count = pendingRunnables.size();
			for (int i = 0; i < count; i++) {
				Runnable r = pendingRunnables.get(i);
				r.run();
			}
			// Removes only the runnables that ran, keeping any added during the loop.
			pendingRunnables.subList(0, count).clear();
		}
	}

	public void setBlurLevel(int blurLevel) {
		this.blurLevel = blurLevel;
	}

	/**
	 * Turns a Back or Escape key release into onBackPressed; it returns false on every event, so
	 * the events still pass on through the chain.
	 */
	private class BackKeyHandler implements InputProcessor {

		@Override
		public boolean mouseMoved(int screenX, int screenY) {
			return false;
		}

		@Override
		public boolean keyDown(int keycode) {
			return false;
		}

		@Override
		public boolean keyUp(int keycode) {
			if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
				SceneManager.this.onBackPressed();
			}
			return false;
		}

		@Override
		public boolean touchDown(int screenX, int screenY, int pointer,
				int button) {
			return false;
		}

		@Override
		public boolean touchDragged(int screenX, int screenY, int pointer) {
			return false;
		}

		@Override
		public boolean touchUp(int screenX, int screenY, int pointer,
				int button) {
			return false;
		}

		@Override
		public boolean scrolled(float amountX, float amountY) {
			return false;
		}

		@Override
		public boolean keyTyped(char character) {
			return false;
		}
	}

	/**
	 * Delayed actions for processing pushing scene logic. This set of actions
	 * are response for push a scene.
	 */
	private class ScenePush extends DelayedAction {

		private final Scene scene;

		private final boolean isPush;

		/**
		 * With a zero or negative delay, the current scene's input is unbound at once, so it gets
		 * no more events before the push runs.
		 */
		private ScenePush(Scene scene, boolean isPush, float delay) {
			super(delay);
			this.scene = scene;
			this.isPush = isPush;
			if (delay <= 0) {
				SceneManager.this.removeCurrentInput();
			}
		}

		/**
		 * Creates the scene's resources and picks a transition, used only if those resources are
		 * still loading or getFraction(true) is below 1. It then chains, in order: exit delay,
		 * screenshot, transition load and creation, target load and entry wait, transition
		 * readiness and exit delay, stopping, target creation, removal and input re-enable.
		 */
		@Override
		protected boolean runOnce() {
			// disable input
			inputEnabled = false;

			scene.batch = batch;
			scene.resources = scene.createResources();
			// A transition is only used while the scene is still loading its
			// resources or has not finished entering.
			float p = scene.getFraction(true);
			Transition t;
			// A null resource bag counts as fully loaded here.
			if ((scene.resources != null && scene.resources.getLoadProgress() < 1f)
					|| p < 1f) {
				t = scene.getTransition();
			} else {
				t = null;
			}
			if (t != null) {
				t.batch = batch;
				t.target = scene;
				t.resources = t.createResources();
			}

			// Unbind current input
			removeCurrentInput();

			// sequence scene's showing/hiding chain
			if (isPush) {
				// hide previous scene if exists
				if (stack.size() > 0) {
					Scene last = stack.get(stack.size() - 1);
					last.onHide();
				}
			} else {
				// wait top scene delay (exit animation) before do anything
				// else
				if (stack.size() > 0) {
					Scene topscene = stack.get(stack.size() - 1);
					// goTo waits for the current top scene's exit delay first.
					then(new SceneDelay(topscene));
				}
			}

			// cache previous scene
			if (transitionMode) {
				// A screenshot is taken for every push, but for a goTo only when a transition is
				// shown.
				if (isPush || t != null) {
					then(new ScreenshotCapture());
				}
			}

			// insert transition
			if (t != null) {
				if (t.resources != null) {
					then(new ResourceUpdate(t.resources));
				}
				then(new CreateScene(t));
			}
			if (scene.resources != null) {
				then(new ResourceUpdate(scene.resources));
			}
			then(new WaitTransitionDone(scene));
			if (t != null) {
				then(new TransitionCheck(t));
				then(new SceneDelay(t));
			}

			// goTo stops every scene on the stack, including a shown transition; a push stops only
			// the transition and keeps the covered scenes alive.
			if (!isPush) {
				// goTo action
				then(new SceneStopper().forAll());
			} else {
				if (t != null) {
					then(new SceneStopper().forScene(t));
				}
			}

			then(new CreateScene(scene));

			// goTo frees all snapshots and keeps only the new scene; a push removes just the
			// transition that sat above the old top.
			if (!isPush) {
				then(new ClearTextures());
				then(new SceneRemover().forSceneKeepAlive(scene));
			} else {
				if (t != null) {
					then(new SceneRemover().forScene(t));
				}
			}

			then(new EnableInput());

			return true;
		}
	}

	/**
	 * Disposes the texture of one snapshot by index; -1 or an empty list leaves the list
	 * unchanged.
	 */
	private class RemoveSnapshot extends DelayedAction {

		private final int index;

		public RemoveSnapshot(int index) {
			this.index = index;
		}

		@Override
		protected boolean runOnce() {
			if (snapshots.size() > 0) {
				if (index != -1) {
					snapshots.remove(index).getTexture().dispose();
				}
			}
			return true;
		}
	}

	private class ClearTextures extends DelayedAction {
		@Override
		protected boolean runOnce() {
			clearSnapshots();
			return true;
		}
	}

	private class EnableInput extends DelayedAction {
		@Override
		protected boolean runOnce() {
			// enable input
			inputEnabled = true;
			return true;
		}
	}

	/**
	 * Creates the scene, puts it on the stack and binds its input processors.
	 */
	private class CreateScene extends DelayedAction {
		/**
		 * Split across calls: a positive init delay makes the first call return false, so input is
		 * bound on a later call.
		 */
		private final Scene scene;
		private boolean created;

		private CreateScene(Scene scene) {
			this.scene = scene;
			this.created = false;
		}

		@Override
		protected boolean runOnce() {
			if (!this.created) {
				scene.create();
				stack.add(scene);
				scene.onShow();
				delay = scene.getInitDelay();
				this.created = true;
				if (delay > 0) {
					return false;
				}
			}

			// Anything besides the BackKeyHandler means some scene's chain is still bound; that
			// would let two scenes receive input, so it fails loudly.
			if (inputs.size() > 1) {
				throw new RuntimeException(
						"Wrong amount of input processors in scene manager");
			}
			inputs.addProcessor(scene.inputs);
			currentInputs = scene.inputs;

			return true;
		}
	}

	class ScenePop extends DelayedAction {
		// outer manager, read by LastItemTask
		final SceneManager manager = SceneManager.this;
		private final Scene scene;

		private ScenePop(Scene scene) {
			this.scene = scene;
		}

		@Override
		protected boolean runOnce() {
			// disable input
			inputEnabled = false;

			// Remove input processors
			if (currentInputs == scene.inputs) {
				// A covered scene's chain was never bound, so only the current one is removed.
				removeCurrentInput();
			}

			// The popped scene's exit delay is waited out before its onHide and onExit are called
			// and it is disposed.
			then(new SceneDelay(scene));

			then(new SceneStopper().forScene(scene));
			then(new SceneRemover().forScene(scene));

			int index = stack.indexOf(scene);
			// Index = -1 if the scene is not in the stack
			if (index != -1 && snapshots.size() > 0) {
				// With a stack [A, B, C] and two snapshots, popping C (index 2) removes snapshot 2
				// - (3 - 2) = 1, the newest, and popping B removes snapshot 0.
				then(new RemoveSnapshot(
						(snapshots.size() - (stack.size() - index))));
			}

			// Decided now, while the scene is still on the stack.
			if (isTop(scene)) {
				then(new LastItemTask(this));
			}

			then(new EnableInput());

			return true;
		}
	}

	/**
	 * Stays pending until the transition reports ready, then unbinds its input so CreateScene can
	 * bind the target's chain.
	 */
	private class TransitionCheck extends DelayedAction {

		private final Transition transition;

		private TransitionCheck(Transition transition) {
			this.transition = transition;
		}

		@Override
		protected boolean runOnce() {
			boolean ready = this.transition.isReady();
			if (ready) {
				removeCurrentInput();
			}
			return ready;
		}
	}

	/**
	 * Stays pending until the scene reports getFraction(false) of at least 1.
	 */
	private class WaitTransitionDone extends DelayedAction {

		private final Scene scene;

		private WaitTransitionDone(Scene scene) {
			this.scene = scene;
		}

		@Override
		protected boolean runOnce() {
			return scene.getFraction(false) >= 1f;
		}
	}

	/**
	 * Capture takes two calls: the first queues the pixel read to run after this frame is
	 * rendered, and the second completes the action.
	 */
	class ScreenshotCapture extends DelayedAction {
		// outer manager, read by SnapshotRegionTask
		final SceneManager sceneManager = SceneManager.this;
		private int passes = 0;

		private ScreenshotCapture() {
		}

		/**
		 * Converts src to an RGBA8888 pixmap of the destination size when needed, blurs it with
		 * the given strides and writes the result into dest. dest is reused when its format and
		 * size match and is replaced otherwise. For an 800x600 source and a 200x150 destination,
		 * src is scaled into a temporary 200x150 pixmap, which is blurred and then disposed.
		 */
		final Pixmap copyRegion(Pixmap dest, Pixmap src, int srcX, int srcY,
				int srcWidth, int srcHeight,
				int dstX, int dstY, int dstWidth, int dstHeight,
				int strideX, int strideY,
				boolean disposeSrc) {
			boolean srcRectIsWhole = srcX == 0 && srcY == 0
					&& srcWidth == src.getWidth() && srcHeight == src.getHeight();
			boolean dstRectIsWhole = dstX == 0 && dstY == 0
					&& dstWidth == src.getWidth() && dstHeight == src.getHeight();
			// The temporary pixmap always belongs to this method, so it is marked for disposal
			// whatever the caller asked.
			if (src.getFormat() != Pixmap.Format.RGBA8888 || !srcRectIsWhole
					|| !dstRectIsWhole) {
				Pixmap tmp = new Pixmap(dstWidth, dstHeight,
						Pixmap.Format.RGBA8888);
				tmp.drawPixmap(src, srcX, srcY, srcWidth, srcHeight, dstX,
						dstY, dstWidth, dstHeight);
				if (disposeSrc)
					src.dispose();
				disposeSrc = true;
				src = tmp;
			}

			ByteBuffer pixels = BlurFilter.blur(src.getPixels(), dstWidth,
					dstHeight, strideX, strideY);

			if (dest == null || (dest != null
					&& (dest.getFormat() != Pixmap.Format.RGBA8888
							|| dest.getWidth() != dstWidth || dest.getHeight() != dstHeight))) {
				if (dest != null)
					dest.dispose();
				dest = new Pixmap(dstWidth, dstHeight, Pixmap.Format.RGBA8888);
			}

			// The buffer is cleared before the put and flipped after it, so its position and limit
			// cover the written pixels.
			ByteBuffer destPixels = dest.getPixels();
			((Buffer) destPixels).clear();
			destPixels.put(pixels);
			((Buffer) destPixels).flip();

			if (disposeSrc)
				src.dispose();
			return dest;
		}

		@Override
		protected boolean runOnce() {
			// Each call reads and then advances the pass counter.
			switch (this.passes++) {
				case 0:
					pendingRunnables.add(new SnapshotRegionTask(this));
					return false;
				case 1:
					return true;
			}
			return true;
		}
	}

	/**
	 * forAll calls onExit then onHide on each scene, top first; forScene calls onHide then onExit
	 * on one scene.
	 */
	private class SceneStopper extends DelayedAction {

		private Scene scene = null;
		private boolean all = false;

		private SceneStopper() {
		}

		private SceneStopper forAll() {
			this.scene = null;
			this.all = true;
			return this;
		}

		private SceneStopper forScene(Scene scene) {
			this.scene = scene;
			return this;
		}

		@Override
		protected boolean runOnce() {
			if (this.all) {
				for (int i = stack.size() - 1; i >= 0; i--) {
					Scene current = stack.get(i);
					current.onExit();
					current.onHide();
				}
			} else {
				if (this.scene != null) {
					this.scene.onHide();
					this.scene.onExit();
				}
			}
			return true;
		}
	}

	/**
	 * Keep-alive mode disposes all scenes except the kept one, without onExit, because
	 * SceneStopper.forAll has already called it.
	 */
	private class SceneRemover extends DelayedAction {

		private Scene scene;
		private boolean replaceMode = false;

		private SceneRemover() {
		}

		private SceneRemover forScene(Scene scene) {
			this.scene = scene;
			this.replaceMode = false;
			return this;
		}

		private SceneRemover forSceneKeepAlive(Scene scene) {
			this.scene = scene;
			this.replaceMode = true;
			return this;
		}

		@Override
		protected boolean runOnce() {
			if (this.replaceMode && this.scene != null) {
				clearStackExcept(this.scene, false);
			} else {
				if (this.scene != null) {
					Scene scene = this.scene;
					// Marking the request done lets disposeScene deliver its result to the
					// callback.
					if (scene instanceof Request) {
						Request<?> request = (Request<?>) scene;
						request.done = true;
					}
					disposeScene(scene, true, false);
				} else {
					disposeAll(false);
				}
			}
			return true;
		}
	}

	private class SceneDelay extends DelayedAction {

		private final Scene scene;

		private boolean started;

		private SceneDelay(Scene scene) {
			this.scene = scene;
			this.started = false;
		}

		@Override
		protected boolean runOnce() {
			if (!this.started) {
				// The exit delay is read at the first call; a positive one defers completion to a
				// later call.
				this.delay = this.scene.getExitDelay();
				this.started = true;
				if (this.delay > 0) {
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * Stays pending until the bag's update returns true, so loading advances one call per frame.
	 */
	private class ResourceUpdate extends DelayedAction {

		private final ResourceBag resources;

		private ResourceUpdate(ResourceBag resources) {
			this.resources = resources;
		}

		@Override
		protected boolean runOnce() {
			return resources.update();
		}
	}

}
