package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Cities and countries (ISO codes) of CDN data centres by their "colo" code, the IATA code of
 * the nearest airport that a host's /cdn-cgi/trace reply names. Covers the large locations only; an
 * unknown code gives null (ServerLookup then keeps the trace's own loc country).
 */
public final class ColoLocations {
    public static final Map<String, String> CITIES = new HashMap<>();
    public static final Map<String, String> COUNTRIES = new HashMap<>();

    private ColoLocations() {
    }

    private static void put(String colo, String city, String countryCode) {
        CITIES.put(colo, city);
        COUNTRIES.put(colo, countryCode);
    }

    static {
        put("AMS", "Amsterdam", "NL");
        put("ARN", "Stockholm", "SE");
        put("ATH", "Athens", "GR");
        put("ATL", "Atlanta", "US");
        put("BCN", "Barcelona", "ES");
        put("BKK", "Bangkok", "TH");
        put("BOM", "Mumbai", "IN");
        put("BOS", "Boston", "US");
        put("BRU", "Brussels", "BE");
        put("BUD", "Budapest", "HU");
        put("CDG", "Paris", "FR");
        put("CPH", "Copenhagen", "DK");
        put("DEL", "New Delhi", "IN");
        put("DEN", "Denver", "US");
        put("DFW", "Dallas", "US");
        put("DUB", "Dublin", "IE");
        put("DUS", "Duesseldorf", "DE");
        put("DXB", "Dubai", "AE");
        put("EWR", "Newark", "US");
        put("FRA", "Frankfurt", "DE");
        put("GIG", "Rio de Janeiro", "BR");
        put("GRU", "Sao Paulo", "BR");
        put("HAM", "Hamburg", "DE");
        put("HEL", "Helsinki", "FI");
        put("HKG", "Hong Kong", "HK");
        put("IAD", "Ashburn", "US");
        put("ICN", "Seoul", "KR");
        put("IST", "Istanbul", "TR");
        put("JNB", "Johannesburg", "ZA");
        put("KIX", "Osaka", "JP");
        put("LAX", "Los Angeles", "US");
        put("LHR", "London", "GB");
        put("LIS", "Lisbon", "PT");
        put("MAD", "Madrid", "ES");
        put("MAN", "Manchester", "GB");
        put("MEL", "Melbourne", "AU");
        put("MEX", "Mexico City", "MX");
        put("MIA", "Miami", "US");
        put("MRS", "Marseille", "FR");
        put("MUC", "Munich", "DE");
        put("MXP", "Milan", "IT");
        put("NRT", "Tokyo", "JP");
        put("ORD", "Chicago", "US");
        put("OSL", "Oslo", "NO");
        put("OTP", "Bucharest", "RO");
        put("PRG", "Prague", "CZ");
        put("SEA", "Seattle", "US");
        put("SIN", "Singapore", "SG");
        put("SJC", "San Jose", "US");
        put("SOF", "Sofia", "BG");
        put("SYD", "Sydney", "AU");
        put("TPE", "Taipei", "TW");
        put("TLV", "Tel Aviv", "IL");
        put("VIE", "Vienna", "AT");
        put("WAW", "Warsaw", "PL");
        put("YUL", "Montreal", "CA");
        put("YVR", "Vancouver", "CA");
        put("YYZ", "Toronto", "CA");
        put("ZRH", "Zurich", "CH");
    }
}
