/*
 * Holds one store entry's settings: store type, name, URL, enabled flag, total and index, each
 * stored exactly as given by plain setters.
 */
package app.model;

import app.config.StoreType;

public class StoreInfo {
    private StoreType store;
    private boolean enabled;
    /**
     * Both start at 0 and take any int, negative included, since the setters check no range.
     */
    private int total, index;
    /**
     * Both stay null until their setters run, so getName and getUrl return null before then.
     */
    private String name, url;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setStore(StoreType store) {
        this.store = store;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public void setTotal(int total) { this.total = total; }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTotal() { return total; }

    public String getUrl() { return url; }

    public boolean getEnabled() { return enabled; }
}
