/*
 * Console prompts for the license fields. Each prompt loops until it gets valid input or, for
 * optional fields, an empty line that yields null. All of them read whole lines from the caller's
 * scanner, so each call also consumes the lines that were rejected.
 */
package pl.dormezo.hyperon.license.apps;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;

import org.apache.commons.lang3.StringUtils;

final class GeneratorConsoleScanner {

	/**
	 * SimpleDateFormat is lenient by default, so out-of-range month or day values roll over
	 * instead of raising ParseException. Text after a valid date is ignored.
	 */
	private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("yyyy-MM-dd");

	static Date getFromDate(Scanner scanner) {
		Date from = null;
		String fromInput = null;
		// An empty line fails to parse, which makes the from date mandatory.
		while (from == null) {
			try {
				System.out.println("From(yyyy-MM-dd):");
				fromInput = scanner.nextLine();
				from = parseDate(fromInput);
			} catch (ParseException e) {
				System.err.println("couldn't parse " + fromInput + ", correct date format:(yyyy-MM-dd)");
			}
		}
		return from;
	}

	static Date getOptionalToDate(Scanner scanner) {
		Date to = null;
		String toInput = null;
		while (to == null) {
			try {
				System.out.println("To(yyyy-MM-dd)[optional]:");
				toInput = scanner.nextLine();
				// Empty input returns null at once, which makes the end date optional; any other
				// unparsable text prompts again.
				if (!StringUtils.isEmpty(toInput)) {
					to = parseDate(toInput);
				} else {
					return null;
				}
			} catch (ParseException e) {
				System.err.println("couldn't parse " + toInput + ", correct date format:(yyyy-MM-dd)");
			}
		}
		return to;
	}

	static String getLicensee(Scanner scanner) {
		String licensee = null;
		// isEmpty treats null and "" alike, so the prompt repeats until a non-empty line arrives;
		// a line of only spaces is accepted.
		while (StringUtils.isEmpty(licensee)) {
			System.out.println("Licensee:");
			licensee = scanner.nextLine();
		}
		return licensee;
	}

	static Integer getPermittedCpuCores(Scanner scanner) {
		Integer permittedCores = null;
		while (permittedCores == null) {
			System.out.println("Permitted Cpu Cores[optional]:");
			String coresInput = scanner.nextLine();
			if (StringUtils.isEmpty(coresInput)) {
				return null;
			}
			try {
				// parseInt rejects spaces, words and values outside int range, so 4 is kept while
				// four prompts again; zero and negative numbers are accepted as typed.
				permittedCores = Integer.parseInt(coresInput);
			} catch (NumberFormatException ex) {
				System.err.println("could not parse:" + coresInput + ", only numbers permitted");
			}
		}
		return permittedCores;
	}

	static String getSpecialConditions(Scanner scanner) {
		System.out.println("Special conditions[optional]:");
		String specialConditions = scanner.nextLine();
		// An empty answer maps to null, matching the other optional fields.
		return StringUtils.isEmpty(specialConditions) ? null : specialConditions;
	}

	static Date parseDate(String date) throws ParseException {
		return DATE_FORMATTER.parse(date);
	}

	private GeneratorConsoleScanner() {
	}


}
