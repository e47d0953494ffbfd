/*
 * Immutable record built by PriceParser.parsePrices from one JSON object: name and unit are
 * required, imageUrl is empty text when absent, and the current and previous prices are whole
 * numbers that can be compared directly.
 */
package unnamed;

/**
 * One commodity of the PIHPS price cards, with its current and previous price.
 */
public class PriceEntry {
    private String name;
    private String imageUrl;
    private int price;
    private int previousPrice;
    private String unit;

    public PriceEntry(String name, String imageUrl, int price, int previousPrice, String unit) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.price = price;
        this.previousPrice = previousPrice;
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getPreviousPrice() {
        return previousPrice;
    }

    public String getUnit() {
        return unit;
    }
}
