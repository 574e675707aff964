package com.talvovex.slark.ingame;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.OrthographicCamera;

import org.junit.Test;

/**
 * When the idle timer runs out, the camera slides from where it stands to the idle target.
 */
public class CameraControllerTest {

	@Test
	public void idleMoveStartsFromTheCamera() {
		OrthographicCamera camera = new OrthographicCamera();
		camera.viewportWidth = 800f;
		CameraController controller = new CameraController(camera, 60f, 0f, 3000f);
		camera.position.x = 1500f;
		controller.setIdleTarget(1f, 1700f, 0f);

		controller.update(1.5f);
		controller.update(0.25f);

		assertEquals(1600f, camera.position.x, 0.001f);
	}
}
