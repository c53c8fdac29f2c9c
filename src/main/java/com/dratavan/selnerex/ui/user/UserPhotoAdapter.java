/*
 * Shows a user's photos in a RecyclerView grid, with an optional leading "edit" cell. When the
 * viewer is looking at their own profile and editing is on (or type is 0), position 0 becomes the
 * edit cell and every photo shifts down by one; otherwise positions map straight onto the list.
 * Item count, view type, layout choice and binding all consult isEditable() afresh, so they must
 * agree on that offset. Clicks are forwarded with the adapter position, the photo (null for the
 * edit cell) and the ownProfile flag.
 */
package com.dratavan.selnerex.ui.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.RectRoundImageView;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.user.bean.UserPhoto;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;

import java.util.List;

public class UserPhotoAdapter extends RecyclerView.Adapter<UserPhotoAdapter.UserPhotoViewHolder> {

    private List<UserPhoto> photos;
    private int type;
    private boolean ownProfile;
    private boolean smallMode = false;

    public UserPhotoAdapter(List<UserPhoto> photos, int type, long uid) {
        this.photos = photos;
        this.type = type;
        // Fixed at construction from the logged-in uid; a uid of 0 never counts as the viewer's
        // own profile, even if the current uid is also 0.
        ownProfile = ModelHelper.getModel(IAuthModel.class).getCurrentUid() == uid && uid != 0;
    }

    private boolean editable;

    private boolean isEditable() {
        // Type 0 turns editing on regardless of the editable flag, but nothing is editable on
        // someone else's profile.
        return (editable || type == 0) && ownProfile;
    }

    /**
     * Only stores the flag; count and view types read it on each call, so the edit cell appears or
     * disappears the next time the list is rebound.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setSmallMode(boolean smallMode) {
        this.smallMode = smallMode;
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 items even when editable, so no edit cell shows without a list;
        // e.g. 3 photos while editable gives 4 items.
        return photos == null ? 0 : photos.size() + (isEditable() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // 100 marks the leading edit cell and 101 a photo cell; only position 0 can be 100, and
        // only while editable.
        if (isEditable() && position == 0) {
            return 100;
        } else {
            return 101;
        }
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(int pos, UserPhoto photo, boolean ownProfile);
    }

    private OnPhotoClickListener listener;

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public UserPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // The edit cell always uses the full-size edit layout; smallMode only changes the layout
        // of photo cells.
        if (isEditable()) {
            if (viewType == 101) {
                if (smallMode) {
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                            .list_item_user_photo_small, parent, false);
                } else {
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_photo,
                            parent, false);
                }
            } else {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_photo_edit,
                        parent, false);
            }
        } else {
            if (smallMode) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_photo_small,
                        parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_photo,
                        parent, false);
            }
        }

        return new UserPhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(UserPhotoViewHolder holder, int position) {
        // While editable, position 0 has no photo, so userPhoto stays null, nothing is loaded and
        // the listener receives null; position 2 maps to photos.get(1).
        UserPhoto userPhoto = null;
        if (isEditable()) {
            if (position > 0) {
                userPhoto = photos.get(position - 1);
                ImageLoadUtils.loadPhotoThumbnail(holder.itemView.getContext(), userPhoto.getPhotoUrl(),holder
                        .photoView);
            }
        } else {
            userPhoto = photos.get(position);
            ImageLoadUtils.loadPhotoThumbnail(holder.itemView.getContext(), userPhoto.getPhotoUrl(), holder.photoView);

        }
        UserPhoto finalUserPhoto = userPhoto;
        // The position captured here is the bind-time adapter position, which includes the
        // edit-cell offset.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPhotoClick(position, finalUserPhoto, ownProfile);
            }
        });
    }

    /**
     * photoView is looked up once per inflated view; binding loads images into it only for photo
     * cells.
     */
    static class UserPhotoViewHolder extends RecyclerView.ViewHolder {

        private RectRoundImageView photoView;

        UserPhotoViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_user_photo);
        }

    }
}
