/*
 * Mutable holder filled by setters; PriceAdapter shows the price, diff and trend strings as they
 * are, while id, type and level have setters only.
 */
package unnamed;

/**
 * One commodity row of the food price list.
 */
public class PriceItem {
    private String id;
    private String name;
    private String denom;
    private String type;
    private int level;
    /**
     * Kept as text: PriceAdapter prints it unchanged after "Rp ", so any formatting must already
     * be in the string.
     */
    private String price;
    private String diff;
    private String trend;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDenom() {
        return denom;
    }

    public void setDenom(String denom) {
        this.denom = denom;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiff() {
        return diff;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }

    public String getTrend() {
        return trend;
    }

    public void setTrend(String trend) {
        this.trend = trend;
    }
}
