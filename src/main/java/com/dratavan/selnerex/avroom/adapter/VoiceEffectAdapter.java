/*
 * Shows voice effects in a list, highlighting the row whose id equals selectedSoundId and
 * animating its sound wave while stopping the wave on every other row.
 */
package com.dratavan.selnerex.avroom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.SoundWaveView;
import com.dratavan.xchat_android_core.voiceeffect.VoiceEffectBean;

/**
 * 音效适配器
 */
public class VoiceEffectAdapter extends BaseQuickAdapter<VoiceEffectBean, BaseViewHolder> {

    private SoundWaveView soundWaveView;
    /**
     * Starts at -1; setSelectedSoundId only stores the id, so the list must be rebound, for
     * example with notifyDataSetChanged, before the highlight moves.
     */
    private long selectedSoundId = -1;


    public VoiceEffectAdapter() {
        super(R.layout.view_voice_effect);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceEffectBean item) {
        helper.setText(R.id.tv_name, item.getSoundName());
        helper.getView(R.id.cl_voice).setSelected(selectedSoundId == item.getSoundId());
        // The field holds the wave view of whichever row was bound last; each bind overwrites it.
        soundWaveView = helper.getView(R.id.swv_voice);
        if (soundWaveView != null) {
            if (selectedSoundId == item.getSoundId()) {
                soundWaveView.startWave();
            } else {
                soundWaveView.stopWave();
            }
        }
    }

    public void setSelectedSoundId(long soundId) {
        this.selectedSoundId = soundId;
    }
}
