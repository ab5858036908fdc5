/*
 * Command-line tool that reads license fields from standard input and signs them with a private
 * key file. It writes the signed license, encoded and framed by begin and end marker lines, either
 * to license.txt in a given folder or to standard output. Spring builds the app from
 * AppConfiguration, injects the encoder, signing service and key provider, and then calls run with
 * the program arguments. run picks the paths, and generate then prompts, signs and writes the
 * output, in that order.
 */
package pl.dormezo.hyperon.license.apps;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Scanner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.Banner;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.annotation.Import;

import pl.dormezo.hyperon.license.domain.model.License;
import pl.dormezo.hyperon.license.domain.model.SignedLicense;
import pl.dormezo.hyperon.license.domain.ports.outbound.LicenseEncoder;
import pl.dormezo.hyperon.license.infrastructure.keys.KeyProvider;

@Import(AppConfiguration.class)
public class GeneratorApp implements CommandLineRunner {

	private static final Logger log = LoggerFactory.getLogger(GeneratorApp.class);

	/**
	 * Public constants that frame the encoded license text.
	 */
	public static final String LICENSE_BEGIN_LINE = "---- BEGIN LICENSE ----";
	public static final String LICENSE_END_LINE = "---- END LICENSE ----";
	private static final String LICENSE_FILENAME = "license.txt";

	private final LicenseEncoder licenseEncoder;
	private final SigningService signingService;
	private final KeyProvider keyProvider;

	public static void main(String[] args) {
		new SpringApplicationBuilder().bannerMode(Banner.Mode.OFF).sources(GeneratorApp.class).run(args);
	}

	@Override
	public void run(String... args) throws Exception {
		// licensePath stays null when there are no arguments, and that null later selects printing
		// instead of saving.
		Path privateKeyPath = null;
		Path licensePath = null;
		switch (args.length) {
			case 0:
				// The default key is HyperonPrivate.key in the working directory, which is where
				// KeysGeneratorApp writes it when run without arguments.
				privateKeyPath = Paths.get(System.getProperty("user.dir") + "/" + DefaultKey.PRIVATE_KEY_FILENAME);
				break;
			case 1:
				licensePath = Paths.get(args[0]);
				privateKeyPath = Paths.get(System.getProperty("user.dir") + "/" + DefaultKey.PRIVATE_KEY_FILENAME);
				break;
			// The license folder comes first and the private key file second.
			case 2:
				licensePath = Paths.get(args[0]);
				privateKeyPath = Paths.get(args[1]);
				break;
			default:
				System.err.println("incorrect use of license generator");
				System.err.println("There are 3 possible use cases:");
				System.err.println("- no arguments (defaultPrivateKeyPath and license printed to stdout)");
				System.err.println("- 1 argument:<LicensePath> (defaultPrivateKeyPath and license saved in given path)");
				System.err.println("- 2 argument:<LicensePath> <PrivateKeyPath> (privateKey from given path and license saved in given path)");
				// The process ends here, so generate is never reached after a wrong argument
				// count.
				System.exit(-1);
		}

		generate(privateKeyPath, licensePath);
	}

	/**
	 * The key file is checked before any prompt, so the user is not asked for fields that could
	 * not be signed; a missing key only logs an error and returns normally.
	 */
	private void generate(Path privateKeyPath, Path licensePath) throws IOException {
		if (!Files.exists(privateKeyPath)) {
			log.error("Cannot find private key file: {}", privateKeyPath);
			return;
		}
		// All prompts share one scanner, and Java evaluates constructor arguments left to right.
		// The questions therefore appear as from, to, licensee, cores, then special conditions.
		Scanner scanner = new Scanner(System.in, StandardCharsets.UTF_8.name());

		// The first and fourth constructor arguments are passed as null; every other value comes
		// from the console prompts.
		License license = new License(null,
				GeneratorConsoleScanner.getFromDate(scanner),
				GeneratorConsoleScanner.getOptionalToDate(scanner),
				null,
				GeneratorConsoleScanner.getLicensee(scanner),
				GeneratorConsoleScanner.getPermittedCpuCores(scanner), GeneratorConsoleScanner.getSpecialConditions(scanner));

		// The signature covers the license exactly as built here, and SignedLicense pairs those
		// bytes with it for encoding.
		byte[] signature = signingService.sign(license, keyProvider.getPrivateKey(privateKeyPath.toString()));
		SignedLicense signedLicense = new SignedLicense(signature, license);

		if (shouldSaveToFile(licensePath)) {
			saveLicenseToFile(signedLicense, licensePath);
		} else {
			printEncodedLicense(signedLicense);
		}
	}

	private boolean shouldSaveToFile(Path licensePath) {
		return licensePath != null;
	}

	private void saveLicenseToFile(SignedLicense license, Path licensePath) throws IOException {
		saveToFile(license, licensePath);
		System.out.println("license saved, location:" + licensePath);
	}


	/**
	 * The path is treated as a folder and license.txt is appended, so out/lic becomes
	 * out/lic/license.txt with the / separator. Any earlier file is deleted and missing parent
	 * folders are created before writing, so re-running replaces the old license.
	 */
	private void saveToFile(SignedLicense license, Path path) throws IOException {
		Path fullPath = Paths.get(path + File.separator + LICENSE_FILENAME);
		log.debug("saving license to file:{}", fullPath);
		Files.deleteIfExists(fullPath);
		Files.createDirectories(fullPath.getParent());
		Files.createFile(fullPath);
		Files.write(fullPath, createLicenseStringWithPrefixAndSuffix(license).getBytes());
	}

	private void printEncodedLicense(SignedLicense license) {
		System.out.println();
		System.out.println(createLicenseStringWithPrefixAndSuffix(license));
	}

	/**
	 * The result has three lines, begin marker, encoded license and end marker, joined by the
	 * platform line separator with no trailing separator.
	 */
	private String createLicenseStringWithPrefixAndSuffix(SignedLicense license) {
		return LICENSE_BEGIN_LINE + System.lineSeparator() +
				licenseEncoder.encode(license) + System.lineSeparator() +
				LICENSE_END_LINE;
	}

	public GeneratorApp(LicenseEncoder licenseEncoder, SigningService signingService, KeyProvider keyProvider) {
		this.licenseEncoder = licenseEncoder;
		this.signingService = signingService;
		this.keyProvider = keyProvider;
	}


}
