package app.dialog.swipe;

/**
 * Builds the swipe menus of one row of a {@link com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView}.
 */
public interface SwipeMenuCreator {

    /**
     * @param leftMenu  menu shown when the row is swiped to the right
     * @param rightMenu menu shown when the row is swiped to the left
     * @param position  view type of the row (the adapter's getItemViewType of its position)
     */
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
