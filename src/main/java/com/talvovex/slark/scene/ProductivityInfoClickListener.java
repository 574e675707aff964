/*
 * On a click, has the popup tip show the productivity title and description from the current
 * translations, passing the stored stack as the first argument.
 */
package com.talvovex.slark.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.ui.PopupTip;

class ProductivityInfoClickListener extends ClickListener {
    /**
     * Kept, but clicked never reads it.
     */
    final IslandFarmScene panel;
    
    private final PopupTip tip;
    private final Stack stack;
    
	ProductivityInfoClickListener(IslandFarmScene panel, PopupTip tip,
			Stack stack) {
		super();
		this.panel = panel;
		this.tip = tip;
		this.stack = stack;
	}

	@Override
    public void clicked(InputEvent event, float x, float y) {
        // Reads GameContext.translations when clicked rather than when built.
        tip.show(stack, GameContext.translations.productivity, 
        		GameContext.translations.productivity_description);
    }
	
}
