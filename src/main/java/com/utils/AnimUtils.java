package com.utils;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlara.R;

/**
 * Gives a RecyclerView a layout animation: its rows slide in from the right one after another
 * when the list is first laid out.
 */
public class AnimUtils {

    public static void setRecyclerViewAnimation(Context context, RecyclerView recyclerView) {
        try {
            LayoutAnimationController controller =
                    new LayoutAnimationController(AnimationUtils.loadAnimation(context, R.anim.slide_in_right));
            recyclerView.setLayoutAnimation(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
