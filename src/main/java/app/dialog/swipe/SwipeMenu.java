package app.dialog.swipe;

/**
 * One side's menu of a row, handed to {@link SwipeMenuCreator}; the buttons go into the
 * SwipeRecyclerView menu it wraps.
 */
public class SwipeMenu {

    private final com.yanzhenjie.recyclerview.SwipeMenu menu;

    public SwipeMenu(com.yanzhenjie.recyclerview.SwipeMenu menu) {
        this.menu = menu;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menu.addMenuItem(item);
    }
}
