/*
 * Set-only holder for a regency's id, its name and the id of the province it belongs to.
 */
package unnamed;

/**
 * A regency of the PIHPS reference tree.
 */
public class RegencyItem {
    private String id;
    private String provinceId;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
