package app.dialog.swipe;

/**
 * Called when a button of a row's swipe menu is clicked.
 */
public interface SwipeMenuItemClickListener {

    void onItemClick(SwipeMenuBridge menuBridge);
}
