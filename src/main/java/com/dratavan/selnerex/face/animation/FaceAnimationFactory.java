/*
 * Builds frame-by-frame AnimationDrawable sequences for room face animations, doing the work on
 * the RxJava io scheduler and delivering the result on the Android main thread.
 * createFaceAnimation looks up the face's FaceInfo and appends intro frames. It then adds one
 * result frame drawn by SingleFaceDrawable, GridFaceDrawable or OverlapFaceDrawable, chosen by the
 * display type, and finally an optional transparent tail frame. createFadeAnimation builds a fixed
 * 30-frame sequence of RadialGlowDrawable frames whose size grows while their alpha falls. The
 * face drawables load their bitmaps in their constructors, so building the frames blocks inside
 * the Single.
 */
package com.dratavan.selnerex.face.animation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.room.face.FaceInfo;
import com.dratavan.xchat_android_core.room.face.FaceReceiveInfo;
import com.dratavan.xchat_android_core.room.face.IDynamicFaceModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class FaceAnimationFactory {

    /**
     * Frames are added in a fixed order: intro, then result, then tail. The Single fails with "no
     * face" when the id has no FaceInfo, and with a localized message when the display type is
     * unknown. Any exception thrown inside the lambda also reaches the subscriber as an error
     * through Single.create.
     */
    public static Single<AnimationDrawable> createFaceAnimation(
            final FaceReceiveInfo faceReceiveInfo,
            final Context context,
            final int viewWidth,
            final int viewHeight,
            final boolean isPlayIntro,
            final boolean isPlayResult,
            final boolean isNeedTailFrame) {
        return Single.<AnimationDrawable>create(emitter -> {
            AnimationDrawable animationDrawable = new AnimationDrawable();
            FaceInfo faceInfo = ModelHelper.getModel(IDynamicFaceModel.class)
                    .findFaceInfoById(faceReceiveInfo.getFaceId());
            if (faceInfo == null) {
                emitter.onError(new Throwable("no face"));
                return;
            }
            int introStartIndex = faceInfo.getAnimationIndexStart();
            int introEndIndex = faceInfo.getAnimationIndexEnd();
            float introDuration = faceInfo.getAnimationDuration() + 0f;
            // Each intro step gets an equal share of the duration. For example, 1000 ms over
            // indexes 0..9 gives 1000 / 9 = 111 ms. The loop below adds all ten indexes
            // inclusively, so the intro runs about 1110 ms. If the start and end indexes are
            // equal, the float division gives infinity, and the int cast turns it into
            // Integer.MAX_VALUE.
            int singleFrameDuration = (int) (introDuration / (introEndIndex - introStartIndex));
            int repeatCount = faceInfo.getRepeatCount();
            if (isPlayIntro) {
                // The full intro range is appended repeatCount times; a count of zero or less adds
                // no intro frames.
                while (repeatCount > 0) {
                    for (int index = introStartIndex; index <= introEndIndex; index++) {
                        final SingleFaceDrawable drawable = new SingleFaceDrawable(
                                context, faceInfo.getFacePath(index), viewWidth, viewHeight);
                        animationDrawable.addFrame(drawable, singleFrameDuration);
                    }
                    repeatCount--;
                }
            }

            // With no result images, the sequence ends with one 10 ms transparent frame, and
            // isPlayResult and isNeedTailFrame are never consulted.
            if (faceInfo.getResultCount() <= 0) {
                ColorDrawable reachFutureDrawable = new ColorDrawable(Color.TRANSPARENT);
                animationDrawable.addFrame(reachFutureDrawable, 10);
                emitter.onSuccess(animationDrawable);
                return;
            }
            //需要播放的结果表情
            List<Integer> resultIndexList = faceReceiveInfo.getResultIndexes();
            //结果表情的播放时长
            int resultDuration = faceInfo.getResultDuration();
            if (isPlayResult) {
                List<String> resultPathList = new ArrayList<>();

                // The paths keep the order of the received result indexes.
                for (int index = 0; index < resultIndexList.size(); index++) {
                    resultPathList.add(faceInfo.getFacePath(resultIndexList.get(index)));
                }
                int resultType = faceInfo.getDisplayType();
                // Type 0, or a single result, shows only the first path. An empty index list makes
                // get(0) throw, and that exception reaches the subscriber as an error.
                if (resultType == 0 || resultPathList.size() == 1) {
                    SingleFaceDrawable singleFaceDrawable = new SingleFaceDrawable(
                            context, resultPathList.get(0), viewWidth, viewHeight);
                    animationDrawable.addFrame(singleFaceDrawable, resultDuration);
                } else if (resultType == 1) {
                    GridFaceDrawable drawable = new GridFaceDrawable(
                            context, resultPathList, viewWidth, viewHeight);
                    drawable.setBounds(0, 0, viewWidth, viewHeight);
                    animationDrawable.addFrame(drawable, resultDuration);
                } else if (resultType == 2) {
                    OverlapFaceDrawable drawable = new OverlapFaceDrawable(
                            context, resultPathList, viewWidth, viewHeight);
                    drawable.setBounds(0, 0, viewWidth, viewHeight);
                    animationDrawable.addFrame(drawable, resultDuration);
                } else {
                    // The frames built so far are dropped and no animation is emitted.
                    emitter.onError(new Throwable(context.getString(R.string.unknown_type_no_animation_shown)));
                    return;
                }
            }
            //最后的空白帧
            if (isNeedTailFrame) {
                ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
                drawable.setBounds(0, 0, viewWidth, viewHeight);
                animationDrawable.addFrame(new ColorDrawable(Color.TRANSPARENT), 10);
            }
            emitter.onSuccess(animationDrawable);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Produces a one-shot sequence of 30 frames at 50 ms each, 1500 ms in all, followed by a 5 ms
     * transparent frame.
     */
    public static Single<AnimationDrawable> createFadeAnimation(
            final Context context,
            final int viewWidth,
            final int viewHeight,
            final int glowColor,
            final int initialSize) {
        return Single.<AnimationDrawable>create(emitter -> {
            AnimationDrawable animationDrawable = new AnimationDrawable();
            animationDrawable.setOneShot(true);
            float ringNum = 30;
            int ringWidth = viewWidth;
            // The ring size grows linearly from initialSize toward the view width. A 300 px view
            // and an initialSize of 60 give a step of 8, so frame 29 uses 60 + 29 * 8 = 292.
            float sizeStep = (ringWidth - initialSize) / ringNum;
            int alphaPeak = 255;
            // Only an exact opaque white glow is capped at alpha 200; every other color peaks at
            // 255.
            if (glowColor == Color.argb(255, 255, 255, 255)) {//白色 降低透明度处理
                alphaPeak = 200;
            }
            for (float index = 0; index < ringNum; index++) {
                RadialGlowDrawable drawable = new RadialGlowDrawable(
                        context, viewWidth, viewHeight, glowColor, (int) (initialSize + index * sizeStep), 255, (index + 1) / ringNum);
                int alpha = 0;
                // Frames 0 to 15 use the peak alpha, and later frames fall linearly. Frame 20 gets
                // (1 - 5/15) * 255 = 170, and frame 29 gets (1 - 14/15) * 255 = 17.
                if (index <= ringNum / 2.0f) {
                    alpha = alphaPeak;
                } else {
                    alpha = (int) ((1.0f - (index - ringNum / 2.0f) / (ringNum / 2.0f)) * alphaPeak);
                }
                drawable.setAlpha(alpha);
                animationDrawable.addFrame(drawable, 50);
            }
            animationDrawable.addFrame(new ColorDrawable(Color.TRANSPARENT), 5);
            emitter.onSuccess(animationDrawable);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
