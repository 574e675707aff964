/*
 * Persists one JLocalSaving subtype as JSON in a main file, optionally mirrored to a backup file.
 * load() reads the main file, then the backup, and lets the current data's fixWithOtherSaving
 * decide whether the backup replaces it; when neither yields data, a fresh instance is created.
 * save() writes the same bytes to both files between the beforeSave and afterSave hooks. Every
 * object read or created here gets loaded() called before it is kept or compared.
 */
package com.talvovex.jarvis.localsaving;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.talvovex.jarvis.localsaving.model.JLocalSaving;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.scheduler.Charsets;

import java.io.UnsupportedEncodingException;

public class LocalSavingManager <T extends JLocalSaving> {
  /**
   * Shared by all managers. A null type name writes no class tags, disabled prototypes make fields
   * equal to their defaults still get written, and ignoring unknown fields lets files with extra
   * keys still load.
   */
  private static final Json json;
  static {
    json = new Json(JsonWriter.OutputType.json);
    json.setTypeName(null);
    json.setUsePrototypes(false);
    json.setIgnoreUnknownFields(true);
  }

  protected final FileHandle mainFile;
  protected final FileHandle backupFile;

  protected final Class<T> dataClass;

  /**
   * Stays null until load, reset or resetWithoutSave runs; load throws if it is already set, so
   * each manager loads at most once.
   */
  protected T data = null;

  /**
   * When true, save returns success without touching either file.
   */
  private boolean saveDisabled = false;
  private boolean backupDisabled = false;
  
  public LocalSavingManager(Class<T> _class, FileHandle _file) {
    // With no backup file, load and save only touch the main file.
    this(_class, _file, null);
  }
  
  public LocalSavingManager(
      Class<T> _class, FileHandle _mainFile, FileHandle _backupFile) {
    this.dataClass = _class;
    this.mainFile = _mainFile;
    this.backupFile = _backupFile;
    
    this.saveDisabled = false;
    this.backupDisabled = false;
  }

  public T getData() {
    return data;
  }
  
  /**
   * Overwrites both saved files with a fresh default instance unless saving is disabled.
   */
  public boolean reset() {
    this.data = createInstance();
    data.loaded();
    return save();
  }
  
  public void resetWithoutSave() {
    this.data = createInstance();
    data.loaded();
  }
  
  public boolean isSaveDisabled() {
    return saveDisabled;
  }
  
  public boolean isBackupDisabled() {
    return backupDisabled;
  }
  
  protected T createInstance(){
    T t;
    try {
      // Requires an accessible no-arg constructor; reflection failures become unchecked
      // exceptions.
      t = dataClass.newInstance();
    } catch (InstantiationException e) {
      throw new RuntimeException(e);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
    return t;
  }
  
  protected T loadFromFile(FileHandle _file) {
    T t = null;
    try {
      // An unknown charset name is rethrown because no file could ever be decoded, while read or
      // parse errors are only logged and give null, which load treats like a missing file.
      String content = new String(_file.readBytes(), Charsets.DEFAULT_CHARSET_NAME);
      t = json.fromJson(dataClass, content);
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    } catch (Exception e) {
      Log2.error("local saving file exist but can not load data", e);
    }
    return t;
  }

  /**
   * Returns true whenever parsing produced an object, even if the fix check then keeps the current
   * data; with the fix check, data must already be non-null because fixWithOtherSaving is called
   * on it.
   */
  public boolean loadFromString(String _content, boolean _useFixCheck) {
    boolean success = false;
    
    T newData = null;
    try {
      newData = json.fromJson(dataClass, _content);
    } catch (Exception e) {
      Log2.error("can not load data from string", e);
    }
    if (newData != null) {
      success = true;
      newData.loaded();
      
      if(_useFixCheck) {
        if (data.fixWithOtherSaving(newData)) {
          data = newData;
        }
      } else {
        data = newData;
      }
    }
    
    return success;
  }
  
  public void setSaveDisabled(boolean _saveDisabled) {
    this.saveDisabled = _saveDisabled;
  }
  
  /**
   * Serializes exactly as save does, hooks included, but writes nothing.
   */
  public String getDataString() {
    String content = "";
    
    data.beforeSave();
    content = json.toJson(data);
    data.afterSave();
    
    return content;
  }
  
  public void setBackupDisabled(boolean _backupDisabled) {
    this.backupDisabled = _backupDisabled;
  }
  
  // return true if load successfully
  public boolean load() {
    boolean success = false;

    if (this.data != null) {
      throw new RuntimeException("Should not load local saving more than 1");
    }

    this.data = null;

    if (mainFile.exists()) {
      data = loadFromFile(mainFile);
      if (data != null)
        data.loaded();
    }

    // The backup is read even when the main file loaded; a true result from fixWithOtherSaving
    // adopts the backup, and the base JLocalSaving returns false, so by default the main file
    // wins.
    if (backupFile != null && backupFile.exists() && !backupDisabled) {
      if (data == null) {
        Log2.info("main saving is missing or corrupt, use sub saving as replace");
        data = loadFromFile(backupFile);
        if (data != null)
          data.loaded();
      } else {
        T backupData = loadFromFile(backupFile);
        if (backupData != null) {
          backupData.loaded();
          if (data.fixWithOtherSaving(backupData)) {
            data = backupData;
          }
        }
      }
    }

    // After load, getData never returns null, but a fresh instance reports false so callers can
    // tell nothing was read.
    if (data == null) {
      data = createInstance();
      data.loaded();
    } else {
      success = true;
    }

    return success;
  }
  
  // return false only if writing the saving fails
  public boolean save() {
    // Starts true so a disabled save still reports success.
    boolean success = true;
    
    if (saveDisabled) {
      return success;
    }
    
    if (this.data == null) {
      throw new RuntimeException("Can not save null data");
    }
  
    this.data.beforeSave();
    String content = null;
    try {
      content = json.toJson(data);
      byte[] bytes = content.getBytes(Charsets.DEFAULT_CHARSET_NAME);
      
      // Both writes replace the whole file; if writing the main file throws, the backup write is
      // skipped by the jump to the catch.
      mainFile.writeBytes(bytes, false);
      if(backupFile != null && !backupDisabled) {
        backupFile.writeBytes(bytes, false);
      }
    } catch (Exception e) {
      Log2.error("can not save local saving", e);
      success = false;
    }
    // Runs after the catch, so afterSave follows beforeSave even when writing failed.
    this.data.afterSave();
    
    return success;
  }

  // wrapper
  public boolean replaceFromString(String _content) {
    // Replaces data without the fix check and without saving to disk.
    return loadFromString(_content, false);
  }

}
