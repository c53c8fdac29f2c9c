/*
 * Backs an AdapterView for editing a photo set, with a fixed "add photo" tile in slot 0 and the
 * photos in slots 1 onward. Each getView reuses a holder cached in the view's tag and rebinds that
 * slot's image, the add-tile text and the delete icon. Clicks on the image or the add text go to
 * onPhotoClick, and clicks on the delete icon go to onDeleteClick, each with the adapter position,
 * so photo index = position - 1. setDeleteMode and setPhotos only store state; views reflect it
 * the next time getView runs.
 */
package com.dratavan.selnerex.ui.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.user.bean.UserPhoto;

import java.util.List;

public class UserPhotoEditAdapter extends BaseAdapter {

    class PhotoViewHolder {
        private RoundedImageView photoView;
        private ImageView deleteIcon;
        private View addWord;
    }

    /**
     * Position 0 means the add tile; a photo's list index is position - 1.
     */
    public interface OnPhotoActionListener {
        void onDeleteClick(int position);
        void onPhotoClick(int position);
    }

    private Context context;
    private List<UserPhoto> photos;
    private boolean deleteMode;
    private OnPhotoActionListener listener;

    public UserPhotoEditAdapter(Context context, List<UserPhoto> photos, OnPhotoActionListener listener) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // one extra slot at position 0 for the "add photo" item
        return photos == null ? 1 : photos.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new PhotoViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_user_photos_modify,
                    null);
            viewHolder.photoView = convertView.findViewById(R.id.iv_user_photo);
            viewHolder.deleteIcon = convertView.findViewById(R.id.iv_photo_delete);
            viewHolder.addWord = convertView.findViewById(R.id.tv_add_photo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PhotoViewHolder) convertView.getTag();
        }
        // Listeners are rebuilt on every call, so a recycled view reports its current position
        // rather than the one it was first created for.
        View.OnClickListener photoClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPhotoClick(position);
                }
            }
        };
        viewHolder.photoView.setOnClickListener(photoClick);
        viewHolder.addWord.setOnClickListener(photoClick);
        // The "add" text belongs only to slot 0 and is hidden on recycled photo slots.
        viewHolder.addWord.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDeleteClick(position);
                }
            }
        });
        if (position == 0) {
            // Cancels any pending Glide load on a recycled view, so a late photo cannot overwrite
            // the add icon set next.
            GlideApp.with(context).clear(viewHolder.photoView);
            viewHolder.photoView.setImageResource(R.drawable.icon_add_photo);
            viewHolder.deleteIcon.setVisibility(View.GONE);
        } else {
            // Slot 3 shows photos.get(2); the placeholder covers the image while it loads, and
            // dontAnimate skips the fade-in.
            UserPhoto userPhoto = photos.get(position - 1);

            GlideApp.with(context)
                    .load(userPhoto.getPhotoUrl())
                    .placeholder(R.drawable.default_avatar)
                    .dontAnimate()
                    .into(viewHolder.photoView);

            // The delete icon appears on photo slots only, and only in delete mode; the add tile
            // never shows it.
            if (deleteMode) {
                viewHolder.deleteIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.deleteIcon.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    public void setPhotos(List<UserPhoto> photos) {
        this.photos = photos;
    }

}
