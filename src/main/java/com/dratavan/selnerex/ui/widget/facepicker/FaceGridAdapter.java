/*
 * Feeds a grid of face icons, where each cell shows a face's icon loaded from a local file, its
 * name and a tag image picked by its noble id. Cells are recycled through a ViewHolder kept in the
 * view's tag. Each cell's clickable layout carries its FaceInfo in its own tag, so the adapter, as
 * the shared click listener, reads that tag back and forwards the face to the one registered
 * OnFaceClickListener.
 */
package com.dratavan.selnerex.ui.widget.facepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.room.face.FaceInfo;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.io.File;
import java.util.List;

public class FaceGridAdapter extends BaseAdapter implements View.OnClickListener{

    private Context context;
    private List<FaceInfo> faceList;

    /**
     * Receives the face whose cell was tapped; only one listener is held, and a later
     * setOnFaceClickListener call replaces it.
     */
    public interface OnFaceClickListener {
        public void onFaceClick(FaceInfo faceInfo);
    }

    private OnFaceClickListener clickListener;

    public void setOnFaceClickListener(OnFaceClickListener listener) {
        clickListener = listener;
    }

    public FaceGridAdapter(Context context, List<FaceInfo> faceList) {
        this.faceList = faceList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty grid rather than failing.
        if (faceList == null)
            return 0;
        return faceList.size();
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
        View view;
        ViewHolder holder;
        // Only a freshly inflated cell runs the findViewById lookups; a recycled convertView
        // reuses the holder this branch stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_item_face,null);
            holder.faceImage = view.findViewById(R.id.face_image);
            holder.faceName = view.findViewById(R.id.face_name);
            holder.faceLayout = view.findViewById(R.id.face_layout);
            holder.nobleTag = view.findViewById(R.id.iv_noble_tag);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        FaceInfo faceInfo = faceList.get(position);
        // The tag is rebound on every call because a recycled cell may have shown a different face
        // before, and onClick relies on it.
        holder.faceLayout.setTag(faceInfo);
        holder.faceLayout.setOnClickListener(this);

        // The icon is read from a file on disk, at the path FaceInfo gives for its icon image
        // index.
        File dynamicFile = new File(faceInfo.getFacePath(faceInfo.getIconImageIndex()));
        ImageLoadUtils.loadImage(BasicConfig.INSTANCE.getAppContext(),
                dynamicFile,
                holder.faceImage);
        holder.faceName.setText(faceInfo.getCNName());


        int nobleId = faceInfo.getNobleId();
        if (nobleId == 0)
            holder.nobleTag.setImageDrawable(null);
        else {
            // Noble ids without a case below, such as 3, leave tagRes at 0 when it is passed to
            // setImageResource.
            int tagRes = 0;
            if (nobleId == 1) {
                tagRes = R.drawable.ic_tag_1;
            }else if (nobleId == 2) {
                tagRes = R.drawable.ic_tag_2;
            }else if (nobleId == 4) {
                tagRes = R.drawable.ic_tag_4;
            }else if (nobleId == 5) {
                tagRes = R.drawable.ic_tag_5;
            }else if (nobleId == 6) {
                tagRes = R.drawable.ic_tag_6;
            }else if (nobleId == 7) {
                tagRes = R.drawable.ic_tag_7;
            }

            holder.nobleTag.setImageResource(tagRes);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped while no listener is set; the face comes from the tag set in getView.
        if(clickListener != null) {
            FaceInfo faceInfo = (FaceInfo) v.getTag();
            clickListener.onFaceClick(faceInfo);
        }
    }

    private class ViewHolder {
        private ImageView faceImage;
        private TextView faceName;
        private View faceLayout;
        private ImageView nobleTag;
    }

}
