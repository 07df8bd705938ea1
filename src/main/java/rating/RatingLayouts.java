package rating;

/**
 * Layout resource ids of the rating library.
 */
public final class RatingLayouts {
    /**
     * These literals must match the ids the build gives these layouts, or the wrong layout is
     * inflated.
     */
    public static final int basic_dialog_fragment = 0x7f0a001e;
    public static final int dialog_store_list_item = 0x7f0a0022;
    public static final int image_dialog_fragment = 0x7f0a0023;
}
