package com.talvovex.slark.prototypes.model;

/**
 * Marks the JSON models of entity components; each component prototype extends one of them.
 */
public interface ComponentProtoText {
}
