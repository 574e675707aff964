/*
 * Implements Lua require for a LuaScript. The argument must be a string; it is mapped to a file,
 * run once, and its result is cached by name in loadedModules for later calls. While a module
 * runs, a placeholder marks it as loading, so a nested require of the same name throws instead of
 * recursing. A read or compile failure propagates before anything is cached.
 */
package com.talvovex.jarvis.lua;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

import com.talvovex.jarvis.text.StringFormat;

import java.util.HashMap;
import java.util.Map;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

/**
 * Loads and compile lua script from FileHandleResolver
 */
class RequireFunction extends OneArgFunction {

    private Map<String, LuaValue> loadedModules;

    private final FileHandleResolver resolver;

    private final Globals globals;

    private final String basePath;

    public RequireFunction(FileHandleResolver resolver, String basePath, Globals globals) {
        this.resolver = resolver;
        this.basePath = basePath;
        this.globals = globals;
        this.loadedModules = new HashMap<String, LuaValue>();
    }

    @Override
    public LuaValue call(LuaValue arg) {
        String moduleName = arg.checkjstring();
        LuaValue module = loadedModules.get(moduleName);
        if (module == null) {
            // Dots become path separators and basePath is joined as is, so basePath "scripts/" and
            // "ui.menu" give "scripts/ui/menu.lua".
            FileHandle file = resolver.resolve(StringFormat.concat(basePath
                            , moduleName.replace('.', '/')
                            , ".lua"
            ));
            String script = file.readString();
            LuaValue chunk = globals.loadString(script, moduleName);
            // To prevent loop require call
            loadedModules.put(moduleName, LuaValue.userdataOf(null));
            // Run module
            LuaValue value;
            try {
                value = chunk.call();
            } catch (RuntimeException e) {
                // Dropping the placeholder lets a later require retry the module instead of being
                // reported as a loop.
                loadedModules.remove(moduleName);
                throw e;
            }
            loadedModules.put(moduleName, value);
            module = value;
        } else if (module.isuserdata() && module.checkuserdata() == null) {
            throw new RuntimeException("Lua script loop require is not allowed");
        }
        return module;
    }
}
