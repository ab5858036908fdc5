/*
 * Holds the default location and file name of the public key, plus the private key file name, and
 * builds paths from them.
 */
package pl.dormezo.hyperon.license.apps;

public enum DefaultKey {

    PUBLIC("hyperon-license", "security/key/public", "HyperonPublic.key");

    public static final String PRIVATE_KEY_FILENAME = "HyperonPrivate.key";

    private static final String RESOURCES_DIRECTORY = "/src/main/resources/";

    private final String project;
    private final String resourcePath;
    private final String fileName;

    /**
     * For PUBLIC this joins the project folder, /src/main/resources/, security/key/public and the
     * file name into one path, which Paths.get later resolves against the working directory.
     */
    public String getFullPath() {
        return project + RESOURCES_DIRECTORY + resourcePath + "/" + fileName;
    }

    public String getPathWithoutFileName() {
        return project + RESOURCES_DIRECTORY + resourcePath;
    }

    /**
     * Leaves out the project and resources prefix, giving the path from the resources root, here
     * security/key/public/HyperonPublic.key.
     */
    public String getResourcePath() {
        return resourcePath + "/" + fileName;
    }

    public String getFileName() {
        return fileName;
    }

    DefaultKey(String project, String resourcePath, String fileName) {
        this.project = project;
        this.resourcePath = resourcePath;
        this.fileName = fileName;
    }
}
