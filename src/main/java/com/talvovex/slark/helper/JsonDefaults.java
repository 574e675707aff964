/*
 * Sets a libGDX Json to plain JSON output with no class-name field, skipping unknown fields and
 * not using prototypes, and returns the same instance for chaining.
 */
package com.talvovex.slark.helper;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

public class JsonDefaults {

    public static Json configure(Json json) {
        json.setOutputType(JsonWriter.OutputType.json);
        json.setTypeName(null);
        json.setIgnoreUnknownFields(true);
        json.setUsePrototypes(false);
        return json;
    }
}
