package com.talvovex.slark.dynamic.model;

public enum EquipmentKind {
	InGame,
	GachaPiece,
}
