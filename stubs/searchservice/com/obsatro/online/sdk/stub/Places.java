// Part of the stand-in for the native search library and the online search service, written for this project.
package com.obsatro.online.sdk.stub;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The places that the stand-in search service knows, and how a search term matches them.
 */
public final class Places {

    /** Metres per second at the fixed 50 km/h that along-route detours are timed with. */
    static final double SPEED = 50 / 3.6;

    private static final double EARTH_RADIUS = 6371008.8;

    /**
     * One place: a city (category null) or a point of interest.
     */
    public static final class Place {
        public final String id;
        public final String geometryId;
        public final String name;
        public final String category;
        public final long categoryId;
        public final double latitude;
        public final double longitude;
        public final String freeformAddress;
        public final String municipality;
        public final String country;
        public final String countryCode;

        Place(int number, String name, String category, long categoryId, double latitude, double longitude,
              String freeformAddress, String municipality, String country, String countryCode) {
            this.id = String.format(Locale.ROOT, "%s/%s/%03d", countryCode, category == null ? "GEO" : "POI", number);
            this.geometryId = String.format(Locale.ROOT, "geometry-%03d", number);
            this.name = name;
            this.category = category;
            this.categoryId = categoryId;
            this.latitude = latitude;
            this.longitude = longitude;
            this.freeformAddress = freeformAddress;
            this.municipality = municipality;
            this.country = country;
            this.countryCode = countryCode;
        }

        public boolean isPoi() {
            return category != null;
        }
    }

    public static final List<Place> ALL;

    static {
        List<Place> list = new ArrayList<>();
        list.add(city(1, "Ljubljana", 46.0569, 14.5058, "Slovenia", "SI"));
        list.add(city(2, "Maribor", 46.5547, 15.6459, "Slovenia", "SI"));
        list.add(city(3, "Kranj", 46.2389, 14.3556, "Slovenia", "SI"));
        list.add(city(4, "London", 51.5074, -0.1278, "United Kingdom", "GB"));
        list.add(city(5, "Paris", 48.8566, 2.3522, "France", "FR"));
        list.add(city(6, "New York", 40.7128, -74.0060, "United States", "US"));
        list.add(city(7, "Mexico City", 19.4326, -99.1332, "Mexico", "MX"));
        list.add(city(8, "Jerusalem", 31.7683, 35.2137, "Israel", "IL"));
        list.add(city(9, "Tokyo", 35.6762, 139.6503, "Japan", "JP"));
        list.add(city(10, "Delhi", 28.6139, 77.2090, "India", "IN"));
        list.add(city(11, "Sydney", -33.8688, 151.2093, "Australia", "AU"));
        list.add(city(12, "Buenos Aires", -34.6037, -58.3816, "Argentina", "AR"));
        list.add(city(13, "Cairo", 30.0444, 31.2357, "Egypt", "EG"));
        list.add(city(14, "Cape Town", -33.9249, 18.4241, "South Africa", "ZA"));
        list.add(city(15, "McMurdo Station", -77.8419, 166.6863, "Antarctica", "AQ"));
        list.add(new Place(101, "National Museum of Slovenia", "museum", 7317, 46.0525, 14.5003,
                "Presernova cesta 20, 1000 Ljubljana", "Ljubljana", "Slovenia", "SI"));
        list.add(new Place(102, "Ljubljana Airport", "airport", 7383, 46.2237, 14.4576,
                "Zgornji Brnik 130a, 4210 Brnik", "Brnik", "Slovenia", "SI"));
        list.add(new Place(103, "Ljubljana Railway Station", "railway station", 7380, 46.0582, 14.5103,
                "Trg OF 6, 1000 Ljubljana", "Ljubljana", "Slovenia", "SI"));
        list.add(new Place(104, "Riverside Restaurant", "restaurant", 7315, 46.0498, 14.5064,
                "Cankarjevo nabrezje 5, 1000 Ljubljana", "Ljubljana", "Slovenia", "SI"));
        list.add(new Place(105, "British Museum", "museum", 7317, 51.5194, -0.1270,
                "Great Russell Street, London WC1B 3DG", "London", "United Kingdom", "GB"));
        list.add(new Place(106, "Heathrow Airport", "airport", 7383, 51.4700, -0.4543,
                "Longford, Hounslow TW6", "London", "United Kingdom", "GB"));
        list.add(new Place(107, "Louvre Museum", "museum", 7317, 48.8606, 2.3376,
                "Rue de Rivoli, 75001 Paris", "Paris", "France", "FR"));
        list.add(new Place(108, "Gare du Nord", "railway station", 7380, 48.8809, 2.3553,
                "18 Rue de Dunkerque, 75010 Paris", "Paris", "France", "FR"));
        list.add(new Place(109, "Grand Central Terminal", "railway station", 7380, 40.7527, -73.9772,
                "89 E 42nd St, New York, NY 10017", "New York", "United States", "US"));
        list.add(new Place(110, "Israel Museum", "museum", 7317, 31.7725, 35.2044,
                "Derech Ruppin 11, Jerusalem", "Jerusalem", "Israel", "IL"));
        list.add(new Place(111, "Tokyo Station", "railway station", 7380, 35.6812, 139.7671,
                "1 Marunouchi, Chiyoda, Tokyo", "Tokyo", "Japan", "JP"));
        list.add(new Place(112, "Harbour Restaurant", "restaurant", 7315, -33.8587, 151.2140,
                "2 Circular Quay, Sydney NSW 2000", "Sydney", "Australia", "AU"));
        ALL = Collections.unmodifiableList(list);
    }

    private Places() {
    }

    private static Place city(int number, String name, double latitude, double longitude, String country,
                              String countryCode) {
        return new Place(number, name, null, 0, latitude, longitude, name, name, country, countryCode);
    }

    /**
     * How well the term matches the place's name or category: 0 for no match, up to 10 for the
     * exact name. Letter case, accents and 1-2 typos (by the term's length) do not matter.
     */
    public static double score(String term, Place place) {
        return Math.max(nameScore(term, place), categoryScore(term, place) - 0.5);
    }

    /**
     * How well the term matches the name alone (0 for no match).
     */
    public static double nameScore(String term, Place place) {
        String t = normalize(term);
        return t.isEmpty() ? 0 : score(t, place.name);
    }

    /**
     * How well the term matches the category alone (0 for no match or no category).
     */
    public static double categoryScore(String term, Place place) {
        String t = normalize(term);
        return t.isEmpty() || place.category == null ? 0 : score(t, place.category);
    }

    private static double score(String term, String name) {
        String n = normalize(name);
        if (n.equals(term)) {
            return 10;
        }
        if (n.startsWith(term)) {
            return 9;
        }
        double best = 0;
        int allowed = term.length() < 4 ? 0 : term.length() < 8 ? 1 : 2;
        int distance = levenshtein(term, n);
        if (distance <= allowed) {
            best = 8 - distance;
        }
        for (String word : n.split(" ")) {
            if (word.equals(term)) {
                best = Math.max(best, 7);
            } else if (word.startsWith(term)) {
                best = Math.max(best, 6);
            } else if (levenshtein(term, word) <= allowed) {
                best = Math.max(best, 5 - levenshtein(term, word));
            }
        }
        return best;
    }

    static String normalize(String text) {
        if (text == null) {
            return "";
        }
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return plain.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
    }

    private static int levenshtein(String a, String b) {
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[b.length()];
    }

    /**
     * Great-circle distance in metres.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /**
     * Distance in metres from the point to the nearest segment of the route ({lat0, lon0, lat1,
     * lon1, ...}) and the distance along the route to the point nearest to it: {distance, offset}.
     * Each segment is treated as flat around the point.
     */
    public static double[] distanceToRoute(double lat, double lon, double[] route) {
        double metresPerDegree = Math.toRadians(EARTH_RADIUS);
        double scale = Math.cos(Math.toRadians(lat));
        double best = Double.MAX_VALUE;
        double bestOffset = 0;
        double travelled = 0;
        for (int i = 0; i + 3 < route.length; i += 2) {
            double ax = (route[i + 1] - lon) * scale * metresPerDegree;
            double ay = (route[i] - lat) * metresPerDegree;
            double bx = (route[i + 3] - lon) * scale * metresPerDegree;
            double by = (route[i + 2] - lat) * metresPerDegree;
            double length = Math.hypot(bx - ax, by - ay);
            double t = length == 0 ? 0
                    : Math.max(0, Math.min(1, -(ax * (bx - ax) + ay * (by - ay)) / (length * length)));
            double d = Math.hypot(ax + t * (bx - ax), ay + t * (by - ay));
            if (d < best) {
                best = d;
                bestOffset = travelled + t * length;
            }
            travelled += length;
        }
        return new double[]{best, bestOffset};
    }

    /**
     * Whether the point lies inside the polygon ({lat0, lon0, lat1, lon1, ...}), by ray casting.
     */
    public static boolean inPolygon(double lat, double lon, double[] polygon) {
        boolean inside = false;
        int n = polygon.length / 2;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            double latI = polygon[2 * i];
            double lonI = polygon[2 * i + 1];
            double latJ = polygon[2 * j];
            double lonJ = polygon[2 * j + 1];
            if ((latI > lat) != (latJ > lat)
                    && lon < (lonJ - lonI) * (lat - latI) / (latJ - latI) + lonI) {
                inside = !inside;
            }
        }
        return inside;
    }
}
