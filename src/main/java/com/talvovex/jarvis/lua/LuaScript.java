/*
 * Runs Lua source in one LuaJ Globals environment whose require is replaced by RequireFunction, so
 * modules load through the given resolver under basePath. Every script passes through compile,
 * which logs a syntax LuaError and yields null. When compile yields null, runScript and
 * requireModule return null instead of running anything.
 */
package com.talvovex.jarvis.lua;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.utils.Disposable;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.text.StringFormat;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.JsePlatform;

public class LuaScript implements Disposable {
    protected Globals globals;

    public LuaScript(FileHandleResolver resolver, String basePath) {
        this(false, resolver, basePath);
    }

    public LuaScript(boolean debug, FileHandleResolver resolver, String basePath) {
        globals = debug ? JsePlatform.debugGlobals() : JsePlatform.standardGlobals();
        // Set after the platform globals are built, so it overrides their require for every script
        // run through this instance.
        globals.set("require", new RequireFunction(resolver, basePath, globals));
    }

    public LuaValue compile(String script) {
        LuaValue chunk = null;
        try {
            chunk = globals.loadString(script, "chunk");
        } catch (LuaError e) {
            Log2.error("Lua compile string error", e);
        }

        return chunk;
    }

    public LuaValue runScript(String script) {
        LuaValue chunk = compile(script);
        return chunk != null ? chunk.call() : null;
    }

    public LuaValue requireModule(String module) {
        LuaValue chunk = compile(StringFormat.concat("require('", module, "')"));
        LuaValue value = null;
        if (chunk != null) {
            try {
                // A runtime LuaError here gives null without logging, whereas runScript lets such
                // an error propagate to its caller.
                value = chunk.call();
            } catch (LuaError e) {
                value = null;
            }
        }
        return value;
    }

    public Globals getGlobals() {
        return globals;
    }

    @Override
    public void dispose() {
        globals = null;
    }
}
