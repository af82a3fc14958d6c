package app.dialog.swipe;

/**
 * The clicked menu button: which side, which button, which row; and a way to close the menu.
 */
public class SwipeMenuBridge {

    private final com.yanzhenjie.recyclerview.SwipeMenuBridge bridge;
    private final int adapterPosition;

    public SwipeMenuBridge(com.yanzhenjie.recyclerview.SwipeMenuBridge bridge, int adapterPosition) {
        this.bridge = bridge;
        this.adapterPosition = adapterPosition;
    }

    /** LEFT_DIRECTION or RIGHT_DIRECTION of SwipeRecyclerView. */
    public int getDirection() {
        return bridge.getDirection();
    }

    /** Index of the clicked button in its menu. */
    public int getPosition() {
        return bridge.getPosition();
    }

    /** Index of the clicked button in its menu. */
    public int getMenuPosition() {
        return bridge.getPosition();
    }

    /** Adapter position of the row. */
    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void closeMenu() {
        bridge.closeMenu();
    }
}
