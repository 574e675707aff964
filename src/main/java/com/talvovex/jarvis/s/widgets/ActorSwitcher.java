/*
 * Keeps a stack of named actors and shows one at a time, cross-fading when another is selected.
 * addEntry registers a name with an actor, adds the actor to the stack, makes the first one
 * current and visible and hides the rest. The select methods find a target by name or index and
 * hand it to switchTo, which tells the listener, fades the old actor out and hides it, then fades
 * the new one in. A SwitchCallback queued after the fade-in reports onShown. All methods share the
 * entries list and the current field, and the index-based ones rely on current being in that list.
 */
package com.talvovex.jarvis.s.widgets;

import static com.talvovex.jarvis.s.actions.ActionFactory.fadeAlpha;
import static com.talvovex.jarvis.s.actions.ActionFactory.sequence;
import static com.talvovex.jarvis.s.actions.ActionFactory.visible;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;

import java.util.ArrayList;

public class ActorSwitcher extends Stack {

    /**
     * Length of each fade in seconds, as libGDX actions measure time; the fade-out and the fade-in
     * both use it.
     */
    private static final float DEFAULT_FADE_DURATION = 0.2f;

    /**
     * Pairs a fixed name with an actor; only replaceActor changes the actor afterwards.
     */
    public static class Entry {
        public final String name;
        private Actor actor;

        private Entry(String name, Actor actor) {
            this.name = name;
            this.actor = actor;
        }

        public Actor getActor() {
            return actor;
        }
    }

    /**
     * onSwitching fires before a fade starts; onShown fires when the fade-in ends, or at once for
     * the first entry added.
     */
    public static interface Listener2 {
        void onSwitching(Entry previous, Entry current);

        void onShown(Entry entry);
    }

    /**
     * Kept in the order of addEntry calls; this order gives the indices used by selectAt,
     * selectNext, selectPrevious, isFirst and isLast.
     */
    private ArrayList<Entry> entries = new ArrayList<ActorSwitcher.Entry>();
    /**
     * Stays null until the first addEntry.
     */
    protected Entry current = null;
    private float fadeDuration = DEFAULT_FADE_DURATION;
    /**
     * Package-visible so SwitchCallback can read it when a fade-in ends.
     */
    Listener2 listener = null;

    public ActorSwitcher() {
        super();
    }

    /**
     * onSwitching is sent even when target is already current; with selectIndex(i, true) on the
     * current index the listener hears onSwitching but no fade runs and no onShown follows.
     */
    private void switchTo(Entry target) {
        if (listener != null) {
            listener.onSwitching(current, target);
        }
        if (current != target) {
            Actor from = current.actor;
            Actor to = target.actor;
            // Stops any fade left from an earlier switch, so a quick second switch can't have a
            // stale visible(false) hide the actor now coming in.
            from.clearActions();
            to.clearActions();
            // The incoming actor is drawn above the outgoing one while both are partly
            // transparent.
            to.toFront();
            final float duration = fadeDuration;
            // Starts the fade-out from full alpha even if this actor was cut off halfway through
            // its own fade-in.
            from.getColor().a = 1.0f;
            from.addAction(sequence(
                    fadeAlpha(0.0f, duration, Interpolation.pow2In),
                    visible(false)));
            // The incoming actor is made visible at zero alpha so it can fade in from nothing.
            to.getColor().a = 0.0f;
            to.setVisible(true);
            to.addAction(sequence(
                    fadeAlpha(1.0f, duration, Interpolation.pow2Out),
                    Actions.run(new SwitchCallback(this, target))));
            // Set before the fades end, so getCurrent already reports the target during the
            // animation.
            current = target;
        }
    }

    /**
     * Read when a switch starts, so only later switches use the new value.
     */
    public void setFadeDuration(float fadeDuration) {
        this.fadeDuration = fadeDuration;
    }

    /**
     * Returns the found entry even when it is already current, in which case nothing switches; an
     * unknown name returns null.
     */
    public Entry select(String name) {
        Entry entry = findByName(name);
        if (entry != null && entry != current) {
            switchTo(entry);
        }
        return entry;
    }

    /**
     * Linear search that returns the first match; entries with a null name never match, and a null
     * argument finds nothing.
     */
    public Entry findByName(String name) {
        for (int i = 0, s = entries.size(); i < s; i++) {
            Entry entry = entries.get(i);
            if (entry.name != null && entry.name.equals(name)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Duplicate names are accepted, but findByName and select only ever reach the first of them.
     */
    public Entry addEntry(String name, Actor actor) {
        Entry entry = new Entry(name, actor);
        entries.add(entry);
        super.addActor(actor);
        // The first entry becomes current without any fade; the listener gets onSwitching(null,
        // entry) and onShown right away, but only if it was set before this call.
        if (current == null) {
            current = entry;
            if (listener != null) {
                listener.onSwitching(null, current);
                listener.onShown(current);
            }
            actor.setVisible(true);
        } else {
            // Later entries stay hidden until a switch fades them in.
            actor.setVisible(false);
        }
        return entry;
    }

    public void setListener(Listener2 listener) {
        this.listener = listener;
    }

    /**
     * @deprecated {@link #addEntry(String, Actor)}.
     */
    @Deprecated
    @Override
    public void add(Actor actor) {
        // These add methods still put the actor in the stack but create no Entry, so such actors
        // take no part in switching.
        super.add(actor);
    }

    /**
     * @deprecated {@link #addEntry(String, Actor)}.
     */
    @Deprecated
    @Override
    public void addActor(Actor actor) {
        super.addActor(actor);
    }

    /**
     * @deprecated {@link #addEntry(String, Actor)}.
     */
    @Deprecated
    @Override
    public void addActorAfter(Actor actorAfter, Actor actor) {
        super.addActorAfter(actorAfter, actor);
    }

    /**
     * @deprecated {@link #addEntry(String, Actor)}.
     */
    @Deprecated
    @Override
    public void addActorAt(int index, Actor actor) {
        super.addActorAt(index, actor);
    }

    /**
     * @deprecated {@link #addEntry(String, Actor)}.
     */
    @Deprecated
    @Override
    public void addActorBefore(Actor actorBefore, Actor actor) {
        super.addActorBefore(actorBefore, actor);
    }

    /**
     * Returns null without switching when index is the current one and force is false. An index
     * outside 0..size-1 throws from ArrayList.get.
     */
    public Entry selectIndex(int index, boolean force) {
        int currentIndex = entries.indexOf(current);
        if (!force && index == currentIndex) {
            return null;
        } else {
            switchTo(entries.get(index));
            return entries.get(index);
        }
    }

    public Entry selectAt(int index) {
        return selectIndex(index, false);
    }

    /**
     * The new actor inherits the old one's visibility, alpha and running actions, so a fade in
     * progress carries on. It is added at the end of the children, and swapActor moves it into the
     * old actor's slot, which keeps the draw order, before the old one is removed. Returns null if
     * no entry has the name.
     */
    public Entry replaceActor(String name, Actor actor) {
        Entry old = findByName(name);
        if (old != null) {
            Actor origin = old.actor;
            actor.setVisible(origin.isVisible());
            actor.getColor().a = origin.getColor().a;
            for (int i = 0, s = origin.getActions().size; i < s; ++i) {
                actor.addAction(origin.getActions().get(i));
            }
            super.add(actor);
            swapActor(origin, actor);
            origin.remove();
            old.actor = actor;
            return old;
        } else {
            return old;
        }
    }

    public Entry getCurrent() {
        return current;
    }

    public String getCurrentName() {
        return current.name;
    }

    /**
     * Wraps around: with 3 entries and current at index 2, (2 + 1) % 3 gives 0.
     */
    public String getNextName() {
        int nextIndex = (entries.indexOf(current) + 1) % entries.size();
        return entries.get(nextIndex).name;
    }

    public int size() {
        return entries.size();
    }

    /**
     * With a single entry the next index equals the current one, so nothing happens.
     */
    public void selectNext() {
        int currentIndex = entries.indexOf(current);
        int nextIndex = (currentIndex + 1) % entries.size();
        if (nextIndex != currentIndex) {
            switchTo(entries.get(nextIndex));
        }
    }

    public void selectPrevious() {
        int currentIndex = entries.indexOf(current);
        // Adding size first keeps the operand non-negative: at index 0 of 3, (3 + 0 - 1) % 3 gives
        // 2.
        int nextIndex = (entries.size() + currentIndex - 1) % entries.size();
        if (nextIndex != currentIndex) {
            switchTo(entries.get(nextIndex));
        }
    }

    public boolean isFirst() {
        return entries.indexOf(current) == 0;
    }

    public boolean isLast() {
        return entries.indexOf(current) == entries.size() - 1;
    }

    /**
     * Returns the live list, so changes made through it bypass addEntry and the stack.
     */
    public ArrayList<Entry> getEntries() {
        return entries;
    }

    /**
     * Removes the actor from the stack only; its Entry stays in entries.
     */
    @Deprecated
    @Override
    public boolean removeActor(Actor actor) {
        return super.removeActor(actor);
    }
}
