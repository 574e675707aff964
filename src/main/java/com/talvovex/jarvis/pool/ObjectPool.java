/*
 * Keeps a bounded list of free Poolable objects for reuse. obtain takes a free object or builds a
 * new one through the factory or the class's no-arg constructor, then marks it with this pool.
 * free, usually reached through freeToPool, accepts only objects marked with this pool, returns
 * them to the list while it is under maxCapacity, and clears the mark. Counters record how many
 * objects obtain built and how many it reused.
 */
package com.talvovex.jarvis.pool;

import com.badlogic.gdx.utils.Array;
import com.talvovex.jarvis.text.StringFormat;

public class ObjectPool<T extends Poolable>{

  public static final int DEFAULT_MAX_CAPACITY = 8;
  
  protected Array<T> freeObjects;
  
  private final Class<T> clazz;
  private final PoolObjectFactory<T> factory;
  private int maxCapacity;
  
  protected boolean reusing;
  private int createdCount;
  private int reusedCount;
  
  private Class<T> elementClass;

  public ObjectPool(int _initCapacity, PoolObjectFactory<T> _factory) {
    this(_initCapacity, null, _factory);
  }
  
  public ObjectPool(int _initCapacity, Class<T> _class) {
    this(_initCapacity, _class, null);
  }
  
  public ObjectPool(int _initCapacity, Class<T> _class,  PoolObjectFactory<T> _factory) {
    this.clazz = _class;
    this.factory = _factory;
    
    // The unordered Array lets removals swap in the last element; initCapacity only presizes
    // storage, while maxCapacity (default 8) caps how many free objects are kept.
    freeObjects = new Array<T>(false, _initCapacity);
    maxCapacity = DEFAULT_MAX_CAPACITY;
    
    reusing = true;
    
    createdCount = 0;
    reusedCount = 0;
    
    elementClass = null;
  }

  public void free(T _object) {
    // Because the mark is cleared on free, freeing the same object twice throws here.
    if (_object.getPool() != this) {
      throw new RuntimeException("Can not free a element that not obtain from same pool");
    }
    // When reuse is off or the list is full, the object is simply dropped, though its mark is
    // still cleared.
    if (reusing && freeObjects.size < maxCapacity) {
      freeObjects.add(_object);
    }
    
    _object.setPool(null);
  }
  
  public Class<T> getElementClass() {
    // Resolved lazily; with only a factory, one throwaway element is built just to read its class,
    // and it is neither pooled nor counted.
    if (elementClass == null) {
      if (clazz != null) {
        elementClass = clazz;
      } else {
        elementClass = (Class<T>) newElement().getClass();
      }
    }
    return elementClass;
  }
  
  public int getMaxCapacity() {
    return maxCapacity;
  }
  
  public T obtain() {
    T element;
    // Reuse also needs reusing to be on; otherwise every call builds a new object and counts it as
    // created.
    if (reusing && freeObjects.size > 0) {
      element = freeObjects.removeIndex(0);
      reusedCount++;
    } else {
      element = newElement();
      createdCount++;
    }
    element.setPool(this);
    return element;
  }
  
  public int getFreeCount() {
    return freeObjects.size;
  }
  
  public int getCreatedCount() {
    return createdCount;
  }
  
  public int getReusedCount() {
    return reusedCount;
  }
  
  protected T newElement() {
    T element;
    if (factory != null) {
      element = factory.create();
    } else {
      try {
        element = clazz.newInstance();
      } catch (Exception e) {
        throw new RuntimeException(StringFormat.concat(
            "Can not create new instance with zero paramenter constructor of ",
            "a pool element with class ",
            clazz), e);
      }
    }
    return element;
  }
  
  public void clear() {
    freeObjects.clear();
  }
  
  public void setReusing(boolean _reusing) {
    this.reusing = _reusing;
  }
  
  public void setMaxCapacity(int _maxCapacity) {
    this.maxCapacity = _maxCapacity;
  }

  /**
   * Tops the free list up to the target size, ignoring maxCapacity and leaving createdCount
   * unchanged; with 2 free and a target of 5, three are built and true is returned, while reuse
   * being off or enough being free returns false.
   */
  public boolean preFill(int _targetReusingCount) {
    boolean filled = false;

    if (reusing) {
      int diffCount = _targetReusingCount - freeObjects.size;
      if (diffCount > 0) {
        for (int i = 0; i < diffCount; i++) {
          freeObjects.add(newElement());
        }
        filled = true;
      }
    }
    return filled;
  }
}
