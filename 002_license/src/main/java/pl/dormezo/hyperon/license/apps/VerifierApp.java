/*
 * Command-line check of a license file. Given exactly two arguments, it reads the license text and
 * takes the public key path. It stores that path in the shared AppPublicKeyDefinitionImpl and
 * passes the license to LicenseService for verification. Success is logged only once verify
 * returns.
 */
package pl.dormezo.hyperon.license.apps;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.Banner;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.annotation.Import;

import pl.dormezo.hyperon.license.application.services.LicenseService;
import pl.dormezo.hyperon.license.application.services.dto.VerifyLicenseRequestDto;

@Import(AppConfiguration.class)
class VerifierApp implements CommandLineRunner {

	private static final Logger log = LoggerFactory.getLogger(VerifierApp.class);

	private final LicenseService licenseService;
	private final AppPublicKeyDefinitionImpl publicKeyDefinition;

	public static void main(String[] args) {
		new SpringApplicationBuilder().bannerMode(Banner.Mode.OFF).sources(VerifierApp.class).run(args);
	}

	@Override
	public void run(String... args) throws Exception {
		if (args.length != 2) {
			System.err.println("incorrect use of license checker");
			System.err.println("Expected arguments: licensePath, publicKeyPath");
			System.exit(-1);
		}
		Path licensePath = Paths.get(args[0]);
		String publicKeyPath = args[1];
		// The argument names the license file itself, unlike GeneratorApp, which takes a folder.
		// The whole file, including the marker lines, is passed on, decoded with the platform
		// default charset.
		String encodedLicense = new String(Files.readAllBytes(licensePath));
		// Set before verify is called, because the definition's path starts as null.
		publicKeyDefinition.setPath(publicKeyPath);
		licenseService.verify(VerifyLicenseRequestDto.builder()
				.encodedLicense(encodedLicense)
				.build());
		log.info("License verified successfully");
	}

	public VerifierApp(LicenseService licenseService, AppPublicKeyDefinitionImpl publicKeyDefinition) {
		this.licenseService = licenseService;
		this.publicKeyDefinition = publicKeyDefinition;
	}

}
