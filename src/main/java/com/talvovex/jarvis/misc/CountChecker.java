/*
 * A counter whose tryConsume succeeds while the count is positive and decrements it; the default
 * constructor allows exactly one success, and a start count of zero or less allows none.
 */
package com.talvovex.jarvis.misc;

import com.talvovex.jarvis.misc.model.JCountCheckerModel;

public class CountChecker extends JCountCheckerModel {

  public CountChecker() {
    this(1);
  }

  public CountChecker(int _count) {
    this.count = _count;
  }

  public boolean tryConsume() {
    if (count > 0) {
      count--;
      return true;
    } else {
      return false;
    }
  }

}
