/*
 * A slot widget that shows one target's icon on a button, with a green translucent highlight for
 * selection and an optional level badge in a chosen corner. refresh builds the icon from the
 * assets bag. Active Slotted targets get a piece-shaped masked image, and the button style is
 * chosen from the target's active flag and slot index. The level badge appears only after
 * setShowLevel(true), stays hidden at level 0 or with no target, and addNewDot overlays a marker
 * that the first click removes.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.Slotted;

public class UnitSlot<T extends CommonData> extends ButtonActorStack {

    /**
     * Read by nothing shown besides isSelected; setSelected keeps it in step with the highlight's
     * visibility.
     */
    boolean selected;

    private final Actor highlight;
    /**
     * Package-private so UnitSlotClickListener can read the target's type and lid.
     */
    T target;
    private boolean showLevel;
    private int level;
    private Label levelLabel;
    Table levelTable;

    public UnitSlot(T target, int level) {
        this(target, level, Align.bottomRight);
    }

    public UnitSlot(T target, int level, int align) {
        this(target, level, align, null);
    }

    public UnitSlot(T target, int level, int align, Drawable levelIcon) {
        // Starts with no actor; the icon is set only by refresh, which runs from setTarget or
        // setAssets.
        super((Actor) null, GameContext.uiTheme.getSlotStyle(0));
        this.highlight = new Image(GameContext.uiTheme.getBlankDrawable());
        this.target = target;
        this.selected = false;
        // Green at 60 percent opacity, hidden until setSelected(true).
        highlight.setColor(0.0f, 0.7f, 0.0f, 0.6f);
        add(highlight);
        highlight.setVisible(false);
        this.level = level;
        this.showLevel = false;

        // The optional icon sits to the right of the level number, two units from it.
        Image iconImage = null;
        if (levelIcon != null) {
            iconImage = new Image(levelIcon);
        }
        this.levelLabel = GameContext.uiTheme
                .createAltDefaultLabel(StringFormat.buildShared(this.level));
        levelLabel.setColor(UiTheme.lightColor);
        this.levelTable = GameContext.uiTheme.createTable();
        levelTable.add(levelLabel).spaceRight(2);
        if (iconImage != null) {
            levelTable.add(iconImage);
        }
        levelTable.pad(3);
        add(levelTable);
        // Hidden at first because showLevel starts false; a null target keeps it hidden even after
        // setShowLevel(true).
        levelTable.setVisible(this.showLevel);
        levelTable.align(align);
        if (this.target == null) {
            levelTable.setVisible(false);
        }
    }

    public UnitSlot(T target, int level, Drawable levelIcon) {
        this(target, level, Align.bottomRight, levelIcon);
    }

    /**
     * Always updates the text, but changes visibility only when showLevel is on, hiding the badge
     * for level 0.
     */
    public void setLevel(int level) {
        this.level = level;
        levelLabel.setText(StringFormat.buildShared(this.level));
        if (this.showLevel) {
            if (this.level == 0) {
                this.levelTable.setVisible(false);
            } else {
                this.levelTable.setVisible(true);
            }
        }
    }

    /**
     * The highlight's visibility always follows the flag.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        this.highlight.setVisible(selected);
    }

    /**
     * Re-applies the current level so the level-0 rule takes effect immediately, then hides the
     * badge for a missing target.
     */
    public void setShowLevel(boolean showLevel) {
        this.showLevel = showLevel;
        setLevel(this.level);
        if (this.target == null) {
            this.levelTable.setVisible(false);
        }
    }

    /**
     * refresh resolves the icon through assets, so a non-null target needs setAssets called first.
     */
    public void setTarget(T target) {
        this.target = target;
        refresh();
    }

    private ResourceBag assets;

    /**
     * Triggers refresh right away, so with a non-null target the icon is rebuilt from the new bag.
     */
    public void setAssets(ResourceBag assets) {
        this.assets = assets;
        refresh();
    }

    public T getTarget() {
        return this.target;
    }

    public boolean isSelected() {
        return selected;
    }

    public void addNewDot() {
        final Image newDot = new Image(
                GameContext.uiTheme.getNewDotDrawable());
        final Container<Image> newDotWrapper = new Container<>(newDot)
                .top().left().pad(3).size(25);
        // Touch is disabled on the dot, so clicks fall through to the slot and reach the listener
        // added below.
        newDotWrapper.setTouchable(Touchable.disabled);
        add(newDotWrapper);
        addListener(new UnitSlotClickListener(this, newDotWrapper));
    }

    /**
     * Rebuilds the icon and the button style from the current target and assets each time it runs.
     */
    protected void refresh() {
        Image icon;
        // Non-Slotted and null targets keep style 0 and inactive, so they share one default button
        // style.
        int styleId = 0;
        boolean active = false;
        if (this.target != null) {
            if (this.target instanceof Slotted) {
                Slotted slotted = (Slotted) this.target;
                active = slotted.isActive();
                styleId = slotted.getIndex();
                if (active) {
                    MaskedImage img = new MaskedImage(assets.getResourceAs(
                            this.target.icon, TextureRegion.class));
                    img.setShape(MaskedImage.MaskShape.Piece);
                    icon = img;
                } else {
                    icon = new Image(assets.getResourceAs(this.target.icon,
                            TextureRegion.class));
                }
            } else {
                icon = new Image(assets.getResourceAs(this.target.icon,
                        TextureRegion.class));
            }
            setActor(icon);
        } else {
            // With no target, both the icon and the selection highlight are cleared; the level
            // badge's visibility is left as it was.
            setActor(null);
            setSelected(false);
        }
        getButton().setStyle(
                GameContext.uiTheme.selectSlotStyle(active, styleId));
    }
}
