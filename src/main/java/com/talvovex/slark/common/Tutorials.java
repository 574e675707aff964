/*
 * Decides, per tutorial id, whether a scripted sequence of TutorialSteps should run, and then
 * starts it. Progress lives in the profile's tutorialStatus list, indexed by id: 1 marks done, 0
 * not yet, and negative values count calls toward the reminder chains. claimTutorial records an id
 * as done at the moment it grants it, so a claimed sequence runs once unless the id is forced in
 * debug mode. Most show methods return false when they started something and true when they did
 * nothing. showHelpBattleArena and showTexts claim no id.
 */
package com.talvovex.slark.common;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talvovex.jarvis.focus.FocusNavigator;
import com.talvovex.slark.common.model.CampaignLevelUserData;
import com.talvovex.slark.helper.InputBinder;
import com.talvovex.slark.scene.ControllerGuideDialog;
import com.talvovex.slark.ui.FocusPopup;

import java.util.ArrayList;

public class Tutorials {

    /**
     * Ids are indexes into tutorialStatus, so each must be non-negative and distinct. The list
     * grows to cover the largest id used.
     */
    private static final int TUT_AUTO_FIGHT = 13;
    private static final int TUT_REMIND_CONQUER = 14;
    private static final int TUT_REMIND_ACADEMY = 15;
    private static final int TUT_HOW_TO_GET = 16;
    private static final int TUT_TOWER_BATTLE = 17;
    private static final int TUT_START_CHALLENGE_LEVEL_2 = 18;
    /**
     * Seconds, passed to setHighlightDuration in place of the 0.3 s default.
     */
    private static final float SLOW_HIGHLIGHT_DURATION = 0.8f;
    /**
     * Compared with equals against the levelId given to the level-gated methods.
     */
    public static final String LEVEL_1 = "cl001";
    public static final String LEVEL_2 = "cl002";
    public static final String CHALLENGE_LEVEL_2 = "clc002";
    private static final int TUT_INTRO = 0;
    private static final int TUT_IN_BATTLE_LEVEL_1 = 1;
    private static final int TUT_UPGRADE_THEN_GO_CAMPAIGN = 2;
    public static final int TUT_GOTO_HERO_ALTAR = 19;
    public static final int TUT_UPGRADE_HERO = 20;
    public static final int TUT_GO_CAMPAIGN = 21;
    public static final int TUT_REMIND_CONQUER_UNLOCKED = 22;
    public static final int TUT_REMIND_ACADEMY_UNLOCKED = 23;
    public static final int TUT_ID_24 = 24;
    public static final int TUT_ID_25 = 25;
    public static final int TUT_ID_26 = 26;
    public static final int TUT_ID_27 = 27;
    public static final int TUT_ID_28 = 28;
    public static final int TUT_CONTROL = 29;

    private static final int TUT_UNIT_MANAGE = 5;
    private static final int TUT_COMBINE = 6;
    private static final int TUT_CONQUER = 7;
    private static final int TUT_CONQUER_CLAIM = 8;
    private static final int TUT_BATTLE_ARENA = 9;
    private static final int TUT_START_LEVEL_2 = 10;
    private static final int TUT_IN_BATTLE_LEVEL_2 = 11;
    private static final int TUT_PAUSE_BATTLE_LEVEL_2 = 12;

    /**
     * Ids that never show while isInSkipList consults this list.
     */
    private static int[] SKIP_LIST_IDS = {
            TUT_INTRO,
            TUT_IN_BATTLE_LEVEL_1,
            TUT_UPGRADE_THEN_GO_CAMPAIGN
    };
    /**
     * Consulted only when ENABLE_DEBUG_MODE is set. Being empty, it forces no id.
     */
    private static int[] FORCED_LIST_IDS = {};

    /**
     * Each text becomes a stage-root step, which blocks input and shows a continue prompt. No id
     * is claimed, so this runs on every call.
     */
    public static void showTexts(FocusNavigator onShow, Stage stage, String[] texts) {
        TutorialStep[] steps = new TutorialStep[texts.length];
        for (int i = 0, len = steps.length; i < len; i++) {
            steps[i] = new TutorialStep(onShow, stage, texts[i]);
        }
        runSteps(steps);
    }

    /**
     * Links each step to the next, so each close starts the following step; the last step has
     * none, so its bubble fades out. At least one step is needed: an empty array makes steps[0]
     * throw ArrayIndexOutOfBoundsException. Only the first step fades in.
     */
    private static void runSteps(TutorialStep[] steps) {
        for (int i = 0, j = steps.length; i < j; ++i) {
            if (i < j - 1) {
                steps[i].setNext(steps[i + 1]);
            }
        }
        steps[0].show(true);
    }

    public static boolean showAutoFight(int autoFightType, FocusNavigator onShow, Stage stage, Actor allowedChild) {
        // Only type 0 reaches the claim. Any other type returns true and leaves the status
        // untouched.
        if (autoFightType == 0 && claimTutorial(TUT_AUTO_FIGHT)) {
            runSteps(new TutorialStep[]{
                    new TutorialStep(
                            onShow,
                            stage,
                            allowedChild,
                            GameContext.translations.tut_autoFight_1).alignBottomCenter(),
                    new TutorialStep(
                            onShow,
                            stage,
                            GameContext.translations.tut_autoFight_2).alignBottomCenter()
            });
        } else {
            return true;
        }

        return false;
    }

    public static boolean showControlTutorial(FocusNavigator onShow, Stage stage, Actor byHand) {
        if (claimTutorial(TUT_CONTROL)) {
            // Creates a FocusPopup on byHand directly, with no bubble and no TutorialStep. The
            // popup is not kept, and no onClose from this class follows.
            new FocusPopup(stage, byHand, true);
            onShow.focusActor(byHand);
        } else {
            return true;
        }
        return false;
    }


    public static boolean showConquerTutorial(FocusNavigator onShow, Stage stage, Actor nameTable, Actor actorAchievement) {
        if (claimTutorial(TUT_CONQUER)) {
            // The first step waits for a tap and closes itself 3 s after appearing. The second
            // step shows when the first one closes.
            runSteps(new TutorialStep[]{
                    new TutorialStep(
                            onShow,
                            stage,
                            nameTable,
                            GameContext.translations.tut_conquer_1).setModalDelay(3.0f),
                    new TutorialStep(
                            onShow,
                            stage,
                            actorAchievement,
                            GameContext.translations.tut_conquer_2).alignBottomCenter(),
            });
        } else {
            return true;
        }

        return false;
    }

    public static boolean showCombineTutorial(FocusNavigator onShow, Stage stage, Actor actorSummon, Actor actorSummon1, Actor byHand) {
        if (claimTutorial(TUT_COMBINE)) {
            // The first two steps wait for a tap with no timer. All three get a top text pad of 80
            // + 60 = 140. The second step is flipped, so its image sits right of the text.
            runSteps(new TutorialStep[]{
                    new TutorialStep(
                            onShow,
                            stage,
                            actorSummon,
                            GameContext.translations.tut_combine_1).setModalNoDelay().setTextOffsetY(60f),
                    new TutorialStep(
                            onShow,
                            stage,
                            actorSummon1,
                            GameContext.translations.tut_combine_2).setModalNoDelay().alignBottomCenter().setMirrored().setTextOffsetY(60f),
                    new TutorialStep(
                            onShow,
                            stage,
                            byHand,
                            GameContext.translations.tut_combine_3).alignBottomCenter().setTextOffsetY(60f)
            });
        } else {
            return true;
        }

        return false;
    }

    public static boolean showUpgradeCampaignTutorial(FocusNavigator onShow, Stage stage, Actor heroAvatar, TutorialStep.ActorSource upgradeSummon) {
        // Uses its own id, so finishing this does not mark TUT_UPGRADE_THEN_GO_CAMPAIGN done, nor
        // the reverse, although both show the same first three texts.
        if (claimTutorial(TUT_UPGRADE_HERO)) {
            // The second target comes from an ActorSource, looked up 0.2 s after the first step
            // closes. The third step is a stage-root step that closes itself 2 s after appearing.
            runSteps(new TutorialStep[]{
                    new TutorialStep(
                            onShow,
                            stage,
                            heroAvatar,
                            GameContext.translations.tut_upgradeThenGoCampaign_1).alignBottomCenter().setMirrored().setTextOffsetY(140f),
                    new TutorialStep(
                            onShow,
                            stage,
                            upgradeSummon,
                            GameContext.translations.tut_upgradeThenGoCampaign_2).alignBottomLeft().setTextOffsetY(140f).setShortDelay().setAutoStart(),
                    new TutorialStep(
                            onShow,
                            stage,
                            GameContext.translations.tut_upgradeThenGoCampaign_3).setModalDelay(2.0f).alignBottomCenter()
            });
        } else {
            return true;
        }

        return false;
    }

    public static boolean showUpgradeCampaignFullTutorial(FocusNavigator onShow, Stage stage, Actor heroAvatar, TutorialStep.ActorSource upgradeSummon, Actor campaignTab) {
        // This id is on the skip list. With USE_TUTORIAL_SKIP_LIST set, this always returns true
        // and pushes nothing.
        if (claimTutorial(TUT_UPGRADE_THEN_GO_CAMPAIGN)) {
            // With a controller, the guide dialog is pushed before the steps start.
            if (InputBinder.isControllerEnabled()) {
                GameContext.sceneManager.push(new ControllerGuideDialog(ControllerGuideDialog.GuideMode.UI));
            }

            runSteps(new TutorialStep[]{
                    new TutorialStep(
                            onShow,
                            stage,
                            heroAvatar,
                            GameContext.translations.tut_upgradeThenGoCampaign_1).alignBottomCenter().setMirrored().setTextOffsetY(140f),
                    new TutorialStep(
                            onShow,
                            stage,
                            upgradeSummon,
                            GameContext.translations.tut_upgradeThenGoCampaign_2).alignBottomLeft().setTextOffsetY(140f).setShortDelay().setAutoStart(),
                    new TutorialStep(
                            onShow,
                            stage,
                            GameContext.translations.tut_upgradeThenGoCampaign_3).setModalDelay(2.0f).alignBottomCenter(),
                    new TutorialStep(
                            onShow,
                            stage,
                            campaignTab,
                            GameContext.translations.tut_upgradeThenGoCampaign_4).alignBottomCenter(),

            });
        } else {
            return true;
        }

        return false;
    }

    public static boolean showUnitManageTutorial(FocusNavigator onShow, Stage stage, Actor actor, TutorialStep.ActorSource allowedChildX,
                                                 TutorialStep.ActorSource allowedChildY) {
        if (claimTutorial(TUT_UNIT_MANAGE)) {
            // The first step pads its highlight by 0.5. Both ActorSource targets are resolved 0.2
            // s after the previous step closes.
            runSteps(new TutorialStep[]{
                    new TutorialStep(
                            onShow,
                            stage,
                            actor,
                            GameContext.translations.tut_unitManage_1).setHighlightPadding(0.5f),
                    new TutorialStep(
                            onShow,
                            stage,
                            allowedChildX,
                            GameContext.translations.tut_unitManage_2).alignBottomCenter().setShortDelay(),
                    new TutorialStep(
                            onShow,
                            stage,
                            allowedChildY,
                            GameContext.translations.tut_unitManage_3).alignBottomLeft().setShortDelay(),
            });
        } else {
            return true;
        }

        return false;
    }

    public static boolean showAcademyRemindTutorial(FocusNavigator onShow, Stage stage, Actor actorStartAcademy, String levelId) {
        CampaignLevelUserData userData = GameContext.profile.getCampaignUserData(levelId);
        // The claim comes last, so the id is recorded only once the level is both unlocked and
        // won. Earlier calls return true and leave it unclaimed.
        if (userData.unlocked &&
                userData.win &&
                claimTutorial(TUT_REMIND_ACADEMY_UNLOCKED)) {

            runSteps(new TutorialStep[]{
                    new TutorialStep(
                            onShow,
                            stage,
                            actorStartAcademy,
                            GameContext.translations.tut_remindAcademy_1).setMirrored()
            });
        } else {
            return true;
        }

        return false;
    }

    public static boolean showChallengeLevel2Tutorial(FocusNavigator onShow, String levelId, Stage stage, Actor startAdvChallenge) {
        // equals is called on levelId, so it must not be null. Other levels return true without
        // claiming.
        if (levelId.equals(CHALLENGE_LEVEL_2) && claimTutorial(TUT_START_CHALLENGE_LEVEL_2)) {
            runSteps(new TutorialStep[]{
                    new TutorialStep(
                            onShow,
                            stage,
                            startAdvChallenge,
                            GameContext.translations.tut_startChallengeLevel2_1).setDelay(0.5f),
            });
        } else {
            return true;
        }
        return false;
    }

    public static boolean showInBattleLevel2Tutorial(String levelId, FocusNavigator onShow, final Stage stage, Actor actorUnitJustDeploy) {
        // Claims only on LEVEL_2; levelId must not be null.
        if (levelId.equals(LEVEL_2) && claimTutorial(TUT_IN_BATTLE_LEVEL_2)) {
            if (InputBinder.isControllerEnabled()) {
                // Controller path: one stage-root step that appears after 2.0 s and auto-closes
                // 2.0 s later. All popups are then dismissed at 4.5 s on the task executor.
                runSteps(new TutorialStep[]{
                        new TutorialStep(
                                onShow,
                                stage,
                                GameContext.translations.tut_in_battleLevel2_1_controller_remote).setPausesControl().setModalDelay(2.0f).setDelay(2.0f),
                });
                // The 4.5 s count runs on the task executor from this call. They are not counted
                // from when the step appears.
                new DelayedBattleAction(GameContext.taskExecutor, 4.5f).schedule();
            } else {
                // Without a controller, the step highlights the just-deployed unit 2 s after this
                // call and pauses control until it closes.
                runSteps(new TutorialStep[]{
                        new TutorialStep(
                                onShow,
                                stage,
                                actorUnitJustDeploy,
                                GameContext.translations.tut_inBattleLevel2_1).setPausesControl().setDelay(2.0f),
                });
            }
        } else {
            return true;
        }

        return false;
    }

    public static boolean showStartLevel2Tutorial(String levelId, FocusNavigator onShow, Stage stage, Actor unitHp, Actor unitSkillLevel, Actor leftSummon) {
        if (levelId.equals(LEVEL_2)) {
            // For LEVEL_2, a refused claim returns false, the value other methods use for a
            // started tutorial; only other level ids return true.
            boolean shouldSkip = claimTutorial(TUT_START_LEVEL_2);
            if (!shouldSkip) {
                return false;
            }
            // Step 2 waits for a tap with no timer and appears 0.2 s after step 1 closes. Step 4
            // is a stage-root step that appears 2 s after step 3 closes and closes itself 2 s
            // later.
            runSteps(new TutorialStep[]{
                    new TutorialStep(
                            onShow,
                            stage,
                            unitHp,
                            GameContext.translations.tut_startLevel2_1).alignBottomCenter(),
                    new TutorialStep(
                            onShow,
                            stage,
                            unitSkillLevel,
                            GameContext.translations.tut_startLevel2_2).setModalNoDelay().setDelay(0.2f),
                    new TutorialStep(
                            onShow,
                            stage,
                            leftSummon,
                            GameContext.translations.tut_startLevel2_3),
                    new TutorialStep(
                            onShow,
                            stage,
                            GameContext.translations.tut_startLevel2_4).setModalDelay(2.0f).setDelay(2.0f)

            });

        } else {
            return true;
        }

        return false;
    }

    public static boolean showInBattleLevel1Tutorial(String levelId, FocusNavigator onShow, final Stage stage,
                                                     Actor actorUnitJustDeploy,
                                                     Actor actorSkillLevel,
                                                     Actor talent1Token,
                                                     Actor manaBar) {
        // This id is on the skip list. With USE_TUTORIAL_SKIP_LIST set, no steps run and this
        // returns true.
        if (levelId.equals(LEVEL_1) && claimTutorial(TUT_IN_BATTLE_LEVEL_1)) {
            if (InputBinder.isControllerEnabled()) {
                // With a controller, one stage-root step appears 1.5 s after this call and closes
                // itself 6 s after appearing. The battle guide dialog is pushed right after the
                // steps start.
                runSteps(new TutorialStep[]{
                        new TutorialStep(
                                onShow,
                                stage,
                                GameContext.translations.tut_inBattleLevel1_1_controller).setPausesControl().setModalDelay(6.0f).setDelay(1.5f),
                });
                final ControllerGuideDialog dialog2 = new ControllerGuideDialog(ControllerGuideDialog.GuideMode.Battle);
                GameContext.sceneManager.pushScene(dialog2, 8.0f);
            } else {
                // All four steps pause control. Each close lifts the pause before the next step's
                // delay, so the battle runs during the gaps: 0.5 s, 2 s, then 15 s before the mana
                // bar step. The last three use a 0.8 s highlight.
                runSteps(new TutorialStep[]{
                        new TutorialStep(
                                onShow,
                                stage,
                                GameContext.translations.tut_inBattleLevel1_1).setPausesControl().setDelay(1.5f),
                        new TutorialStep(
                                onShow,
                                stage,
                                actorUnitJustDeploy,
                                GameContext.translations.tut_inBattleLevel1_2).alignBottomCenter().setMirrored().setCompact().setPausesControl().setDelay(0.5f).setHighlightDuration(SLOW_HIGHLIGHT_DURATION),
                        new TutorialStep(
                                onShow,
                                stage,
                                actorSkillLevel,
                                GameContext.translations.tut_inBattleLevel1_3).alignBottomCenter().setDelay(2.0f).setPausesControl().setHighlightDuration(SLOW_HIGHLIGHT_DURATION),
                        new TutorialStep(
                                onShow,
                                stage,
                                manaBar,
                                GameContext.translations.tut_inBattleLevel1_5).alignBottomLeft().setDelay(15.0f).setHighlightDuration(SLOW_HIGHLIGHT_DURATION).setPausesControl()
                });
            }
        } else {
            return true;
        }

        return false;
    }

    public static boolean isCompleted(int id) {
        // Reads without recording. A negative reminder count is not 1, so it reads as not
        // completed.
        final ArrayList<Integer> status = getTutorialStatus(id);
        return status.get(id) == 1;
    }

    /**
     * Returns true when the tutorial should show now and records it as done on that same call, so
     * a second call returns false. Forced ids return true without recording, and skip-listed ids
     * return false without recording.
     */
    private static boolean claimTutorial(int id) {
        // The forced check comes before the skip list, so in debug mode forcing overrides
        // skipping.
        if (isInForcedList(id)) {
            return true;
        }
        if (isInSkipList(id)) {
            return false;
        }
        final ArrayList<Integer> status = getTutorialStatus(id);
        // Any value other than 1 claims, including a negative reminder count, which is overwritten
        // with 1.
        if (status.get(id) != 1) {
            status.set(id, 1);
            return true;
        }
        return false;
    }

    private static boolean isInSkipList(int id) {
        // With SKIP_ALL_TUTORIALS every id counts as listed, so nothing claims. Without
        // USE_TUTORIAL_SKIP_LIST, no id counts as listed.
        if (GameConfig.SKIP_ALL_TUTORIALS) {
            return true;
        }
        if (!GameConfig.USE_TUTORIAL_SKIP_LIST) {
            return false;
        }
        for (int i = 0, j = SKIP_LIST_IDS.length; i < j; ++i) {
            if (id == SKIP_LIST_IDS[i]) {
                return true;
            }
        }
        return false;
    }

    private static boolean isInForcedList(int id) {
        if (!GameConfig.ENABLE_DEBUG_MODE) {
            return false;
        }
        for (int i = 0, j = FORCED_LIST_IDS.length; i < j; ++i) {
            if (id == FORCED_LIST_IDS[i]) {
                return true;
            }
        }
        return false;
    }

    private static ArrayList<Integer> getTutorialStatus(int id) {
        final ArrayList<Integer> status = GameContext.profile.tutorialStatus;
        // Pads with zeros until index id exists. For example, size 5 and id 13 adds 9 zeros, for a
        // size of 14. The returned list is the profile's own, so writes land there.
        while (status.size() - 1 < id) {
            status.add(0);
        }
        return status;
    }

    public static void showHelpBattleArena(FocusNavigator onShow, Stage stage, Actor actor, Actor actorRightTalent, Actor byHand) {
        // No id gates this, so it shows on every call and reports nothing.
        runSteps(new TutorialStep[]{
                new TutorialStep(
                        onShow,
                        stage,
                        actor,
                        GameContext.translations.tut_helpBattleArena_1
                ),
                new TutorialStep(
                        onShow,
                        stage,
                        actorRightTalent,
                        GameContext.translations.tut_helpBattleArena_2
                ),
                new TutorialStep(
                        onShow,
                        stage,
                        byHand,
                        GameContext.translations.tut_helpBattleArena_3
                )
        });
    }

    public static boolean showAltarTutorial(FocusNavigator onShow, final Stage stage, final Actor btnGoto) {
        if (claimTutorial(TUT_GOTO_HERO_ALTAR)) {
            // The bubble is flipped by setMirrored, and its text is padded 80 + 140 = 220 from the
            // top.
            runSteps(new TutorialStep[]{
                    new TutorialStep(
                            onShow,
                            stage,
                            btnGoto,
                            GameContext.translations.tut_goto_hero_altar).setMirrored().setTextOffsetY(140f)
            });
        } else {
            return true;
        }

        return false;
    }

    public static boolean showTowerBattleTutorial(FocusNavigator onShow, final Stage stage, Actor actorUnchangeable,
                                                  Actor actorUnconquerable) {
        // True here means the steps run. The method returns false after starting them and true
        // when the id was already claimed.
        boolean shouldEnter = claimTutorial(TUT_TOWER_BATTLE);
        if (shouldEnter) {
            // All three steps wait for a tap, pause tower mode and close themselves 3, 3 and 2 s
            // after appearing. The first targets the stage root. Tower mode resumes during the 0.1
            // s gaps between steps.
            runSteps(new TutorialStep[]{
                    new TutorialStep(
                            onShow,
                            stage,
                            GameContext.translations.tut_inTowerBattle_1).alignBottomLeft().setDelay(0.5f).setPausesTowerMode().setModalDelay(3.0f),
                    new TutorialStep(
                            onShow,
                            stage,
                            actorUnchangeable,
                            GameContext.translations.tut_inTowerBattle_2).alignBottomLeft().setDelay(0.1f).setPausesTowerMode().setModalDelay(3.0f),
                    new TutorialStep(
                            onShow,
                            stage,
                            actorUnconquerable,
                            GameContext.translations.tut_inTowerBattle_3).alignBottomLeft().setDelay(0.1f).setPausesTowerMode().setModalDelay(2.0f)
            });
        } else {
            return true;
        }

        return false;
    }

    public static boolean showConquerRemindTutorial(FocusNavigator onShow, Stage stage, Actor actorStartConquer, String levelId) {
        CampaignLevelUserData userData = GameContext.profile.getCampaignUserData(levelId);
        if (userData.unlocked &&
                userData.win &&
                claimTutorial(TUT_REMIND_CONQUER_UNLOCKED)) {

            runSteps(new TutorialStep[]{
                    new TutorialStep(
                            onShow,
                            stage,
                            actorStartConquer,
                            GameContext.translations.tut_remindConquer_1).setMirrored()
            });
        } else {
            return true;
        }

        return false;
    }

    public static boolean showPauseBattleLevel2Tutorial(String levelId, FocusNavigator onShow, Stage stage, Actor actorPause) {
        if (levelId.equals(LEVEL_2) && claimTutorial(TUT_PAUSE_BATTLE_LEVEL_2)) {
            runSteps(new TutorialStep[]{
                    new TutorialStep(
                            onShow,
                            stage,
                            actorPause,
                            GameContext.translations.tut_pauseBattleLevel2_1),

            });
        } else {
            return true;
        }

        return false;
    }

    public static boolean showUpgradeCampaignStep4(FocusNavigator onShow, Stage stage, Actor campaignTab) {
        if (claimTutorial(TUT_GO_CAMPAIGN)) {
            runSteps(new TutorialStep[]{
                    new TutorialStep(
                            onShow,
                            stage,
                            campaignTab,
                            GameContext.translations.tut_upgradeThenGoCampaign_4).setMirrored().setTextOffsetY(140f),
            });
        } else {
            return true;
        }

        return false;
    }

    public static boolean showConquerRemindAfterWin(FocusNavigator onShow, Stage stage, Actor actorStartConquer, String levelId) {
        // Each call on a won level advances the reminder chain below, until the conquer tutorial
        // is done or the reminder has shown.
        CampaignLevelUserData userData = GameContext.profile.getCampaignUserData(levelId);
        // No reminder needed once the conquer tutorial has been completed
        if (userData.win && isCompleted(TUT_CONQUER)) {
            // The claim result is ignored. The call only sets the status to 1, so the chain check
            // below returns false from then on.
            claimTutorial(TUT_REMIND_CONQUER);
        }

        // Short-circuit means only won levels advance the chain. Starting from 0, the tenth such
        // call moves the status from -9 to -10, sets it to 1 and shows the reminder. Later calls
        // return true.
        if (userData.win
                && checkCampaignChain(TUT_REMIND_CONQUER, 10)) {
            runSteps(new TutorialStep[]{
                    new TutorialStep(
                            onShow,
                            stage,
                            actorStartConquer,
                            GameContext.translations.tut_remindConquer_1).alignBottomCenter()
            });
        } else {
            return true;
        }

        return false;
    }

    public static boolean showConquerClaimTutorial(FocusNavigator onShow, Stage stage, Actor actorClaim) {
        // Default-free alignment is replaced by bottom-left, so the image sits left of the text.
        if (claimTutorial(TUT_CONQUER_CLAIM)) {
            runSteps(new TutorialStep[]{
                    new TutorialStep(
                            onShow,
                            stage,
                            actorClaim,
                            GameContext.translations.tut_conquerClaim_1).alignBottomLeft()
            });
        } else {
            return true;
        }

        return false;
    }

    public static boolean showAcademyRemindAfterWin(FocusNavigator onShow, Stage stage, Actor actorStartAcademy, String levelId) {
        // This follows the conquer reminder's pattern, with TUT_COMBINE as the completion check
        // and a 15-call chain.
        CampaignLevelUserData userData = GameContext.profile.getCampaignUserData(levelId);
        // No reminder needed once the combine tutorial has been completed
        if (userData.win && isCompleted(TUT_COMBINE)) {
            // Ignored result; it sets the status to 1 so the chain never fires.
            claimTutorial(TUT_REMIND_ACADEMY);
        }

        if (userData.win
                && checkCampaignChain(TUT_REMIND_ACADEMY, 15)) {
            runSteps(new TutorialStep[]{
                    new TutorialStep(
                            onShow,
                            stage,
                            actorStartAcademy,
                            GameContext.translations.tut_remindAcademy_1).alignBottomCenter()
            });
        } else {
            return true;
        }

        return false;
    }

    public static boolean showBattleArenaTutorial(FocusNavigator onShow, Stage stage, Actor actorStartAcademy) {
        if (claimTutorial(TUT_BATTLE_ARENA)) {
            // The step waits for a tap with no timer.
            runSteps(new TutorialStep[]{
                    new TutorialStep(
                            onShow,
                            stage,
                            actorStartAcademy,
                            GameContext.translations.tut_battleArena_1).alignBottomCenter().setModalNoDelay()
            });
        } else {
            return true;
        }

        return false;
    }

    public static boolean showHowToGetTutorial(FocusNavigator onShow, Stage stage, Actor actorStartAcademy) {
        // With the default bottom-right alignment, the bubble is flipped, with its text left of
        // the image.
        if (claimTutorial(TUT_HOW_TO_GET)) {
            runSteps(new TutorialStep[]{
                    new TutorialStep(
                            onShow,
                            stage,
                            actorStartAcademy,
                            GameContext.translations.tut_howToGet_1)
            });
        } else {
            return true;
        }

        return false;
    }


    public static boolean isIntroSkipped() {
        // Claims the intro as a side effect: the first call returns false and later calls return
        // true. A skip-listed intro is always skipped.
        final boolean shouldEnter = claimTutorial(TUT_INTRO);
        return !shouldEnter;
    }

    // Counts down a non-positive status until it reaches -chain, then marks the tutorial as due
    private static boolean checkCampaignChain(int id, int chain) {
        // Only the skip list is checked; forced ids get no special case here.
        if (isInSkipList(id)) {
            return false;
        }
        ArrayList<Integer> tutorials = getTutorialStatus(id);
        int existingRank = tutorials.get(id);
        if (existingRank == 1) {
            return false;
        }

        // Each call moves the status one step down, 0 to -1 to -2, until it reaches -chain.
        if (existingRank <= 0 && Math.abs(existingRank) < chain) {
            existingRank--;
            tutorials.set(id, existingRank);
        }
        // Reaching -chain turns the status into 1. With chain 10, that happens on the tenth call,
        // the only call that returns true; later calls stop at the check for 1 above.
        if (existingRank <= 0 && Math.abs(existingRank) == chain) {
            tutorials.set(id, 1);
            existingRank = 1;
        }
        if (existingRank == 1) {
            return true;
        }

        return false;
    }

}
