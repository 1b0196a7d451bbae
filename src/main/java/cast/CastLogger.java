/*
 * Tagged wrapper around android.util.Log that prefixes messages with a bracketed device name and
 * formats arguments with the root locale. Debug output needs all three conditions: a build type
 * other than "user", a tag that passed the length check, and Log.isLoggable allowing level 3,
 * which is DEBUG. Error, info and warn log without these checks.
 */
package cast;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

import clientbase.ArgumentChecks;

public final class CastLogger {
  public final String tag;
  public final String prefix;
  public final boolean loggable;

  public CastLogger(String tag, String deviceName) {
    // A null or empty tag is rejected here, before its length is read.
    ArgumentChecks.checkNotEmpty("The log tag cannot be null or empty.", tag);
    this.tag = tag;
    // A tag longer than 23 characters turns off both debug methods but not the other levels.
    this.loggable = tag.length() <= 23;
    // A null or empty device name leaves prefix null, while "TV" gives "[TV] ".
    this.prefix = TextUtils.isEmpty(deviceName) ? null : String.format("[%s] ", deviceName);
  }

  public final void debugWithThrowable(Exception throwable, String message, Object... objects) {
    boolean isLoggable;
    if (!Build.TYPE.equals("user") && loggable && Log.isLoggable(tag, 3)) {
      isLoggable = true;
    } else {
      isLoggable = false;
    }
    if (isLoggable) {
      Log.d(tag, formatMessage(message, objects), throwable);
    }
  }

  public final void debug(String message, Object... objects) {
    boolean isLoggable;
    if (!Build.TYPE.equals("user") && loggable && Log.isLoggable(tag, 3)) {
      isLoggable = true;
    } else {
      isLoggable = false;
    }
    if (isLoggable) {
      Log.d(tag, formatMessage(message, objects));
    }
  }

  public final void errorWithThrowable(
      Exception throwable, String message, Object... objects) {
    Log.e(tag, formatMessage(message, objects), throwable);
  }

  public final void error(String message, Object... objects) {
    Log.e(tag, formatMessage(message, objects));
  }

  public final void info(String message, Object... objects) {
    Log.i(tag, formatMessage(message, objects));
  }

  public final void warn(String message, Object... objects) {
    Log.w(tag, formatMessage(message, objects));
  }

  public final String formatMessage(String message, Object... objects) {
    // With no arguments the message skips String.format, so a literal percent sign survives. For
    // example, prefix "[TV] ", message "vol=%d" and argument 5 give "[TV] vol=5".
    if (objects.length != 0) {
      message = String.format(Locale.ROOT, message, objects);
    }
    return !TextUtils.isEmpty(prefix) ? String.valueOf(prefix).concat(String.valueOf(message))
        : message;
  }
}
