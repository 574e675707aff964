/*
 * Holds the count that CountChecker reads and decrements; it starts at zero.
 */
package com.talvovex.jarvis.misc.model;

public class JCountCheckerModel {

  protected int count;
  
  public JCountCheckerModel() {
    this.count = 0;
  }

}
