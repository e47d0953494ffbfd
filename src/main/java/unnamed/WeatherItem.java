package unnamed;

/**
 * Current weather: its description and the name of its icon drawable.
 */
public class WeatherItem {
    private String description;
    private String icon;

    public WeatherItem(String description, String icon) {
        this.description = description;
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
