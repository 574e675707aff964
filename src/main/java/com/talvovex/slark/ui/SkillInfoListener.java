/*
 * Opens a details dialog for one hero skill from the shop grid, passing the hero's whole skill
 * array along with the chosen skill.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.DynamicData.BossLevelEntry;
import com.talvovex.slark.scene.ItemDetailsDialog;

class SkillInfoListener extends ChangeListener {
    private final BossLevelEntry[] skills;
    private final BossLevelEntry skill;
    final ItemGridTable owner;

    SkillInfoListener(ItemGridTable owner, BossLevelEntry[] skills, BossLevelEntry skill) {
        this.owner = owner;
        this.skills = skills;
        this.skill = skill;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // A new dialog is pushed onto the scene stack on every change event. The remaining
        // arguments are fixed as zero, null and false.
        GameContext.sceneManager.push(
                ItemDetailsDialog.newInstance(DetailPanel.Kind.Skill).setBossLevel(skills, skill, 0, null, null, false));
    }
}
