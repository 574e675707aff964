/*
 * Links an element to the pool it was obtained from, so it can return itself.
 */
package com.talvovex.jarvis.pool;

public interface Poolable {

  public void setPool(ObjectPool _pool);
  
  public ObjectPool getPool();
  
  public void freeToPool();
}
