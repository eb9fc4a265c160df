package gnrc.hospital.helper;

public class Helper {

    /**
     * Upper-cases the first letter of each word and lower-cases the rest: "dr. JOHN smith" gives
     * "Dr. John Smith".
     */
    public static String toCamelCase(String text) {
        StringBuilder sb = new StringBuilder();
        // Leading and trailing spaces are dropped, but inner runs of spaces are kept: "a  b" gives
        // "A  B". A null text throws.
        for (String word : text.split(" ")) {
            if (sb.length() > 0)
                sb.append(' ');
            if (!word.isEmpty())
                sb.append(word.substring(0, 1).toUpperCase()).append(word.substring(1).toLowerCase());
        }
        return sb.toString();
    }
}
