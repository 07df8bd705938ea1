package rating;

/**
 * View ids of the rating library.
 */
public final class RatingViewIds {
    /**
     * These are hard-coded ids, so any change to the view ids in the layouts must be copied here.
     */
    public static final int askRatingText = 0x7f080022;
    public static final int icon = 0x7f080059;
    public static final int title = 0x7f0800b4;
    public static final int frameLayout1 = 0x7f080055;
}
