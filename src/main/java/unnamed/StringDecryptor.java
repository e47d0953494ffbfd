package unnamed;

/**
 * Builds the road URLs of the city portal.
 *
 * decrypt is not a decoder: the code hides that string, nothing here decodes it and no plain
 * text takes its place. It hands the text on unchanged, so a request made with it fails and the
 * screen shows its failure path.
 */
public class StringDecryptor {
    private static final String ROADS_URL = "http://city-portal.example/getjson?task=json.roads&lang=";

    /** All roads of a category. */
    public static String buildUrl(String language, int category) {
        return ROADS_URL + language + "&category=" + category;
    }

    /** The roads of one district. */
    public static String buildCategoryUrl(String language, int district) {
        return ROADS_URL + language + "&district=" + district;
    }

    public static String decrypt(String text) {
        return text;
    }
}
