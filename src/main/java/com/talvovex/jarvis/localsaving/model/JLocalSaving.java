package com.talvovex.jarvis.localsaving.model;

/**
 * Base for saved data: all hooks do nothing, and fixWithOtherSaving never prefers the other copy.
 */
public class JLocalSaving {

  public void loaded() {
    // override in child class if necessary
  }
  
  public boolean fixWithOtherSaving(JLocalSaving _r) {
    // override in child class if necessary
    return false;
  }
  
  public void beforeSave() {
    // override in child class if necessary
  }
  
  public void afterSave() {
    // override in child class if necessary
  }
}
