// Replacement for update_app's UpdateDialogFragment (library not served): offers the
// new version with its notes, downloads the APK through the bean's HttpManager and opens the
// installer. A forced update has no close button and Back does not dismiss it.
package com.vector.update_app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.io.File;

/**
 * The update dialog. Its arguments carry the {@link UpdateAppBean} under "update_dialog_values".
 */
public class UpdateDialogFragment extends DialogFragment {

    private static final String KEY_BEAN = "update_dialog_values";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UpdateAppBean bean;
    private IUpdateDialogFragmentListener listener;
    private boolean downloading;
    private Button updateButton;
    private ProgressBar progressBar;
    private TextView statusText;

    /** A new dialog with the given arguments. */
    public static UpdateDialogFragment newInstance(Bundle args) {
        UpdateDialogFragment dialog = new UpdateDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    /** Sets who is told when the user closes the dialog without updating. */
    public UpdateDialogFragment setUpdateDialogFragmentListener(IUpdateDialogFragmentListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = (UpdateAppBean) getArguments().getSerializable(KEY_BEAN);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(!bean.constraint);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText(String.format("是否升级到%s版本？", bean.newVersion));
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(title);

        TextView log = new TextView(context);
        log.setText(bean.updateLog);
        log.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(log);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar);

        statusText = new TextView(context);
        statusText.setVisibility(View.GONE);
        root.addView(statusText);

        updateButton = new Button(context);
        updateButton.setText("升级");
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        root.addView(updateButton);

        // No ignore-version option is offered, even when the bean asks for one, unlike the
        // library's dialog.
        if (!bean.constraint) {
            Button closeButton = new Button(context);
            closeButton.setText("关闭");
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                    dismiss();
                }
            });
            root.addView(closeButton);
        }
        return root;
    }

    /** Back on an optional update closes it like the close button. */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        close();
    }

    private void close() {
        if (listener != null) {
            listener.onUpdateNotifyDialogCancel(bean);
        }
    }

    private void download() {
        if (downloading) {
            return;
        }
        downloading = true;
        updateButton.setEnabled(false);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.GONE);

        final Context appContext = getActivity().getApplicationContext();
        String fileName = bean.apkFileUrl;
        if (fileName.indexOf('?') >= 0) {
            fileName = fileName.substring(0, fileName.indexOf('?'));
        }
        fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
        if (fileName.isEmpty()) {
            fileName = "update.apk";
        }
        // Downloads directly in this fragment through the bean's HttpManager, where the library
        // hands the download to its DownloadService, which can also show progress in a
        // notification.
        bean.httpManager.download(bean.apkFileUrl, bean.targetPath, fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onProgress(final float progress, long total) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setProgress((int) (progress * 100));
                    }
                });
            }

            @Override
            public void onError(final String error) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        downloading = false;
                        updateButton.setEnabled(true);
                        statusText.setText(error);
                        statusText.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onResponse(final File file) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        downloading = false;
                        updateButton.setEnabled(true);
                        progressBar.setProgress(100);
                        install(appContext, file);
                        // A forced update stays up: the old version may not be used.
                        if (!bean.constraint && isAdded()) {
                            dismissAllowingStateLoss();
                        }
                    }
                });
            }
        });
        if (bean.hideDialog) {
            dismissAllowingStateLoss();
        }
    }

    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
