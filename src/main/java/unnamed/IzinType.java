/*
 * Holds a permit type's name, fixed at construction and read back by getName.
 */
package unnamed;

/**
 * A permit type.
 */
public class IzinType {
    private String name;

    public IzinType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
