package com.amap.api.col.ln3;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.yj.school.R;

/**
 * Non-cancelable dialog whose image spins continuously until the dialog is dismissed.
 */
public class hv extends DialogFragment {
    private Animation rotation = null;

    @Override
    public Dialog onCreateDialog(Bundle bundle)
    {
        return createDialog(getActivity());
    }

    private Dialog createDialog(Context context)
    {
        Dialog dialog = new Dialog(context);
        // It must be requested before setContentView, or the call throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = ie.a(getActivity(), R.array.send_music_item, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.add_friend_btn);

        // One full turn around the image centre; relative to itself, 0.5 means the
        // middle.
        this.rotation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);

        this.rotation.setRepeatCount(Animation.INFINITE);

        this.rotation.setInterpolator(new LinearInterpolator());

        // The linear interpolator with INFINITE repeats gives a steady 2-second turn that
        // never ends by itself.
        this.rotation.setDuration(2000L);

        this.rotation.setRepeatCount(Animation.INFINITE);

        imageView.startAnimation(this.rotation);

        dialog.setContentView(view);

        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
        super.onDismiss(dialogInterface);
        // The animation repeats forever, so it is cancelled here. It is null if no dialog was ever
        // created.
        if (this.rotation != null)
            this.rotation.cancel();
    }
}
