/*
 * Mutable pair of a name and an enabled flag, with public fields as well as getters and setters.
 */
package unnamed;

public class FilterSelection {
    public String name;
    public boolean enabled;

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
