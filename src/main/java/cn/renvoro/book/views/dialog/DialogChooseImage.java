/*
 * Bottom-anchored dialog offering three choices from its inflated layout: camera, file and cancel.
 * Each constructor hands its arguments to the CommonDialog base and then builds the content. Every
 * button first cancels the dialog and then calls the matching method on the listener, if one is
 * set. The listener is read only at click time, so it can be assigned after construction.
 */
package cn.renvoro.book.views.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.renvoro.book.R;

public class DialogChooseImage extends CommonDialog

{
    //拍照
    private TextView mTvCamera;

    private TextView mTvFile;

    private TextView mTvCancel;

    /**
     * Optional; when null, the buttons still close the dialog but report nothing.
     */
    private ChooseImageClickListener imageClickListener;

    public DialogChooseImage(Context context)
    {
        super(context);
        initView(context);
    }

    public DialogChooseImage(Context context, int themeResId)
    {
        super(context, themeResId);
        initView(context);
    }

    public DialogChooseImage(Context context, float dimAmount, int gravity)
    {
        super(context, dimAmount, gravity);
        initView(context);
    }

    private void initView(Context context)
    {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_picker_pictrue, null);
        this.mTvCamera = (TextView) rootView.findViewById(R.id.tv_camera);
        this.mTvFile = (TextView) rootView.findViewById(R.id.tv_file);
        this.mTvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(v ->
        {
            // The dialog is cancelled before the callback runs, so it closes whether or not a
            // listener is set.
            this.cancel();
            if (imageClickListener != null)
            {
                imageClickListener.onCancelClick();
            }
        });
        mTvCamera.setOnClickListener(v ->
        {
            this.cancel();
            if (imageClickListener != null)
                imageClickListener.onCameraClick();
        });
        mTvFile.setOnClickListener(v ->
        {
            this.cancel();
            if (imageClickListener != null)
            {
                imageClickListener.onFileClick();
            }
        });
        setContentView(rootView);
        // The layout params held by CommonDialog get bottom gravity, anchoring this dialog to the
        // lower edge.
        mLayoutParams.gravity = Gravity.BOTTOM;
    }

    public TextView getmTvCamera()
    {
        return mTvCamera;
    }

    /**
     * These setters only replace the field; the click handlers stay on the views inflated in
     * initView.
     */
    public void setmTvCamera(TextView mTvCamera)
    {
        this.mTvCamera = mTvCamera;
    }

    public TextView getmTvFile()
    {
        return mTvFile;
    }

    public void setmTvFile(TextView mTvFile)
    {
        this.mTvFile = mTvFile;
    }

    public TextView getmTvCancel()
    {
        return mTvCancel;
    }

    public void setmTvCancel(TextView mTvCancel)
    {
        this.mTvCancel = mTvCancel;
    }

    public ChooseImageClickListener getImageClickListener()
    {
        return imageClickListener;
    }

    public void setImageClickListener(ChooseImageClickListener imageClickListener)
    {
        this.imageClickListener = imageClickListener;
    }

    /**
     * Each callback runs after the dialog has already been cancelled.
     */
    public interface ChooseImageClickListener
    {
        void onCameraClick();

        void onFileClick();

        void onCancelClick();
    }
}
