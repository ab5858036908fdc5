/*
 * Standalone program whose plain main starts no Spring context. After a y answer on standard
 * input, it creates a 2048-bit RSA key pair and writes the encoded private and public keys to
 * files, replacing any existing ones. With no arguments the public key goes to DefaultKey.PUBLIC's
 * resources folder and the private key to the working directory; with two arguments the caller
 * gives both folders.
 */
package pl.dormezo.hyperon.license.apps;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Scanner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Import;

@Import(AppConfiguration.class)
class KeysGeneratorApp {

	private static final Logger log = LoggerFactory.getLogger(KeysGeneratorApp.class);

	private static final int KEYGEN_KEYSIZE = 2048;


	public static void main(String[] args) {

		System.out.println(
				"WARNING, this program creates public and private key for license purposes. \n" +
						"Running it overrides current keys if they exist. Do you want to proceed? [y/n]:");
		Scanner scanner = new Scanner(System.in);
		String decision = scanner.nextLine();

		// Only an exact y or n is understood; Y, an empty line or anything else ends with status
		// -1.
		switch (decision) {
			case "y":
				KeysGeneratorApp keyGenerator = new KeysGeneratorApp();
				Path publicKeyPath = null;
				Path privateKeyPath = null;
				if (args.length == 0) {
					// This folder path is relative, so it lands in the resources tree only when
					// the program runs from the directory that contains the project folder.
					publicKeyPath = Paths.get(DefaultKey.PUBLIC.getPathWithoutFileName());
					// The private key goes to the working directory, where GeneratorApp looks for
					// it by default.
					privateKeyPath = Paths.get(System.getProperty("user.dir"));
				} else if (args.length == 2) {
					publicKeyPath = Paths.get(args[0]);
					privateKeyPath = Paths.get(args[1]);
				} else {
					System.err.println("incorrect use of key generator");
					System.err.println("You must run without arguments(default paths) or pass <publicKeyStorePath> <privateKeyStorePath>");
					System.exit(-1);
				}

				keyGenerator.generateKeys(publicKeyPath, privateKeyPath);
				break;
			case "n":
				System.exit(0);
				break;
			default:
				System.out.println("unknown command " + decision + ", exiting program");
				System.exit(-1);
		}

	}

	public void generateKeys(Path publicKeyPath, Path privateKeyPath) {
		try {
			// Both the generator and the random source are requested from named providers; if
			// either is missing, the exception is printed and no file is written.
			KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA", "SunRsaSign");

			SecureRandom random = SecureRandom.getInstance("SHA1PRNG", "SUN");

			keyGen.initialize(KEYGEN_KEYSIZE, random);

			KeyPair pair = keyGen.generateKeyPair();
			PrivateKey privateKey = pair.getPrivate();
			// The private key is written first. An IOException there means the public key is not
			// written either, while a failure on the public key leaves a new private key whose
			// public half is lost.
			savePrivateKeyToFile(privateKey, privateKeyPath);
			PublicKey publicKey = pair.getPublic();
			savePublicKeyToFile(publicKey, publicKeyPath);

		} catch (NoSuchAlgorithmException | NoSuchProviderException | IOException e) {
			System.err.println(e);
		}
	}

	/**
	 * getEncoded returns the standard encodings, PKCS#8 for the private key and X.509 for the
	 * public key, and these are written as raw bytes.
	 */
	private void savePrivateKeyToFile(PrivateKey privateKey, Path privateKeyPath) throws IOException {
		saveToFile(privateKey.getEncoded(), getFullPath(privateKeyPath, DefaultKey.PRIVATE_KEY_FILENAME));
	}

	private void savePublicKeyToFile(PublicKey publicKey, Path publicKeyPath) throws IOException {
		saveToFile(publicKey.getEncoded(), getFullPath(publicKeyPath, DefaultKey.PUBLIC.getFileName()));
	}

	/**
	 * The file is deleted, then created, then written, so an existing file is replaced and missing
	 * parent folders are made.
	 */
	private void saveToFile(byte[] encodedFile, Path path) throws IOException {
		Files.deleteIfExists(path);
		Files.createDirectories(path.getParent());
		Files.createFile(path);
		Files.write(path, encodedFile);
		System.out.println("created file: " + path.toAbsolutePath());
	}

	/**
	 * Joins the folder and file name with File.separator, so keys plus HyperonPrivate.key gives
	 * keys/HyperonPrivate.key on Unix.
	 */
	private Path getFullPath(Path path, String fileName) {
		return Paths.get(path + File.separator + fileName);
	}

	public KeysGeneratorApp() {
	}

}
