/*
 * Filled through setters; only the name is read back, by MarketAdapter, while the ids tie the
 * market to its province, regency and price type.
 */
package unnamed;

/**
 * A market of the PIHPS reference tree.
 */
public class MarketItem {
    private String id;
    private String provinceId;
    private String regencyId;
    private String name;
    private String priceTypeId;

    public void setId(String id) {
        this.id = id;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setRegencyId(String regencyId) {
        this.regencyId = regencyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriceTypeId(String priceTypeId) {
        this.priceTypeId = priceTypeId;
    }
}
