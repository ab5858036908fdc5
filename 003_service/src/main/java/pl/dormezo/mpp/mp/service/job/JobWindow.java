/*
 * Models a weekly time window: one day of the week plus start and end offsets, in milliseconds
 * after midnight. The static parse turns text such as "MON,TUE 08:00-16:30" into one window per
 * day, expanding the day list with parseDays and the two times with parseOffset; the String
 * constructor accepts a single day name instead. contains tests a date against the window in the
 * JVM's default time zone, and formatOffset turns offsets back into hh:mm[:ss] for toString.
 * Windows compare by value: equals and hashCode use the day and both offsets.
 */
package pl.dormezo.mpp.mp.service.job;

import io.oblevik.runtime.exception.OblevikRuntimeException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.time.DateUtils;

public class JobWindow {

  private static final Pattern CONF_PATTERN = Pattern.compile("^\\s*(\\w+)\\s+(.*)-(.*)$");
  /**
   * Form used by parse: the day part may be any non-digit text, so commas, spaces and leading
   * minus signs fit, while the times allow only digits, spaces and colons, so the dash between
   * them is unambiguous.
   */
  private static final Pattern CONF_PATTERN_2 = Pattern.compile("^\\s*([^0-9]+)\\s+([0-9\\s:]+)-([0-9\\s:]+)$");
  private static final Pattern OFFSET_SEPARATOR_PATTERN = Pattern.compile(":");

  private static final long N1000 = 1000L;
  private static final long N60 = 60L;
  private static final long N10 = 10L;

  private JobDay day;
  private long offsetFromMillis;
  private long offsetToMillis;

  public JobWindow(String conf) {
    parseOneDay(conf);
  }

  public JobWindow(JobDay day, long offsetFromMillis, long offsetToMillis) {
    this.day = day;
    this.offsetFromMillis = offsetFromMillis;
    this.offsetToMillis = offsetToMillis;
  }

  private void parseOneDay(String conf) {
    Matcher m = CONF_PATTERN.matcher(conf);
    if (!m.matches() || m.groupCount() != 3) {
      throw new OblevikRuntimeException("failed to parse job window configuration: '" + conf + "'");
    }
    day = JobDay.get(m.group(1).trim());

    String offsetFrom = m.group(2).trim();
    String offsetTo = m.group(3).trim();

    offsetFromMillis = parseOffset(offsetFrom);
    offsetToMillis = parseOffset(offsetTo);
  }

  public static long parseOffset(String text) {
    // 13:45:00  ==  13:45
    String[] tokens = OFFSET_SEPARATOR_PATTERN.split(text);
    // More than three colon-separated parts is rejected here; a part that is not an integer makes
    // Integer.parseInt throw NumberFormatException instead.
    if (tokens.length < 1 || tokens.length > 3) {
      throw new OblevikRuntimeException("failed to parse job window configuration, token: '" + text + "'");
    }

    // Weights run hour, minute, second: 3600000 ms at first, divided by 60 after each token. For
    // "13:45", 13 × 3600000 + 45 × 60000 = 49500000, and a trailing ":00" adds nothing.
    long base = N60 * N60 * N1000;
    long offsetMillis = 0;
    for (String token : tokens) {
      int value = Integer.parseInt(token.trim());
      offsetMillis += value * base;
      base /= N60;
    }
    return offsetMillis;
  }


  public static List<JobWindow> parse(String text) {
    Matcher m = CONF_PATTERN_2.matcher(text);
    if (!m.matches() || m.groupCount() != 3) {
      throw new OblevikRuntimeException("failed to parse job window configuration: '" + text + "'");
    }
    String dayText = m.group(1).trim();
    String offsetFrom = m.group(2).trim();
    String offsetTo = m.group(3).trim();

    Set<JobDay> days = parseDays(dayText);
    long offsetFromMillis = parseOffset(offsetFrom);
    long offsetToMillis = parseOffset(offsetTo);

    // One window per selected day, all with the same offsets, in enum declaration order as EnumSet
    // iterates; if every day was excluded the list is empty.
    List<JobWindow> result = new ArrayList<>(days.size());
    for (JobDay day : days) {
      result.add(new JobWindow(day, offsetFromMillis, offsetToMillis));
    }
    return result;
  }

  public static Set<JobDay> parseDays(String text) {
    // MON , TUE, -WED,       THU
    // *       // all week except
    EnumSet<JobDay> days = EnumSet.noneOf(JobDay.class);

    // Tokens apply left to right: "*" replaces the set with all days, discarding earlier tokens,
    // "-X" removes X and a plain name adds it. "*, -SAT, -SUN" keeps five days, while "-SAT, *"
    // gives the whole week.
    String[] tokens = text.split(",");
    for (String token : tokens) {
      token = token.trim();
      if (token.equals("*")) {
        days = EnumSet.allOf(JobDay.class);
      } else {
        boolean skip = false;
        if (token.startsWith("-")) {
          skip = true;
          token = token.substring(1).trim();
        }
        JobDay day = JobDay.get(token);
        if (day == null) {
          throw new OblevikRuntimeException("failed to parse job window - unknown day: " + token);
        }
        if (skip) {
          days.remove(day);
        } else {
          days.add(day);
        }
      }
    }
    return days;
  }

  public boolean contains(Date date) {
    // check day of week
    if (getDayOfWeek(date) != day) {
      return false;
    }
    // check time in range
    Date dayStart = DateUtils.truncate(date, Calendar.DAY_OF_MONTH);
    long offset = date.getTime() - dayStart.getTime();
    return offsetFromMillis <= offset && offset <= offsetToMillis;
  }

  private JobDay getDayOfWeek(Date date) {
    Calendar cal = new GregorianCalendar();
    cal.setTime(date);
    int index = cal.get(Calendar.DAY_OF_WEEK);
    // Calendar numbers Sunday 1 through Saturday 7; Sunday is mapped by name and the rest shifted
    // down, so Monday is looked up as 1 and Saturday as 6.
    return index == Calendar.SUNDAY ? JobDay.SUNDAY : JobDay.get(index - 1);
  }


  public JobDay getDay() {
    return day;
  }

  public long getOffsetFromMillis() {
    return offsetFromMillis;
  }

  public long getOffsetToMillis() {
    return offsetToMillis;
  }

  public static String formatOffset(long offset) {
    // ms -> hh:mm[:ss]
    long num = offset;
    // Milliseconds are dropped, then seconds, minutes and hours are peeled off. 49500000 gives
    // 49500 s, sec 0, min 45, hour 13, so "13:45"; seconds appear only when non-zero, as in
    // "13:45:30".
    num /= N1000;
    long sec = num % N60;
    num /= N60;
    long min = num % N60;
    num /= N60;
    long hour = num % N60;

    return pad2(hour) + ":" +  pad2(min) + (sec > 0 ? (":" + pad2(sec)) : "");
  }

  private static String pad2(long value) {
    return value < N10 ? "0" + value : String.valueOf(value);
  }

  @Override
  public String toString() {
    return day + " " + formatOffset(offsetFromMillis) + " - " + formatOffset(offsetToMillis);
  }

  @Override
  public int hashCode() {
    int result = day != null ? day.hashCode() : 0;
    result = 31 * result + (int) (offsetFromMillis ^ (offsetFromMillis >>> 32));
    result = 31 * result + (int) (offsetToMillis ^ (offsetToMillis >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof JobWindow)) return false;

    JobWindow w = (JobWindow) o;

    return day == w.day && offsetFromMillis == w.offsetFromMillis && offsetToMillis == w.offsetToMillis;
  }
}
