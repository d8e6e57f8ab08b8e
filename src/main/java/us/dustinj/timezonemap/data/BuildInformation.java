/*
 * Holds package-private constants for the map data version and its archive file name.
 */
package us.dustinj.timezonemap.data;

final class BuildInformation {
    private BuildInformation() { }

    static final String MAP_VERSION = "4.0:2019b";
    static final String MAP_FILENAME = "timezonemap-4.0-2019b.tar.zstd";
}
