/*
 * Builds a grid of item slots from a list or an array. When padToMinCount is set, it pads with
 * empty slots up to defaultColumns, and it starts a new row after every columnsPerRow slots. Each
 * set* method clears the children and creates each slot through addSlotFull. addSlotFull takes the
 * slot widget from the theme, overlays an arrow button on locked slots, attaches a SelectListener
 * and registers the slot for focus. Each set* method then installs one table-wide
 * HandledSelectListener and packs. Size, spacing, columns, alignment, lock index and label color
 * are read only while slots are built, so set them before a set* call.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.crypto.SimpleEncryptedInteger;
import com.talvovex.jarvis.focus.FocusNavigator;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.AttackDefendEntry;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.ingame.model.UpgradeData;

import java.util.ArrayList;
import java.util.HashMap;

public class SlotTable<T extends CommonData> extends Table {
    private static final float DEFAULT_CELL_SIZE = 72.0f;
    /**
     * Fallback gap between cells when cellSpacing is 0, and the gap between a slot and an actor
     * placed to its right.
     */
    private final float cellPadding = 10.0f;

    protected FocusNavigator focusNavigator = null;
    protected boolean padToMinCount;
    protected boolean countDuplicates;
    /**
     * First locked slot index. Only values above 0 lock anything, so the default -1 and also 0
     * leave every slot unlocked.
     */
    protected int lockFromIndex;
    /**
     * Minimum slot count when padding. The constructor copies it into columnsPerRow, but
     * setDefaultColumns called later leaves columnsPerRow unchanged.
     */
    protected int defaultColumns;
    protected float cellSize;
    protected int columnsPerRow;
    protected float cellSpacing;
    protected int align;
    /**
     * Table-wide listener from setClickHandler, kept so the next set* call can remove it before
     * adding a new one.
     */
    private ClickListener clickListener;
    /**
     * Label tint used by setUnitsWithLabelColors for any slot without its own color; white by
     * default.
     */
    protected Color color;

    /**
     * Receives the slot index, the unit (null for a padding slot) and whether that slot is locked.
     */
    public interface SelectionCallback<T extends CommonData> {
        void onSelected(int index, T unit, boolean locked);
    }

    public SlotTable() {
        this(true);
    }

    public SlotTable(FocusNavigator focusNavigator) {
        this(true, false, focusNavigator);
    }

    /**
     * Padding and duplicate counting default to opposite values: a padded table shows every entry
     * separately, while an unpadded one merges repeated entries.
     */
    public SlotTable(boolean padToMinCount) {
        this(padToMinCount, !padToMinCount);
    }

    public SlotTable(boolean padToMinCount, FocusNavigator focusNavigator) {
        this(padToMinCount, !padToMinCount, focusNavigator);
    }

    public SlotTable(boolean padToMinCount, boolean countDuplicates) {
        this(padToMinCount, countDuplicates, null);
    }

    public SlotTable(boolean padToMinCount, boolean countDuplicates,
            FocusNavigator focusNavigator) {
        this.focusNavigator = focusNavigator;
        this.padToMinCount = padToMinCount;
        this.countDuplicates = countDuplicates;
        this.lockFromIndex = -1;
        this.defaultColumns = 6;
        this.cellSize = DEFAULT_CELL_SIZE;
        this.columnsPerRow = defaultColumns;
        this.cellSpacing = 0.0f;
        this.align = Align.left;
        this.clickListener = null;
        this.color = Color.WHITE;
        setup();
    }

    /**
     * Returns null when either argument is missing. Portable-skill entries show their own
     * skill_level; other units show their upgrade index plus one, so an index of 2 is shown as
     * level 3.
     */
    private Integer resolveLevel(T unit, UpgradeData upgradeData) {
        if (unit == null || upgradeData == null) {
            return null;
        }

        if (unit instanceof AttackDefendEntry
                && ((AttackDefendEntry) unit).portableSkill) {
            return ((AttackDefendEntry) unit).getPortableSkillDetails().skill_level;
        }

        return upgradeData.getLevelIndexOf(unit.lid) + 1;
    }

    private void addSlot(ResourceBag assets, int index, T unit, Integer level,
            Integer count, SelectionCallback<T> clickListener) {
        addSlotFull(assets, index, false, unit, level, count, null, false,
                clickListener);
    }

    private void addSlotWithFlag(ResourceBag assets, int index,
            boolean showPopup, T unit, Integer level, Integer count,
            SelectionCallback<T> clickListener) {
        addSlotFull(assets, index, showPopup, unit, level, count, null, false,
                clickListener);
    }

    private void addSlotFull(ResourceBag assets, int index, boolean showPopup,
            T unit, Integer level, Integer count, Actor actor, boolean below,
            SelectionCallback<T> clickListener) {
        ButtonActorStack slot = GameContext.uiTheme.createSlotWithCounts(assets, unit,
                level, count);
        // With lockFromIndex 3 in a six-slot table, slots 3, 4 and 5 are locked and slots 0 to 2
        // are not.
        boolean locked = false;
        if (lockFromIndex > 0) {
            if (index >= lockFromIndex) {
                locked = true;
            }
        }
        Stack slot2;
        // A locked slot is wrapped in a Stack with an arrow button on top, so the lock marker
        // covers the slot widget.
        if (locked) {
            Stack stack = new Stack();
            stack.add(slot);
            stack.add(new Button(GameContext.uiTheme.arrowButtonStyle));
            slot2 = stack;
        } else {
            slot2 = slot;
        }
        // The listener goes on the wrapper, so clicks on the lock overlay still select the slot.
        // Slots are registered for focus only when a callback is given.
        if (clickListener != null) {
            slot2.addListener(new SelectListener(this, clickListener, index,
                    unit, locked));
            notifySelected(slot2);
        }
        Actor actor2;
        // With a side actor, a small table holds the slot at cellSize. The actor goes under the
        // slot when below is set; otherwise it sits to the right with a cellPadding gap.
        if (actor != null) {
            Table container = GameContext.uiTheme.createTable();
            container.add(slot2).size(cellSize);
            if (below) {
                container.row().spaceTop(0);
                container.add(actor).fill();
            } else {
                container.add(actor).spaceLeft(cellPadding).fill();
            }
            actor2 = container;
        } else {
            actor2 = slot2;
        }
        Cell<Actor> cell = add(actor2).expand();
        // Align values other than left, center and right keep the cell's default placement.
        switch (align) {
        case Align.left:
            cell.left();
            break;
        case Align.center:
            cell.center();
            break;
        case Align.right:
            cell.right();
            break;
        }
        // Only a bare slot gets a fixed cell size. A wrapper table is a Table and sizes itself
        // from its own cells.
        if (!(actor2 instanceof Table)) {
            cell.size(cellSize);
        }
        cell.spaceLeft(cellSpacing == 0.0f ? cellPadding : cellSpacing);
        // The focus popup is attached to the inner slot widget, not to the lock wrapper.
        if (showPopup) {
            new FocusPopup(getStage(), slot, false);
        }
    }

    /**
     * Removes the previous table-wide listener first, so repeated set* calls never stack click
     * handlers on the table.
     */
    private void setClickHandler(SelectionCallback<T> listener, int cellIndex,
            T unit, boolean locked) {
        if (this.clickListener != null) {
            removeListener(this.clickListener);
        }
        this.clickListener = new HandledSelectListener(this, listener,
                cellIndex, unit, locked);
        addListener(this.clickListener);
    }

    private void notifySelected(Actor actor) {
        if (focusNavigator != null) {
            focusNavigator.addFocusable(actor);
        }
    }

    private void clearSlots() {
        clearChildren();
    }

    private void repack() {
        pack();
    }

    private void setup() {
        setTouchable(Touchable.enabled);
    }

    public void setItems(ResourceBag assets, ArrayList<T> items,
            SelectionCallback<T> clickListener) {
        setItemsWithData(assets, items, null, null, clickListener);
    }

    public void setItemsWithData(ResourceBag assets, ArrayList<T> items,
            UpgradeData upgradeData,
            HashMap<String, SimpleEncryptedInteger> countData,
            SelectionCallback<T> clickListener) {
        clearSlots();
        // For example, two items with padding and defaultColumns 6 give six slots: slots 2 to 5
        // hold null and show empty.
        int count = padToMinCount ? Math.max(items.size(), defaultColumns)
                : items.size();
        int idx = 0;
        for (int i = 0; i < count; i++) {
            T item = i < items.size() ? items.get(i) : null;
            Integer level = resolveLevel(item, upgradeData);
            Integer baseCount;
            // Matches by reference, not equality. Items [A, B, A] give slot 0 for A with count 2
            // and slot 1 for B with count 1. Index 2 is skipped entirely, because A already
            // appeared at index 0.
            if (item != null && countDuplicates) {
                // Count this item's occurrences; skip it if it already appeared earlier
                baseCount = 0;
                for (int j = 0; j < count; j++) {
                    T u = j < items.size() ? items.get(j) : null;
                    if (u == null || u != item)
                        continue;
                    if (j < i) {
                        baseCount = null;
                        item = null;
                        break;
                    }
                    baseCount += 1;
                }
                // The skip also bypasses idx++, so row wrapping follows the number of slots
                // actually added. addSlot still receives the original index i, which locking and
                // the callback use.
                if (baseCount == null)
                    continue;
            } else {
                baseCount = null;
            }
            String key = item != null ? item.lid : null;
            SimpleEncryptedInteger duplicateCount = countData != null
                    ? countData.get(key) : null;

            // The shown count adds the merged occurrences to the countData entry for the item's
            // lid. Two merged copies plus a stored 3 show 5; with neither, the count is 0.
            int m = baseCount != null ? baseCount : 0;
            int n = duplicateCount != null ? duplicateCount.get() : 0;
            int total = m + n;
            addSlot(assets, i, item, level, total, clickListener);

            idx++;
            if (idx % columnsPerRow == 0) {
                row().spaceTop(5);
            }
        }
        T firstUnit = items != null && items.size() > 0 ? items.get(0) : null;
        setClickHandler(clickListener, 0, firstUnit, false);
        repack();
    }

    public void setUnitsWithOffset(ResourceBag assets, T[] units,
            int selectedIndex, UpgradeData upgradeData,
            SelectionCallback<T> clickListener) {
        clearSlots();
        int count = padToMinCount ? Math.max(units.length, defaultColumns)
                : units.length;
        int idx = 0;
        int j = 0;
        for (int i = 0; i < count; i++) {
            T unit = j < units.length ? units[j] : null;
            // Portable-skill units are held back until slot 4; earlier slots stay empty
            if (!countDuplicates && padToMinCount && unit instanceof AttackDefendEntry
                    && ((AttackDefendEntry) unit).portableSkill) {
                // While a unit is held, j does not advance, so the same unit is tried again at the
                // next slot. Units [P, X] with P portable give empty slots 0 to 3, P at slot 4 and
                // X at slot 5.
                if (i < 4) {
                    unit = null;
                } else {
                    j += 1;
                }
            } else {
                j += 1;
            }
            Integer level = resolveLevel(unit, upgradeData);
            // The count stays null unless duplicates are counted, whereas setItemsWithData always
            // passes a number.
            Integer baseCount = null;
            if (unit != null && countDuplicates) {
                baseCount = 0;
                for (int k = 0; k < count; k++) {
                    T u = k < units.length ? units[k] : null;
                    if (u == null || u != unit)
                        continue;
                    if (k < i) {
                        baseCount = null;
                        unit = null;
                        break;
                    }
                    baseCount += 1;
                }
                if (baseCount == null)
                    continue;
            }

            // Only the slot at selectedIndex gets a focus popup. setUnitsWithData passes -1, so no
            // slot gets one.
            addSlotWithFlag(assets, i, i == selectedIndex, unit, level,
                    baseCount, clickListener);

            idx++;
            if (idx % columnsPerRow == 0) {
                row().spaceTop(5);
            }
        }
        T firstUnit = units != null && units.length > 0 ? units[0] : null;
        setClickHandler(clickListener, 0, firstUnit, false);
        repack();
    }

    public void setUnits(ResourceBag assets, T[] units,
            SelectionCallback<T> clickListener) {
        setUnitsWithData(assets, units, null, clickListener);
    }

    public void setUnitsWithData(ResourceBag assets, T[] units,
            UpgradeData upgradeData, SelectionCallback<T> clickListener) {
        setUnitsWithOffset(assets, units, -1, upgradeData, clickListener);
    }

    public void setUnitsWithActors(ResourceBag assets, T[] units, Actor[] actors,
            boolean below, SelectionCallback<T> clickListener) {
        clearSlots();
        int count = padToMinCount ? Math.max(units.length, defaultColumns)
                : units.length;
        for (int i = 0; i < count; i++) {
            T unit = i < units.length ? units[i] : null;
            // actors needs an entry for every slot, padding included, or indexing past its end
            // throws.
            Actor actor = actors[i];
            addSlotFull(assets, i, false, unit, null, null, actor, below,
                    clickListener);
            // Wraps on i + 1, counting every slot including padding, and uses a wider 15-unit row
            // gap.
            if ((i + 1) % columnsPerRow == 0) {
                row().spaceTop(15);
            }
        }
        T firstUnit = units != null && units.length > 0 ? units[0] : null;
        setClickHandler(clickListener, 0, firstUnit, false);
        repack();
    }

    public void setUnitsWithLabels(ResourceBag assets, T[] units,
            String[] labels, boolean below, SelectionCallback<T> clickListener) {
        setUnitsWithLabelColors(assets, units, labels, null, below,
                clickListener);
    }

    public void setUnitsWithLabelColors(ResourceBag assets, T[] units,
            String[] labels, Color[] colors, boolean below,
            SelectionCallback<T> clickListener) {
        clearSlots();

        int count = padToMinCount ? Math.max(units.length, defaultColumns)
                : units.length;
        for (int i = 0; i < count; i++) {
            T unit = i < units.length ? units[i] : null;
            // labels needs an entry for every slot, padding included; colors may be null or
            // shorter.
            String label = labels[i];
            Color labelColor = (colors != null && i < colors.length)
                    ? colors[i] : null;
            // Alignment 1 is libGDX's Align.center; the result is cast to Label below to set its
            // color.
            Actor t_actor = GameContext.uiTheme.createLabel(label, 1,
                    false);
            if (labelColor != null) {
                ((Label) t_actor).setColor(labelColor);
            } else {
                ((Label) t_actor).setColor(color);
            }
            addSlotFull(assets, i, false, unit, null, null, t_actor, below,
                    clickListener);
            if ((i + 1) % columnsPerRow == 0) {
                row().spaceTop(5);
            }
        }
        T firstUnit = units != null && units.length > 0 ? units[0] : null;
        setClickHandler(clickListener, 0, firstUnit, false);
        repack();
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public SlotTable<T> setCellSpacing(float cellSpacing) {
        this.cellSpacing = cellSpacing;
        return this;
    }

    public void setCellSize(float cellSize) {
        this.cellSize = cellSize;
    }

    public void setLockFromIndex(int lockFromIndex) {
        this.lockFromIndex = lockFromIndex;
    }

    public void setDefaultColumns(int defaultColumns) {
        this.defaultColumns = defaultColumns;
    }

    public void setColumnsPerRow(int columnsPerRow) {
        this.columnsPerRow = columnsPerRow;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    /**
     * Cells are in build order. When duplicates are merged, a cell's position can differ from the
     * index of its item in the source list.
     */
    public Actor getActorAt(int count) {
        @SuppressWarnings("unchecked")
        Cell<Actor> cell = (Cell<Actor>) getCells().get(count);
        return cell.getActor();
    }

    public void setLabelColor(Color color) {
        this.color = color;
    }

    /**
     * Removes every slot and shrinks the table, but the table-wide click listener stays attached.
     */
    public void hide() {
        clearSlots();
        repack();
    }

    /**
     * Affects only slots built afterwards; slots that already exist are not registered.
     */
    public void setFocusNavigator(FocusNavigator focusNavigator) {
        this.focusNavigator = focusNavigator;
    }
}
