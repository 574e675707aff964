/*
 * A mutable holder for two values of independent types; the no-arg constructor leaves both null.
 */
package com.talvovex.jarvis.misc;

public class Pair <A, B> {

  private A first;
  private B second;

  public Pair() {
    this(null, null);
  }

  public Pair(A _first, B _second) {
    super();
    this.first = _first;
    this.second = _second;
  }

  public B getSecond() {
    return second;
  }

  public void setFirst(A _first) {
    this.first = _first;
  }

  public void setSecond(B _second) {
    this.second = _second;
  }

  public A getFirst() {
    return first;
  }

}
