/*
 * Holds the library version as a package-private compile-time constant.
 */
package us.dustinj.timezonemap;

final class BuildInformation {
    private BuildInformation() { }

    static final String VERSION = "4.0";
}
