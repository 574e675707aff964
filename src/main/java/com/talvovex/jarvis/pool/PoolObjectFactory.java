/*
 * Supplies new elements when an ObjectPool is given a factory instead of a class.
 */
package com.talvovex.jarvis.pool;

public interface PoolObjectFactory<E extends Poolable> {

  public E create();
  
}
