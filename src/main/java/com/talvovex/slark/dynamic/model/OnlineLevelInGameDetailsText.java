/*
 * Same fields as LevelInGameDetailsText, adding nothing of its own.
 */
package com.talvovex.slark.dynamic.model;

public class OnlineLevelInGameDetailsText extends LevelInGameDetailsText {
}
