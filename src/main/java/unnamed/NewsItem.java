/*
 * Plain holder with a getter and setter per field; the fields mirror the columns of
 * tb_news_tangsel: id, name, v_intro, d_entry and img.
 */
package unnamed;

/**
 * A news item of the home slider.
 */
public class NewsItem {
    private String id;
    private String name;
    private String vIntro;
    private String dEntry;
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVIntro() {
        return vIntro;
    }

    public void setVIntro(String vIntro) {
        this.vIntro = vIntro;
    }

    public String getDEntry() {
        return dEntry;
    }

    public void setDEntry(String dEntry) {
        this.dEntry = dEntry;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
