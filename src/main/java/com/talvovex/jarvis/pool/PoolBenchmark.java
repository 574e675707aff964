/*
 * Times one million plain allocations of BenchItem against one million obtain and free cycles
 * through an ObjectPool, printing the milliseconds for each loop.
 */
package com.talvovex.jarvis.pool;

public class PoolBenchmark {

  public static class BenchItem extends PooledObject {
    
    public int value;
    public int doubled;
    public String label;
  }
  
  public static void populate(BenchItem _item, int _value) {
    _item.value = _value;
    _item.doubled = _value * 2;
    // Joins value and doubled with no separator, so 3 gives "test: 36".
    _item.label= "test: " + _item.value + _item.doubled;
  }
  
  public static void main(String[] args) {
    
    long t;
    t = System.currentTimeMillis();
    for (int i = 0; i < 1000000; i++) {
      BenchItem item = new BenchItem();
      populate(item, i);
    }
    System.out.println("Non-pool time: " + (System.currentTimeMillis() - t));
    
    // Each item is freed right after use, so the pool builds one object on the first pass and
    // reuses it on every later one.
    ObjectPool<BenchItem> pool = new ObjectPool<BenchItem>(2, BenchItem.class);
    t = System.currentTimeMillis();
    for (int i = 0; i < 1000000; i++) {
      BenchItem item = pool.obtain();
      populate(item, i); 
      item.freeToPool();
    }
    System.out.println("Pool time: " + (System.currentTimeMillis() - t));
    
  }
}
