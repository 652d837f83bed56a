// Stand-in for the maker's image picker (com.solnoto.imagepicker): a bottom sheet offering the
// camera or the gallery (one image, or several in multiple mode), or the camera straight away in
// camera mode. The picked images are copied into the app's Pictures folder and handed as file
// Uris to the parent fragment or the activity, whichever implements OnSingleImageSelectedListener
// (one image) or OnMultiImageSelectedListener (several).
package com.solnoto.imagepicker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImagePicker extends BottomSheetDialogFragment {

    public interface OnSingleImageSelectedListener {
        void onSingleImageSelected(Uri uri);
    }

    public interface OnMultiImageSelectedListener {
        void onMultiImageSelected(List<Uri> uriList);
    }

    private static final String ARG_MULTIPLE = "com.solnoto.imagepicker.multiple";
    private static final String ARG_CAMERA = "com.solnoto.imagepicker.camera";
    private static final String STATE_PHOTO = "com.solnoto.imagepicker.photo";

    private File photoFile;

    private final ActivityResultLauncher<Uri> takePicture = registerForActivityResult(
            new ActivityResultContracts.TakePicture(), saved -> {
                if (Boolean.TRUE.equals(saved) && photoFile != null && photoFile.length() > 0) {
                    deliver(Collections.singletonList(Uri.fromFile(photoFile)));
                }
                dismissAllowingStateLoss();
            });

    private final ActivityResultLauncher<String> pickOne = registerForActivityResult(
            new ActivityResultContracts.GetContent(), uri -> {
                if (uri != null) deliver(copies(Collections.singletonList(uri)));
                dismissAllowingStateLoss();
            });

    private final ActivityResultLauncher<String> pickMany = registerForActivityResult(
            new ActivityResultContracts.GetMultipleContents(), uris -> {
                if (uris != null && !uris.isEmpty()) deliver(copies(uris));
                dismissAllowingStateLoss();
            });

    /**
     * A picker for one image (or several when multiple); with camera it opens the camera at once
     * and shows no sheet.
     */
    public static ImagePicker newInstance(boolean multiple, boolean camera) {
        ImagePicker picker = new ImagePicker();
        Bundle args = new Bundle();
        args.putBoolean(ARG_MULTIPLE, multiple);
        args.putBoolean(ARG_CAMERA, camera);
        picker.setArguments(args);
        return picker;
    }

    private boolean arg(String key) {
        return getArguments() != null && getArguments().getBoolean(key);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString(STATE_PHOTO) != null) {
            photoFile = new File(savedInstanceState.getString(STATE_PHOTO));
        }
        if (arg(ARG_CAMERA)) {
            setShowsDialog(false);
            if (savedInstanceState == null) openCamera();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) outState.putString(STATE_PHOTO, photoFile.getPath());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (arg(ARG_CAMERA)) return null;
        LinearLayout sheet = new LinearLayout(inflater.getContext());
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.addView(option(inflater.getContext(), "Camera", v -> openCamera()));
        sheet.addView(option(inflater.getContext(), "Gallery", v -> {
            try {
                if (arg(ARG_MULTIPLE)) pickMany.launch("image/*");
                else pickOne.launch("image/*");
            } catch (ActivityNotFoundException e) {
                dismissAllowingStateLoss();
            }
        }));
        return sheet;
    }

    private TextView option(Context context, String text, View.OnClickListener click) {
        TextView option = new TextView(context);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        option.setText(text);
        option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        option.setGravity(Gravity.CENTER_VERTICAL);
        option.setPadding(pad, pad, pad, pad);
        option.setOnClickListener(click);
        return option;
    }

    /** A new, empty file in the app's Pictures folder. */
    private File newImageFile() throws IOException {
        Context context = requireContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(context.getFilesDir(), "Pictures");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return File.createTempFile(name, ".jpg", dir);
    }

    private void openCamera() {
        try {
            photoFile = newImageFile();
            Context context = requireContext();
            takePicture.launch(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", photoFile));
        } catch (IOException | IllegalArgumentException | ActivityNotFoundException e) {
            dismissAllowingStateLoss();
        }
    }

    /** File copies of the picked images; one that cannot be read is left out. */
    private List<Uri> copies(List<Uri> uris) {
        List<Uri> files = new ArrayList<>();
        for (Uri uri : uris) {
            if ("file".equals(uri.getScheme())) {
                files.add(uri);
                continue;
            }
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
                if (in == null) continue;
                File file = newImageFile();
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
                }
                files.add(Uri.fromFile(file));
            } catch (IOException | SecurityException e) {
                // unreadable: skipped
            }
        }
        return files;
    }

    /** To the multi listener when there is one and the picker takes several, else image by image to the single one. */
    private void deliver(List<Uri> uris) {
        if (uris.isEmpty()) return;
        OnMultiImageSelectedListener multi = host(OnMultiImageSelectedListener.class);
        if (arg(ARG_MULTIPLE) && multi != null) {
            multi.onMultiImageSelected(uris);
            return;
        }
        OnSingleImageSelectedListener single = host(OnSingleImageSelectedListener.class);
        if (single != null) {
            for (Uri uri : uris) single.onSingleImageSelected(uri);
        } else if (multi != null) {
            multi.onMultiImageSelected(uris);
        }
    }

    private <T> T host(Class<T> type) {
        Fragment parent = getParentFragment();
        if (type.isInstance(parent)) return type.cast(parent);
        if (type.isInstance(getActivity())) return type.cast(getActivity());
        return null;
    }
}
