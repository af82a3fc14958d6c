package app.dialog.swipe;

/**
 * Builds the swipe menus of one row of a {@link com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView}.
 */
public interface SwipeMenuCreator {

    /**
     * @param leftMenu  menu shown when the row is swiped to the right
     * @param rightMenu menu shown when the row is swiped to the left
     * @param position  adapter position of the row
     */
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
