package unnamed;

/**
 * A province of the PIHPS reference tree.
 */
public class ProvinceItem {
    private String id;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
