/*
 * Runs KeysGeneratorApp, GeneratorApp and VerifierApp in one JVM inside a temporary folder,
 * feeding their console answers through a replaced System.in. Two key pairs are made, and a
 * license is generated with the first private key. VerifierApp must accept that license with the
 * matching public key. It must refuse it under the other public key, and also after one licensee
 * character is changed; each refusal must have LicenseNotValidException as its deepest cause.
 */
package pl.dormezo.hyperon.license.apps;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.core.NestedExceptionUtils;

import pl.dormezo.hyperon.license.domain.model.LicenseNotValidException;

/**
 * The three console programs run one after another, as a user runs them: keys, licence, check.
 */
class LicenseAppsTest {

    @TempDir
    Path dir;

    @Test
    void generatedLicenseIsVerifiedWithItsKeyAndRefusedChangedOrWithAnotherKey() throws Exception {
        Path keys = dir.resolve("keys");
        Path otherKeys = dir.resolve("other-keys");
        // Both arguments name the same folder, where HyperonPublic.key and HyperonPrivate.key are
        // looked up later; the input answers the program's prompt with y.
        withInput("y\n", () -> KeysGeneratorApp.main(new String[]{keys.toString(), keys.toString()}));
        withInput("y\n", () -> KeysGeneratorApp.main(new String[]{otherKeys.toString(), otherKeys.toString()}));
        // The answers include an empty line and special conditions with Polish letters, so
        // non-ASCII text passes through key signing, encoding and verification.
        withInput("2024-01-01\n\nTest Licensee\n4\nżółć\n",
                () -> GeneratorApp.main(new String[]{dir.toString(), keys.resolve("HyperonPrivate.key").toString()}));
        Path license = dir.resolve("license.txt");
        String publicKey = keys.resolve("HyperonPublic.key").toString();

        // Acceptance means returning normally; the only check is that no exception is thrown.
        VerifierApp.main(new String[]{license.toString(), publicKey});

        assertRefused(license, otherKeys.resolve("HyperonPublic.key").toString());
        Path changed = dir.resolve("changed.txt");
        Files.writeString(changed, changeOneCharacter(Files.readString(license)));
        assertRefused(changed, publicKey);
    }

    private static void assertRefused(Path license, String publicKey) {
        RuntimeException exception = assertThrows(RuntimeException.class,
                () -> VerifierApp.main(new String[]{license.toString(), publicKey}));
        // getMostSpecificCause returns the deepest cause, so the check holds however many wrappers
        // the app adds around the refusal.
        assertInstanceOf(LicenseNotValidException.class, NestedExceptionUtils.getMostSpecificCause(exception));
    }

    /**
     * One character of the licensee inside the encoded licence.
     */
    private static String changeOneCharacter(String license) {
        // The file is split by the platform line separator, and the second line must hold the
        // base64 of the license XML, which the next line checks by finding the licensee in it.
        String[] lines = license.split(System.lineSeparator());
        String xml = new String(Base64.getDecoder().decode(lines[1]), StandardCharsets.UTF_8);
        assertThat(xml).contains("Test Licensee");
        // Swapping one letter keeps the XML well-formed and the same length, so only the signature
        // check can catch the change; all other lines are joined back unchanged.
        lines[1] = Base64.getEncoder().encodeToString(xml.replace("Test Licensee", "Test Licensed").getBytes(StandardCharsets.UTF_8));
        return String.join(System.lineSeparator(), lines);
    }

    private static void withInput(String input, Runnable program) {
        InputStream in = System.in;
        // System.in is global to the JVM; it is restored in finally so that a failing program does
        // not leave later code reading the canned input.
        System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
        try {
            program.run();
        } finally {
            System.setIn(in);
        }
    }
}
