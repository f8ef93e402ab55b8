package unnamed;

/**
 * An app advertised by the ads config: id, title, description, logo, name, package, subtitle and
 * one more field.
 */
public class AdItem {
    /**
     * Filled only through the setters below. There are no getters, so readers use the fields.
     */
    public String id, title, description, logo, name, packageName, subtitle, other;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
