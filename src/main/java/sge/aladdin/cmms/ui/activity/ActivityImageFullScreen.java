/*
 * Shows one or more attachments full screen. When the intent carries no attachment id, one image
 * is loaded into the zoomable photoView, either from the stored attachment folder or from fileName
 * used as a path. Otherwise onCreate builds a File array from the work request, work order or
 * asset record (or a single file for certificate and spare part types) and pages through it with
 * AttachmentAdapter, starting on the page whose name matches fileName. Each page is built in code:
 * a caption card, then either a zoomable image or a file-type icon with a button that hands the
 * file to another app through FileProvider. The attachmentType and id fields set in onCreate are
 * read again by that button.
 */
package sge.aladdin.cmms.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.Locale;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.AssetInformation;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.entity.realm.WorkRequestDetail;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.ColorUtils;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.Utils;
import sge.aladdin.cmms.utils.image.image.ImageLoader;
import sge.aladdin.cmms.utils.image.image.zoom.TouchImageView;

public class ActivityImageFullScreen extends BaseActivity {

    /**
     * Zoomable view used for the single-image layout; it is hidden whenever the pager is shown.
     */
    TouchImageView photoView;

    /**
     * Both fields are set in onCreate and reused by the adapter's open button to rebuild the
     * attachment path, so they must hold the owning record's values before any page is clicked.
     */
    private String attachmentType;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (Utils.isAboveMinSDK(21)) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(R.layout.activity_image_fullscreen);

        attachmentType = getIntent().getStringExtra("extra_attachment_type");
        // A missing id defaults to 0, which selects the single-image branch below.
        id = getIntent().getIntExtra("extra_attachment_id", 0);
        String fileName = getIntent().getStringExtra("extra_attachment_file_name");
        // Only read in the single-image branch; it defaults to -1 when absent.
        int assetId = getIntent().getIntExtra("extra_asset_id", -1);

        ViewPager viewPager = findViewById(R.id.view_pager);
        photoView = findViewById(R.id.image);

        if (id == 0) {
            viewPager.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            // The stored copy under the attachment folder wins; if it is not on disk, fileName
            // itself is treated as a full file path.
            if (FileUtils.attachmentExists(this, attachmentType, assetId, fileName)) {
                ImageLoader.displayImage(this, photoView, Uri.fromFile(FileUtils.getAttachmentFile(this, attachmentType, assetId, fileName)));
            } else {
                ImageLoader.displayImage(this, photoView, Uri.fromFile(new File(fileName)));
            }
        } else {
            File[] files = null;
            // Each case leaves files null or fills it with one entry per attachment to show; the
            // code after the switch picks the layout from that array.
            switch (attachmentType) {
                case "workrequest-attachment":
                    WorkRequestDetail workRequestDetail = DatabaseManager.getInstance(this).getReadManager().getWorkRequestDetails(id);
                    if (workRequestDetail != null && workRequestDetail.getAttachments() != null) {
                        files = new File[workRequestDetail.getAttachments().size()];
                        for (int i = 0; i < workRequestDetail.getAttachments().size(); i++) {
                            // The local attachment name is tried first and the Azure name only
                            // when no file exists under it. The fallback path is not checked, so a
                            // record with 3 attachments always yields 3 pages even if some files
                            // are absent.
                            files[i] = FileUtils.getAttachmentFile(this, attachmentType, this.id, workRequestDetail.getAttachments().get(i).getAttachmentName());
                            if (!files[i].exists()) {
                                files[i] = FileUtils.getAttachmentFile(this, attachmentType, this.id, workRequestDetail.getAttachments().get(i).getAttachmentAzureName());
                            }
                        }
                    }
                    break;
                case "workorder-attachment":
                    WorkOrderDetail workOrderDetail = DatabaseManager.getInstance(this).getReadManager().getWorkOrderDetails(id);
                    if (workOrderDetail != null && workOrderDetail.getAttachments() != null) {
                        files = new File[workOrderDetail.getAttachments().size()];
                        for (int i = 0; i < workOrderDetail.getAttachments().size(); i++) {
                            files[i] = FileUtils.getAttachmentFile(this, attachmentType, this.id, workOrderDetail.getAttachments().get(i).getAttachmentName());
                            if (!files[i].exists()) {
                                files[i] = FileUtils.getAttachmentFile(this, attachmentType, this.id, workOrderDetail.getAttachments().get(i).getAttachmentAzureName());
                            }
                        }
                    }
                    break;
                case "asset-attachment":
                    // this.id and id are the same field, so the asset lookup uses the same id as
                    // the other cases.
                    AssetInformation assetInformation = DatabaseManager.getInstance(this).getReadManager().getAssetInformation(this.id);
                    if (assetInformation != null && assetInformation.getAttachments() != null) {
                        // A file not yet stored with the asset is shown on its own
                        boolean newFile = true;
                        for (Attachment attachment : assetInformation.getAttachments()) {
                            // Matching ignores case and accepts either the local or the Azure
                            // name, so "Pump.JPG" matches a stored "pump.jpg".
                            if (attachment.getAttachmentName().equalsIgnoreCase(fileName) || attachment.getAttachmentAzureName().equalsIgnoreCase(fileName)) {
                                newFile = false;
                                break;
                            }
                        }
                        if (newFile) {
                            files = new File[1];
                            files[0] = FileUtils.getAttachmentFile(this, attachmentType, this.id, fileName);
                        } else {
                            // Same per-attachment lookup as the work request case: local name
                            // first, Azure name when that file is missing.
                            files = new File[assetInformation.getAttachments().size()];
                            for (int i = 0; i < assetInformation.getAttachments().size(); i++) {
                                files[i] = FileUtils.getAttachmentFile(this, attachmentType, this.id, assetInformation.getAttachments().get(i).getAttachmentName());
                                if (!files[i].exists()) {
                                    files[i] = FileUtils.getAttachmentFile(this, attachmentType, this.id, assetInformation.getAttachments().get(i).getAttachmentAzureName());
                                }
                            }
                        }
                    }
                    break;
                case "certificate-attachment":
                case "sparepart-attachment":
                    // These types are not loaded from a record; one page is built from fileName in
                    // the attachment folder of this id.
                    files = new File[1];
                    files[0] = FileUtils.getAttachmentFile(this, attachmentType, this.id, fileName);
                    break;
                // These types leave files null, so the code below falls back to loading fileName
                // as a direct path.
                case "assetdisposal-attachment":
                case "inspection-attachment":
                case "disposal-attachment":
                default:
                    break;
            }
            // With no fileName there is nothing to select or load, so the empty photoView is shown
            // even if files were built.
            if (fileName != null) {
                if (files != null && files.length > 0) {
                    viewPager.setVisibility(View.VISIBLE);
                    photoView.setVisibility(View.GONE);
                    viewPager.setAdapter(new AttachmentAdapter(this, files));
                    // Selects the page whose last path segment equals fileName ignoring case, e.g.
                    // files [a.jpg, b.pdf] with fileName "B.PDF" opens page 1; with no match the
                    // pager stays on page 0.
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].getName().equalsIgnoreCase(fileName)) {
                            viewPager.setCurrentItem(i, true);
                            break;
                        }
                    }
                } else {
                    viewPager.setVisibility(View.GONE);
                    photoView.setVisibility(View.VISIBLE);
                    // No pages could be built (unknown type, missing record or no attachments), so
                    // fileName is loaded as a direct file path.
                    ImageLoader.displayImage(this, photoView, Uri.fromFile(new File(fileName)));
                }
            } else {
                viewPager.setVisibility(View.GONE);
                photoView.setVisibility(View.VISIBLE);
            }
        }

        sendAnalyticsHit("Image Attachment");
    }

    /**
     * One page per file. Being an inner class, it uses the activity's resources, getPackageName
     * and the attachmentType and id fields.
     */
    private class AttachmentAdapter extends PagerAdapter {

        private Context context;
        private File[] files;

        AttachmentAdapter(Context context, File[] files) {
            this.context = context;
            this.files = files;
        }

        @Override
        public int getCount() {
            // The adapter is only created with a non-empty array, so the pager has at least one
            // page.
            return files.length;
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {

            // Vertical layout: a caption card of action-bar height on top, then content given
            // height 0 and weight 1 so it fills the remaining space.
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            int attachmentCaptionMargin = (int) getResources().getDimension(R.dimen.text_margin);

            File file = files[position];
            // The type is derived from the file name; it chooses the page content and is also
            // passed as the MIME type when opening the file.
            final String fileType = FileUtils.getFileType(file.getName());

            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.action_bar_size));
            CardView cardView = new CardView(context);
            cardView.setLayoutParams(linearLayoutParams);
            cardView.setCardElevation(getResources().getDimension(R.dimen.appbar_default_elevation));
            cardView.setCardBackgroundColor(ColorUtils.getColor(context, R.color.colorPrimary));
            cardView.setRadius(0);
            cardView.setPreventCornerOverlap(true);
            cardView.setUseCompatPadding(false);

            TextView captionTextView = new TextView(context);
            captionTextView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            captionTextView.setPadding(attachmentCaptionMargin, 0, attachmentCaptionMargin, 0);
            captionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            captionTextView.setTypeface(captionTextView.getTypeface(), Typeface.BOLD);
            captionTextView.setTextColor(ColorUtils.getColor(context, R.color.colorPrimaryLightText));
            captionTextView.setGravity(Gravity.CENTER);
            // Captions are 1-based, e.g. position 0 with file "pump.jpg" reads "Attachment 1" over
            // "pump.jpg".
            captionTextView.setText(String.format(Locale.US, "Attachment %d\n%s", position + 1, file.getName()));
            cardView.addView(captionTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            linearLayout.addView(cardView, linearLayoutParams);

            // Image types get a zoomable view; every other type gets an icon plus an open button.
            if (fileType.toLowerCase().contains("image")) {

                LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                imageLayoutParams.weight = 1;

                TouchImageView image = new TouchImageView(context);
                image.setFocusable(true);
                image.setClickable(true);
                image.setLayoutParams(imageLayoutParams);
                // setTransitionName is only called behind the SDK check, since the method exists
                // from API 21.
                if (Utils.isAboveMinSDK(21)) {
                    image.setTransitionName(context.getString(R.string.attachment_image_transition));
                }
                ImageLoader.displayImage(context, image, Uri.fromFile(file));
                linearLayout.addView(image, imageLayoutParams);
            } else {
                LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                imageLayoutParams.weight = 1;
                ImageView attachmentImageView = new ImageView(context);
                attachmentImageView.setLayoutParams(imageLayoutParams);
                attachmentImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The first matching check decides the icon: pdf, then audio, then video,
                // otherwise a generic file icon.
                if (fileType.contains("pdf")) {
                    attachmentImageView.setImageResource(R.drawable.file_format_pdf);
                } else if (fileType.contains("audio")) {
                    attachmentImageView.setImageResource(R.drawable.file_format_audio);
                } else if (fileType.contains("video")) {
                    attachmentImageView.setImageResource(R.drawable.file_format_media);
                } else {
                    attachmentImageView.setImageResource(R.drawable.file_format_other);
                }

                LinearLayout.LayoutParams openButtonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                openButtonLayoutParams.leftMargin = attachmentCaptionMargin;
                openButtonLayoutParams.rightMargin = attachmentCaptionMargin;
                openButtonLayoutParams.topMargin = attachmentCaptionMargin;
                // The button gets twice the caption margin below it, separating it from the bottom
                // edge of the page.
                openButtonLayoutParams.bottomMargin = attachmentCaptionMargin * 2;

                Button openAttachmentButton = new Button(context);
                openAttachmentButton.setLayoutParams(openButtonLayoutParams);
                openAttachmentButton.setText("Open Attachment");
                openAttachmentButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                openAttachmentButton.setTypeface(captionTextView.getTypeface(), Typeface.BOLD);
                openAttachmentButton.setTextColor(ColorUtils.getColor(context, R.color.colorPrimaryLightText));
                openAttachmentButton.setGravity(Gravity.CENTER);
                openAttachmentButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent openAttachmentIntent = new Intent(Intent.ACTION_VIEW);
                            // setFlags replaces any flags and the NEW_TASK flag is added after it,
                            // so both flags end up set; the read grant lets the receiving app read
                            // the content URI.
                            openAttachmentIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // The URI is rebuilt from attachmentType, id and only the page file's
                            // name, so it always points into the attachment folder; the authority
                            // is the package name plus ".provider".
                            openAttachmentIntent.setDataAndType(FileProvider.getUriForFile(context, getPackageName() + ".provider", FileUtils.getAttachmentFile(context, attachmentType, id, file.getName())), fileType);
                            openAttachmentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(openAttachmentIntent);
                        } catch (ActivityNotFoundException activityNotFoundException) {
                            AppUtils.showToast(context, context.getString(R.string.unable_to_open_attachment));
                        }
                    }
                });

                linearLayout.addView(attachmentImageView, imageLayoutParams);
                linearLayout.addView(openAttachmentButton, openButtonLayoutParams);
            }
            // The page view itself is the key object, which is what isViewFromObject's identity
            // check and destroyItem's removeView rely on.
            container.addView(linearLayout);
            return linearLayout;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
