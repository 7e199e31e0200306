/*
 * Hosts image views in a frame layout and lets the user drag each one by touch. AddDraggableView
 * sizes and places a view through its layout margins and attaches one shared touch listener. The
 * listener then rewrites those margins on each move and on release, so a view's position exists
 * only in its layout params.
 */
package com.ct.text.sms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class DragDropView extends FrameLayout {


    public DragDropView(Context context) {
        super(context);
    }

    public DragDropView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    public DragDropView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Places the child at xPos, yPos as left and top margins, with size wx by wy. A view that is
     * not an ImageView is silently not added.
     */
    public void AddDraggableView(View view, int xPos, int yPos, int wx, int wy) {
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(wx, wy);
        layout.gravity = Gravity.TOP;
        layout.leftMargin = xPos;
        layout.topMargin = yPos;
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            imageView.setLayoutParams(layout);
            imageView.setOnTouchListener(OnTouchToDrag);
            this.addView(imageView);
        }
    }

    /**
     * Returning true consumes every event, so MOVE and UP keep arriving after DOWN. On DOWN the
     * params are pinned to the current measured size.
     */
    private OnTouchListener OnTouchToDrag = new OnTouchListener() {

        public boolean onTouch(View view, MotionEvent motionEvent) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    layoutParams.height = view.getHeight();
                    layoutParams.width = view.getWidth();
                    view.setLayoutParams(layoutParams);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Raw coordinates are screen-based, and the view is placed with its bottom
                    // edge at the finger and centred horizontally. E.g. rawX 300 and width 100
                    // give leftMargin 250; rawY 500 and height 80 give topMargin 420.
                    layoutParams.topMargin = (int) motionEvent.getRawY() - view.getHeight();
                    layoutParams.leftMargin = (int) motionEvent.getRawX() - (view.getWidth() / 2);
                    view.setLayoutParams(layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    layoutParams.height = view.getHeight();
                    layoutParams.width = view.getWidth();
                    layoutParams.topMargin = (int) motionEvent.getRawY() - view.getHeight();
                    layoutParams.leftMargin = (int) motionEvent.getRawX() - (view.getWidth() / 2);
                    view.setLayoutParams(layoutParams);
                    break;
            }
            return true;
        }

    };

}
