/*
 * A base Poolable that remembers its pool. freeToPool runs the cleanup hook and hands itself back,
 * or logs a warning when it holds no pool, as happens once it has already been freed.
 */
package com.talvovex.jarvis.pool;

import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.text.StringFormat;

public class PooledObject implements Poolable {

  protected ObjectPool pool;
  
  @Override
  public void setPool(ObjectPool _pool) {
    this.pool = _pool;
  }

  @Override
  public ObjectPool getPool() {
    return pool;
  }

  protected void cleanBeforeFreeToPool() {
    // override in child class
  }
  
  @Override
  public void freeToPool() {
    if (pool != null) {
      cleanBeforeFreeToPool();
      pool.free(this);
    } else {
      Log2.warning(StringFormat.concat(
          "Pool element (", 
          getClass().getName(),
          ") does not have pool to free to"
          ));
    }
  }
}
