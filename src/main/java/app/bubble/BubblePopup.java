/*
 * Shows a view wrapped in a BubbleLayout as a popup beside an anchor view, with the bubble's arrow
 * on the side facing the anchor. setBubbleContent must run before showAtAnchor, which needs bubble
 * and measures the content view to place the window. Calling showAtAnchor while the popup is
 * showing dismisses it instead.
 */
package app.bubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BubblePopup extends PopupWindow {

    public Context context;
    public BubbleLayout bubble;

    public BubblePopup(Context context){
        super();
        this.context = context;
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // With clipping off, the window may sit partly off screen instead of being pushed inside
        // it.
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public int getContentHeight(){
        // Measures again on every call with an unspecified spec, so the result is the content's
        // natural size.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
        return getContentView().getMeasuredHeight();
    }

    public int getContentWidth(){
        getContentView().measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
        return getContentView().getMeasuredWidth();
    }

    public void setBubbleContent(View view){
        bubble = new BubbleLayout(context);
        // Giving the layout a background lets the ViewGroup run its own onDraw, where the bubble
        // is painted.
        bubble.setBackgroundColor(Color.TRANSPARENT);
        bubble.addView(view);
        setContentView(bubble);
    }

    public void showAtAnchor(View anchor,int direction,float position){
        if(!isShowing()){
            BubbleLayout.ArrowDirection arrowDirection = BubbleLayout.ArrowDirection.LEFT;
            // The arrow goes on the side opposite the placement: a popup left of the anchor points
            // right, toward it. Only the four plain Gravity constants match. Any other value keeps
            // LEFT and then leaves at the default branch below without showing.
            switch (direction){
                case Gravity.LEFT:
                    arrowDirection = BubbleLayout.ArrowDirection.RIGHT;
                    break;
                case Gravity.RIGHT:
                    arrowDirection = BubbleLayout.ArrowDirection.LEFT;
                    break;
                case Gravity.TOP:
                    arrowDirection = BubbleLayout.ArrowDirection.BOTTOM;
                    break;
                case Gravity.BOTTOM:
                    arrowDirection = BubbleLayout.ArrowDirection.TOP;
                    break;
            }
            bubble.setArrow(arrowDirection,position);

            int [] location = new int[2];
            anchor.getLocationOnScreen(location);
            int x = 0;
            int y = 0;
            switch (direction){
                case Gravity.LEFT:
                    x = location[0]-getContentWidth();
                    y = location[1]-anchor.getHeight()/2;
                    break;
                case Gravity.RIGHT:
                    x = location[0]+anchor.getWidth();
                    y = location[1]-anchor.getHeight()/2;
                    break;
                case Gravity.TOP:
                    x = location[0] ;
                    y = location[1] - getContentHeight();
                    break;
                case Gravity.BOTTOM:
                    // Example with the anchor at (500, 300), height 40 and content width 200: x =
                    // 500 - 100 - 50 = 350 and y = 320, half the anchor's height below its top.
                    x = location[0]-getContentWidth()/2-getContentWidth()/4 ;
                    y = location[1] + anchor.getHeight()/2;
                    break;
                default:
                    return;
            }
            showAtLocation(anchor,Gravity.NO_GRAVITY,x,y);
        }else {
            dismiss();
        }
    }
}
