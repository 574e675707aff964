package com.talvovex.jarvis.math;

public class MathUtils2 {

  /**
   * The result never exceeds _max. If the int sum overflows, _max is returned.
   */
  public static int addClamped(int _x, int _y, int _max) {
    if (addOverflows(_x, _y)) {
      return _max;
    } else {
      return Math.min(_x + _y, _max);
    }
  }

  public static int subClamped(int _x, int _y, int _min) {
    if (subOverflows(_x, _y)) {
      return _min;
    } else {
      return Math.max(_x - _y, _min);
    }
  }

  public static boolean addOverflows(int _x, int _y) {
    // A negative _y is turned into a subtraction. MIN_VALUE is excluded because negating it
    // overflows.
    if ((_y < 0) && (_y != Integer.MIN_VALUE)) {
      return subOverflows(_x, -_y);
    }
    // Overflow iff both arguments have the opposite sign of the
    // result
    return ((~(_x ^ _y) & (_x + _y ^ _x)) < 0);
  }

  public static boolean subOverflows(int _x, int _y) {
    // A negative _y is turned into an addition. MIN_VALUE is excluded because negating it
    // overflows.
    if ((_y < 0) && (_y != Integer.MIN_VALUE)) {
      return addOverflows(_x, -_y);
    }
    // Overflow iff the arguments have different signs and the sign of
    // the result is different from the sign of x
    return (((_x ^ _y) & (_x - _y ^ _x)) < 0);
  }

  /**
   * Returns 0 for 0 and ignores the sign, so -120 gives 3.
   */
  public static int digitCount(long _x) {
    int count = 0;
    while (_x != 0) {
      _x = _x / 10;
      count++;
    }
    return count;
  }

  public static float sign(float _n) {
    return (_n >= 0 ? 1 : -1);
  }

  /**
   * The result lies in [0, 360]: 360 stays 360 and -90 becomes 270.
   */
  public static float normalizeAngle(float _angle) {
    while (_angle < 0) {
      _angle += 360;
    }
    while (_angle > 360) {
      _angle -= 360;
    }
    return _angle;
  }
  
  /**
   * Returns -1 if value is negative and +1 otherwise, including for 0.
   * @param _value the value.
   * @return +1 if value is zero or positive, -1 if value is negative.
   */
  public static int sign(final int _value) {
    return _value >= 0 ? 1 : -1;
  }

}
