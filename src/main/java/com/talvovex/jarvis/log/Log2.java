/*
 * A static logger with four levels, each gated by a public flag. A message that passes its flag is
 * printed to standard output with a level prefix when printToConsole is set, and is appended as a
 * LogEntry to an in-memory list when recordEntries is set. One lock object guards that list;
 * readers copy or format it while holding the lock, so callers get a snapshot. Each entry is
 * stamped with its creation time through a shared date format.
 */
package com.talvovex.jarvis.log;

import com.badlogic.gdx.utils.StringBuilder;
import com.talvovex.jarvis.text.StringFormat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Log2 {

  /**
   * Used by every LogEntry constructor that records a time, at one-second resolution.
   */
  protected static final SimpleDateFormat dateFormat = 
      new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  
  ////////////////////////////////////////
  // STATIC FIELDS
  ////////////////////////////////////////
  
  public static boolean printToConsole = true;
  /**
   * Off by default, so the list stays empty until enabled; turning it off later keeps the entries
   * already recorded.
   */
  public static boolean recordEntries = false;
  
  /**
   * Each flag is checked before any message text is built, so a disabled level skips formatting
   * entirely.
   */
  public static boolean LOG_DEBUG = true;
  public static boolean LOG_INFO = true;
  public static boolean LOG_WARNING = true;
  public static boolean LOG_ERROR = true;
  
  /**
   * Guards every read and write of entries.
   */
  private static Object lock = new Object();
  private static List<LogEntry> entries = new ArrayList<Log2.LogEntry>();
  
  ////////////////////////////////////////
  // STATIC METHODS
  ////////////////////////////////////////
  
  public static ArrayList<LogEntry> getEntries() {
    // The copy is made under the lock, so the caller can iterate or change it without holding the
    // lock.
    ArrayList<LogEntry> arr = new ArrayList<Log2.LogEntry>();
    synchronized (lock) {
      arr.addAll(entries);
    }
    return arr;
  }
  
  public static String dumpEntries() {
    // Each entry ends with a newline, so an empty list gives an empty string and printEntries adds
    // one more newline through println.
    StringBuilder sb = new StringBuilder();
    synchronized (lock) {
      for(LogEntry entry : entries) {
        sb.append(entry.toString()).append("\n");
      }
    }
    return sb.toString();
  }
  
  public static void printEntries() {
    System.out.println(dumpEntries());
  }
  
  public static void clearEntries() {
    synchronized (lock) {
      entries.clear();
    }
  }
  
  public static void debug(Object... _objects) {
    if (LOG_DEBUG) {
      // Built once and shared between the console line and the recorded entry.
      StringBuilder content = StringFormat.buildNew(_objects);
      if (printToConsole) {
        System.out.println(StringFormat.concat("DEBUG: ", content));
      }
      if (recordEntries) {
        synchronized (lock) {
          // level 1: debug
          entries.add(new LogEntry(1, content.toString()));
        }
      }
    }
  }

  public static void info(Object... _objects) {
    if (LOG_INFO) {
      StringBuilder content = StringFormat.buildNew(_objects);
      if (printToConsole) {
        System.out.println(StringFormat.concat("INFO: ", content));
      }
      if (recordEntries) {
        synchronized (lock) {
          // level 2: info
          entries.add(new LogEntry(2, content.toString()));
        }
      }
    }
  }

  public static void warning(Object... _objects) {
    if (LOG_WARNING) {
      StringBuilder content = StringFormat.buildNew(_objects);
      if (printToConsole) {
        System.out.println(StringFormat.concat("WARNING: ", content));
      }
      if (recordEntries) {
        synchronized (lock) {
          // level 3: warning
          entries.add(new LogEntry(3, content.toString()));
        }
      }
    }
  }

  /**
   * The stack trace arrives already formatted and is printed on the line after the message.
   */
  public static void error(String _message, String _stackTrace) {
    if (LOG_ERROR) {
      if (printToConsole) {
        System.out.println(StringFormat.concat("ERROR: ", _message, "\n", _stackTrace));
      }
      if (recordEntries) {
        synchronized (lock) {
          // level 4: error
          entries.add(new LogEntry(4, _message, _stackTrace));
        }
      }
    }
  }
  
  /**
   * The message goes to standard output but printStackTrace writes to standard error; the recorded
   * entry holds the trace formatted by formatThrowable, at level 4.
   */
  public static void error(String _message, Throwable _throwable) {
    if (LOG_ERROR) {
      if (printToConsole) {
        System.out.println(StringFormat.concat("ERROR: ", _message));
        _throwable.printStackTrace();
      }
      if (recordEntries) {
        synchronized (lock) {
          entries.add(new LogEntry(4, _message, _throwable));
        }
      }
    }
  }
  
  ////////////////////////////////////////
  // NESTED STATIC CLASSES
  ////////////////////////////////////////
  
  public static class LogEntry {
    /**
     * 1 to 4 for debug, info, warning and error, as set by the Log2 methods.
     */
    public int level;
    public String time;
    public String message;
    public String stackTrace;
    
    /**
     * Leaves every field at its default, with no time recorded.
     */
    public LogEntry() {
    }
    
    public LogEntry(int _level, String _message) {
      this(_level, _message, (String) null);
    }
    
    public LogEntry(int _level, String _message, String _stackTrace) {
      super();
      this.level = _level;
      this.time = dateFormat.format(new Date());
      this.message = _message;
      this.stackTrace = _stackTrace;
    }
    
    public LogEntry(int _level, String _message, Throwable _throwable) {
      this(_level, _message, formatThrowable(_throwable));
    }
    
    /**
     * Puts the throwable's message on the first line and then one frame per line, each indented
     * four spaces, and drops the final newline; for example, "boom" with frames a and b gives
     * "boom\n    a\n    b", and with no frames gives just "boom".
     */
    public static String formatThrowable(Throwable _throwable) {

      StringBuilder sb = StringFormat.buildNew(_throwable.getMessage(), "\n");
      for(StackTraceElement element: _throwable.getStackTrace()) {
        sb.append("    ").append(element.toString()).append("\n");
      }
      // remove last \n
      sb.delete(sb.lastIndexOf("\n"), sb.length);
      return sb.toString();
    }
    
    
    @Override
    public String toString() {
      // Joins level, time, message and stack trace with " | " separators.
      return StringFormat.concat(
          level,
          " | ", 
          time,
          " | ", 
          message,
          " | ", 
          stackTrace);
    }
    
    
  }
}
