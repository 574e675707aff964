/*
 * Attaches paired gamepad and keyboard handlers to a scene, and detaches them again. A pair can
 * drive a menu, in-game hero control or a single confirm action. Each bind does nothing unless
 * isControllerEnabled holds. A map from scene to its keyboard processor lets unbindInput remove
 * exactly the processor that was added.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.controllers.Controllers;
import com.talvovex.jarvis.input.controller.ControllerInputListener;
import com.talvovex.jarvis.scene.Scene;
import com.talvovex.jarvis.focus.FocusNavigator;
import com.talvovex.slark.common.GameConfig;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.ingame.HeroController;

import java.util.HashMap;

public class InputBinder {
	
	private static final float AXIS_PRESS_THRESHOLD = 0.95f;
	private static final float AXIS_RELEASE_THRESHOLD = 0.25f;
	private static final float AXIS_HALF_THRESHOLD = 0.50f;
	
	/**
	 * Holds one keyboard processor per scene. Entries leave only through unbindInput.
	 */
	private static HashMap<Scene, InputProcessor> inputProcessors = new HashMap<Scene, InputProcessor>();
	
	/**
	 * The controller listener is handed over on every call. A scene already in the map keeps its
	 * first keyboard processor, and the new one is never added.
	 */
	private static void registerInput(Scene scene, ControllerInputListener controller, InputProcessor keyboard) {
	    GameContext.controllerManager.addListenerFor(scene, controller);
	    if (!inputProcessors.containsKey(scene)) {
	        scene.addInput(keyboard);
	        inputProcessors.put(scene, keyboard);
	    }
	}

	public static void bindMenuController(Scene scene, FocusNavigator menu) {
		if (!isControllerEnabled()) return;
		
	    registerInput(scene, new ControllerMenuListener(menu),
	            new KeyboardMenuListener(menu));
	}

	public static void bindIngameController(Scene scene, HeroController hc) {
		if (!isControllerEnabled()) return;
		
	    registerInput(scene, new GamepadInputListener(hc),
	            new KeyboardInputListener(hc));
	}

   public static void bindActionController(Scene scene, Runnable callback) {
       if (!isControllerEnabled()) return;

       registerInput(scene, new GamepadConfirmListener(callback),
               new KeyConfirmListener(callback));
   }

    public static void unbindInput(Scene scene) {
        GameContext.controllerManager.removeListenerFor(scene);
        
        // For a scene that was never bound, remove returns null and no input is taken from the
        // scene.
        InputProcessor keyboard = inputProcessors.remove(scene);
        if (keyboard != null) {
            scene.removeInput(keyboard);
        }
    }

    public static void bindBackInput(Scene scene) {
        if (!isControllerEnabled()) return;
        
        // Reuses the confirm binding with a CallbackRunnable built for the scene.
        bindActionController(scene, new CallbackRunnable(scene));
    }
    
    /**
     * Any one of the three is enough: the config flag, TV mode, or at least one connected
     * controller.
     */
    public static boolean isControllerEnabled() {
    	return GameConfig.FORCE_CONTROLLER_INPUT 
    			|| GameContext.platform.isTvMode() 
    			|| Controllers.getControllers().size > 0;
    }
}
