package c.a.c;

/**
 * Stand-in for FirebaseApp, under its compiled name: only its name and its data-collection
 * default.
 */
public class d_2 {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private final String name;
    private final boolean dataCollectionDefaultEnabled;

    public d_2(String name, boolean dataCollectionDefaultEnabled) {
        this.name = name;
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
    }

    /** Whether data collection is on by default. */
    public boolean g() {
        return dataCollectionDefaultEnabled;
    }

    /** Whether this is the default app. */
    public boolean h() {
        return DEFAULT_APP_NAME.equals(name);
    }
}
