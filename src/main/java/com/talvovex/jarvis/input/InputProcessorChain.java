/*
 * Routes each libGDX input event through a list of processors, starting from the last one in the
 * list and working back to index 0. The first processor that returns true consumes the event, and
 * later ones never see it. Processors added with addProcessor are asked first, and those inserted
 * with insertProcessorFirst are asked last. If no processor handles the event, or the list is
 * empty, every handler returns false.
 */
package com.talvovex.jarvis.input;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Array;

public class InputProcessorChain implements InputProcessor {

    /**
     * List order is the dispatch order read backwards. Index 0 is asked last.
     */
    private Array<InputProcessor> processors = new Array<InputProcessor>(4);

    public void addProcessor(InputProcessor processor) {
        processors.add(processor);
    }

    public void insertProcessorFirst(InputProcessor processor) {
        // Index 0 is asked last in the dispatch loops, so this processor sees an event only if
        // every other processor declines it.
        processors.insert(0, processor);
    }

    public void removeProcessor(InputProcessor processor) {
        // Compares by identity (true flag) and removes only the first matching entry.
        processors.removeValue(processor, true);
    }

    public void clear() {
        processors.clear();
    }

    public boolean hasProcessor(InputProcessor processor) {
        return processors.contains(processor, true);
    }

    @Override
    public boolean keyDown(int keycode) {
        // With three processors, index 2 is asked, then 1, then 0. If index 1 returns true, index
        // 0 is skipped and true is returned.
        for (int i = processors.size - 1; i >= 0; i--) {
            if (processors.get(i).keyDown(keycode)) return true;
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        for (int i = processors.size - 1; i >= 0; i--) {
            if (processors.get(i).keyTyped(character)) return true;
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        for (int i = processors.size - 1; i >= 0; i--) {
            if (processors.get(i).keyUp(keycode)) return true;
        }
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        for (int i = processors.size - 1; i >= 0; i--) {
            if (processors.get(i).mouseMoved(screenX, screenY)) return true;
        }
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        for (int i = processors.size - 1; i >= 0; i--) {
            if (processors.get(i).scrolled(amountX, amountY)) return true;
        }
        return false;
    }

    public int size() {
        return processors.size;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        for (int i = processors.size - 1; i >= 0; i--) {
            if (processors.get(i).touchDown(screenX, screenY, pointer, button)) return true;
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        for (int i = processors.size - 1; i >= 0; i--) {
            if (processors.get(i).touchDragged(screenX, screenY, pointer)) return true;
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        for (int i = processors.size - 1; i >= 0; i--) {
            if (processors.get(i).touchUp(screenX, screenY, pointer, button)) return true;
        }
        return false;
    }
}
