/*
 * Shows a list of text tips in which each bound row's text floats upward by 150 pixels while
 * fading out over two seconds. onBindViewHolder sets the text and starts a fresh ObjectAnimator on
 * the row's TextView. The animator field keeps only the latest animator, while earlier ones keep
 * running on their own. ViewHolder gets its TextView through ButterKnife when onCreateViewHolder
 * builds it.
 */
package com.jaldezo.zsxuebang.app.classroom.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldezo.zsxuebang.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class RoomTipsAdapter extends RecyclerView.Adapter<RoomTipsAdapter.ViewHolder> {

    private Context context;
    private List<String> items;
    private ObjectAnimator animator;

    public RoomTipsAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.adapterRoomTips.setText(items.get(position));
        // Each bind starts again from translationY 0, so a recycled row that ended at -150 and
        // fully transparent is reset and animated again.
        animator = ObjectAnimator.ofFloat(holder.adapterRoomTips, "translationY", 0.0f, -150.0f);
        animator.setDuration(2000);

        // 上移的同时逐渐淡出
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float translation = (Float)animation.getAnimatedValue();

                // Alpha follows the translation: a translation of 0 gives 1.0, -75 gives 0.5 and
                // -150 gives 0.0, so the text is invisible when the move ends.
                holder.adapterRoomTips.setAlpha(1 + translation / 150);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();



    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the inflated view gets no layout params from the parent, so
        // RecyclerView assigns the layout manager's defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_room_tips,null);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_room_tips)
        TextView adapterRoomTips;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
