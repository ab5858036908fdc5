/*
 * Tests how JobWindow parses schedule text into one window per listed day, and how its contains
 * check matches a moment against the window's weekday and an inclusive time range in the system
 * default zone.
 */
package pl.dormezo.mpp.mp.service.job;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import io.oblevik.runtime.exception.OblevikRuntimeException;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class JobWindowTest {

  @Test
  void scheduleIsParsedIntoDayWindowsThatContainTheirTimesInclusive() {
    List<JobWindow> windows = JobWindow.parse("MON,TUE 8:00-16:00");

    assertThat(windows).extracting(JobWindow::getDay).containsExactly(JobDay.MONDAY, JobDay.TUESDAY);
    JobWindow monday = windows.get(0);
    // 2024-01-01 is a Monday
    assertThat(monday.contains(at("2024-01-01T08:00:00"))).isTrue();
    assertThat(monday.contains(at("2024-01-01T16:00:00"))).isTrue();
    // Both ends are inclusive to the second: 16:00:00 is inside and 16:00:01 is outside.
    assertThat(monday.contains(at("2024-01-01T16:00:01"))).isFalse();
    // A time inside the range but on the next day is outside, so contains checks the weekday as
    // well as the time.
    assertThat(monday.contains(at("2024-01-02T12:00:00"))).isFalse();
  }

  @Test
  void daysAreSelectedLeftToRightAndSundayIsMatched() {
    // Parts apply left to right: * selects all seven days and each -DAY removes one, leaving five.
    assertThat(JobWindow.parseDays("*, -SAT, -SUN")).doesNotContain(JobDay.SATURDAY, JobDay.SUNDAY).hasSize(5);
    // The date used is a Sunday; the start may be a bare hour, and the end may include seconds.
    assertThat(JobWindow.parse("SUN 0-23:59:59").get(0).contains(at("2023-12-31T12:00:00"))).isTrue();
    // An unknown day code makes the whole parse fail instead of being skipped.
    assertThatThrownBy(() -> JobWindow.parse("MON,XYZ 8-16")).isInstanceOf(OblevikRuntimeException.class);
  }

  private static Date at(String localDateTime) {
    // The Date is built from local time in the system default zone, so the weekdays and hours
    // above are local ones.
    return Date.from(LocalDateTime.parse(localDateTime).atZone(ZoneId.systemDefault()).toInstant());
  }
}
