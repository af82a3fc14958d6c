/*
 * Draws a speech-bubble shape behind its child views: a rounded rectangle joined to a triangular
 * arrow on one side. Each constructor ends in initAttributes, which reads the styled sizes into
 * the static fields, sets up both paints and builds the arrow once. onDraw rebuilds bubblePath on
 * every pass and places the arrow with arrowMatrix. Because the sizes and shadow colour are
 * static, attributes read by one instance change them for every instance drawn afterwards.
 */
package app.bubble;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garrivel.smartmaintenance.R;

public class BubbleLayout extends RelativeLayout {

    public static int arrowWidth = 30;
    public static int arrowHeight = 30;
    public static float strokeWidth = 2f;
    public static float cornerRadius = 8;
    public static int shadowColor = Color.argb(100,0,0,0);
    /**
     * Default is 60. arrowMatrix keeps the arrow at least this far from the start and end of its
     * side, and initAttributes recomputes it after reading both sizes.
     */
    public static float arrowSpan  = arrowWidth + arrowHeight;

    public Paint gradientPaint = null;
    public final Path bubblePath = new Path();
    public final Path arrowPath = new Path();
    public final Paint fillPaint = new Paint(Paint.DITHER_FLAG);
    /**
     * Measured in pixels along the arrow's side. arrowMatrix raises any value below arrowSpan, so
     * the default 0.75 ends up at 60.
     */
    public float arrowPosition = 0.75f;
    public ArrowDirection arrowDirection = ArrowDirection.LEFT;


    public enum ArrowDirection{
        TOP,LEFT,RIGHT,BOTTOM,NONE
    }

    // Moves the arrow to the side given by arrowDirection and turns it to point outwards
    public final Matrix arrowMatrix(float width,float height){
        float posX = Math.max(arrowPosition,arrowSpan);
        float posY = Math.max(arrowPosition,arrowSpan);
        switch (arrowDirection){
            case TOP:
                posX = Math.min(posX,width-arrowSpan);
                posY = 0;
                break;
            case RIGHT:
                posX = width;
                posY = Math.min(posY,height-arrowSpan);
                break;
            case BOTTOM:
                posX = Math.min(posX,width-arrowSpan);
                posY = height;
                break;
            default:
                posX = 0;
                posY = Math.min(posY,height - arrowSpan);
                break;
        }
        Matrix transform = new Matrix();
        switch (arrowDirection){
            case TOP:
                transform.postRotate(90);
                break;
            case RIGHT:
                transform.postRotate(180);
                break;
            case BOTTOM:
                transform.postRotate(270);
                break;
        }
        transform.postTranslate(posX,posY);
        return transform;
    }

    /**
     * The tip is at the origin and the base lies 1.5 × arrowWidth to the right, so unrotated the
     * arrow points left. With width 30 the base corners are (45, -20) and (45, 20). The points are
     * appended to arrowPath, and initAttributes calls this once per instance.
     */
    public final void buildArrowPath(){
        arrowPath.moveTo(0,0);
        arrowPath.lineTo(1.5f*arrowWidth,-arrowWidth/1.5f);
        arrowPath.lineTo(1.5f*arrowWidth,arrowWidth/1.5f);
        arrowPath.close();
    }

    public final void initAttributes(Context context, AttributeSet attributeSet){
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        if(attributeSet != null){
            TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.bubble);
            try {
                // Each value is read by its index in the bubble styleable array and falls back to
                // the current static value.
                arrowWidth = a.getDimensionPixelSize(1,arrowWidth);
                shadowColor = a.getInt(4,shadowColor);
                arrowHeight = a.getDimensionPixelSize(0,arrowHeight);
                arrowSpan = arrowWidth+arrowHeight;
                strokeWidth = a.getFloat(3,strokeWidth);
                cornerRadius=a.getFloat(2,cornerRadius);
            }finally {
                if(a != null) {
                    a.recycle();
                }
            }
        }
        fillPaint.setColor(shadowColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeCap(Paint.Cap.BUTT);
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setStrokeJoin(Paint.Join.MITER);
        fillPaint.setPathEffect(new CornerPathEffect(cornerRadius));
        // Shadow layers on shapes need software rendering on older platform levels, hence the
        // software layer.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
            setLayerType(LAYER_TYPE_SOFTWARE,fillPaint);
        // The copy is taken before setShadowLayer, so this paint keeps the corner effect and fill
        // style but casts no shadow. Both gradient ends are white, so it fills plain white.
        gradientPaint = new Paint(fillPaint);
        gradientPaint.setColor(Color.WHITE);
        gradientPaint.setShader(new LinearGradient(100f,0f,100f,200f,Color.WHITE,Color.WHITE, Shader.TileMode.CLAMP));

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
            setLayerType(LAYER_TYPE_SOFTWARE,gradientPaint);
        }
        fillPaint.setShadowLayer(2f,2f,1f,shadowColor);
        buildArrowPath();
        // Padding of arrowWidth on every side keeps the children inside the rounded rectangle,
        // which onDraw insets by the same amount.
        setPadding(arrowWidth,arrowWidth,arrowWidth,arrowWidth);
    }

    public BubbleLayout(Context context){
        this(context,null);
    }

    public BubbleLayout(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public BubbleLayout(Context context,AttributeSet attributeSet,int defStyle){
        super(context,attributeSet,defStyle);
        initAttributes(context,attributeSet);
    }

    public void setArrow(ArrowDirection arrowDirection, float position){
        arrowPosition = position;
        this.arrowDirection = arrowDirection;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDraw(Canvas canvas){
        float width = canvas.getWidth();
        float height = canvas.getHeight();

        // rewind clears the last pass's shape so the rectangle and arrow are not added on top of
        // it again.
        bubblePath.rewind();
        bubblePath.addRoundRect(new RectF(arrowWidth,arrowWidth,width-arrowWidth,height-arrowWidth),cornerRadius,cornerRadius, Path.Direction.CW);
        // The arrow's tip sits on the canvas edge and its base 1.5 × arrowWidth inwards. With
        // width 30 the base reaches 15 pixels into the rectangle inset by 30, which joins the two
        // shapes.
        bubblePath.addPath(arrowPath,arrowMatrix(width,height));
        canvas.drawPath(bubblePath,fillPaint);
        // This shrinks the canvas about its centre by strokeWidth: width 300 and stroke 2 give a
        // scale of 298/300, about one pixel per side. The white second pass therefore leaves a
        // thin rim of the shadow-coloured first pass visible.
        canvas.scale((width-strokeWidth)/width,(height-strokeWidth)/height,width/2,height/2);
        canvas.drawPath(bubblePath,gradientPaint);
    }

}
