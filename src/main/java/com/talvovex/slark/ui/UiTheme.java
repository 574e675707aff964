/*
 * Builds the shared UI look for the game: fonts, nine-patches, drawables, widget styles, sounds, a
 * particle pool and a scene2d Skin, plus factory methods that turn them into labels, buttons,
 * slots, scroll panes and panels. The constructor only queues one resource group through the asset
 * resolver. update() can be polled while that group loads. init() then blocks until loading ends
 * and runs loadRegions, createStyles and createSkin in that order, because each step reads fields
 * the step before it set. All later factory calls hand out the same style and drawable objects,
 * and dispose() releases the resource bag they were built from.
 */
package com.talvovex.slark.ui;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.List.ListStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox.SelectBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.asset.ResourcePointer;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.jarvis.s.widgets.AnchoredLabel;
import com.talvovex.jarvis.s.widgets.LabeledActor;
import com.talvovex.slark.common.GameAssets;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.Slotted;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.helper.SoundPlayer;
import com.talvovex.slark.ingame.AchievementTracker.Achievement.AchievementType;

/**
 * Most fields hold one shared instance that many widgets point at. Changing the properties of a
 * style, drawable, patch or color after init() changes every widget already built from it. Every
 * factory method needs init() to have run first, because the styles and drawables they use are
 * null until then.
 */
public class UiTheme implements Disposable {

    /**
     * createSkin registers each style under this name. scene2d widgets built from a skin without a
     * style name look up the entry called "default".
     */
    private static final String DEFAULT = "default";
    /**
     * Both constants are Color.WHITE itself, not a copy, so calling set() on either would also
     * change libGDX's global white. createStyledLabel tints every plain label with defaultColor.
     */
    public static final Color defaultColor = Color.WHITE;
    public static final Color lightColor = Color.WHITE;
    /**
     * The components work out to about 0.882 red, 0.843 green and 0.424 blue, fully opaque. It is
     * the tip button font color and the color of unselected select-box entries.
     */
    public static final Color highlightColor = new Color(225f / 255f, 215f / 255f, 108f / 255f, 1f);
    /**
     * The components are about 0.98 red and 0.078 for both green and blue, fully opaque.
     */
    public static final Color errorColor = new Color(250f / 255f, 20f / 255f, 20f / 255f, 1f);
    /**
     * Mid gray at 0.2 alpha.
     */
    public static final Color shadowColor = new Color(0.5f, 0.5f, 0.5f, 0.2f);
    /**
     * These are copies, so tinting yellowColor or greenColor leaves libGDX's Color.YELLOW and
     * Color.GREEN unchanged.
     */
    public static final Color yellowColor = new Color(Color.YELLOW);
    public static final Color greenColor = new Color(Color.GREEN);

    /**
     * Holds the whiteImage region. createSelectionDrawable wraps it, and createStyles uses that
     * drawable as the select-box list highlight, so loadRegions has to fill this field before
     * createStyles runs.
     */
    TextureRegion selectionRegion;

    private NinePatch scrollKnobPatch;
    /**
     * Four patches built in loadRegions. The corner drawable factories map A to index 0, B to
     * index 3, C to index 1 and D to index 2.
     */
    private NinePatch[] cornerPatches;
    /**
     * Index 0 uses the full food-bar region and index 1 the empty one. Both have 10 px side
     * columns and 5 px top and bottom rows.
     */
    private NinePatch[] pillPatches;
    private NinePatch blankPatch;
    private NinePatch framePatch;
    private NinePatch roundPatch;
    private NinePatch panelPatch;
    private NinePatch barPatch;
    private NinePatch labelBackgroundPatch;


    private TextureRegionDrawable newDotDrawable;
    private TextureRegion logoRegion;
    private TextureRegion winLoseIcon;
    private TextureRegion useHeroIcon;

    /**
     * Several of these are copies of primaryButtonStyle or secondaryButtonStyle. The libGDX copy
     * constructor copies the drawable references, so the copies share up, down and disabled
     * drawables with their source and differ only in font or checked drawable.
     */
    TextButtonStyle primaryButtonStyle;
    TextButtonStyle primaryAltButtonStyle;
    TextButtonStyle primaryBoldButtonStyle;
    TextButtonStyle primarySmallButtonStyle;
    TextButtonStyle secondaryButtonStyle;
    TextButtonStyle secondaryAltButtonStyle;
    TextButtonStyle secondaryBoldButtonStyle;
    TextButtonStyle secondarySmallButtonStyle;
    TextButtonStyle primaryLargeButtonStyle;
    TextButtonStyle toggleButtonStyle;
    TextButtonStyle secondaryToggleButtonStyle;
    TextButtonStyle bigButtonStyle;
    TextButtonStyle bigAltButtonStyle;
    ButtonStyle iconButtonStyle;
    TextButtonStyle plainTextButtonStyle;
    ScrollPaneStyle scrollPaneStyle;
    TextFieldStyle textFieldStyle;
    SelectBoxStyle selectBoxStyle;
    ButtonStyle cardButtonStyle;
    ButtonStyle menuButtonStyle;
    ButtonStyle actionButtonStyle;
    ButtonStyle tabButtonStyle;
    ButtonStyle tabAltButtonStyle;

    TextButtonStyle highlightButtonStyle;
    TextButtonStyle flatButtonStyle;
    TextButtonStyle tipButtonStyle;
    TextButtonStyle flatAltButtonStyle;
    /**
     * Eight entries each. selectSlotStyle maps slot indexes 1 to 8 onto positions 0 to 7. The
     * pressed array holds the styles used for active slots.
     */
    ButtonStyle[] slotButtonStyles;
    ButtonStyle[] slotPressedButtonStyles;

    private TextureRegion heroHealthIcon;
    private TextureRegion battleEndBeforeIcon;
    private TextureRegion battleEndAfterIcon;
    private TextureRegion unitsKilledIcon;
    private TextureRegion unitsGeneratedIcon;
    private TextureRegion consumableIcon;
    private TextureRegion carryEquipmentIcon;
    private TextureRegion generateUnitIcon;
    private TextureRegion normalAttackIcon;
    /**
     * createGlowDrawable copies this patch before tinting it yellow, so this shared instance keeps
     * its original color.
     */
    NinePatch glowPatch;
    NinePatch haloPatch;

    /**
     * The fonts come from FontManager, not from the resource bag. mainFont is the tiny font,
     * boldFont the small one, regularFont the small bordered one, smallFont the medium one,
     * titleFont the large one and largeFont the large bordered one.
     */
    BitmapFont mainFont;
    BitmapFont boldFont;
    BitmapFont regularFont;
    BitmapFont smallFont;
    BitmapFont titleFont;
    BitmapFont largeFont;
    /**
     * labelStyle and altLabelStyle both use regularFont in white, and smallLabelStyle and
     * smallAltLabelStyle both use smallFont. They are separate objects, so changing one leaves
     * widgets built from its twin unchanged.
     */
    LabelStyle labelStyle;
    LabelStyle smallLabelStyle;
    LabelStyle altLabelStyle;
    LabelStyle smallAltLabelStyle;
    LabelStyle titleLabelStyle;
    LabelStyle largeLabelStyle;

    /**
     * Each of these is a single Image actor, not a factory. A scene2d actor has only one parent,
     * so adding one of them to a second group removes it from the first.
     */
    Image goldBar;
    Image gemsBar;
    Image ticketsBar;

    ButtonStyle ribbonButtonStyle;

    /**
     * The pool comes straight from the bag, so effects obtained from it use the loaded upgrade
     * effect.
     */
    public ParticleEffectPool sparkPool;
    /**
     * Each sound is wrapped once in loadRegions, and every caller shares the same player.
     */
    public SoundPlayer upgradeSound;
    public SoundPlayer unlockSlotSound;
    public SoundPlayer goldGemsOutSound;
    public SoundPlayer invalidSound;
    public SoundPlayer inviteSound;
    /**
     * createStyles strips all insets and minimum sizes from this style's drawables.
     */
    ButtonStyle arrowButtonStyle;
    LabelStyle infoLabelStyle;
    /**
     * Built from the same whiteImage region as selectionRegion, but it is a separate drawable.
     * Resizing or padding it does not affect the select-box highlight.
     */
    private Drawable blankDrawable;
    /**
     * The create*Label factories pair these icons with text. For example, the yellow icon goes
     * with text tinted Color.YELLOW, the orange icon with Color.ORANGE and the cyan icon with
     * Color.CYAN.
     */
    Drawable yellowIconDrawable;
    Drawable orangeIconDrawable;
    Drawable whiteIconDrawable;
    Drawable cyanIconDrawable;
    Drawable neutralIconDrawable;
    Drawable guildKeyIconDrawable;
    Drawable reversedIconDrawable;
    Drawable plainIconDrawable;
    Drawable reversedPlainIconDrawable;
    Drawable powerIconDrawable;
    Drawable bossPointIconDrawable;
    Drawable keyIconDrawable;
    Drawable frameDrawable;
    Drawable framePatchDrawable;
    Drawable plateDrawable;
    TextureRegionDrawable tabLineDrawable;
    Drawable upArrowDrawable;
    Drawable tabIconDrawable;
    Drawable tabIconAltDrawable;
    TextureRegionDrawable scrollIndicatorDrawable;
    /**
     * One drawable shared by getRoundedPanelDrawable and every panel from createFramedPanel. The
     * text field background is a separate drawable cut from the same region.
     */
    NinePatchDrawable roundedPanelDrawable;
    Image guildPointBar;
    Image adPointBar;

    /**
     * registerAssets creates the bag in the constructor. Every getResource and getResourceAs call
     * in loadRegions and createStyles reads from it, and dispose() releases it.
     */
    private ResourceBag assets;
    /**
     * Stays null until createSkin runs in init(). createTable and the region-name lookups at the
     * end of the class depend on it.
     */
    public Skin skin;
    /**
     * The common atlas as a whole. createSkin() adds its regions to the skin, so drawables can be
     * looked up there by region name.
     */
    private final ResourcePointer commonAtlas = new ResourcePointer(TextureAtlas.class, "image/common.atlas", null, false);

    /**
     * Overrides the layout insets and minimum size of a drawable without touching the image
     * itself. For example, the values 40, 50, 16 and 16 give 16 px of padding on the left and
     * right, 16 px at the top and bottom, and a minimum size of 40 by 50. These values change the
     * shared drawable for every style that holds it.
     */
    public static void applyMargins(Drawable drawable, float minWidth, float minHeight, float horizontalPad, float verticalPad) {
        drawable.setLeftWidth(horizontalPad);
        drawable.setRightWidth(horizontalPad);
        drawable.setTopHeight(verticalPad);
        drawable.setBottomHeight(verticalPad);
        drawable.setMinWidth(minWidth);
        drawable.setMinHeight(minHeight);
    }

    /**
     * Needs the bag fully loaded, which init() ensures by calling finishLoading first.
     * createStyles reads the fonts, the patches and selectionRegion set here, so this method must
     * run before it.
     */
    private void loadRegions() {
        mainFont = FontManager.getFontTiny();
        boldFont = FontManager.getFontSmall();
        regularFont = FontManager.getFontSmallBordered();
        smallFont = FontManager.getFontMedium();
        titleFont = FontManager.getFontLarge();
        largeFont = FontManager.getFontLargeBordered();

        // These two regions are read with untyped getResource. The rest of the method uses
        // getResourceAs with an explicit TextureRegion or Sound class.
        selectionRegion = assets.getResource(GameContext.gameAssets.whiteImage);
        logoRegion = assets.getResource(GameContext.gameAssets.commonSpeaker);

        // The order of this array decides which patch each region becomes below. Index 2, the
        // panel input region, is the one given wider 16 px side columns.
        TextureRegion[] regions = new TextureRegion[]{
                assets.getResourceAs(GameContext.gameAssets.commonHealthFull, TextureRegion.class),
                assets.getResourceAs(GameContext.gameAssets.commonHealthEmpty, TextureRegion.class),
                assets.getResourceAs(GameContext.gameAssets.commonPanelInput, TextureRegion.class),
                assets.getResourceAs(GameContext.gameAssets.commonHealth2Full, TextureRegion.class),
        };

        // The NinePatch arguments are left, right, top and bottom. Here 10, 10, 5 and 5 keep 10 px
        // columns on the left and right and 5 px rows at the top and bottom at their natural size,
        // while only the middle stretches.
        cornerPatches = new NinePatch[4];
        cornerPatches[0] = new NinePatch(regions[0], 10, 10, 5, 5);
        cornerPatches[1] = new NinePatch(regions[1], 10, 10, 5, 5);
        cornerPatches[2] = new NinePatch(regions[2], 16, 16, 5, 5);
        cornerPatches[3] = new NinePatch(regions[3], 10, 10, 5, 5);

        // The array variable is reused for the two bar regions, again in index order.
        regions = new TextureRegion[]{
                assets.getResourceAs(GameContext.gameAssets.commonFoodFull, TextureRegion.class),
                assets.getResourceAs(GameContext.gameAssets.commonFoodBarEmpty, TextureRegion.class),
        };

        pillPatches = new NinePatch[2];
        pillPatches[0] = new NinePatch(regions[0], 10, 10, 5, 5);
        pillPatches[1] = new NinePatch(regions[1], 10, 10, 5, 5);

        // roundPatch has fixed 50 px borders on every side. createBigRoundDrawable lowers the
        // drawable's reported minimum to 20 by 20 without changing these borders.
        roundPatch = new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonMissionBorder, TextureRegion.class), 50, 50, 50, 50);
        panelPatch = new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonTitlePackage, TextureRegion.class), 30, 30, 15, 15);
        // A 1 px border on each side. createStyles then sets the knob drawable's minimum size to 4
        // by 4.
        scrollKnobPatch = new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonScrollbarKnob, TextureRegion.class), 1, 1, 1, 1);
        scrollIndicatorDrawable = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonScrollpaneLine, TextureRegion.class));
        // This patch becomes the background of infoLabelStyle, so every info label and
        // AnchoredLabel built here draws it.
        labelBackgroundPatch = new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonBgSticker, TextureRegion.class), 10, 10, 10, 10);
        labelBackgroundPatch.setLeftWidth(10);
        newDotDrawable = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonNewDot, TextureRegion.class));
        barPatch = new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonBasic, TextureRegion.class), 50, 50, 50, 50);
        // With all borders at zero, the whole region stretches as one piece.
        blankPatch = new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonInfoLine, TextureRegion.class), 0, 0, 0, 0);
        // framePatch keeps 30 px side columns and stretches over its full height. The plate patch
        // below does the opposite, stretching over its full width with fixed 50 px top and bottom
        // rows.
        framePatch = new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonUiSplitPattern, TextureRegion.class), 30, 30, 0, 0);
        roundedPanelDrawable = new NinePatchDrawable(new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonPanelGroupSmallSecond, TextureRegion.class), 10, 10, 10, 10));

        // getActionIcon reads these objective icons, one per AchievementType case.
        winLoseIcon = assets.getResource(GameContext.gameAssets.objectiveWin);
        useHeroIcon = assets.getResource(GameContext.gameAssets.objectiveNone);
        heroHealthIcon = assets.getResource(GameContext.gameAssets.objectiveHeroHealth);
        battleEndBeforeIcon = assets.getResource(GameContext.gameAssets.objectiveBattleEndBefore);
        battleEndAfterIcon = assets.getResource(GameContext.gameAssets.objectiveBattleEndAfter);
        unitsKilledIcon = assets.getResource(GameContext.gameAssets.objectiveUnitsKilled);
        unitsGeneratedIcon = assets.getResource(GameContext.gameAssets.objectiveUnitsGenerated);
        consumableIcon = assets.getResource(GameContext.gameAssets.objectiveNotConsume);
        carryEquipmentIcon = assets.getResource(GameContext.gameAssets.objectiveNotCarry);
        generateUnitIcon = assets.getResource(GameContext.gameAssets.objectiveNotGenerate);
        normalAttackIcon = assets.getResource(GameContext.gameAssets.objectiveOnlyNormalAttack);
        glowPatch = new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonTooltip, TextureRegion.class), 20, 20, 20, 20);
        haloPatch = new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonHighlighter, TextureRegion.class), 20, 20, 20, 20);
        blankDrawable = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.whiteImage, TextureRegion.class));
        frameDrawable = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonRedline, TextureRegion.class));
        framePatchDrawable = new NinePatchDrawable(framePatch);
        plateDrawable = new NinePatchDrawable(new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonUiSplitPatternVertical, TextureRegion.class), 0, 0, 50, 50));
        tabLineDrawable = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonTabLine, TextureRegion.class));
        yellowIconDrawable = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonTien48, TextureRegion.class));
        orangeIconDrawable = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonKimcuong48, TextureRegion.class));
        whiteIconDrawable = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonTicket, TextureRegion.class));
        cyanIconDrawable = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonAdPoint, TextureRegion.class));
        neutralIconDrawable = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonGuildPoint, TextureRegion.class));
        reversedIconDrawable = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonIconCup, TextureRegion.class));
        plainIconDrawable = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonIconCupUp, TextureRegion.class));
        reversedPlainIconDrawable = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonIconShield, TextureRegion.class));
        powerIconDrawable = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonIconSword, TextureRegion.class));
        bossPointIconDrawable = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonDiemBoss, TextureRegion.class));
        keyIconDrawable = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonKeySmall, TextureRegion.class));
        upArrowDrawable = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonUpArrowGreen, TextureRegion.class));
        tabIconDrawable = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonCheckboxAlt, TextureRegion.class));
        tabIconAltDrawable = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonCheckSign, TextureRegion.class));
        // These currency bars are built once here. The 134 and 170 field notes about single
        // parents apply to them.
        goldBar = new Image(assets.getResourceAs(GameContext.gameAssets.commonGoldBar, TextureRegion.class));
        gemsBar = new Image(assets.getResourceAs(GameContext.gameAssets.commonDiamondBar, TextureRegion.class));
        ticketsBar = new Image(assets.getResourceAs(GameContext.gameAssets.commonTicketsBar, TextureRegion.class));
        adPointBar = new Image(assets.getResourceAs(GameContext.gameAssets.commonAdPointBar, TextureRegion.class));
        guildPointBar = new Image(assets.getResourceAs(GameContext.gameAssets.commonGuildPointBar, TextureRegion.class));
        // The ButtonStyle arguments are up, down and checked. This style has only up and down
        // drawables.
        ribbonButtonStyle = new ButtonStyle(new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonFreeGemsBtn, TextureRegion.class)), new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonFreeGemsBtnAlt, TextureRegion.class)), null);
        sparkPool = assets.getResource(GameContext.gameAssets.upgradeSoldierEffect);
        // Each sound is typed as Sound through getResourceAs before it is wrapped.
        upgradeSound = new SoundPlayer(assets.getResourceAs(GameContext.gameAssets.soundUpgrade, Sound.class));
        unlockSlotSound = new SoundPlayer(assets.getResourceAs(GameContext.gameAssets.soundUnlockSlot, Sound.class));
        goldGemsOutSound = new SoundPlayer(assets.getResourceAs(GameContext.gameAssets.soundGoldGemsOut, Sound.class));
        invalidSound = new SoundPlayer(assets.getResourceAs(GameContext.gameAssets.soundInvalid, Sound.class));
        inviteSound = new SoundPlayer(assets.getResourceAs(GameContext.gameAssets.soundInvite, Sound.class));
        guildKeyIconDrawable = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonGuildKeySmall, TextureRegion.class));
    }

    /**
     * Lists every resource that loadRegions and createStyles later read from the bag. A resource
     * newly read there belongs in this group as well. The group goes to GameContext.assetResolver,
     * which returns the bag stored in assets.
     */
    private void registerAssets() {
        GameAssets r = GameContext.gameAssets;
        ResourceGroup group = new ResourceGroup();

        group.add(r.commonSpeaker);
        group.add(r.whiteImage);
        // addPointers takes several pointers at once, while add takes one.
        group.addPointers(r.commonBgSticker, r.commonNewDot);
        group.addPointers(r.commonScrollbarKnob, r.commonScrollpaneLine);
        group.add(r.commonHealthFrame);
        group.add(r.commonHealthEmpty);
        group.addPointers(r.commonHealthFull, r.commonHealth2Full);
        group.add(r.commonFoodBarEmpty);
        group.add(r.commonFoodFull);
        // These frame pointer arrays are added whole. The loop in createStyles reads positions 0
        // to 7 of each, so each array must hold at least eight pointers.
        group.addPointers(r.borderLevelFrames);
        group.addPointers(r.borderLevelFramesAlt);
        group.addPointers(r.borderLevelFramesDisable);
        group.addPointers(r.borderLevelCFrames);
        group.addPointers(r.borderLevelCFramesAlt);
        group.addPointers(r.borderLevelCFramesDisable);
        group.addPointers(r.borderLocker, r.borderLockerDown);
        group.add(r.commonBasic);
        group.addPointers(r.commonInfoLine, r.commonTabLine);
        group.addPointers(
                r.commonGeneralButtonOff, r.commonGeneralButtonOn,
                r.commonGeneralButtonDisabled,
                r.commonGeneralButtonChecked, r.commonShopBtnOn, r.commonShopBtnOff, r.commonShopBtnChecked);
        group.addPointers(
                r.commonGeneralButtonOff2, r.commonGeneralButtonOn2,
                r.commonGeneralButtonChecked2);
        group.addPointers(r.commonCheckbox, r.commonCheckboxChecked);
        group.add(r.commonBackButtonOff);
        group.add(r.commonBackButtonOn);
        group.addPointers(
                r.commonGoldBar, r.commonDiamondBar, r.commonTicketsBar,
                r.commonAdPointBar, r.commonGuildPointBar);
        group.addPointers(r.commonFreeGemsBtn, r.commonFreeGemsBtnAlt);
        group.addPointers(
                r.commonTien48, r.commonKimcuong48,
                r.commonTicket, r.commonAdPoint,
                r.commonGuildPoint);
        group.addPointers(r.commonIconCup, r.commonIconCupUp, r.commonIconShield, r.commonIconSword, r.commonDiemBoss, r.commonKeySmall);
        group.add(r.commonXButtonOn);
        group.add(r.commonXButtonOff);
        group.add(r.commonRedline);
        group.add(r.commonArrowLeft);
        group.add(r.commonArrowLeftOn);
        group.add(r.commonMissionBorder);
        group.addPointers(
                r.objectiveWin, r.objectiveNone, r.objectiveHeroHealth,
                r.objectiveBattleEndBefore, r.objectiveBattleEndAfter, r.objectiveUnitsKilled,
                r.objectiveUnitsGenerated, r.objectiveNotConsume, r.objectiveNotCarry,
                r.objectiveNotGenerate, r.objectiveOnlyNormalAttack);
        group.add(r.commonTooltip);
        group.add(r.commonHighlighter);
        group.addPointers(r.commonButtonHaveInvite, r.commonButtonHaveInviteDown, r.commonButtonHaveMmInvite, r.commonButtonHaveMmInviteDown);
        group.add(r.commonChatBorder);
        group.add(r.commonNavigator);
        group.addPointers(r.commonSpecialOfferShopBtn, r.commonSpecialOfferShopBtnDown);
        group.add(r.commonUpArrowGreen);
        group.addPointers(r.commonCheckboxAlt, r.commonCheckSign);
        group.add(GameContext.gameAssets.upgradeSoldierEffect);
        group.addPointers(r.soundUpgrade, r.soundUnlockSlot, r.soundGoldGemsOut, r.soundInvalid, r.soundInvite);
        group.addPointers(GameContext.gameAssets.commonSpecialButtonNormal, GameContext.gameAssets.commonSpecialButtonPress, GameContext.gameAssets.commonSpecialButtonDisabled, GameContext.gameAssets.commonSpecialButtonChecked);
        group.add(GameContext.gameAssets.commonTitlePackage);
        group.addPointers(r.campaignTab, r.campaignTabActive);
        group.addPointers(r.commonUiSplitPattern, r.commonUiSplitPatternVertical);
        group.add(r.commonPanelInput);
        group.add(r.onlineTab2);
        group.add(r.onlineTab2Active);
        group.add(r.commonPanelGroupSmallSecond);
        group.add(GameContext.gameAssets.commonGuildKeySmall);
        // The atlas is added as a whole, because createSkin adds all of its regions to the skin.
        group.add(commonAtlas);
        // Loading starts here. update() polls it, and init() blocks on finishLoading before
        // anything is read.
        assets = GameContext.assetResolver.loadGroupInNewBag(group);
    }

    /**
     * Depends on the fonts, patches and selectionRegion from loadRegions. Its styles are read by
     * createSkin, so init() keeps the order loadRegions, createStyles, createSkin.
     */
    private void createStyles() {
        labelStyle = new LabelStyle();
        labelStyle.font = regularFont;
        labelStyle.fontColor = lightColor;
        smallLabelStyle = new LabelStyle();
        smallLabelStyle.font = smallFont;
        smallLabelStyle.fontColor = lightColor;
        altLabelStyle = new LabelStyle();
        altLabelStyle.font = regularFont;
        altLabelStyle.fontColor = lightColor;
        smallAltLabelStyle = new LabelStyle();
        smallAltLabelStyle.font = smallFont;
        smallAltLabelStyle.fontColor = lightColor;
        titleLabelStyle = new LabelStyle();
        titleLabelStyle.font = titleFont;
        titleLabelStyle.fontColor = lightColor;
        largeLabelStyle = new LabelStyle();
        largeLabelStyle.font = largeFont;
        largeLabelStyle.fontColor = lightColor;
        // The TextButtonStyle arguments are up, down, checked and font. up uses the "On" region
        // and down the "Off" region, and the font is set just below. Every state uses 16 px
        // borders on all sides.
        primaryButtonStyle = new TextButtonStyle(
                new NinePatchDrawable(new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonGeneralButtonOn, TextureRegion.class), 16, 16, 16, 16)),
                new NinePatchDrawable(new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonGeneralButtonOff, TextureRegion.class), 16, 16, 16, 16)),
                null, null);
        primaryButtonStyle.disabled = new NinePatchDrawable(new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonGeneralButtonDisabled, TextureRegion.class), 16, 16, 16, 16));
        primaryButtonStyle.font = regularFont;
        primaryButtonStyle.fontColor = lightColor;
        // Sets a minimum of 40 by 50 with 16 px padding on each state drawable. The copies made
        // below share these drawables, so they get the same sizing.
        applyMarginsToStates(primaryButtonStyle, 40f, 50f, 16f, 16f);
        // Each copy keeps primary's drawables and color and changes only the font. For example,
        // primaryBoldButtonStyle uses boldFont and primaryLargeButtonStyle uses largeFont.
        primaryAltButtonStyle = new TextButtonStyle(primaryButtonStyle);
        primaryAltButtonStyle.font = regularFont;
        primaryBoldButtonStyle = new TextButtonStyle(primaryButtonStyle);
        primaryBoldButtonStyle.font = boldFont;
        primarySmallButtonStyle = new TextButtonStyle(primaryButtonStyle);
        primarySmallButtonStyle.font = smallFont;
        primaryLargeButtonStyle = new TextButtonStyle(primaryButtonStyle);
        primaryLargeButtonStyle.font = largeFont;
        // Adds its own checked drawable. Applying margins again writes the same values onto the
        // shared up, down and disabled drawables and sizes the new checked one to match.
        toggleButtonStyle = new TextButtonStyle(primaryButtonStyle);
        toggleButtonStyle.checked = new NinePatchDrawable(new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonGeneralButtonChecked, TextureRegion.class), 16, 16, 16, 16));
        applyMarginsToStates(toggleButtonStyle, 40f, 50f, 16f, 16f);
        // With no drawables at all, a button with this style shows only its text and takes its
        // size from the label.
        plainTextButtonStyle = new TextButtonStyle(
                null, null, null, null
        );
        plainTextButtonStyle.font = mainFont;
        plainTextButtonStyle.fontColor = defaultColor;
        // Has up and checked but no down. A pressed button that is not checked keeps showing the
        // up image, and a click toggles it to the checked image.
        iconButtonStyle = new ButtonStyle();
        iconButtonStyle.up = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonCheckbox, TextureRegion.class));
        iconButtonStyle.checked = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonCheckboxChecked, TextureRegion.class));
        // Mirrors primaryButtonStyle with the second set of general button regions. Its disabled
        // drawable is cut from the same disabled region as primary's but is a separate object.
        secondaryButtonStyle = new TextButtonStyle(
                new NinePatchDrawable(new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonGeneralButtonOn2, TextureRegion.class), 16, 16, 16, 16)),
                new NinePatchDrawable(new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonGeneralButtonOff2, TextureRegion.class), 16, 16, 16, 16)),
                null, null);
        secondaryButtonStyle.disabled = new NinePatchDrawable(new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonGeneralButtonDisabled, TextureRegion.class), 16, 16, 16, 16));
        secondaryButtonStyle.font = regularFont;
        secondaryButtonStyle.fontColor = lightColor;
        applyMarginsToStates(primaryButtonStyle, 40f, 50f, 16f, 16f);
        secondaryAltButtonStyle = new TextButtonStyle(secondaryButtonStyle);
        secondaryAltButtonStyle.font = regularFont;
        secondaryBoldButtonStyle = new TextButtonStyle(secondaryButtonStyle);
        secondaryBoldButtonStyle.font = boldFont;
        secondarySmallButtonStyle = new TextButtonStyle(secondaryButtonStyle);
        secondarySmallButtonStyle.font = smallFont;
        // Adds the second checked region, then sizes every state to a minimum of 40 by 50 with 16
        // px padding.
        secondaryToggleButtonStyle = new TextButtonStyle(secondaryButtonStyle);
        secondaryToggleButtonStyle.checked = new NinePatchDrawable(new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonGeneralButtonChecked2, TextureRegion.class), 16, 16, 16, 16));
        applyMarginsToStates(secondaryToggleButtonStyle, 40f, 50f, 16f, 16f);
        // The borders are 42 px on the left and right, 22 px at the top and 25 px at the bottom.
        // The fourth constructor argument makes smallFont the font. bigAltButtonStyle shares these
        // drawables and uses largeFont.
        bigButtonStyle = new TextButtonStyle(
                new NinePatchDrawable(new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonSpecialButtonNormal, TextureRegion.class), 42, 42, 22, 25)),
                new NinePatchDrawable(new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonSpecialButtonPress, TextureRegion.class), 42, 42, 22, 25)),
                null, smallFont);
        bigButtonStyle.disabled = new NinePatchDrawable(new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonSpecialButtonDisabled, TextureRegion.class), 42, 42, 22, 25));
        bigButtonStyle.fontColor = lightColor;
        bigAltButtonStyle = new TextButtonStyle(bigButtonStyle);
        bigAltButtonStyle.font = largeFont;
        // A plain ButtonStyle with up from the "off" back-button region and down from the "on"
        // region, both with 10 px borders.
        cardButtonStyle = new ButtonStyle(
                new NinePatchDrawable(new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonBackButtonOff, TextureRegion.class), 10, 10, 10, 10)),
                new NinePatchDrawable(new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonBackButtonOn, TextureRegion.class), 10, 10, 10, 10)),
                null);
        // The font color works out to about 0.992 red, 1 green and 0.788 blue. Its margins raise
        // the minimum height to 60, where the primary buttons use 50.
        highlightButtonStyle = new TextButtonStyle();
        highlightButtonStyle.up = new NinePatchDrawable(new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonShopBtnOff, TextureRegion.class), 10, 10, 10, 10));
        highlightButtonStyle.down = new NinePatchDrawable(new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonShopBtnOn, TextureRegion.class), 10, 10, 10, 10));
        highlightButtonStyle.checked = new NinePatchDrawable(new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonShopBtnChecked, TextureRegion.class), 10, 10, 10, 10));
        highlightButtonStyle.font = mainFont;
        highlightButtonStyle.fontColor = new Color(253f / 255f, 1f, 201f / 255f, 1f);
        applyMarginsToStates(highlightButtonStyle, 40f, 60f, 16f, 16f);
        // down and checked use the same region, so a checked tab looks the same as a pressed one.
        // Each state still gets its own drawable object.
        flatButtonStyle = new TextButtonStyle();
        flatButtonStyle.up = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.campaignTab, TextureRegion.class));
        flatButtonStyle.down = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.campaignTabActive, TextureRegion.class));
        flatButtonStyle.checked = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.campaignTabActive, TextureRegion.class));
        flatButtonStyle.font = regularFont;
        flatButtonStyle.fontColor = lightColor;
        flatAltButtonStyle = new TextButtonStyle();
        flatAltButtonStyle.up = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.onlineTab2, TextureRegion.class));
        flatAltButtonStyle.down = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.onlineTab2Active, TextureRegion.class));
        flatAltButtonStyle.checked = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.onlineTab2Active, TextureRegion.class));
        flatAltButtonStyle.font = regularFont;
        flatAltButtonStyle.fontColor = lightColor;
        // Top and bottom borders of 20 px with no side borders, so the image stretches across its
        // full width. createTipButton adds its own padding and height on top of this.
        tipButtonStyle = new TextButtonStyle();
        tipButtonStyle.up = new NinePatchDrawable(new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonSpecialOfferShopBtn, TextureRegion.class), 0, 0, 20, 20));
        tipButtonStyle.down = new NinePatchDrawable(new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonSpecialOfferShopBtnDown, TextureRegion.class), 0, 0, 20, 20));
        tipButtonStyle.font = mainFont;
        tipButtonStyle.fontColor = highlightColor;
        applyMarginsToStates(tipButtonStyle, 40f, 60f, 16f, 16f);
        // The background wraps the shared labelBackgroundPatch directly, not a copy.
        infoLabelStyle = new LabelStyle();
        infoLabelStyle.font = mainFont;
        infoLabelStyle.fontColor = lightColor;
        infoLabelStyle.background = new NinePatchDrawable(labelBackgroundPatch);
        // Only knobs are set: there are no scroll bar tracks and no background. createScrollPane
        // and createFramedPanel use this style.
        scrollPaneStyle = new ScrollPaneStyle();
        scrollPaneStyle.hScrollKnob = new NinePatchDrawable(scrollKnobPatch);
        scrollPaneStyle.hScrollKnob.setMinWidth(4);
        scrollPaneStyle.hScrollKnob.setMinHeight(4);
        // Both scroll directions use the same knob object, so resizing one knob resizes the other.
        scrollPaneStyle.vScrollKnob = scrollPaneStyle.hScrollKnob;
        slotButtonStyles = new ButtonStyle[8];
        slotPressedButtonStyles = new ButtonStyle[8];
        int len = slotButtonStyles.length;
        // Reads position i of each of the six frame arrays. up uses the "Alt" frames and down the
        // plain frames, and the pressed set uses the "C" frames the same way.
        for (int i = 0; i < len; i++) {
            slotButtonStyles[i] = new ButtonStyle(
                    new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.borderLevelFramesAlt[i], TextureRegion.class)),
                    new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.borderLevelFrames[i], TextureRegion.class)), null);
            slotButtonStyles[i].disabled = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.borderLevelFramesDisable[i], TextureRegion.class));
            slotPressedButtonStyles[i] = new ButtonStyle(
                    new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.borderLevelCFramesAlt[i], TextureRegion.class)),
                    new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.borderLevelCFrames[i], TextureRegion.class)), null);
            slotPressedButtonStyles[i].disabled = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.borderLevelCFramesDisable[i], TextureRegion.class));
        }
        // The up and down drawables are read from the bag below. Zeroing their insets and minimum
        // size means the button's size comes only from its content or from a size set on it.
        arrowButtonStyle = new ButtonStyle();
        arrowButtonStyle.up = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.borderLocker, TextureRegion.class));
        arrowButtonStyle.down = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.borderLockerDown, TextureRegion.class));
        applyMargins(arrowButtonStyle.up, 0, 0, 0, 0);
        applyMargins(arrowButtonStyle.down, 0, 0, 0, 0);
        // The menu style uses the X button regions and the action style uses the left-arrow
        // regions. Neither has a checked drawable.
        menuButtonStyle = new ButtonStyle(
                new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonXButtonOff, TextureRegion.class)),
                new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonXButtonOn, TextureRegion.class)), null
        );
        actionButtonStyle = new ButtonStyle(
                new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonArrowLeftOn, TextureRegion.class)),
                new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonArrowLeft, TextureRegion.class)), null
        );
        // The two tab styles have only up and down drawables, so checking one of these buttons
        // does not change its look.
        tabButtonStyle = new ButtonStyle();
        tabButtonStyle.up = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonButtonHaveInvite, TextureRegion.class));
        tabButtonStyle.down = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonButtonHaveInviteDown, TextureRegion.class));
        tabAltButtonStyle = new ButtonStyle();
        tabAltButtonStyle.up = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonButtonHaveMmInvite, TextureRegion.class));
        tabAltButtonStyle.down = new TextureRegionDrawable(assets.getResourceAs(GameContext.gameAssets.commonButtonHaveMmInviteDown, TextureRegion.class));
        // Sets the left inset that the field text starts after.
        textFieldStyle = new TextFieldStyle();
        textFieldStyle.background = new NinePatchDrawable(new NinePatch(assets.getResourceAs(GameContext.gameAssets.commonPanelGroupSmallSecond, TextureRegion.class), 10, 10, 10, 10));
        textFieldStyle.background.setLeftWidth(10);
        textFieldStyle.font = mainFont;
        textFieldStyle.fontColor = lightColor;
        selectBoxStyle = new SelectBoxStyle();
        // The select box, its dropdown scroll pane and the text field all share one background
        // object.
        selectBoxStyle.background = textFieldStyle.background;
        selectBoxStyle.listStyle = new ListStyle();
        // The dropdown gets a copy of scrollPaneStyle so it can have its own background. The knob
        // drawable is still shared with scrollPaneStyle.
        selectBoxStyle.scrollStyle = new ScrollPaneStyle(scrollPaneStyle);
        selectBoxStyle.scrollStyle.background = textFieldStyle.background;
        selectBoxStyle.font = mainFont;
        selectBoxStyle.fontColor = lightColor;
        selectBoxStyle.listStyle.font = mainFont;
        // In the dropdown list, the selected entry is white and other entries use highlightColor.
        selectBoxStyle.listStyle.fontColorSelected = defaultColor;
        selectBoxStyle.listStyle.fontColorUnselected = highlightColor;
        // Builds a new drawable around selectionRegion, which is null unless loadRegions ran
        // first.
        selectBoxStyle.listStyle.selection = createSelectionDrawable();
    }

    /**
     * Adds every region of the common atlas to the skin, which lets the lookups at the end of the
     * class find them by region name. It then registers four styles under "default" so widgets
     * built from this skin pick them up.
     */
    private void createSkin() {
        skin = new Skin();
        skin.addRegions(assets.getResourceAs(commonAtlas, TextureAtlas.class));
        skin.add(DEFAULT, labelStyle, LabelStyle.class);
        skin.add(DEFAULT, scrollPaneStyle, ScrollPaneStyle.class);
        skin.add(DEFAULT, textFieldStyle, TextFieldStyle.class);
        skin.add(DEFAULT, selectBoxStyle, SelectBoxStyle.class);
    }

    /**
     * Applies the same minimum size and padding to every non-null state drawable of the style.
     */
    private static void applyMarginsToStates(ButtonStyle drawable, float minWidth, float minHeight, float padH, float padV) {
        // Drawables shared between copied styles keep the values from whichever call reached them
        // last.
        if (drawable.up != null) {
            applyMargins(drawable.up, minWidth, minHeight, padH, padV);
        }
        if (drawable.down != null) {
            applyMargins(drawable.down, minWidth, minHeight, padH, padV);
        }
        if (drawable.checked != null) {
            applyMargins(drawable.checked, minWidth, minHeight, padH, padV);
        }
        if (drawable.disabled != null) {
            applyMargins(drawable.disabled, minWidth, minHeight, padH, padV);
        }
    }


    /**
     * The label tint multiplies the white font color, so Color.CYAN gives cyan text beside the
     * cyan icon.
     */
    public LabeledActor createSmallCyanLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, smallAltLabelStyle, cyanIconDrawable);
        result.getLabel().setColor(Color.CYAN);
        return result;
    }

    /**
     * Uses the same icon-and-text pairing as createPlainIconLabel, but with the trophy icon and
     * setReverse(true) applied to the LabeledActor.
     */
    public LabeledActor createReversedLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, labelStyle, reversedIconDrawable);
        result.setReverse(true);
        result.getLabel().setColor(defaultColor);
        return result;
    }


    /**
     * Each label factory from here on builds a new LabeledActor around a shared style and icon,
     * then tints its label white.
     */
    public LabeledActor createPlainIconLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, labelStyle, plainIconDrawable);
        result.getLabel().setColor(defaultColor);
        return result;
    }

    public LabeledActor createReversedIconLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, labelStyle, reversedPlainIconDrawable);
        result.setReverse(true);
        result.getLabel().setColor(defaultColor);
        return result;
    }

    public LabeledActor createPowerLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, labelStyle, powerIconDrawable);
        result.getLabel().setColor(defaultColor);
        return result;
    }

    public LabeledActor createBossPointLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, labelStyle, bossPointIconDrawable);
        result.getLabel().setColor(defaultColor);
        return result;
    }

    public LabeledActor createGuildKeyLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, labelStyle, guildKeyIconDrawable);
        result.getLabel().setColor(defaultColor);
        return result;
    }

    public LabeledActor createKeyLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, labelStyle, keyIconDrawable);
        result.getLabel().setColor(defaultColor);
        return result;
    }

    public LabeledActor createSmallKeyLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, smallAltLabelStyle, keyIconDrawable);
        result.getLabel().setColor(defaultColor);
        return result;
    }

    public LabeledActor createSmallBossPointLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, smallLabelStyle, bossPointIconDrawable);
        result.getLabel().setColor(defaultColor);
        return result;
    }

    public LabeledActor createNeutralLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, labelStyle, neutralIconDrawable);
        result.getLabel().setColor(defaultColor);
        return result;
    }

    public LabeledActor createAltNeutralLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, altLabelStyle, neutralIconDrawable);
        result.getLabel().setColor(defaultColor);
        return result;
    }

    public LabeledActor createSmallNeutralLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, smallLabelStyle, neutralIconDrawable);
        result.getLabel().setColor(defaultColor);
        return result;
    }

    /**
     * Passes 18 as the third AnchoredLabel argument.
     */
    public AnchoredLabel createInfoText(CharSequence text) {
        return new AnchoredLabel(text, infoLabelStyle, 18);
    }

    /**
     * A plain Label that draws the info background patch behind its text.
     */
    public Label createInfoLabel(CharSequence text) {
        return new Label(text, infoLabelStyle);
    }

    /**
     * Leaves the disabled drawable null.
     */
    public Button createButton(TextureRegion up, TextureRegion down) {
        return createButtonWithDisabled(up, down, null);
    }

    /**
     * Every call builds a new style. When disabled is null, style.disabled stays null and a
     * disabled button draws with its other state drawables.
     */
    public Button createButtonWithDisabled(TextureRegion up, TextureRegion down, TextureRegion disabled) {
        ButtonStyle style = new ButtonStyle(new TextureRegionDrawable(up), new TextureRegionDrawable(down), null);
        style.disabled = (disabled != null ? new TextureRegionDrawable(disabled) : null);
        return createButtonFromStyle(style);
    }

    /**
     * Same as createButtonWithDisabled, but the checked region makes the button show a third image
     * while it is toggled on.
     */
    public Button createButtonWithChecked(TextureRegion up, TextureRegion down, TextureRegion checked, TextureRegion disabled) {
        ButtonStyle style = new ButtonStyle(new TextureRegionDrawable(up), new TextureRegionDrawable(down), new TextureRegionDrawable(checked));
        style.disabled = (disabled != null ? new TextureRegionDrawable(disabled) : null);
        return createButtonFromStyle(style);
    }

    /**
     * The button holds the given style object itself, so later changes to that style show on the
     * button.
     */
    public Button createButtonFromStyle(ButtonStyle style) {
        return new Button(style);
    }

    /**
     * Uses labelStyle without wrapping. The three-argument overload below uses altLabelStyle
     * instead.
     */
    public Label createLabel(CharSequence text, int alignment) {
        return createStyledLabel(text, labelStyle, alignment, false);
    }

    public Label createLabel(CharSequence text, int alignment, boolean wrap) {
        return createStyledLabel(text, altLabelStyle, alignment, wrap);
    }

    /**
     * Uses labelStyle and sets the width right after creation. When wrap is true, this width is
     * what the text wraps against.
     */
    public Label createLabel(CharSequence text, int alignment, boolean wrap, float width) {
        Label label = createStyledLabel(text, labelStyle, alignment, wrap);
        label.setWidth(width);
        return label;
    }

    /**
     * Uses altLabelStyle. The color is set after createStyledLabel, so it replaces the default
     * white tint.
     */
    public Label createLabel(CharSequence text, int alignment, boolean wrap, Color color) {
        Label label = createStyledLabel(text, altLabelStyle, alignment, wrap);
        label.setColor(color);
        return label;
    }

    /**
     * Left-aligned, with no wrapping.
     */
    public Label createLabel(CharSequence text, Color color) {
        return createLabel(text, Align.left, false, color);
    }

    /**
     * The actor color multiplies the style's font color. With defaultColor as white, the style's
     * own color shows unchanged.
     */
    public Label createStyledLabel(CharSequence text, LabelStyle style, int alignment, boolean wrap) {
        Label label = new Label(text, style);
        label.setAlignment(alignment);
        label.setWrap(wrap);
        label.setColor(defaultColor);
        return label;
    }


    /**
     * Builds a new drawable around a shared icon region on every call. Types not listed return
     * null, and a null type throws NullPointerException at the switch.
     */
    public Drawable getActionIcon(AchievementType type) {
        Drawable result;
        switch (type) {
            case WinLose:
                result = new TextureRegionDrawable(winLoseIcon);
                break;
            case UseHero:
                result = new TextureRegionDrawable(useHeroIcon);
                break;
            case HeroHealth:
                result = new TextureRegionDrawable(heroHealthIcon);
                break;
            case UnitsKilled:
                result = new TextureRegionDrawable(unitsKilledIcon);
                break;
            case UnitsGenerated:
                result = new TextureRegionDrawable(unitsGeneratedIcon);
                break;
            case BattleEndBefore:
                result = new TextureRegionDrawable(battleEndBeforeIcon);
                break;
            case BattleEndAfter:
                result = new TextureRegionDrawable(battleEndAfterIcon);
                break;
            case NotUseConsumableEquipment:
                result = new TextureRegionDrawable(consumableIcon);
                break;
            case NotCarryEquipment:
                result = new TextureRegionDrawable(carryEquipmentIcon);
                break;
            case NotGenerateUnit:
                result = new TextureRegionDrawable(generateUnitIcon);
                break;
            case OnlyNormalAttack:
                result = new TextureRegionDrawable(normalAttackIcon);
                break;
            default:
                result = null;
                break;
        }
        return result;
    }

    /**
     * Fading stays on whatever value fade has. fade only decides whether AutoScrollPane shows its
     * indicators. The bars fade out over 0.2 seconds after a 1 second delay, and because they sit
     * on top they take no space from the content.
     */
    public AutoScrollPane createScrollPane(boolean fade, Actor widget) {
        AutoScrollPane scroller = new AutoScrollPane(widget, scrollPaneStyle).setShowIndicators(fade);
        scroller.setFadeScrollBars(true);
        scroller.setupFadeScrollBars(0.2f, 1.0f);
        scroller.setScrollbarsOnTop(true);
        return scroller;
    }

    /**
     * Always uses the unpressed slot style for the given index. When label is non-null, its number
     * is drawn in the bottom-left corner.
     */
    public ButtonActorStack createSlotWithBadge(Actor actor, int index, Integer label) {
        ButtonActorStack output = new ButtonActorStack(actor, selectSlotStyle(false, index));
        output.getActorContainer().pad(1);
        if (label != null) {
            Label labelText = createAltDefaultLabel(StringFormat.buildShared(label));
            // Disabling touch on the badge lets clicks pass through to the slot button below.
            labelText.setTouchable(Touchable.disabled);
            labelText.setColor(lightColor);
            Container<Label> container = new Container<Label>(labelText);
            // The badge is aligned bottom-left, with a left padding of one tenth of a width taken
            // through Value.percentWidth.
            container.bottom().left().padLeft(Value.percentWidth(0.1f));
            output.add(container);
        }
        return output;
    }

    /**
     * Equivalent to createSlot(bag, data, badge, null, null), so the count corner stays empty.
     */
    public ButtonActorStack createSlotWithBadge(ResourceBag bag, CommonData data, Integer badge) {
        return createSlotWithCounts(bag, data, badge, null);
    }

    public ButtonActorStack createSlotWithCounts(ResourceBag bag, CommonData data, Integer topLeft, Integer bottomRight) {
        return createSlot(bag, data, topLeft, bottomRight, null);
    }

    /**
     * The icon is read from the caller's bag, not from this class's assets. The center argument is
     * not read in this method.
     */
    public ButtonActorStack createSlot(ResourceBag bag, CommonData data, Integer topLeft, Integer bottomRight, Integer center) {
        // When data is null, the icon is null too.
        TextureRegion icon = (data != null ? bag.getResourceAs(data.icon, TextureRegion.class) : null);
        boolean active = false;
        int index = 0;
        // Only Slotted data supplies the active flag and index. Other data keeps index 0, which
        // selectSlotStyle clamps to the first style, and counts as inactive.
        if ((data != null) && (data instanceof Slotted)) {
            Slotted slotted = (Slotted) data;
            active = slotted.isActive();
            index = slotted.getIndex();
        }
        ButtonActorStack output;
        // An active slot wraps its icon in a MaskedImage with the Piece shape and uses the pressed
        // style set. For example, an active Slotted with index 3 uses slotPressedButtonStyles[2].
        if (active) {
            MaskedImage mask = new MaskedImage(icon);
            mask.setShape(MaskedImage.MaskShape.Piece);
            output = new ButtonActorStack(mask, selectSlotStyle(active, index));
        } else {
            output = new ButtonActorStack(icon, selectSlotStyle(active, index));
        }
        output.getActorContainer().pad(1);
        // Despite its name, topLeft is drawn in the bottom-left corner, the same as the badge in
        // the overload above.
        if (topLeft != null) {
            Label labelText = createAltDefaultLabel(StringFormat.buildShared(topLeft));
            labelText.setTouchable(Touchable.disabled);
            labelText.setColor(lightColor);
            Container<Label> container = new Container<Label>(labelText);
            container.bottom().left().padLeft(Value.percentWidth(0.1f));
            output.add(container);
        }
        // The count shows only when it is greater than 1. A value of 1 or null leaves the corner
        // empty, while 3 shows "3" in the bottom-right corner.
        if ((bottomRight != null) && (bottomRight > 1)) {
            Label labelText = createAltDefaultLabel(StringFormat.buildShared(bottomRight));
            labelText.setTouchable(Touchable.disabled);
            labelText.setColor(lightColor);
            Container<Label> container = new Container<Label>(labelText);
            container.bottom().right().padRight(Value.percentWidth(0.1f));
            output.add(container);
        }
        return output;
    }

    /**
     * Like the wrapped createLabel overload, but with smallLabelStyle.
     */
    public Label createSmallLabel(CharSequence text, int alignment, boolean wrap) {
        return createStyledLabel(text, smallLabelStyle, alignment, wrap);
    }

    public AnchoredLabel createInfoText(CharSequence text, int alignment) {
        return new AnchoredLabel(text, infoLabelStyle, alignment);
    }

    /**
     * Each ...ForNumber method formats the int with StringFormat.grouped and passes the text to
     * the matching create...Label factory.
     */
    public LabeledActor smallBossPointLabelForNumber(int number) {
        return createSmallBossPointLabel(StringFormat.grouped(number));
    }

    public LabeledActor neutralLabelForNumber(int number) {
        return createNeutralLabel(StringFormat.grouped(number));
    }

    public LabeledActor altNeutralLabelForNumber(int number) {
        return createAltNeutralLabel(StringFormat.grouped(number));
    }

    public LabeledActor smallNeutralLabelForNumber(int number) {
        return createSmallNeutralLabel(StringFormat.grouped(number));
    }

    /**
     * Passes the int itself to AnchoredLabel, where the other number helpers format it first.
     */
    public AnchoredLabel infoTextForNumber(int number) {
        return new AnchoredLabel(number, infoLabelStyle);
    }

    /**
     * Returns the shared drawable from the unpressed style, so resizing it affects every slot
     * built with that index.
     */
    public Drawable getSlotUpDrawable(int index) {
        return getSlotStyle(index).up;
    }

    public ButtonStyle getSlotStyle(int index) {
        return selectSlotStyle(false, index);
    }

    public LabeledActor yellowLabelForNumber(int number) {
        return createYellowLabel(StringFormat.grouped(number));
    }

    public LabeledActor altYellowLabelForNumber(int number) {
        return createAltYellowLabel(StringFormat.grouped(number));
    }

    public LabeledActor smallYellowLabelForNumber(int number) {
        return createSmallYellowLabel(StringFormat.grouped(number));
    }

    public LabeledActor smallAltYellowLabelForNumber(int number) {
        return createSmallAltYellowLabel(StringFormat.grouped(number));
    }

    public LabeledActor orangeLabelForNumber(int number) {
        return createOrangeLabel(StringFormat.grouped(number));
    }

    public LabeledActor altOrangeLabelForNumber(int number) {
        return createAltOrangeLabel(StringFormat.grouped(number));
    }

    public LabeledActor smallOrangeLabelForNumber(int number) {
        return createSmallOrangeLabel(StringFormat.grouped(number));
    }

    /**
     * Produces the same result as smallOrangeLabelForNumber, because both forward to
     * createSmallOrangeLabel.
     */
    public LabeledActor smallOrangeLabelAltForNumber(int number) {
        return createSmallOrangeLabel(StringFormat.grouped(number));
    }

    public LabeledActor whiteLabelForNumber(int number) {
        return createWhiteLabel(StringFormat.grouped(number));
    }

    public LabeledActor cyanLabelForNumber(int number) {
        return createCyanLabel(StringFormat.grouped(number));
    }

    public LabeledActor altWhiteLabelForNumber(int number) {
        return createAltWhiteLabel(StringFormat.grouped(number));
    }

    public LabeledActor altCyanLabelForNumber(int number) {
        return createAltCyanLabel(StringFormat.grouped(number));
    }

    public LabeledActor smallWhiteLabelForNumber(int number) {
        return createSmallWhiteLabel(StringFormat.grouped(number));
    }

    public LabeledActor smallCyanLabelForNumber(int number) {
        return createSmallCyanLabel(StringFormat.grouped(number));
    }

    public LabeledActor reversedLabelForNumber(int number) {
        return createReversedLabel(StringFormat.grouped(number));
    }

    public LabeledActor plainIconLabelForNumber(int number) {
        return createPlainIconLabel(StringFormat.grouped(number));
    }

    public LabeledActor reversedIconLabelForNumber(int number) {
        return createReversedIconLabel(StringFormat.grouped(number));
    }

    public LabeledActor powerLabelForNumber(int number) {
        return createPowerLabel(StringFormat.grouped(number));
    }

    public LabeledActor bossPointLabelForNumber(int number) {
        return createBossPointLabel(StringFormat.grouped(number));
    }

    public LabeledActor guildKeyLabelForNumber(int number) {
        return createGuildKeyLabel(StringFormat.grouped(number));
    }

    public LabeledActor keyLabelForNumber(int number) {
        return createKeyLabel(StringFormat.grouped(number));
    }

    public LabeledActor smallKeyLabelForNumber(int number) {
        return createSmallKeyLabel(StringFormat.grouped(number));
    }

    public LabeledActor createActorLabel(CharSequence text, Actor icon) {
        LabeledActor result = new LabeledActor(text, labelStyle, icon);
        result.getLabel().setColor(defaultColor);
        return result;
    }

    public Label createSmallAltLabel(CharSequence text, int alignment, boolean wrap) {
        return createStyledLabel(text, smallAltLabelStyle, alignment, wrap);
    }

    /**
     * Clamps the index to the range 1 to 8 and then subtracts 1. For example, 0 becomes position
     * 0, 5 becomes position 4 and 12 becomes position 7. pressed chooses between the active and
     * normal arrays.
     */
    public ButtonStyle selectSlotStyle(boolean pressed, int index) {
        return (pressed ?
                slotPressedButtonStyles[MathUtils.clamp(index, 1, slotButtonStyles.length) - 1]
                :
                slotButtonStyles[MathUtils.clamp(index, 1, slotButtonStyles.length) - 1]);
    }


    public TextButton createPrimaryButton(String text) {
        return new TextButton(text, primaryButtonStyle);
    }

    public TextButton createPrimaryAltButton(String text) {
        return new TextButton(text, primaryAltButtonStyle);
    }

    /**
     * Passes false, so the button uses secondaryAltButtonStyle and not the toggle style.
     */
    public TextButton createSecondaryButton(String text) {
        return createToggleTextButton(text, false);
    }

    public TextButton createPrimaryBoldButton(String text) {
        return new TextButton(text, primaryBoldButtonStyle);
    }

    public TextButton createPrimarySmallButton(String text) {
        return new TextButton(text, primarySmallButtonStyle);
    }

    public TextButton createPrimaryLargeButton(String text) {
        return new TextButton(text, primaryLargeButtonStyle);
    }

    /**
     * Passes true, which selects bigAltButtonStyle with largeFont.
     */
    public TextButton createBigButton(String text) {
        return createBigTextButton(text, true);
    }

    public TextButton createTipButton(String text) {
        // Adds one space on each side of the text, pads the button by 30 px on the left and right,
        // and gives the label cell a top padding of -40. The height is then fixed at 75, and
        // invalidate makes the next layout use these values.
        TextButton button = new TextButton(StringFormat.concatShared(" ", text, " "), tipButtonStyle);
        button.pad(0, 30, 0, 30);
        button.getLabelCell().padTop(-40);
        button.setHeight(75);
        button.invalidate();
        return button;
    }

    /**
     * Uses labelStyle with a width of 0.
     */
    public Label createLabelNoWidth(CharSequence text, int alignment, boolean wrap) {
        return createLabel(text, alignment, wrap, 0f);
    }

    @Override
    public void dispose() {
        // Releases the bag created in registerAssets. The styles and drawables built in init()
        // draw from its resources.
        assets.dispose();
    }

    /**
     * Uses labelStyle, left-aligned with no wrapping, then applies the width.
     */
    public Label createWidthLabel(CharSequence text, float width) {
        Label label = createRegularLabel(text);
        label.setWidth(width);
        return label;
    }

    /**
     * Left-aligned with no wrapping. The slot factories use it for their badge and count text.
     */
    public Label createAltDefaultLabel(CharSequence text) {
        return createStyledLabel(text, altLabelStyle, Align.left, false);
    }

    public void init() {
        // Blocks until every resource queued in the constructor has loaded. The three build steps
        // that follow must keep this order.
        assets.finishLoading();
        loadRegions();
        createStyles();
        createSkin();
    }

    public Label createRegularLabel(CharSequence text) {
        return createStyledLabel(text, labelStyle, Align.left, false);
    }

    public Label createDefaultSmallLabel(CharSequence text) {
        return createSmallLabel(text, Align.left, false);
    }

    public Label createSmallAltDefaultLabel(CharSequence text) {
        return createSmallAltLabel(text, Align.left, false);
    }

    public Label createLargeLabel(CharSequence text) {
        return createStyledLabel(text, largeLabelStyle, Align.left, false);
    }

    public LabeledActor createYellowLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, labelStyle, yellowIconDrawable);
        result.getLabel().setColor(Color.YELLOW);
        return result;
    }

    public LabeledActor createAltYellowLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, altLabelStyle, yellowIconDrawable);
        result.getLabel().setColor(Color.YELLOW);
        return result;
    }

    public LabeledActor createSmallYellowLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, smallLabelStyle, yellowIconDrawable);
        result.getLabel().setColor(Color.YELLOW);
        return result;
    }

    /**
     * Forwards one step of loading to the bag, for callers that poll between the constructor and
     * init().
     */
    public boolean update() {
        return assets.update();
    }

    /**
     * Only queues loading. Every field other than assets stays unset until init().
     */
    public UiTheme() {
        registerAssets();
    }

    public BitmapFont getMainFont() {
        return mainFont;
    }

    public BitmapFont getRegularFont() {
        return regularFont;
    }

    public BitmapFont getBoldFont() {
        return boldFont;
    }

    public LabelStyle getRegularLabelStyle() {
        return labelStyle;
    }

    public LabelStyle getAltLabelStyle() {
        return altLabelStyle;
    }

    public ButtonStyle getArrowButtonStyle() {
        return arrowButtonStyle;
    }

    /**
     * Builds a new drawable on every call around the region loaded from the speaker asset.
     */
    public TextureRegionDrawable getLogoRegionDrawable() {
        return new TextureRegionDrawable(logoRegion);
    }

    /**
     * Passing the skin lets table.add with plain text build labels from the default LabelStyle.
     */
    public Table createTable() {
        return new Table(skin);
    }

    /**
     * checked only picks the style: true gives secondaryToggleButtonStyle and false gives
     * secondaryAltButtonStyle. It does not set the button's checked state.
     */
    public TextButton createToggleTextButton(String text, boolean checked) {
        return new TextButton(text, (checked ? secondaryToggleButtonStyle : secondaryAltButtonStyle));
    }

    public LabeledActor createSmallAltYellowLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, smallAltLabelStyle, yellowIconDrawable);
        result.getLabel().setColor(Color.YELLOW);
        return result;
    }

    public TextButtonStyle getHighlightButtonStyle() {
        return highlightButtonStyle;
    }


    public Drawable getTabIconDrawable() {
        return tabIconDrawable;
    }

    public Drawable getTabIconAltDrawable() {
        return tabIconAltDrawable;
    }

    /**
     * Copies the shared glow patch, tints the copy yellow and wraps it in a new drawable.
     */
    public Drawable createGlowDrawable() {
        NinePatch result = new NinePatch(glowPatch);
        result.setColor(Color.YELLOW);
        return new NinePatchDrawable(result);
    }

    /**
     * Wraps the shared panelPatch itself. Tinting it through this drawable's patch also tints
     * every other user, unlike createPanelPatch, which returns a copy.
     */
    public Drawable createPanelPatchDrawable() {
        return new NinePatchDrawable(panelPatch);
    }

    public Drawable getBlankDrawable() {
        return blankDrawable;
    }

    /**
     * Returns a new drawable on every call, so callers can resize or tint it without affecting
     * other users.
     */
    public TextureRegionDrawable createSelectionDrawable() {
        return new TextureRegionDrawable(selectionRegion);
    }

    public NinePatchDrawable getRoundedPanelDrawable() {
        return roundedPanelDrawable;
    }


    /**
     * The corner factories each return a new drawable around a shared patch. The 20 px minimum
     * width is set on the drawable only, so the patch itself is unchanged.
     */
    public NinePatchDrawable createCornerDrawableA() {
        NinePatchDrawable result = new NinePatchDrawable(cornerPatches[0]);
        result.setMinWidth(20f);
        return result;
    }

    public NinePatchDrawable createCornerDrawableB() {
        NinePatchDrawable result = new NinePatchDrawable(cornerPatches[3]);
        result.setMinWidth(20f);
        return result;
    }

    public NinePatchDrawable createCornerDrawableC() {
        NinePatchDrawable result = new NinePatchDrawable(cornerPatches[1]);
        result.setMinWidth(20f);
        return result;
    }

    /**
     * Lowers the reported minimum to 20 by 20 below the patch's 50 px borders.
     */
    public NinePatchDrawable createBigRoundDrawable() {
        NinePatchDrawable result = new NinePatchDrawable(roundPatch);
        result.setMinWidth(20f);
        result.setMinHeight(20f);
        return result;
    }

    public NinePatchDrawable createPillDrawableA() {
        NinePatchDrawable result = new NinePatchDrawable(pillPatches[0]);
        result.setMinWidth(20f);
        return result;
    }

    public NinePatchDrawable createPillDrawableB() {
        NinePatchDrawable result = new NinePatchDrawable(pillPatches[1]);
        result.setMinWidth(20f);
        return result;
    }

    /**
     * Sets only the minimum width to 0. The minimum height stays at the patch's default.
     */
    public NinePatchDrawable createZeroMarginDrawable() {
        NinePatchDrawable result = new NinePatchDrawable(blankPatch);
        result.setMinWidth(0);
        return result;
    }

    /**
     * Keeps the minimum size the patch reports, with no override.
     */
    public NinePatchDrawable createCornerDrawableD() {
        return new NinePatchDrawable(cornerPatches[2]);
    }

    /**
     * Uses labelStyle, so text set later keeps the regular font and white tint.
     */
    public Label createEmptyLabel() {
        return createStyledLabel("", labelStyle, Align.left, false);
    }


    /**
     * The returned Button toggles between the checkbox and checked images each time it is clicked.
     */
    public Button createIconButton() {
        return createButtonFromStyle(iconButtonStyle);
    }


    /**
     * A plain Button, not a TextButton, so the style's font and font color go unused. Only
     * primary's drawables and margins apply.
     */
    public Button createPlainButton() {
        return new Button(primaryButtonStyle);
    }

    public TextureRegionDrawable getNewDotDrawable() {
        return newDotDrawable;
    }


    public TextureRegionDrawable getTabLineDrawable() {
        return tabLineDrawable;
    }


    public Drawable getFramePatchDrawable() {
        return framePatchDrawable;
    }


    public Drawable getPlateDrawable() {
        return plateDrawable;
    }


    public TextField createTextField() {
        return new TextField("", textFieldStyle);
    }

    /**
     * The area shares textFieldStyle with every text and password field, including its 10 px left
     * inset.
     */
    public TextArea createTextArea() {
        return new TextArea("", textFieldStyle);
    }

    /**
     * Returns the shared patch, not a copy.
     */
    public NinePatch getBarPatch() {
        return barPatch;
    }

    /**
     * Zeroes the minimum width and height, which would otherwise come from the patch's size, so a
     * bar can be laid out at any size down to nothing.
     */
    public NinePatchDrawable createBarDrawable() {
        NinePatchDrawable drawable = new NinePatchDrawable(barPatch);
        drawable.setMinHeight(0);
        drawable.setMinWidth(0);
        return drawable;
    }

    /**
     * Builds a new Image on every call around the shared up-arrow drawable.
     */
    public Image createUpArrowImage() {
        return new Image(upArrowDrawable);
    }

    public TextButtonStyle getToggleButtonStyle() {
        return toggleButtonStyle;
    }

    public ButtonStyle getActionButtonStyle() {
        return actionButtonStyle;
    }

    public ButtonStyle getMenuButtonStyle() {
        return menuButtonStyle;
    }

    public ButtonStyle getBigButtonStyle() {
        return bigButtonStyle;
    }

    /**
     * true selects bigAltButtonStyle with largeFont, and false selects bigButtonStyle with
     * smallFont. Both share the same drawables.
     */
    public TextButton createBigTextButton(String text, boolean switched) {
        return (switched ?
                new TextButton(text, bigAltButtonStyle)
                :
                new TextButton(text, bigButtonStyle));
    }


    public LabeledActor createOrangeLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, labelStyle, orangeIconDrawable);
        result.getLabel().setColor(Color.ORANGE);
        return result;
    }

    /**
     * Passes the size and alignment straight to AnchoredLabel, using the info label style.
     */
    public AnchoredLabel createInfoText(int size, int alignment) {
        return new AnchoredLabel(size, infoLabelStyle, alignment);
    }

    public LabeledActor createAltOrangeLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, altLabelStyle, orangeIconDrawable);
        result.getLabel().setColor(Color.ORANGE);
        return result;
    }

    public LabeledActor createSmallOrangeLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, smallLabelStyle, orangeIconDrawable);
        result.getLabel().setColor(Color.ORANGE);
        return result;
    }

    /**
     * Takes the same style, icon and tint as createAltOrangeLabel.
     */
    public LabeledActor createRegularAltOrangeLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, altLabelStyle, orangeIconDrawable);
        result.getLabel().setColor(Color.ORANGE);
        return result;
    }

    /**
     * Color.WHITE as the label tint leaves the white font color unchanged.
     */
    public LabeledActor createWhiteLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, labelStyle, whiteIconDrawable);
        result.getLabel().setColor(Color.WHITE);
        return result;
    }

    public LabeledActor createCyanLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, labelStyle, cyanIconDrawable);
        result.getLabel().setColor(Color.CYAN);
        return result;
    }

    public LabeledActor createAltWhiteLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, altLabelStyle, whiteIconDrawable);
        result.getLabel().setColor(Color.WHITE);
        return result;
    }

    public LabeledActor createAltCyanLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, altLabelStyle, cyanIconDrawable);
        result.getLabel().setColor(Color.CYAN);
        return result;
    }

    public LabeledActor createSmallWhiteLabel(CharSequence text) {
        LabeledActor result = new LabeledActor(text, smallLabelStyle, whiteIconDrawable);
        result.getLabel().setColor(Color.WHITE);
        return result;
    }

    /**
     * Uses the large title font, left-aligned with no wrapping.
     */
    public Label createTitleLabel(CharSequence text) {
        return createStyledLabel(text, titleLabelStyle, Align.left, false);
    }

    /**
     * Uses labelStyle, aligned right and without wrapping.
     */
    public Label createRightLabel(CharSequence text) {
        return createLabel(text, Align.right);
    }

    public TextField createPasswordField() {
        TextField field = createTextField();
        // Each character typed shows as '*'.
        field.setPasswordCharacter('*');
        field.setPasswordMode(true);
        return field;
    }

    /**
     * A plain button that stays checked after a click, drawn with the primary toggle drawables.
     */
    public Button createToggleButton() {
        // The style's font is unused because this is a plain Button. The checked drawable comes
        // from the primary toggle region.
        return new Button(toggleButtonStyle);
    }

    /**
     * The content sits in a scroll pane (see createScrollPane()) on the rounded panel background.
     */
    public Table createFramedPanel(boolean fade, Actor content) {
        // createTable gives the panel the skin. The scroll pane expands and fills the panel's only
        // cell.
        Table panel = createTable();
        panel.setBackground(roundedPanelDrawable);
        panel.add(createScrollPane(fade, content)).expand().fill();
        return panel;
    }

    /**
     * A copy, so tinting it leaves the shared panelPatch untouched.
     */
    public NinePatch createPanelPatch() {
        return new NinePatch(panelPatch);
    }

    /**
     * Returns the same instance that the yellow label factories pair with their text.
     */
    public Drawable getCoinDrawable() {
        return yellowIconDrawable;
    }

    public Drawable getFrameDrawable() {
        return frameDrawable;
    }

    public TextButtonStyle getSecondaryButtonStyle() {
        return secondaryButtonStyle;
    }

    public LabelStyle getSmallLabelStyle() {
        return smallLabelStyle;
    }

    /**
     * The drawables below are looked up by region name in the skin (see createSkin()).
     */
    public Drawable createAlertIcon() {
        // Skin.getDrawable throws when the atlas has no region with the name and stores each
        // drawable it builds, so repeated calls return the same shared instance.
        return skin.getDrawable("alert");
    }

    public NinePatch createCellPatch() {
        // Copies the patch the skin stores under "cell", so tinting or resizing the result leaves
        // the skin's copy unchanged.
        return new NinePatch(skin.getPatch("cell"));
    }

    /**
     * The "exp" drawable from the skin is shared between all experience labels.
     */
    public LabeledActor createExpLabel(int amount) {
        LabeledActor result = new LabeledActor(StringFormat.grouped(amount), labelStyle, skin.getDrawable("exp"));
        result.getLabel().setColor(defaultColor);
        return result;
    }

    /**
     * Formats the amount like the ...ForNumber helpers and pairs it with the skin's "stone"
     * drawable.
     */
    public LabeledActor createStoneLabel(int amount) {
        LabeledActor result = new LabeledActor(StringFormat.grouped(amount), labelStyle, skin.getDrawable("stone"));
        result.getLabel().setColor(defaultColor);
        return result;
    }

    /**
     * The "bubble" drawable is shared, so callers that resize or tint it should copy it first.
     */
    public Drawable getBubbleDrawable() {
        return skin.getDrawable("bubble");
    }

    /**
     * The "bubble_background" drawable is looked up the same way, and throws the same way if the
     * region is missing.
     */
    public Drawable getBubbleBackground() {
        return skin.getDrawable("bubble_background");
    }

}
