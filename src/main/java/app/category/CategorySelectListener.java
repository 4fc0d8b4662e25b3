package app.category;

/**
 * Told which category, page or thumbnail of a strip the user picked.
 */
public interface CategorySelectListener {
    /**
     * One call serves categories, pages and thumbnails; the position alone does not say which kind
     * was picked.
     */
    void onCategorySelected(int position);
}
