/*
 * Checks that a class-based ObjectPool reuses a freed element: after three obtains nothing is
 * free, freeing one makes the free count 1, and the next obtain empties the list again and returns
 * that same instance.
 */
package com.talvovex.jarvis.pool;

import junit.framework.Assert;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PoolTest {

  public static class TestItem extends PooledObject {
    
    public int first, second;
    public TestItem() {
      
    }
    
    public TestItem setValues(int _first, int _second) {
      this.first = _first;
      this.second = _second;
      return this;
    }
    
  }
  
  @Test
  public void testPoolReuse() {
    ObjectPool<TestItem> pool = 
        new ObjectPool<TestItem>(2, TestItem.class);
    
    TestItem item1 = pool.obtain();
    
    TestItem item2 = pool.obtain();
    
    TestItem item3 = pool.obtain();
    
    
    Assert.assertEquals(0, pool.getFreeCount());
    
    item1.freeToPool();
    
    Assert.assertEquals(1, pool.getFreeCount());
    
    // item1 is the only free object, so obtain must hand it back rather than build a new one.
    TestItem item4 = pool.obtain();
    Assert.assertEquals(0, pool.getFreeCount());
    
    Assert.assertEquals(
        item1,
        item4);
  }
  
  @Before
  public void setUp() throws Exception {
  }

  @After
  public void tearDown() throws Exception {
  }

}
