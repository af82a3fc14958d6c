package com.garrivel.smartmaintenance.view.swipe;

import android.content.Context;
import android.util.AttributeSet;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.dialog.swipe.SwipeMenu;
import app.dialog.swipe.SwipeMenuBridge;
import app.dialog.swipe.SwipeMenuCreator;
import app.dialog.swipe.SwipeMenuItemClickListener;

/**
 * RecyclerView whose rows open a menu of buttons when swiped, built on SwipeRecyclerView.
 * The creator and the click listener may be set before or after the adapter.
 */
public class SwipeMenuRecyclerView extends SwipeRecyclerView {

    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener menuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            if (menuCreator != null) {
                // the app's creators build the menu of a row's view type (as the 1.x library passed it)
                menuCreator.onCreateMenu(new SwipeMenu(leftMenu), new SwipeMenu(rightMenu), getOriginAdapter().getItemViewType(position));
            }
        });
        super.setOnItemMenuClickListener((menuBridge, adapterPosition) -> {
            if (menuItemClickListener != null) {
                menuItemClickListener.onItemClick(new SwipeMenuBridge(menuBridge, adapterPosition));
            } else {
                menuBridge.closeMenu();
            }
        });
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        this.menuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /** Turns the rows' swipe menus on or off. */
    public void setSwipeEnabled(boolean enabled) {
        setSwipeItemMenuEnabled(enabled);
    }
}
