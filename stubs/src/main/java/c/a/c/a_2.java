package c.a.c;

/**
 * Stand-in for Firebase's DataCollectionDefaultChange event, under its compiled name.
 */
public class a_2 {
    public final boolean a;

    public a_2(boolean enabled) {
        a = enabled;
    }
}
