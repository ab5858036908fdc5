package pl.dormezo.mpp.mp.service.job;

/**
 * A day of a job window, written in the configuration by its short name (MON ... SUN). Monday is
 * number 1 and Sunday 7.
 */
public enum JobDay {

  MONDAY("MON", 1),
  TUESDAY("TUE", 2),
  WEDNESDAY("WED", 3),
  THURSDAY("THU", 4),
  FRIDAY("FRI", 5),
  SATURDAY("SAT", 6),
  SUNDAY("SUN", 7);

  private final String code;
  private final int number;

  JobDay(String code, int number) {
    this.code = code;
    this.number = number;
  }

  /**
   * The day with the given short name, or null when there is none.
   */
  public static JobDay get(String code) {
    for (JobDay day : values()) {
      if (day.code.equalsIgnoreCase(code)) {
        return day;
      }
    }
    return null;
  }

  /**
   * The day with the given number, or null when there is none.
   */
  public static JobDay get(int number) {
    for (JobDay day : values()) {
      if (day.number == number) {
        return day;
      }
    }
    return null;
  }
}
